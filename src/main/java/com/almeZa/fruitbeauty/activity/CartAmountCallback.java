package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class CartAmountCallback extends ResponseCallback
{
    CartAmountCallback(CartActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(ApiResult result)
    {
        ToastUtil.show(activity, result.getMessage());
    }

    public void onResponse(String response)
    {
        Logger.log(response);
    }

    public void onSuccess(ApiResult result)
    {
        // Success shows the refreshing state and reloads the cart, whose onFinish ends it. Failure shows
        // the message.
        activity.listView.setRefreshing();
        activity.loadCart();
    }

    final CartActivity activity;
}
