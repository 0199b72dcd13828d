/*
 * Turns one page of comment data into DetailInfo items on GoodDetailActivity and tracks paging
 * through the activity's shared pageNo and the adapter's hasMore flag. onSuccess replaces the list
 * on page 1 and appends on later pages, then advances pageNo and refreshes the adapter. onResponse
 * reads the paging fields of the raw response to decide whether more pages exist.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.DetailInfo;
import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of product comments.
 */
class CommentPageCallback extends ResponseCallback {
  final GoodDetailActivity activity;

  CommentPageCallback(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ApiResult apiResult) {
    try {
      JSONArray jsonArray = new JSONArray(apiResult.getData());
      // Page 1 means a fresh load, so earlier comments are dropped; later pages add to them.
      if (activity.pageNo == 1) {
        activity.comments.clear();
      }
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        DetailInfo info = new DetailInfo();
        info.setCommentId(jsonObject.optString("COMMENT_ID"));
        info.setContent(jsonObject.optString("CONTENT"));
        info.setDate(jsonObject.optString("DATES"));
        info.setStarCount(jsonObject.optString("BZ"));
        info.setImageUrl(ApiConfig.tpUrl + jsonObject.optString("RIGHTS"));
        info.setName(jsonObject.optString("NAME"));
        info.setUserId(jsonObject.optString("USER_ID"));
        activity.comments.add(info);
      }
      // pageNo advances after every parsed page, even an empty one, so the next request asks for
      // the following page.
      activity.pageNo++;
      activity.adapter.notifyDataSetChanged();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // Last page reached or no comments at all: stop offering more.
      if (jsonObject.optInt("totalPage") == jsonObject.optInt("currentPage") && jsonObject.optInt("totalPage") != 0
          || jsonObject.optInt("totalResult") == 0) {
        activity.adapter.setHasMore(false);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Logger.log(response);
  }

  @Override
  public void onFailure(ApiResult apiResult) {
  }
}
