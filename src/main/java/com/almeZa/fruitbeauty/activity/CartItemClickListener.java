/*
 * Toggles a cart item's check state when its row is tapped. If the item is now unchecked it clears
 * select-all, then it redraws the list and recomputes the total.
 */
package com.almeZa.fruitbeauty.activity;

import android.view.View;
import android.widget.AdapterView;

import com.almeZa.fruitbeauty.model.CartItem;

class CartItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    CartItemClickListener(CartActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ((CartItem)activity.cartItems.get(position - 1)).setChecked(!((CartItem)activity.cartItems.get(position - 1)).isChecked());
        if (!((CartItem)activity.cartItems.get(position - 1)).isChecked())
            activity.selectAllCheck.setChecked(false);
        activity.cartAdapter.notifyDataSetChanged();
        activity.calculateTotal();
    }

    final CartActivity activity;
}
