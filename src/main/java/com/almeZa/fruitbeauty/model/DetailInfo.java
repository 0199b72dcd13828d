/*
 * Serializable comment record with plain accessors. It holds the text, author name, image URL,
 * date, user id, star count and comment id, all as strings.
 */
package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

/**
 * 评论实体
 */
public class DetailInfo implements Serializable{

    private String content;
    private String name;
    private String imageUrl;
    /**
     * The date is an unparsed string; no formatting or ordering is applied here.
     */
    private String date;
    private String userId;
    /**
     * The star count is text here, unlike the int in Order, so convert it before any arithmetic.
     */
    private String starCount;
    private String commentId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getDate() {
        return date;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStarCount() {
        return starCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setStarCount(String starCount) {
        this.starCount = starCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
