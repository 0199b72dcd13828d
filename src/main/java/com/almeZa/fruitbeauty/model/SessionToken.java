/*
 * Serializable holder that exposes only an avatar URL getter.
 */
package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

public class SessionToken implements Serializable {

    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
