/*
 * Fills OrderDetailActivity from the order-detail response. The data JSON holds order fields at
 * the top level and the goods under array. Each goods row becomes a Goods in goodsList, a new
 * Order gets the top-level fields, notifyUrl is stored, and showOrder displays the result.
 * Failures only toast the server message.
 */
package com.almeZa.fruitbeauty.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.model.Order;

class OrderDetailCallback extends ResponseCallback {
	final OrderDetailActivity activity;

	OrderDetailCallback(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Logger.log(response);
	}
	
	@Override
	public void onSuccess(ApiResult apiResult) {
		
		try {
			JSONObject object = new JSONObject(apiResult.getData());
			// A missing array throws before order or goodsList is touched, so their previous
			// contents stay and showOrder is not called.
			JSONArray array = object.getJSONArray("array");
			activity.order = new Order();
			// goodsList is cleared so a reload does not append to the last list. If a goods row
			// throws, the partly filled list stays and showOrder is not called.
			activity.goodsList.clear();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object2 = array.getJSONObject(i);
				Goods goods = new Goods();
				goods.setImageUrl(ApiConfig.tpUrl+object2.getString("IMAGE"));
				goods.setQuantity(object2.getInt("COUNTS"));
				goods.setUnit(object2.getString("DANWEI"));
				goods.setGoodsName(object2.getString("PRODUCTNAME"));
				// A missing PRICE throws JSONException, like the other keys read with get.
				goods.setPrice(object2.getDouble("PRICE"));
				activity.goodsList.add(goods);
			}
			// goodsLayout is emptied only after every goods row has parsed.
			activity.goodsLayout.removeAllViews();
			activity.order.setOrderNo(object.optString("ORDERNO"));
			activity.order.setCreateTime(object.optString("DATES"));
			activity.order.setTotalPrice(object.optString("PRICES"));
			// A missing ISCOMMENT reads as 0 through optInt, so the order counts as commented.
			activity.order.setCommented(object.optInt("ISCOMMENT") == 0);
			activity.order.setOrderType(object.optInt("ORDERSTATUE"));
			activity.order.setReceiverName(object.optString("lxr"));
			activity.order.setPayMethod(object.optString("zfbs"));
			activity.order.setReceiverPhone(object.optString("phone"));
			activity.order.setRemark(object.optString("bz"));
			activity.order.setReceiverAddress(object.optString("addr"));
			// notifyUrl comes from AlipayNotify, as in MyOrderCallback.
			activity.notifyUrl=object.optString("AlipayNotify");
			
			// This runs last, after order, goodsList and notifyUrl are all filled in.
			activity.showOrder();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	

	@Override
	public void onFailure(ApiResult apiResult) {
		ToastUtil.show(activity, apiResult.getMessage());
	}
}
