/*
 * Serializable product record with name, description, id, price, stock, image URL, quantity and
 * unit, exposed through plain accessors.
 */
package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

/**
 * 商品实体类
 *
 */
public class Goods implements Serializable {

    private String goodsName;
    private String description;
    private String goodsId;
    /**
     * Price is a double, while Order keeps totalPrice as text. A fresh Goods has price 0.
     */
    private double price;
    private int stock;// 库存

    private String imageUrl;
    /**
     * Quantity is separate from stock, and nothing here checks that it stays within stock; a new
     * Goods has both at 0.
     */
    private int quantity;
    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
