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
        // Only a tick selects every item; a cleared box leaves them, since unticking one item
        // clears it too. Then the total is recomputed from the new selection.
        if (isChecked)
            activity.selectAll(activity.selectAllCheck.isChecked());
        activity.calculateTotal();
    }

    final CartActivity activity;
}
