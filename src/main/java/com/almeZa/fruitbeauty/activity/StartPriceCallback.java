/*
 * Stores the starting price from the response and sets activity.priceReached by comparing it with
 * activity.totalPrice, showing the price in initiatePriceView. Empty data or a failed request
 * shows an error and sets priceReached to false.
 */
package com.almeZa.fruitbeauty.activity;

import android.text.TextUtils;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

/**
 * Loads the starting price and checks it against the order total.
 */
class StartPriceCallback extends ResponseCallback {
  final ConfirmOrderActivity activity;

  StartPriceCallback(ConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    activity.startPrice = apiResult.getData();
    // Null or empty data takes the else branch and counts as not reached.
    if (!TextUtils.isEmpty(activity.startPrice)) {
      double d = 0;
      try {
        // Unparseable text leaves d at 0, so any total reaches it and the view shows "0.0".
        d = Double.valueOf(activity.startPrice);
      } catch (Exception e) {
      }

      // Equal counts as reached: start price 20 with total 25 or 20 gives true, with total 15
      // false.
      if (Double.valueOf(activity.totalPrice) >= d) {
        activity.priceReached = true;
      } else {
        activity.priceReached = false;
      }

      // The parsed double is shown, so "20" displays as "20.0".
      activity.initiatePriceView.setText("" + d);
    } else {
      activity.initiatePriceView.setText("获取起步价失败");
      ToastUtil.show(activity, "获取起步价失败");
      activity.priceReached = false;
    }
  }

  @Override
  public void onResponse(String response) {
    Logger.log(response);
  }

  @Override
  public void onFailure(ApiResult result) {
    ToastUtil.show(activity, result.getMessage());
    // A failed request also blocks the order by counting the price as not reached.
    activity.priceReached = false;
  }
}
