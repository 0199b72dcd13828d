/*
 * Rebuilds the comment screen's order and goods list from an order response, then asks the screen
 * to draw them. onSuccess replaces activity.order, refills activity.goods from the "array" items,
 * clears goodsContainer, copies the top-level order keys and calls showGoods last, so drawing sees
 * finished data. A JSONException only prints a stack trace, which can leave a partly rebuilt order
 * and goods list with showGoods never called. onFailure shows the server message.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.model.Order;
import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the order to comment on and shows its goods.
 */
class CommentOrderCallback extends ResponseCallback {
  final CommentActivity activity;

  CommentOrderCallback(CommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    try {
      JSONObject jsonObject = new JSONObject(apiResult.getData());
      // getJSONArray throws when "array" is missing, so the order and goods are untouched in that
      // case.
      JSONArray jsonArray = jsonObject.getJSONArray("array");
      activity.order = new Order();
      activity.goods.clear();
      // getString, getInt and getDouble make IMAGE, COUNTS, DANWEI, PRODUCTNAME and PRICE required.
      // A missing key in any element aborts the whole list.
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject objectA = jsonArray.getJSONObject(i);
        Goods good = new Goods();
        // The URL is ApiConfig.tpUrl with the IMAGE value appended directly, with no separator
        // added.
        good.setImageUrl(ApiConfig.tpUrl + objectA.getString("IMAGE"));
        good.setQuantity(objectA.getInt("COUNTS"));
        good.setUnit(objectA.getString("DANWEI"));
        good.setGoodsName(objectA.getString("PRODUCTNAME"));
        good.setPrice(objectA.getDouble("PRICE"));
        activity.goods.add(good);
      }
      // Old goods views are removed here so that showGoods does not stack new rows under the
      // previous ones.
      activity.goodsContainer.removeAllViews();
      activity.order.setOrderNo(jsonObject.optString("ORDERNO"));
      activity.order.setCreateTime(jsonObject.optString("DATES"));
      activity.order.setTotalPrice(jsonObject.optString("PRICES"));
      // optInt gives 0 for a missing or non-numeric ISCOMMENT, so such a response also marks the
      // order as commented; only a nonzero value clears it.
      activity.order.setCommented(jsonObject.optInt("ISCOMMENT") == 0);
      activity.order.setOrderType(jsonObject.optInt("ORDERSTATUE"));
      activity.order.setReceiverName(jsonObject.optString("lxr"));
      activity.order.setPayMethod(jsonObject.optString("zfbs"));
      activity.order.setReceiverPhone(jsonObject.optString("phone"));
      activity.order.setRemark(jsonObject.optString("bz"));
      activity.order.setReceiverAddress(jsonObject.optString("addr"));
      activity.showGoods();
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
