package com.almeZa.fruitbeauty.model;

/**
 * 用户登录信息实体类
 */
public class LoginInfo {

    private String account;

    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
