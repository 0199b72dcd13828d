/*
 * Pull-to-refresh listener for MyCommentActivity whose pull-down and pull-up handlers are both
 * empty, so neither gesture loads data here.
 */
package com.almeZa.fruitbeauty.activity;

class MyCommentRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2{

	final MyCommentActivity activity;
	
	
	
	MyCommentRefreshListener(MyCommentActivity myCommentActivity) {
		super();
		activity = myCommentActivity;
	}



	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase view) {
	}



	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase view) {
	}

}
