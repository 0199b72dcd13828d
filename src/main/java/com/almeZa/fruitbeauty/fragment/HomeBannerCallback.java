/*
 * Fills HomeFragment's banner list from the banner response. Each JSON element becomes a LoginInfo
 * holding an image URL and a picture id, and the full list is handed to the banner view with
 * setItems. Responses are logged raw, and an unparsable data string is printed and leaves the
 * banners as they were.
 */
package com.almeZa.fruitbeauty.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.LoginInfo;

class HomeBannerCallback extends ResponseCallback {

    final HomeFragment homeFragment;

    HomeBannerCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(ApiResult result) {
        try {
            JSONArray array = new JSONArray(result.getData());
            homeFragment.banners.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Each banner holds the full image URL (tpUrl + PATH) and its PICTURES_ID.
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setImageUrl(ApiConfig.tpUrl + object.optString("PATH"));
                loginInfo.setPictureId(object.optString("PICTURES_ID"));
                homeFragment.banners.add(loginInfo);
            }
            // setItems runs once after the loop, so the view gets the complete list rather than
            // one item at a time.
            homeFragment.banner.setItems(homeFragment.banners);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        Logger.log(response);
    }
}
