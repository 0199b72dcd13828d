/*
 * Passes cart row events to CartActivity. A quantity change recomputes the total. Unticking a
 * single item also clears the select-all box before recomputing, because not every item is
 * selected any more.
 */
package com.almeZa.fruitbeauty.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.almeZa.fruitbeauty.adapter.CartItemListener;

class CartAdapterListener
    implements CartItemListener
{
    CartAdapterListener(CartActivity activity)
    {
        this.activity = activity;
    }

    public void onQuantityChanged(BaseAdapter adapter, int position, View view)
    {
        activity.calculateTotal();
    }

    public void onSelectChanged(BaseAdapter adapter, int position, boolean isChecked, View view)
    {
        if (!isChecked)
            activity.selectAllCheck.setChecked(false);
        activity.calculateTotal();
    }

    final CartActivity activity;
}
