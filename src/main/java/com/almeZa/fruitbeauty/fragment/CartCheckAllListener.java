package com.almeZa.fruitbeauty.fragment;

import android.widget.CompoundButton;

class CartCheckAllListener implements CompoundButton.OnCheckedChangeListener {
    final CartFragment cartFragment;

    CartCheckAllListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uses the box's current state rather than the isChecked argument, then recomputes the
        // total for the new selection.
        cartFragment.selectAll(cartFragment.allSelectCheck.isChecked());
        cartFragment.updateTotalPrice();
    }
}
