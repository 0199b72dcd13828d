/*
 * Toggles a cart item's checked flag on click, redraws the list, then reports the new flag to the
 * adapter's CartItemListener if one is set.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;

import com.almeZa.fruitbeauty.model.CartItem;

/**
 * CartSelectListener
 */
class CartSelectListener implements View.OnClickListener {
	CartSelectListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((CartItem) adapter.items.get(position)).setChecked(!((CartItem) adapter.items.get(position)).isChecked());
		adapter.notifyDataSetChanged();
		if (adapter.listener != null) {
			// The flag is read after the toggle, so the listener receives the new state.
			adapter.listener.onSelectChanged(adapter, position, ((CartItem) adapter.items.get(position)).isChecked(), v);
		}
	}

    final CartAdapter adapter;
	private final int position;
};
