package com.almeZa.fruitbeauty.fragment;

import android.widget.CompoundButton;

class CartCheckAllListener implements CompoundButton.OnCheckedChangeListener {
    final CartFragment cartFragment;

    CartCheckAllListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a tick selects every item; a cleared box leaves them, since unticking one item
        // clears it too. Then the total is recomputed for the new selection.
        if (isChecked) {
            cartFragment.selectAll(cartFragment.allSelectCheck.isChecked());
        }
        cartFragment.updateTotalPrice();
    }
}
