/*
 * Holds the views of one adapter_comment_content row, found by id once: avatar, name, content,
 * time, five star icons, and the two footer views that CommentAdapter switches for the load-more
 * row.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.view.RoundedImageView;

/**
 * 评论内容视图
 */
class CommentViewHolder {

	public CommentViewHolder(CommentAdapter adapter, View view) {
		this.adapter = adapter;
		// Exactly five star slots, filled in order from start1 to start5; CommentAdapter's star
		// count indexes them from 0.
		starViews = new ImageView[5];
        headView = (RoundedImageView) view.findViewById(R.id.adapter_comment_content_head);
        // The avatar is made square with side W/8 of the screen width value W, e.g. 100 for W =
        // 800.
        ImageUtils.setViewSize(headView,Logger.getScreenWidth(adapter.context)/8,Logger.getScreenWidth(adapter.context)/8);
		nameView = (TextView) view.findViewById(R.id.adapter_comment_content_name);
		contentView = (TextView) view.findViewById(R.id.adapter_comment_content_content);
		timeView = (TextView) view.findViewById(R.id.adapter_comment_content_time);
		starViews[0] = (ImageView) view.findViewById(R.id.adapter_comment_content_start1);
		starViews[1] = (ImageView) view.findViewById(R.id.adapter_comment_content_start2);
		starViews[2] = (ImageView) view.findViewById(R.id.adapter_comment_content_start3);
		starViews[3] = (ImageView) view.findViewById(R.id.adapter_comment_content_start4);
		starViews[4] = (ImageView) view.findViewById(R.id.adapter_comment_content_start5);
        noMoreView = (LinearLayout) view.findViewById(R.id.adapter_comment_content_no_end);
		addMoreView = (TextView) view.findViewById(R.id.adapter_comment_content_add_more);
	}

    final CommentAdapter adapter;
    RoundedImageView headView;
	TextView nameView, contentView, timeView;
	ImageView[] starViews;
    LinearLayout noMoreView;
	TextView addMoreView;


};
