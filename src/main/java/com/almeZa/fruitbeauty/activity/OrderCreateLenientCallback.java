/*
 * Reads the new order's ORDERS_ID and opens OrderDetailActivity with it as the "orderId" extra.
 * Unlike OrderCreateCallback it uses optString, so a missing key gives an empty id and the detail
 * screen still opens. The Intent is stored in activity.intent; failures show the server message.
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
class OrderCreateLenientCallback extends ResponseCallback {
  final ConfirmOrderActivity activity;

  OrderCreateLenientCallback(ConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    try {
      JSONObject jsonObject = new JSONObject(apiResult.getData());
      // optString returns an empty string when the key is missing, so navigation always goes ahead
      // once the data parses.
      String orderId = jsonObject.optString("ORDERS_ID");
      activity.intent = new Intent(activity, OrderDetailActivity.class);
      activity.intent.putExtra("orderId", orderId);
      // Only invalid JSON in getData stops this call, through the catch below.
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
  public void onFailure(ApiResult result) {
    ToastUtil.show(activity, result.getMessage());
  }
}
