/*
 * Loads the user's profile into UserActivity. onSuccess parses the data as a JSON object and
 * stores NAME under "name" and the tpUrl-prefixed RIGHTS value under "headImg" in Preferences. It
 * then shows both values in headImage and nameEdit. A parse failure only prints the stack trace
 * and leaves preferences and views unchanged.
 */
package com.almeZa.fruitbeauty.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class UserInfoCallback extends ResponseCallback
{
    UserInfoCallback(UserActivity activity)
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
        try
        {
            JSONObject jsonObject = new JSONObject(result.getData());
            Preferences.getInstance(activity).putString("name", jsonObject.optString("NAME"));
            // RIGHTS supplies the avatar path here, and a missing key stores the bare tpUrl
            // prefix.
            Preferences.getInstance(activity).putString("headImg", ApiConfig.tpUrl + jsonObject.optString("RIGHTS"));
            ImageLoader.getInstance().displayImage(Preferences.getInstance(activity).getString("headImg"), activity.headImage);
            activity.nameEdit.setText(Preferences.getInstance(activity).getString("name"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    final UserActivity activity;
}
