package com.almeZa.fruitbeauty.activity;

class MyOrderRefreshListener implements com.handmark.pulltorefresh.library.m
{

	final MyOrderActivity activity;
	
	
	
	MyOrderRefreshListener(MyOrderActivity activity)
	{
		this.activity = activity;
	}
	

	@Override
	public void a(com.handmark.pulltorefresh.library.e view)
	{
		
		// Resetting pageNo to 1 makes MyOrderCallback clear the list before it adds the first
		// page.
		activity.pageNo=1;
		activity.initScreenSize();
	}

	@Override
	public void b(com.handmark.pulltorefresh.library.e view)
	{
		// pageNo is kept, so the next page is appended.
		activity.initScreenSize();
	}

}
