/*
 * Lists comments as DetailInfo rows of adapter_comment_content, with one extra trailing row
 * offering to load more while hasMore is true. Every row uses the same layout and holder; getView
 * shows either the load-more text or the comment's author, date, content, avatar and stars.
 * Clicking the load-more row calls the OnAddMoreListener set through setListener, and the caller
 * reports through setHasMore whether more pages remain.
 */
package com.almeZa.fruitbeauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论内容适配器
 */
public class CommentAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list, held by reference; getView casts its elements to
	 * DetailInfo.
	 */
	private List comments = new ArrayList();

	Context context;
	OnAddMoreListener listener;
	/**
	 * Starts true, so the load-more row is shown until setHasMore(false) is called.
	 */
	private boolean hasMore = true;

	public CommentAdapter(Context context, List comments) {
		this.context = context;
		this.comments = comments;
	}

	/**
	 * Shows the first num stars and hides the rest; e.g. num 3 shows indices 0 to 2. A num of 0 or
	 * less hides all five, and 5 or more shows all five.
	 */
	private void setStarVisibility(ImageView[] imageViews, int num) {
		for (int i = 0; i < imageViews.length; i++) {
			if (i <= num - 1) {
				imageViews[i].setVisibility(View.VISIBLE);
			} else {
				imageViews[i].setVisibility(View.GONE);
			}
		}
	}

	public void setListener(OnAddMoreListener listener) {
		this.listener = listener;
	}

	/**
	 * Redraws at once because the row count changes by one when the flag flips.
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With 10 comments and more to load there are 11 rows, the last being the load-more row at
		// position 10.
		if (hasMore) {
			return comments.size() + 1;
		} else {
			return comments.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Every position yields null, so item lookups through the adapter get no comment object.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A view with no tag is inflated anew; a tagged view must carry a CommentViewHolder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_comment_content, null);
			holder = new CommentViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// Position equals the comment count only for the extra row, which exists only while
		// hasMore is true.
		if (position == comments.size()) {
			holder.addMoreView.setVisibility(View.VISIBLE);
			holder.addMoreView.setOnClickListener(new AddMoreListener(this));
            holder.noMoreView.setVisibility(View.GONE);
		} else {
            // Comment rows show the noMore layout and hide the load-more text, the reverse of the
            // extra row; both views are set in both branches because rows are recycled between the
            // two kinds.
            holder.noMoreView.setVisibility(View.VISIBLE);
			holder.addMoreView.setVisibility(View.GONE);
			holder.nameView.setText( ((DetailInfo)comments.get(position)).getName());
            holder.timeView.setText( ((DetailInfo)comments.get(position)).getDate());
            holder.contentView.setText( ((DetailInfo)comments.get(position)).getContent());
			ImageLoader.getInstance().displayImage( ((DetailInfo)comments.get(position)).getImageUrl(),holder.headView);

            // Five stars are shown unless the star count parses as an integer; for example, "3" shows
            // three.
            int num = 5;
            if(!TextUtils.isEmpty(((DetailInfo)comments.get(position)).getStarCount())){
                try {
                    num = Integer.valueOf(((DetailInfo)comments.get(position)).getStarCount());
                }catch (Exception e){
                    // 非数字时保持默认值
                }
            }
            setStarVisibility(holder.starViews,num);
		}

		return convertView;
	}


}
