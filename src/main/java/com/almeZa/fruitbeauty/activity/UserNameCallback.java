/*
 * Handles the rename reply for UserActivity. On success the returned data becomes the "name"
 * preference, is shown in nameEdit, and the activity closes. Failure toasts the server message and
 * keeps the screen open.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class UserNameCallback extends ResponseCallback
{
    UserNameCallback(UserActivity activity)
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
        // The stored name is the server's reply data, not the text the user typed.
        Preferences.getInstance(activity).putString("name", result.getData());
        activity.nameEdit.setText(Preferences.getInstance(activity).getString("name"));
        activity.finish();
    }

    final UserActivity activity;
}
