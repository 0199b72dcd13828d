package com.almeZa.fruitbeauty.activity;

import android.widget.CompoundButton;

class CartCheckAllListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    CartCheckAllListener(CartActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Uses the box's current state, then recomputes the total from the new selection.
        activity.selectAll(activity.selectAllCheck.isChecked());
        activity.calculateTotal();
    }

    final CartActivity activity;
}
