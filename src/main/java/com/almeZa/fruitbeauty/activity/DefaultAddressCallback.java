/*
 * Shows the first address of the response on the order confirm screen and stores it as
 * activity.address. With at least one element, the name and phone views are filled and made
 * visible; with an empty array, a prompt replaces the address and both views are hidden. Parse
 * errors only print a stack trace, and failures show the server message.
 */
package com.almeZa.fruitbeauty.activity;

import android.view.View;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.Address;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the default address on the confirm screen.
 */
class DefaultAddressCallback extends ResponseCallback {
  final ConfirmOrderActivity activity;

  DefaultAddressCallback(ConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    try {
      JSONArray jsonArray = new JSONArray(apiResult.getData());
      // Only element 0 is used; any further addresses are ignored.
      if (jsonArray.length() >= 1) {
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        activity.address = new Address();
        activity.address.setName(jsonObject.optString("RESPEOPLE"));
        activity.address.setPhone(jsonObject.optString("PHONE"));
        activity.address.setCity(jsonObject.optString("SQ"));
        activity.address.setProvince(jsonObject.optString("SF"));
        activity.address.setDistrict(jsonObject.optString("EARE"));
        activity.address.setStreet(jsonObject.optString("ADDRESS"));
        // optBoolean gives false when IFMOREN is missing.
        activity.address.setDefault(jsonObject.optBoolean("IFMOREN"));
        activity.address.setPostcode(jsonObject.optString("BIANMA"));
        activity.address.setAddressId(jsonObject.optString("ADDRMANAGER_ID"));
        // getFullAddress is called after every setter above so that it sees all parts.
        activity.addressView.setText(activity.address.getFullAddress());
        activity.nameView.setText("收货人：" + activity.address.getName());
        activity.phoneView.setText(activity.address.getPhone());
        // Views hidden by an earlier empty response are shown again here.
        activity.phoneView.setVisibility(View.VISIBLE);
        activity.nameView.setVisibility(View.VISIBLE);
      } else {
        // activity.address is not reset here, so a value set earlier stays.
        activity.addressView.setText("当前未设置默认地址，请选择地址");
        activity.phoneView.setVisibility(View.GONE);
        activity.nameView.setVisibility(View.GONE);
      }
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
