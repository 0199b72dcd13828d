/*
 * Fills the contact screen's address and phone from the response, keeping the phone in
 * activity.phone as well. Missing keys become empty strings through optString, so the address
 * label then shows only its prefix. Failures show the server message.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the loaded contact address and phone number.
 */
class ContactInfoCallback extends ResponseCallback {
  final ContactWayActivity activity;

  ContactInfoCallback(ContactWayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    try {
      JSONObject jsonObject = new JSONObject(apiResult.getData());
      activity.addressView.setText("地址：" + jsonObject.optString("ADDRESS"));
      // The phone is kept on the activity besides being displayed, so other code there can read
      // it.
      activity.phone = jsonObject.optString("PHONE");
      activity.phoneView.setText(activity.phone);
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
