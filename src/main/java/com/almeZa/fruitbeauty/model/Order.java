/*
 * Serializable order record. It combines the ordered Goods, receiver details, payment method,
 * remark and total price with the order's comment, star rating and comment time. A commented flag
 * and an integer order type sit alongside them. Every member is a plain accessor with no
 * validation.
 */
package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

/**
 * 订单信息实体类
 */
public class Order implements Serializable {

    private String createTime;// 订单创建时间
    private String orderNo;
    private String comment;// 评论内容
    private int starCount;// 评论星级
    /**
     * May be null; getGoods returns it as is, unlike CartItem, which substitutes an empty Goods.
     */
    private Goods goods;// 商品

    // 评论信息
    private String commentTime;// 评论时间

    // 地址信息
    private String remark;
    private String payMethod;// 支付方式
    /**
     * The receiver address is a single string here, not an Address object.
     */
    private String receiverAddress;

    private String receiverPhone;
    private String receiverName;
    private String orderId;
    /**
     * The total price is text, whereas Goods.price is a double, so parse it before any arithmetic.
     */
    private String totalPrice;
    /**
     * A bare int; no range or meaning is checked here.
     */
    private int orderType;
    /**
     * Stored apart from comment, so the flag and the text can disagree unless both are set
     * together.
     */
    private boolean commented;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isCommented() {
        return commented;
    }

    public String getOrderId() {
        return orderId;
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

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getComment() {
        return comment;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
