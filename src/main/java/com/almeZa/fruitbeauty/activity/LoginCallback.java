/*
 * Handles LoginActivity's login request. On success the user record in the data JSON is written to
 * Preferences, and the screen closes after a toast of the server message. On failure only that
 * toast is shown, and raw responses are logged.
 */
package com.almeZa.fruitbeauty.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class LoginCallback extends ResponseCallback{

	final LoginActivity activity;
	
	
	
	LoginCallback(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}



	@Override
	public void onSuccess(ApiResult apiresult) {
		// A JSONException only prints its trace: keys written before it stay saved, and the toast
		// and finish still run. Missing keys are stored as empty strings by optString.
		try {
			JSONObject object=new JSONObject(apiresult.getData());
			Preferences.getInstance(activity).putString("name", object.optString("NAME"));
			Preferences.getInstance(activity).putUtf("id", object.optString("USER_ID"));
			Preferences.getInstance(activity).putBoolean("isLogin", true);
			Preferences.getInstance(activity).putString("userName", object.optString("USERNAME"));
			Preferences.getInstance(activity).putString("headImg", ApiConfig.tpUrl+object.optString("SFID"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ToastUtil.show(activity, apiresult.getMessage());
		activity.finish();
		
		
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
