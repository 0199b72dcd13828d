/*
 * Click handler for the comment list's load-more row; a click is forwarded to the adapter's
 * OnAddMoreListener when one is set.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;

/**
 * 载入更多
 */
class AddMoreListener implements View.OnClickListener {
	AddMoreListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onAddMore();
		}
	}

	final CommentAdapter adapter;
};
