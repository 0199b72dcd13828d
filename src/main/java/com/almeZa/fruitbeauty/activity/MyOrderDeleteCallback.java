package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class MyOrderDeleteCallback extends ResponseCallback{

	final MyOrderActivity activity;
	
	
	
	MyOrderDeleteCallback(MyOrderActivity myorderactivity) {
		super();
		activity = myorderactivity;
	}



	@Override
	public void onSuccess(ApiResult apiresult) {
		// cancelPosition must still hold the index set in onCancelClick when this runs, or a different
		// row is removed.
		activity.orders.remove(activity.cancelPosition);
		activity.orderAdapter.notifyDataSetChanged();
		
		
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
