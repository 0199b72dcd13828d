/*
 * Reloads the whole address list through SelectAddressActivity.loadAddresses on pull-down. Pull-up
 * is ignored, so addresses are never paged.
 */
package com.almeZa.fruitbeauty.activity;

class SelectAddressRefreshListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
{
    SelectAddressRefreshListener(SelectAddressActivity activity)
    {
        this.activity = activity;
    }

    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        activity.loadAddresses();
    }

    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
    }

    final SelectAddressActivity activity;
}
