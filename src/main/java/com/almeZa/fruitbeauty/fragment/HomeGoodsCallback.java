/*
 * Loads one page of home products into HomeFragment's shared products list and advances the page
 * counter. Page 1 clears the list first, so a pull-down reload replaces it, while later pages are
 * appended. onFinish ends the scroll view's refresh spinner, and onFailure shows the server
 * message as a toast.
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
import com.almeZa.fruitbeauty.model.Goods;

class HomeGoodsCallback extends ResponseCallback {

    final HomeFragment homeFragment;

    HomeGoodsCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        homeFragment.scrollView.onRefreshComplete();
    }

    @Override
    public void onSuccess(ApiResult result) {
        try {
            // Parsing the array before clearing means unparsable data keeps both the old list and
            // pageNo unchanged.
            JSONArray array = new JSONArray(result.getData());
            // 如果变化量为1,说明要进行刷新
            if (homeFragment.pageNo == 1) {
                homeFragment.products.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Goods goods = new Goods();
                goods.setStock(object.optInt("PRODUCTCOUNT"));
                // Image URLs are prefixed with ApiConfig.tpUrl, as in the other list callbacks.
                goods.setImageUrl(ApiConfig.tpUrl + object.optString("IMAGE"));
                goods.setGoodsName(object.optString("PRODUCTNAME"));
                goods.setDescription(object.optString("JIESAO"));
                goods.setPrice(Double.valueOf(object.optString("PRICE")));
                // HomeItemClickListener sends the goods id as the detail id.
                goods.setGoodsId(object.optString("PRODUCTMANAGER_ID"));
                homeFragment.products.add(goods);
            }
            homeFragment.productAdapter.notifyDataSetChanged();
            // pageNo rises only after a page has been added; for example, after page 1 loads it is
            // 2, so the next loadProducts call sees 2.
            homeFragment.pageNo++;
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
        super.onFailure(result);
        ToastUtil.show(homeFragment.context, result.getMessage());
    }
}
