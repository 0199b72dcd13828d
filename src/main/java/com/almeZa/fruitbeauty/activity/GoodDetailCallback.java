/*
 * Fills the product detail screen and the shared activity.goods from one product response. It
 * rebuilds the banner list with a single image, copies name, price and unit to the views and to
 * goods, and checks PRODUCTCOUNT against the current count. Missing keys fall back to optString
 * and optInt defaults, so they leave fields empty or zero rather than aborting.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.LoginInfo;
import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product details callback.
 */
class GoodDetailCallback extends ResponseCallback {
  final GoodDetailActivity activity;

  GoodDetailCallback(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    try {
      JSONObject jsonObject = new JSONObject(apiResult.getData());
      // Clearing first makes a reload replace the banner instead of adding a second image.
      activity.images.clear();
      // The banner item holds the full image URL, and the same string is stored on goods.
      LoginInfo loginInfo = new LoginInfo();
      loginInfo.setImageUrl(ApiConfig.tpUrl + jsonObject.optString("IMAGE"));
      activity.goods.setImageUrl(loginInfo.getImageUrl());
      activity.images.add(loginInfo);
      activity.adBar.setItems(activity.images);
      activity.goods.setGoodsName(jsonObject.optString("PRODUCTNAME"));
      activity.nameView.setText(jsonObject.optString("PRODUCTNAME"));
      activity.stock = jsonObject.optInt("PRODUCTCOUNT");
      // A stock of 0 or less forces the count to 0; otherwise the count chosen earlier is kept.
      if (activity.stock <= 0) {
        activity.count = 0;
        activity.quantityView.setText("" + activity.count);
        ToastUtil.show(activity, "当前无物品");
      }
      // Set after the stock check, so an out-of-stock product gets quantity 0.
      activity.goods.setQuantity(activity.count);
      activity.price = jsonObject.optDouble("PRICE");
      // The unit follows the price directly, e.g. price 12.5 with unit "kg" shows "￥12.5kg".
      activity.priceView.setText("￥" + activity.price + jsonObject.optString("DANWEI"));
      activity.goods.setPrice(jsonObject.optDouble("PRICE"));
      activity.goods.setUnit(jsonObject.optString("DANWEI"));
      activity.detailText.setText(jsonObject.optString("JIESAO"));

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
    // A failed load resets the count to 0.
    activity.count = 0;
  }
}
