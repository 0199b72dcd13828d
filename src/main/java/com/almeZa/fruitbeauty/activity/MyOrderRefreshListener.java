/*
 * Drives MyOrderActivity paging. Pull-down sets pageNo to 1 so MyOrderCallback replaces the list,
 * while pull-up reuses the current pageNo, which that callback advances after each loaded page.
 */
package com.almeZa.fruitbeauty.activity;

class MyOrderRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
{

	final MyOrderActivity activity;
	
	
	
	MyOrderRefreshListener(MyOrderActivity activity)
	{
		this.activity = activity;
	}
	

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase view)
	{
		
		activity.pageNo=1;
		activity.loadOrders();
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase view)
	{
		activity.loadOrders();
	}

}
