package com.almeZa.fruitbeauty.fragment;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

class CartRefreshListener implements m {
    final CartFragment cartFragment;

    CartRefreshListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void a(e refreshView) {
        // Reloads the whole cart; CartLoadCallback replaces the list contents when the reply
        // succeeds.
        cartFragment.loadCart();
    }

    @Override
    public void b(e refreshView) {

    }
}
