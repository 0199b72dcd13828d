/*
 * Handles the user info reply for UserFragment. It stores the name and the full avatar URL in
 * Preferences, then shows them by reading those values back into the fragment's avatar and name
 * views. Failures show the server message as a toast, and unparsable data is only printed.
 */
package com.almeZa.fruitbeauty.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class UserInfoCallback extends ResponseCallback {

    final UserFragment userFragment;

    UserInfoCallback(UserFragment userFragment) {
        this.userFragment = userFragment;
    }

    @Override
    public void onSuccess(ApiResult result) {
        try {
            JSONObject object = new JSONObject(result.getData());
            Preferences.getInstance(userFragment.context).putString("name", object.optString("NAME"));
            // The avatar URL is stored already prefixed with ApiConfig.tpUrl, the form that
            // refreshLoginState passes straight to ImageLoader.
            Preferences.getInstance(userFragment.context).putString("headImg", ApiConfig.tpUrl + object.optString("RIGHTS"));
            // The views are set from the stored values just written, so they match what the next
            // refreshLoginState shows.
            ImageLoader.getInstance().displayImage(Preferences.getInstance(userFragment.context).getString("headImg"), userFragment.headImageView);
            userFragment.nameTextView.setText(Preferences.getInstance(userFragment.context).getString("name"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        Logger.log(response);
    }

    @Override
    public void onFailure(ApiResult result) {
        ToastUtil.show(userFragment.context, result.getMessage());
    }
}
