/*
 * Holds an image URL and a picture id, with setters for both and a getter only for the URL.
 */
package com.almeZa.fruitbeauty.model;

/**
 * 轮播图片实体类
 */
public class LoginInfo {

    private String imageUrl;

    private String pictureId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }
}
