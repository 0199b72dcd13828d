/*
 * Reloads the cart through CartFragment.loadCart when the list is pulled down; the pull-up handler
 * is empty, so pulling up starts no load.
 */
package com.almeZa.fruitbeauty.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CartRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final CartFragment cartFragment;

    CartRefreshListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        cartFragment.loadCart();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
