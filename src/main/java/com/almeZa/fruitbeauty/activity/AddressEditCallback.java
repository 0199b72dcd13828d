package com.almeZa.fruitbeauty.activity;

import android.app.Activity;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class AddressEditCallback extends ResponseCallback
{
    AddressEditCallback(AddressActivity activity)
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
        super.onResponse(response);
    }

    public void onSuccess(ApiResult result)
    {
        ToastUtil.show(activity, result.getMessage());
        // RESULT_OK is set before finish so it reaches the starting activity. Failure leaves
        // the form open with the message shown.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    final AddressActivity activity;
}
