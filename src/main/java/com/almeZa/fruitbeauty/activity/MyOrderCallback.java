/*
 * Handles the paged order-list response for MyOrderActivity. onResponse reads the raw JSON for the
 * payment notify URL and for the paging counters that decide whether pull-up loading stays on.
 * onSuccess turns the data array into Order rows, appending them, or replacing the old ones when
 * pageNo is 1, then advances pageNo. onFinish ends the list's refresh state.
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

class MyOrderCallback extends ResponseCallback {

	final MyOrderActivity activity;

	MyOrderCallback(MyOrderActivity myOrderActivity) {
		super();
		activity = myOrderActivity;
	}

	@Override
	public void onFinish() {
		activity.orderList.onRefreshComplete();
	}

	@Override
	public void onSuccess(ApiResult apiresult) {
		try {
			// pageNo 1 marks a pull-down reload, so the old rows are dropped before the new page
			// is added.
			if (activity.pageNo == 1) {
				activity.orders.clear();
			}
			JSONArray array = new JSONArray(apiresult.getData());
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Order order = new Order();
				order.setOrderId(object.optString("ORDERS_ID"));
				order.setTotalPrice(object.optString("PRICES"));
				order.setOrderNo(object.optString("ORDERNO"));
				// ISCOMMENT 0 maps to commented true, and any other value maps to false.
				order.setCommented(object.optInt("ISCOMMENT") == 0);
				order.setOrderType(object.optInt("ORDERSTATUE"));			
				Goods goods=new Goods();
				// getString throws when IMAGE is missing, which stops the loop: rows added earlier
				// stay, but the pageNo increment and the adapter refresh are skipped.
				goods.setImageUrl(ApiConfig.tpUrl+object.getString("IMAGE"));
				order.setGoods(goods);
				activity.orders.add(order);
			}
			activity.pageNo++;
			activity.orderAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			// notifyUrl is taken from AlipayNotify, and onPayClick refuses to pay without it.
			activity.notifyUrl = object.optString("AlipayNotify");

			// Example: totalPage 3 with currentPage 3 gives PULL_FROM_START, ending pull-up
			// loading; currentPage 2 gives BOTH; totalResult 0 also gives PULL_FROM_START.
			if ((object.optInt("totalPage") == object.optInt("currentPage") && object.optInt("totalPage") != 0) || object.optInt("totalResult") == 0) {
				activity.orderList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				activity.orderList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log(response);
	}

	@Override
	public void onFailure(ApiResult apiresult) {
		ToastUtil.show(activity, apiresult.getMessage());
	}

}
