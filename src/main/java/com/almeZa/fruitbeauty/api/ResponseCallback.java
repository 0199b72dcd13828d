/*
 * Every hook is a no-op; callers subclass it and override only the events they need.
 */
package com.almeZa.fruitbeauty.api;

import com.almeZa.fruitbeauty.model.ApiResult;

/**
 * 网络访问接口的回调
 */
public class ResponseCallback {

    public void onSuccess(ApiResult result) {

    }

    public void onResponse(String response) {

    }

    public void onFailure(ApiResult result) {

    }

    public void onFinish() {

    }
}
