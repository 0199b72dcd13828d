/*
 * Reports the add-to-cart result by showing the server message on both success and failure; it
 * changes no screen state.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

/**
 * Shows the add-to-cart result.
 */
class GoodDetailErrorCallback extends ResponseCallback {
  final GoodDetailActivity activity;

  GoodDetailErrorCallback(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    ToastUtil.show(activity, apiResult.getMessage());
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
