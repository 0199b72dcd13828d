/*
 * Serializable post record with the author's avatar URL, name, time and text, plus lists of
 * images, likes and replies.
 */
package com.almeZa.fruitbeauty.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒单评论实体类
 */
public class PageData implements Serializable {

    private String avatarUrl;
    private String userName;
    private String time;
    private String content;
    /**
     * Raw ArrayLists with no element type, so callers must cast what they read.
     */
    private ArrayList imageList;
    private ArrayList likeList;
    private ArrayList replyList;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Setters take an ArrayList while the getters return a List.
     */
    public void setImageList(ArrayList imageList) {
        this.imageList = imageList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setReplyList(ArrayList replyList) {
        this.replyList = replyList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns a new empty list when unset. That list is not stored, so items added to it are lost.
     */
    public List getImageList() {
        return imageList == null ? new ArrayList() : imageList;
    }

    public List getLikeList() {
        return likeList == null ? new ArrayList() : likeList;
    }

    public List getReplyList() {
        return replyList == null ? new ArrayList() : replyList;
    }
}
