/*
 * Reads the new order's ORDERS_ID and opens OrderDetailActivity with it as the "orderId" extra.
 * getString makes the key required: a missing value throws JSONException, which only prints a
 * stack trace, so no screen opens. The Intent is kept in activity.intent, replacing any earlier
 * one.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the new order once it is created.
 */
class OrderCreateCallback extends ResponseCallback {
  final ConfirmOrderActivity activity;

  OrderCreateCallback(ConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    try {
      JSONObject jsonObject = new JSONObject(apiResult.getData());
      // getString throws when ORDERS_ID is absent, which skips the navigation below.
      String orderId = jsonObject.getString("ORDERS_ID");
      activity.intent = new Intent(activity, OrderDetailActivity.class);
      activity.intent.putExtra("orderId", orderId);
      // The confirm screen is not finished here, so it stays beneath the order detail.
      activity.startActivity(activity.intent);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(String response) {
    Logger.log(response);
  }

  @Override
  public void onFailure(ApiResult apiResult) {
    ToastUtil.show(activity, apiResult.getMessage());
  }
}
