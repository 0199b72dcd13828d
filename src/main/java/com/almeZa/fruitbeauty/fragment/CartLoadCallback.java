/*
 * Handles the cart list response for CartFragment. On success it rebuilds the shared goods list
 * from a JSON array, making one CartItem that wraps a Goods per element, and then notifies the
 * adapter. On failure it shows the server message as a toast. onFinish ends the pull-to-refresh
 * spinner on the fragment's list view.
 */
package com.almeZa.fruitbeauty.fragment;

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

class CartLoadCallback extends ResponseCallback {

    final CartFragment cartFragment;

    CartLoadCallback(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onFinish() {
        cartFragment.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(ApiResult result) {
        try {
            JSONArray array = new JSONArray(result.getData());
            // The list is cleared only after the data parses as an array, so an unparsable data
            // string keeps the old items.
            cartFragment.goods.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                CartItem item = new CartItem();
                Goods goods = new Goods();
                // The image URL is the full one, tpUrl + IMAGE.
                goods.setImageUrl(ApiConfig.tpUrl + object.optString("IMAGE"));
                goods.setGoodsName(object.optString("PRODUCTNAME"));
                // optDouble and optInt fall back to NaN and 0 when a key is missing or not a
                // number.
                goods.setPrice(object.optDouble("PRICE"));
                goods.setQuantity(object.optInt("COUNTS"));
                goods.setStock(object.optInt("PRODUCTCOUNT"));
                goods.setGoodsId(object.optString("PRODUCTMANAGER_ID"));
                goods.setUnit(object.optString("DANWEI"));
                item.setGoods(goods);
                // The item id comes from GOODS_ID, separate from the goods id taken from
                // PRODUCTMANAGER_ID.
                item.setItemId(object.optString("GOODS_ID"));
                cartFragment.goods.add(item);
            }
            cartFragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        Logger.log(response);
    }

    @Override
    public void onFailure(ApiResult result) {
        ToastUtil.show(cartFragment.context, result.getMessage());
    }
}
