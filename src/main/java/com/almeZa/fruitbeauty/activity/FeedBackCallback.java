/*
 * Reports the feedback submit result: both outcomes show the server message, but only success
 * closes the feedback screen, so a failure leaves it open for another try.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

/**
 * Feedback information callback.
 */
class FeedBackCallback extends ResponseCallback {
  final FeedBackActivity activity;

  FeedBackCallback(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    ToastUtil.show(activity, apiResult.getMessage());
    // The toast is shown first so the message still appears after the screen closes.
    activity.finish();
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
