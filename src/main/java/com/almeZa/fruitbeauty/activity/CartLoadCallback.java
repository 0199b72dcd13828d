/*
 * Turns the cart reply into CartActivity's cartItems. onSuccess parses the data as a JSON array,
 * wraps each element in a Goods inside a CartItem, replaces the list contents and redraws the
 * adapter. Failure toasts the server message, and onFinish ends the pull-to-refresh on the
 * activity's listView.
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
import com.almeZa.fruitbeauty.model.CartItem;
import com.almeZa.fruitbeauty.model.Goods;

class CartLoadCallback extends ResponseCallback
{
    CartLoadCallback(CartActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(ApiResult result)
    {
        ToastUtil.show(activity, result.getMessage());
    }

    public void onFinish()
    {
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
            // Clearing happens only after the array has parsed, so a malformed reply leaves the
            // previous cart visible.
            activity.cartItems.clear();
            for(int i = 0;i<jsonArray.length();i++)
            {
                JSONObject object = jsonArray.getJSONObject(i);
                CartItem cartItem = new CartItem();
                Goods goods = new Goods();
                // IMAGE is appended to the ApiConfig.tpUrl prefix, so a missing key yields just
                // the prefix.
                goods.setImageUrl(ApiConfig.tpUrl + object.optString("IMAGE"));
                goods.setGoodsName(object.optString("PRODUCTNAME"));
                // When a key is missing or not numeric, optDouble gives NaN and optInt gives 0.
                // Such an item shows those defaults instead of failing the parse.
                goods.setPrice(object.optDouble("PRICE"));
                goods.setQuantity(object.optInt("COUNTS"));
                goods.setStock(object.optInt("PRODUCTCOUNT"));
                goods.setGoodsId(object.optString("PRODUCTMANAGER_ID"));
                goods.setUnit(object.optString("DANWEI"));
                cartItem.setGoods(goods);
                // The cart item id comes from GOODS_ID; PRODUCTMANAGER_ID is the goods id, as in
                // search results.
                cartItem.setItemId(object.optString("GOODS_ID"));
                activity.cartItems.add(cartItem);
            }

            activity.cartAdapter.notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    final CartActivity activity;
}
