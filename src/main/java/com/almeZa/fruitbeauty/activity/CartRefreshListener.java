/*
 * Reloads the cart through CartActivity.loadCart when the list is pulled down. Pulling up does
 * nothing, so the cart is never paged.
 */
package com.almeZa.fruitbeauty.activity;

class CartRefreshListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
{
    CartRefreshListener(CartActivity activity)
    {
        this.activity = activity;
    }

    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        activity.loadCart();
    }

    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
    }

    final CartActivity activity;
}
