/*
 * Shared HTTP layer for the API classes. One lazily created asynchronous client sends every GET
 * and POST. A ResponseHandler built from each RequestConfig carries the reply back to the caller's
 * callback. The config overloads prefix ApiConfig.appUrl to the relative path and pass through to
 * the context overloads, which check connectivity before sending. parseResponse turns the server's
 * JSON envelope into the ApiResult that ResponseHandler uses to choose success or failure.
 * cancelRequests stops every request registered under a context; the dialog's cancel listener and
 * ResponseHandler.onStart both call it.
 */
package com.almeZa.fruitbeauty.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.RequestConfig;
import com.almeZa.fruitbeauty.util.NetworkUtil;
import com.almeZa.fruitbeauty.util.ToastUtil;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络访问的基类
 */
public class BaseApi {

    /**
     * One client serves every instance and the static cancelRequests, so all screens share one
     * connection pool and one cancel registry.
     */
    private static com.loopj.android.http.AsyncHttpClient client;

    /**
     * The client is created on the first call and reused after that. The override gives each
     * request a BasicHttpContext whose parent is the shared context, so any attribute the request
     * does not set is looked up in the shared one.
     */
    private static com.loopj.android.http.AsyncHttpClient getClient() {
        if (client == null) {
            client = new com.loopj.android.http.AsyncHttpClient() {
                @Override
                protected com.loopj.android.http.AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient,
                        HttpContext httpContext, HttpUriRequest request, String contentType,
                        com.loopj.android.http.ResponseHandlerInterface handler, Context context) {
                    // 每个请求用自己的上下文：同时进行的请求共用一个上下文会互相覆盖连接
                    return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), request,
                            contentType, handler, context);
                }
            };
            // 设置底层 HttpClient 的连接与读取超时
            client.getHttpClient().getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
            // 30000 ms on both means a connect or read that stalls for 30 seconds fails and
            // reaches ResponseHandler.onFailure.
            client.getHttpClient().getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        }
        return client;
    }

    ApiResult parseResponse(String response) {

        ApiResult result = new ApiResult();

        try {
            JSONObject jsonObject = new JSONObject(response);

            // Maps the result field: "00" becomes 0 and "01" becomes 1. Anything else becomes -1,
            // including a missing field, because optString then gives "". Only 0 counts as success
            // in ResponseHandler, so "01" still goes to onFailure.
            int code = jsonObject.optString("result").equals("00") ? 0 : (jsonObject.optString("result").equals("01") ? 1 : -1);

            result.setCode(code);
            result.setMessage(jsonObject.optString("msg"));
            // Data is kept as text: a nested object or array arrives as its JSON string for the
            // callback to parse, and a missing key gives "".
            result.setData(jsonObject.optString("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
            // -5 marks a body that is not valid JSON, distinct from the -4 that ResponseHandler
            // uses for transport failures.
            result.setCode(-5);
            result.setMessage("数据异常");
        }

        return result;
    }

    public static void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        try {
            // 取消该 context 下的请求
            getClient().cancelRequests(context, mayInterruptIfRunning);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ResponseHandler createHandler(RequestConfig config) {
        return new ResponseHandler(this, config);
    }

    protected void doGet(Context context, String url, RequestParams params, ResponseHandler
            handler) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, R.string.network_not_use);
            // When offline nothing is sent, so onStart never runs and no dialog appears. Calling
            // onFinish here still runs callback.onFinish on the calling thread, but neither
            // onSuccess nor onFailure fires.
            handler.onFinish();
        } else {
            // GET 请求
            getClient().get(context, url, params, handler);
        }
    }

    protected void doGet(RequestConfig config) {
        // The full URL is appUrl followed by the relative path, e.g. appUrl + "login.do".
        doGet(config.getContext(), ApiConfig.appUrl + config.getUrl(), config.getParams(),
                createHandler(config));
    }

    protected void doPost(Context context, String url, RequestParams params,
                          ResponseHandler handler) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, R.string.network_not_use);
            handler.onFinish();
        } else {
            // POST 请求
            getClient().post(context, url, params, handler);
        }
    }

    protected void doPost(RequestConfig config) {
        doPost(config.getContext(), ApiConfig.appUrl + config.getUrl(), config.getParams(),
                createHandler(config));
    }
}
