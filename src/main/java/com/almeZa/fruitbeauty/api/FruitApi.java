/*
 * Entry point that screens call for each server action. Every method builds a RequestConfig from
 * the given context, a fixed relative endpoint and the caller's callback, attaches the params,
 * sets the shared loading text, and hands the config to doGet or doPost. Because the loading text
 * is always set, every call shows the loading dialog in onStart and hides it in onFinish.
 * LoadingManager casts the context to Activity, so callers must pass an Activity. Methods return
 * at once; results arrive later through the callback.
 */
package com.almeZa.fruitbeauty.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.RequestConfig;

/**
 * 网络访问接口类
 */
public class FruitApi extends BaseApi {

    /**
     * The single shared instance, created on first use.
     */
    private static FruitApi instance;

    private FruitApi() {
    }

    /**
     * Returns this API singleton, not the HTTP client; BaseApi's private getClient with the same
     * name is a separate method.
     */
    public static FruitApi getClient() {
        if (instance == null) {
            instance = new FruitApi();
        }
        return instance;
    }

    /**
     * POSTs params as the form body to editName.do. Each call makes its own RequestConfig and
     * ResponseHandler, so no state carries over between calls.
     */
    public void editName(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "editName.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to comment.do; any reply code other than 0 goes to callback.onFailure.
     */
    public void postComment(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "comment.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * GETs adList.do, with params appended to the query string.
     */
    public void getAdList(Context context, RequestParams params, ResponseCallback callback){

        RequestConfig config = new RequestConfig(context, "adList.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doGet(config);
    }

    /**
     * GETs product.do with params in the query string.
     */
    public void getProduct(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "product.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doGet(config);
    }

    /**
     * POSTs the registration params to register.do. If the device is offline, a toast is shown and
     * only callback.onFinish runs.
     */
    public void register(Context context, RequestParams params, ResponseCallback callback){

        RequestConfig config = new RequestConfig(context, "register.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs params to login.do, so they travel in the body rather than the URL.
     */
    public void login(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "login.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * GETs AddrList.do with params in the query string.
     */
    public void getAddrList(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "AddrList.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doGet(config);
    }

    /**
     * POSTs to deleteAddrs.do.
     */
    public void deleteAddrs(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "deleteAddrs.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to editAddr.do.
     */
    public void editAddr(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "editAddr.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to addAddr.do.
     */
    public void addAddr(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "addAddr.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * GETs productDetail.do with params in the query string.
     */
    public void getProductDetail(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "productDetail.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doGet(config);
    }

    /**
     * GETs commentListPro.do; the endpoint name differs from the method name.
     */
    public void getCommentList(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "commentListPro.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doGet(config);
    }

    /**
     * POSTs to goods.do.
     */
    public void addToCart(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "goods.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * Uses POST rather than GET for goodsList.do, so params go in the body.
     */
    public void getGoodsList(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "goodsList.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to orderList.do.
     */
    public void getOrderList(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "orderList.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to AddrListMr.do, whereas getAddrList uses GET.
     */
    public void getDefaultAddrList(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "AddrListMr.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to qbprice.do.
     */
    public void getQbPrice(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "qbprice.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to addOrders.do.
     */
    public void addOrders(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "addOrders.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs the search params to productSearch.do.
     */
    public void searchProducts(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "productSearch.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * GETs lianxifang.do with params in the query string.
     */
    public void getContact(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "lianxifang.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doGet(config);
    }

    /**
     * POSTs to fankui.do.
     */
    public void submitFeedback(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "fankui.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to editPassword.do, which keeps the params out of the URL.
     */
    public void editPassword(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "editPassword.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to lijigm.do.
     */
    public void buyNow(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "lijigm.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to pdeleteGoods.do.
     */
    public void deleteGoods(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "pdeleteGoods.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to cancelorder.do; the path is all lower case.
     */
    public void cancelOrder(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "cancelorder.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * POSTs to orderDetail.do.
     */
    public void getOrderDetail(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "orderDetail.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

    /**
     * GETs userInfo.do with params in the query string.
     */
    public void getUserInfo(Context context, RequestParams params, ResponseCallback callback){
        RequestConfig config = new RequestConfig(context, "userInfo.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doGet(config);
    }

    /**
     * POSTs to editHeadImage.do.
     */
    public void editHeadImage(Context context, RequestParams params, ResponseCallback callback) {
        RequestConfig config = new RequestConfig(context, "editHeadImage.do", callback);
        config.setParams(params);
        config.setLoadingText(context.getString(R.string.loading));
        doPost(config);
    }

}
