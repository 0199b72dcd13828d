/*
 * Parsed reply envelope. code is 0 on success, 1 or -1 for other result values, -4 for a transport
 * failure and -5 for unparseable JSON; message and data hold the msg and Data text.
 */
package com.almeZa.fruitbeauty.model;

/**
 * 服务器返回数据实体
 */
public class ApiResult {

    private int code; // 结果状态码:result
    private String message;// 服务器返回信息 msg
    private String data; // Data

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
