/*
 * Handles the plus button of a cart row: it raises the goods quantity by one up to the stock,
 * redraws the list and notifies the cart listener.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;

import com.almeZa.fruitbeauty.model.CartItem;
import com.almeZa.fruitbeauty.util.ToastUtil;

/**
 * CartAddListener
 */
class CartAddListener implements View.OnClickListener {
	CartAddListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// At or above stock the quantity is set to the stock and a toast shows the remaining
		// stock; e.g. with stock 5, quantity 5 stays 5 while quantity 3 becomes 4. The listener is
		// notified in both cases.
		if(((CartItem) adapter.items.get(position)).getGoods().getQuantity() >= ((CartItem) adapter.items.get(position)).getGoods().getStock()){
            ((CartItem) adapter.items.get(position)).getGoods().setQuantity(((CartItem) adapter.items.get(position)).getGoods().getStock());
            ToastUtil.show(adapter.context, "该物品库存只剩"+((CartItem) adapter.items.get(position)).getGoods().getStock());
        } else {
            ((CartItem) adapter.items.get(position)).getGoods().setQuantity(((CartItem) adapter.items.get(position)).getGoods().getQuantity()+1);

        }

		adapter.notifyDataSetChanged();
		if (adapter.listener != null) {
			adapter.listener.onQuantityChanged(adapter, position, v);
		}
	}

    final CartAdapter adapter;
	private final int position;
};
