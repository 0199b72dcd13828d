/*
 * Forwards cart row events from the adapter to CartFragment: a quantity change recomputes the
 * total, and an unticked row also clears the select-all box before the total is recomputed.
 */
package com.almeZa.fruitbeauty.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.almeZa.fruitbeauty.adapter.CartItemListener;

class CartItemChangeListener implements CartItemListener {
    final CartFragment cartFragment;

    CartItemChangeListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onQuantityChanged(BaseAdapter adapter, int position, View view) {
        cartFragment.updateTotalPrice();
    }

    @Override
    public void onSelectChanged(BaseAdapter adapter, int position, boolean isChecked, View view) {
        // Only unticking touches the select-all box; ticking a row never sets it.
        if(!isChecked) {
            cartFragment.allSelectCheck.setChecked(false);
        }
        cartFragment.updateTotalPrice();
    }
}
