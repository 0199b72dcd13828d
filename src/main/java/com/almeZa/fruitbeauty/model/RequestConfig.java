/*
 * Bundles what one request needs: context, relative endpoint path, params, callback, loading text
 * and checkLogin. BaseApi builds the full URL from it, and ResponseHandler copies the remaining
 * fields when it is constructed.
 */
package com.almeZa.fruitbeauty.model;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.api.ResponseCallback;

/**
 * 网络访问请求配置
 */
public class RequestConfig {

    private Context context;
    /**
     * A relative path such as login.do; BaseApi prepends ApiConfig.appUrl to it.
     */
    private String url;
    private String loadingText;
    /**
     * Read into ResponseHandler.cancelOnStart; a non-empty value makes onStart cancel the
     * context's requests.
     */
    private String checkLogin;
    private RequestParams params;
    private ResponseCallback callback;

    public RequestConfig() {
    }

    public RequestConfig(Context context, String url, ResponseCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public String getUrl() {
        return url;
    }

    public RequestParams getParams() {
        return params;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    public String getCheckLogin() {
        return checkLogin;
    }
}
