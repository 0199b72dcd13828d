/*
 * Shows review posts, each a PageData, as adapter_plx rows. Each row shows author, time, text and
 * avatar, a first image with an image count when the post has images, up to four liker avatars
 * with an overflow marker, and one sub-row per reply. Reply rows are built in code into listLayout
 * rather than by a nested adapter, so every bind clears and refills that layout. All parts of a
 * row are set on every bind, in both branches, since rows are recycled between posts.
 */
package com.almeZa.fruitbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.DetailInfo;
import com.almeZa.fruitbeauty.model.PageData;
import com.almeZa.fruitbeauty.model.SessionToken;
import com.almeZa.fruitbeauty.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list, held by reference; getItem returns its elements and
	 * getView casts them to PageData.
	 */
	private List reviews = new ArrayList();

	Context context;

	public ReviewAdapter(Context context, List reviews) {
		this.context = context;
		this.reviews = reviews;
	}

	@Override
	public int getCount() {
		return reviews.size();
	}

	@Override
	public Object getItem(int position) {
		return reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder;
		// A view with no tag is inflated anew; a tagged view must carry a CommentHolder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_plx, null);
			holder = new CommentHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}

        holder.nameView.setText(((PageData)reviews.get(position)).getUserName());
        holder.timeView.setText(((PageData)reviews.get(position)).getTime());
        holder.contentView.setText(((PageData)reviews.get(position)).getContent());

        // The avatar and the first image go through the shared ImageLoader instance, set on every
        // bind because the views are reused.
        ImageLoader.getInstance().displayImage(((PageData)reviews.get(position)).getAvatarUrl(),holder.avatar);
        // A null or empty image list hides the whole image block; otherwise only the first image
        // is loaded and the label shows the total, e.g. three images give "3张".
        if(((PageData)reviews.get(position)).getImageList() != null && ((PageData)reviews.get(position)).getImageList().size()>0){
            holder.imageLayout.setVisibility(View.VISIBLE);
            // The cast requires the image list's elements to be strings.
            ImageLoader.getInstance().displayImage((String) ((PageData)reviews.get(position)).getImageList().get(0),holder.image);
            holder.imageCountView.setText(((PageData)reviews.get(position)).getImageList().size()+"张");
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }

        // Four thumbnail slots: the first min(size, 4) are shown and the rest hidden.
        // holder.images must hold at least four views, and the like list must not be null.
        for(int i=0;i<4;i++){
            if(i<((PageData)reviews.get(position)).getLikeList().size()){
                ((RoundedImageView)(holder.images).get(i)).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(((SessionToken)(((PageData)reviews.get(position)).getLikeList()).get(i)).getAvatarUrl(),((RoundedImageView)(holder.images).get(i)));
            } else {
                ((RoundedImageView)(holder.images).get(i)).setVisibility(View.GONE);
            }
        }
        // The overflow indicator appears only when there are more likes than the four slots.
        if(((PageData)reviews.get(position)).getLikeList().size() > 4){
            holder.moreView.setVisibility(View.VISIBLE);
        } else {
            holder.moreView.setVisibility(View.GONE);
        }

        // Cleared first because a recycled row still holds the reply views of the post it showed
        // before.
        holder.listLayout.removeAllViews();

        // One sub-row is inflated per reply on every bind. The reply list must not be
        // null, and each element must be a DetailInfo.
        for(int i=0;i<((PageData)reviews.get(position)).getReplyList().size();i++) {
            // Each reply gets a new view, never recycled, and no parent is passed to inflate, so
            // the view gets default layout params when added.
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_plx_comment, null);
            TextView nameView = (TextView) v.findViewById(R.id.adapter_plx_comment_name_tv);
            TextView contentView = (TextView) v.findViewById(R.id.adapter_plx_comment_content_tv);
            nameView.setText(((DetailInfo) (((PageData) reviews.get(position)).getReplyList().get(i))).getName());
            contentView.setText(((DetailInfo) (((PageData) reviews.get(position)).getReplyList().get(i))).getContent());
            holder.listLayout.addView(v);
        }
		
		return convertView;
	}


}
