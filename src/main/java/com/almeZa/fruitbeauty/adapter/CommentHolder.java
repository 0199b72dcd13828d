/*
 * Caches the child views of one inflated review row so the adapter can fill them without repeated
 * findViewById lookups. The constructor also sizes the avatar and the image area from the
 * screen-width value of the adapter's context. The fields are package-private, so the adapter that
 * binds the row writes them directly.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

class CommentHolder {
    final ReviewAdapter adapter;
    RoundedImageView avatar;
    TextView nameView;
    TextView contentView;
    TextView timeView;
    RelativeLayout imageLayout;
    ImageView image;
    TextView imageCountView;
    /**
     * Four RoundedImageView slots, added in layout order 1 to 4, so index 0 is the first; the list
     * is raw, so readers must cast each element.
     */
    List images;
    TextView moreView;
    LinearLayout listLayout;

    public CommentHolder(ReviewAdapter adapter, View view) {
        this.adapter = adapter;
        images = new ArrayList();
        avatar = (RoundedImageView) view.findViewById(R.id.adapter_plx_round_iv);
        // The avatar is a square one eighth of Logger.getScreenWidth, with integer division: a
        // value of 1080 gives 135 by 135.
        ImageUtils.setViewSize(avatar, Logger.getScreenWidth(adapter.context) / 8, Logger.getScreenWidth(adapter.context) / 8);
        nameView = (TextView) view.findViewById(R.id.adapter_plx_name_tv);
        contentView = (TextView) view.findViewById(R.id.adapter_plx_content_tv);
        timeView = (TextView) view.findViewById(R.id.adapter_plx_time_tv);
        imageLayout = (RelativeLayout) view.findViewById(R.id.adapter_plx_img_rel);
        image = (ImageView) view.findViewById(R.id.adapter_plx_img_iv);
        // The width stays MATCH_PARENT and the height is 31/49 of the width value, multiplied
        // before dividing so the fraction is not lost: 1080 * 31 = 33480, and 33480 / 49 = 683.
        ImageUtils.setViewSize(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, Logger.getScreenWidth(adapter.context) * 31 / 49);
        imageCountView = (TextView) view.findViewById(R.id.adapter_plx_num_img_tv);

        images.add((RoundedImageView) view.findViewById(R.id.adapter_plx_dz_img_rv1));
        images.add((RoundedImageView) view.findViewById(R.id.adapter_plx_dz_img_rv2));
        images.add((RoundedImageView) view.findViewById(R.id.adapter_plx_dz_img_rv3));
        images.add((RoundedImageView) view.findViewById(R.id.adapter_plx_dz_img_rv4));

        moreView = (TextView) view.findViewById(R.id.adapter_plx_dz_img_more_tv);
        listLayout = (LinearLayout) view.findViewById(R.id.adapter_plx_list_linear);
    }
}
