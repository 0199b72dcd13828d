/*
 * Shows one comment for reading: the author's name, time, text and avatar, the first attached
 * image with the image count, up to four liker avatars with a marker for more, and every reply as
 * an inflated row. initData finds and sizes the views, initView reads the PageData from the
 * intent, and initListener fills the views from it. initListener therefore needs both the views
 * and commentShow set before it runs.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.model.PageData;
import com.almeZa.fruitbeauty.model.DetailInfo;
import com.almeZa.fruitbeauty.model.SessionToken;
import com.almeZa.fruitbeauty.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of a PageData passed as the "commentShow" extra.
 */
public class CommentShowDetailActivity
  extends BaseActivity
{
  private TextView nameView;
  private TextView contentView;
  private TextView timeView;
  private RoundedImageView avatarView;
  private ImageView imageView;
  private TextView imageCountView;
  private RelativeLayout imageRow;
  private TextView moreView;
  private LinearLayout commentContainer;
  private PageData commentShow;
  /**
   * Four liker avatar slots in screen order, filled in initData; initListener reads indexes 0 to 3
   * from it.
   */
  private List likeAvatars = new ArrayList();

  @Override
  public void ViewClick(View v)
  {
    // Only the back button gets a listener in initData, so it is the only case handled.
    switch (v.getId()) {
    case R.id.layout_title_bar_back_iv:
      onBackPressed();
      break;
    }
  }

  @Override
  public void initData() {
    setContentView(R.layout.activity_plx_detail);
    findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
    ((TextView)findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.detail);
    avatarView = ((RoundedImageView)findViewById(R.id.adapter_plx_round_iv));
    // Square avatar an eighth of the screen wide, 135 pixels on a 1080-pixel screen.
    ImageUtils.setViewSize(avatarView, Logger.getScreenWidth(this) / 8, Logger.getScreenWidth(this) / 8);
    nameView = ((TextView)findViewById(R.id.adapter_plx_name_tv));
    contentView = ((TextView)findViewById(R.id.adapter_plx_content_tv));
    timeView = ((TextView)findViewById(R.id.adapter_plx_time_tv));
    imageRow = ((RelativeLayout)findViewById(R.id.adapter_plx_img_rel));
    imageView = ((ImageView)findViewById(R.id.adapter_plx_img_iv));
    // The image row spans the width and is 31/49 of the screen width high: 1080 * 31 / 49 = 683
    // after integer division.
    ImageUtils.setViewSize(imageRow, ViewGroup.LayoutParams.MATCH_PARENT, Logger.getScreenWidth(this) * 31 / 49);
    imageCountView = ((TextView)findViewById(R.id.adapter_plx_num_img_tv));
    likeAvatars.add((RoundedImageView)findViewById(R.id.adapter_plx_dz_img_rv1));
    likeAvatars.add((RoundedImageView)findViewById(R.id.adapter_plx_dz_img_rv2));
    likeAvatars.add((RoundedImageView)findViewById(R.id.adapter_plx_dz_img_rv3));
    likeAvatars.add((RoundedImageView)findViewById(R.id.adapter_plx_dz_img_rv4));
    moreView = ((TextView)findViewById(R.id.adapter_plx_dz_img_more_tv));
    commentContainer = ((LinearLayout)findViewById(R.id.adapter_plx_list_linear));
  }

  @Override
  public void initView()
  {
    Intent intent = getIntent();
    commentShow = ((PageData)intent.getSerializableExtra("commentShow"));
  }

  @Override
  public void initListener()
  {
    // Without the extra, every view keeps what the layout gives it.
    if (commentShow == null) {
      return;
    }
    nameView.setText(commentShow.getUserName());
    timeView.setText(commentShow.getTime());
    contentView.setText(commentShow.getContent());
    ImageLoader.getInstance().displayImage(commentShow.getAvatarUrl(), avatarView);
    // Only the first image is loaded, while the label shows the total: three images show the first
    // one and the count "3张".
    if ((commentShow.getImageList() != null) && (commentShow.getImageList().size() > 0)) {
      imageRow.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().displayImage((String)commentShow.getImageList().get(0), imageView);
      imageCountView.setText(commentShow.getImageList().size() + "张");
    } else {
      imageRow.setVisibility(View.GONE);
    }
    // Shows up to four liker avatars and hides the slots beyond the list size. The
    // like list and reply list must not be null here.
    for (int i = 0; i < 4; i++) {
      if (i < commentShow.getLikeList().size()) {
        ((RoundedImageView)likeAvatars.get(i)).setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(((SessionToken)commentShow.getLikeList().get(i)).getAvatarUrl(), (ImageView)likeAvatars.get(i));
      }
      else {
        ((RoundedImageView)likeAvatars.get(i)).setVisibility(View.GONE);
      }
    }
    // With six likers, slots 0 to 3 show and moreView appears; with two, slots 2 and 3 and
    // moreView are hidden.
    if (commentShow.getLikeList().size() > 4)
      moreView.setVisibility(View.VISIBLE);
    else
      moreView.setVisibility(View.GONE);
    // Cleared first so that running initListener again does not stack a second copy of the
    // replies.
    commentContainer.removeAllViews();
    for (int j = 0; j < commentShow.getReplyList().size(); j++) {
      // Inflated with no parent, so the container's default layout params apply to each reply row.
      View view = LayoutInflater.from(this).inflate(R.layout.adapter_item_plx_comment, null);
      TextView name = (TextView)view.findViewById(R.id.adapter_plx_comment_name_tv);
      TextView content = (TextView)view.findViewById(R.id.adapter_plx_comment_content_tv);
      name.setText(((DetailInfo)commentShow.getReplyList().get(j)).getName());
      content.setText(((DetailInfo)commentShow.getReplyList().get(j)).getContent());
      commentContainer.addView(view);
    }
  }
}
