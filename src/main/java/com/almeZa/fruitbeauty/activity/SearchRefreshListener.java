/*
 * Drives SearchActivity's paging. Pulling down resets pageNo to 1 and reruns the current keyword
 * search. Pulling up requests the next page, and SearchResultCallback advances the page number
 * after each successful load.
 */
package com.almeZa.fruitbeauty.activity;

class SearchRefreshListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
{
    SearchRefreshListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        activity.pageNo = 1;
        activity.search(activity.keyword);
    }

    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        activity.search(activity.keyword);
    }

    final SearchActivity activity;
}
