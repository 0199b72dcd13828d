/*
 * Toggles a cart item's checked state when its row is tapped, then refreshes the list and the
 * total; unticking an item also clears the select-all box.
 */
package com.almeZa.fruitbeauty.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.almeZa.fruitbeauty.model.CartItem;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    final CartFragment cartFragment;

    CartItemClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    /**
     * The list position runs one ahead of goods, so row position 1 maps to goods index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((CartItem) cartFragment.goods.get(position - 1)).setChecked(!((CartItem) cartFragment.goods.get(position - 1)).isChecked());
        if(!((CartItem) cartFragment.goods.get(position - 1)).isChecked()){
            cartFragment.allSelectCheck.setChecked(false);
        }
        cartFragment.adapter.notifyDataSetChanged();
        cartFragment.updateTotalPrice();
    }
}
