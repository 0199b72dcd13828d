/*
 * Bridges one loopj request to a ResponseCallback. onStart shows the loading dialog. The raw
 * success or failure body is decoded as UTF-8, and handleResponse or handleFailure turns it into
 * an ApiResult for the callback. onFinish then hides the dialog and calls callback.onFinish. Each
 * handler keeps the context, callback and loading text copied from its RequestConfig at
 * construction.
 */
package com.almeZa.fruitbeauty.api;

import android.content.Context;
import android.text.TextUtils;

import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.RequestConfig;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 网络访问接口的回调封装类
 */
public class ResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    final BaseApi api;
    Context context;
    ResponseCallback callback;
    String loadingMessage;
    String cancelOnStart;

    public ResponseHandler(BaseApi api, RequestConfig config) {
        this.api = api;
        this.context = config.getContext();
        this.callback = config.getCallback();
        this.loadingMessage = config.getLoadingText();
        // When this value is non-empty, onStart cancels every request registered under the same
        // context.
        this.cancelOnStart = config.getCheckLogin();
    }

    // 请求成功
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            this.handleResponse(new String(responseBody, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // A decoding failure is reported the same way as a transport failure, with code -4.
            this.handleFailure(null, "数据错误");
        }
    }

    // 请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
        try {
            if (responseBody != null) {
                this.handleFailure(error, new String(responseBody, "UTF-8"));
            } else {
                this.handleFailure(error, "获取数据失败");
            }
        } catch (UnsupportedEncodingException e) {
            this.handleFailure(error, "获取数据失败");
        }
    }

    public void handleResponse(String response) {
        ApiResult result = api.parseResponse(response);

        if (callback != null) {
            callback.onResponse(response);
            // onResponse always comes first with the raw text. Then only code 0 goes to onSuccess;
            // every other code, including 1 and -5, goes to onFailure.
            if (result.getCode() == 0) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }
        }
    }

    public void handleFailure(Throwable error, String responseBody) {
        if (callback != null) {
            callback.onResponse(responseBody);
            ApiResult result = new ApiResult();
            result.setCode(-4);
            // Any transport error or error status becomes code -4; the server's body, if there is
            // one, reaches the caller only through onResponse.
            result.setMessage("服务器异常");
            callback.onFailure(result);
        }
    }

    // 请求开始
    @Override
    public void onStart() {
        if (!TextUtils.isEmpty(loadingMessage)) {
            LoadingManager.getInstance().showLoading(context, loadingMessage);
        }
        if (!TextUtils.isEmpty(cancelOnStart)) {
            BaseApi.cancelRequests(context, true);
        }
    }

    // 请求结束
    @Override
    public void onFinish() {
        // Uses the same check as onStart, so only a handler that asked for the dialog dismisses
        // it.
        if (!TextUtils.isEmpty(loadingMessage)) {
            LoadingManager.getInstance().dismissLoading(context);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }
}
