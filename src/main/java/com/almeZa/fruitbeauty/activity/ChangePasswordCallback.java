/*
 * Handles the change-password reply for ChangePasswordActivity. Both outcomes toast the server
 * message, and success also closes the screen with RESULT_OK. Each raw reply is logged before
 * ResponseCallback handles it.
 */
package com.almeZa.fruitbeauty.activity;

import android.app.Activity;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class ChangePasswordCallback extends ResponseCallback
{
    ChangePasswordCallback(ChangePasswordActivity activity)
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
        // Unlike the callbacks that only log, this one passes the raw reply on to ResponseCallback
        // after logging it.
        super.onResponse(response);
    }

    public void onSuccess(ApiResult result)
    {
        ToastUtil.show(activity, result.getMessage());
        // RESULT_OK is set before finish. On failure the screen stays open with the server
        // message shown.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    final ChangePasswordActivity activity;
}
