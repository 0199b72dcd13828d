/*
 * Handles the account registration reply for RegisterActivity. The server message is toasted
 * either way. Success closes the registration screen, and failure keeps it open. The raw reply is
 * only logged.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class RegisterRequestCallback extends ResponseCallback
{
    RegisterRequestCallback(RegisterActivity activity)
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
        ToastUtil.show(activity, result.getMessage());
        activity.finish();
    }

    final RegisterActivity activity;
}
