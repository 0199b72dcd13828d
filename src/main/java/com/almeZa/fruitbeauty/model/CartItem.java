/*
 * Cart line that pairs a Goods with an item id and a checked flag.
 */
package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

/**
 * 购物车实体类
 */
public class CartItem implements Serializable {

    /**
     * 单个商品详情
     */
    private Goods goods;
    /**
     * 商品ID
     */
    private String itemId;
    /**
     * 是否选中
     */
    private boolean checked;

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getItemId() {
        return itemId;
    }

    public Goods getGoods() {
        // Never returns null. A missing goods gives a new empty Goods that is not stored, so
        // setters called on it are lost.
        return goods == null ? new Goods() : goods;
    }

}
