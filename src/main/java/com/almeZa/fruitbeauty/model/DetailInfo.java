package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

/**
 * 商品详情实体
 */
public class DetailInfo implements Serializable{

    private String code;
    private String name;
    private String imageUrl;
    private String description;
    private String priceText;
    private String remark;
    private String status;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getCode() {
        return code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
