package com.almeZa.fruitbeauty.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息实体类
 */
public class PageData implements Serializable {

    private String title;
    private String subtitle;
    private String moreUrl;
    private String banner;
    private ArrayList adList;
    private ArrayList productList;
    private ArrayList categoryList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdList(ArrayList adList) {
        this.adList = adList;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCategoryList(ArrayList categoryList) {
        this.categoryList = categoryList;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List getAdList() {
        return adList == null ? new ArrayList() : adList;
    }

    public List getProductList() {
        return productList == null ? new ArrayList() : productList;
    }

    public List getCategoryList() {
        return categoryList == null ? new ArrayList() : categoryList;
    }
}
