/*
 * Handles the minus button of a cart row, lowering the goods quantity by one, redrawing the list
 * and notifying the cart listener.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;

import com.almeZa.fruitbeauty.model.CartItem;
import com.almeZa.fruitbeauty.util.ToastUtil;

/**
 * CartSubtractListener
 */
class CartSubtractListener implements View.OnClickListener {
	CartSubtractListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Quantity 1 is the floor: a toast is shown and nothing is changed, redrawn or reported;
		// e.g. quantity 3 becomes 2 and the listener is told.
		if(((CartItem) adapter.items.get(position)).getGoods().getQuantity() == 1){
            ToastUtil.show(adapter.context, "商品数量最少为1");
        }else{
            ((CartItem) adapter.items.get(position)).getGoods().setQuantity(((CartItem) adapter.items.get(position)).getGoods().getQuantity()-1);
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onQuantityChanged(adapter, position, v);
            }
        }

	}

    final CartAdapter adapter;
	private final int position;
};
