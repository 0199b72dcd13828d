/*
 * Handles the avatar upload reply for UserActivity. On success the returned data is prefixed with
 * ApiConfig.tpUrl, stored as the "headImg" preference, loaded into headImage and the server
 * message is toasted. Failure only toasts.
 */
package com.almeZa.fruitbeauty.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class UserHeadCallback extends ResponseCallback
{
    UserHeadCallback(UserActivity activity)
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
        Preferences.getInstance(activity).putString("headImg", ApiConfig.tpUrl + result.getData());
        // The image address is read back from Preferences, so the view shows exactly the value
        // that was stored.
        ImageLoader.getInstance().displayImage(Preferences.getInstance(activity).getString("headImg"), activity.headImage);
        ToastUtil.show(activity, result.getMessage());
    }

    final UserActivity activity;
}
