package com.almeZa.fruitbeauty.activity;

/**
 * Neither callback changes MyCommentActivity, so pull gestures load nothing.
 */
class MyCommentRefreshListener implements com.handmark.pulltorefresh.library.m{

	final MyCommentActivity activity;
	
	
	
	MyCommentRefreshListener(MyCommentActivity myCommentActivity) {
		super();
		activity = myCommentActivity;
	}



	@Override
	public void a(com.handmark.pulltorefresh.library.e view) {
	}



	@Override
	public void b(com.handmark.pulltorefresh.library.e view) {
	}

}
