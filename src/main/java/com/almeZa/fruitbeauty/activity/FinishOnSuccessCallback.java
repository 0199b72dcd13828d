/*
 * Reports the comment submit result: success and failure both show the server message, and only
 * success closes the comment screen, leaving it open after a failure so it can be sent again.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

/**
 * Shows the result message and closes the comment screen on success.
 */
class FinishOnSuccessCallback extends ResponseCallback {
  final CommentActivity activity;

  FinishOnSuccessCallback(CommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    ToastUtil.show(activity, apiResult.getMessage());
    // Closing only on success keeps the screen available after a failed submit.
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
