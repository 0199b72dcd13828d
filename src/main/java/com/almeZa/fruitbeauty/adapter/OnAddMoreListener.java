/*
 * Callback fired when the comment list's load-more row is clicked.
 */
package com.almeZa.fruitbeauty.adapter;

/**
 * 添加更多
 */
public interface OnAddMoreListener {
	void onAddMore();
}
