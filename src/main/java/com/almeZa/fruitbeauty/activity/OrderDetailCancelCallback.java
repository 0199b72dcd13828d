/*
 * Handles the result of cancelling an order from the detail screen. The server message is shown
 * either way, success also returns RESULT_OK and closes the screen, and the raw response is
 * logged.
 */
package com.almeZa.fruitbeauty.activity;

import android.app.Activity;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class OrderDetailCancelCallback extends ResponseCallback{

	final OrderDetailActivity activity;
	
	
	
	OrderDetailCancelCallback(OrderDetailActivity orderdetailactivity) {
		super();
		activity = orderdetailactivity;
	}

	@Override
	public void onSuccess(ApiResult apiresult) {
		ToastUtil.show(activity, apiresult.getMessage());
		// RESULT_OK goes back to MyOrderActivity, which opened this screen with request 106.
		// On failure the screen stays open.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	@Override
	public void onResponse(String response) {
		Logger.log(response);		
	}

	@Override
	public void onFailure(ApiResult apiresult) {
		ToastUtil.show(activity, apiresult.getMessage());
	}
}
