/*
 * Handles the reply to a cart change request: success shows the refresh spinner and reloads the
 * whole cart, and failure shows the server message as a toast.
 */
package com.almeZa.fruitbeauty.fragment;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.ApiResult;

class CartUpdateCallback extends ResponseCallback {

    final CartFragment cartFragment;

    CartUpdateCallback(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onSuccess(ApiResult result) {
        // setRefreshing shows the spinner that CartLoadCallback.onFinish later ends.
        cartFragment.listView.setRefreshing();
        cartFragment.loadCart();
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
