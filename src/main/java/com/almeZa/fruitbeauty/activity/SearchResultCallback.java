/*
 * Applies one page of search results to SearchActivity. onSuccess parses the data as a JSON array
 * of goods, replaces items on page 1 or appends on later pages, redraws the adapter and advances
 * pageNo. Failure toasts the message, and onFinish ends the pull-to-refresh.
 */
package com.almeZa.fruitbeauty.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.almeZa.fruitbeauty.api.ApiConfig;
import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.Goods;

class SearchResultCallback extends ResponseCallback
{
    SearchResultCallback(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(ApiResult result)
    {
        super.onFailure(result);
        ToastUtil.show(activity, result.getMessage());
    }

    public void onFinish()
    {
        super.onFinish();
        activity.listView.onRefreshComplete();
    }

    public void onResponse(String response)
    {
        Logger.log(response);
    }

    public void onSuccess(ApiResult result)
    {
        try
        {
            JSONArray jsonArray = new JSONArray(result.getData());
            // pageNo is read before it is incremented. A pull-down that resets it to 1 therefore
            // clears old results, while a pull-up after page 1 appends page 2.
            if (activity.pageNo == 1)
                activity.items.clear();
            for(int i = 0;i<jsonArray.length();i++)
            {
                JSONObject object = jsonArray.getJSONObject(i);
                Goods goods = new Goods();
                goods.setStock(object.optInt("PRODUCTCOUNT"));
                goods.setImageUrl(ApiConfig.tpUrl + object.optString("IMAGE"));
                goods.setGoodsName(object.optString("PRODUCTNAME"));
                goods.setDescription(object.optString("JIESAO"));
                goods.setPrice(Double.valueOf(object.optString("PRICE")));
                goods.setGoodsId(object.optString("PRODUCTMANAGER_ID"));
                activity.items.add(goods);
            }

            activity.adapter.notifyDataSetChanged();
            // pageNo advances only after a successful parse, so a page that fails to parse is
            // requested again on the next pull-up.
            activity.pageNo++;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    final SearchActivity activity;
}
