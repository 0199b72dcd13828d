package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

/**
 * 订单信息实体类
 */
public class Order implements Serializable {

    private String orderNo;
    private String createTime;// 订单创建时间
    private String payMethod;// 支付方式
    private int quantity;// 购买数量
    private Goods goods;// 商品

    // 快递信息
    private String expressNo;// 运单号

    // 地址信息
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;

    private String deliveryTime;// 配送时间
    private String shipTime;// 发货时间
    private String totalPrice;
    private String statusText;
    private int orderType;
    private boolean paid;

    public String getStatusText() {
        return statusText;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
