package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

public class SessionToken implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
