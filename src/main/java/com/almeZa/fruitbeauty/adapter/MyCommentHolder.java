/*
 * Caches the views of one comment row: the goods block found by the shared layout_goods ids, five
 * star images, and the time and comment texts. MyCommentAdapter creates one per inflated row and
 * reads the fields directly.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

class MyCommentHolder {
    final MyCommentAdapter adapter;
    TextView detailView;
    TextView moneyView;
    RoundedImageView avatar;
    TextView numView;
    /**
     * Index i is star i + 1, and MyCommentAdapter reads indexes 0 to 4, so all five must be added.
     */
    List starViews;  //评论需要的星星
    TextView timeView;
    TextView commentView;

    public MyCommentHolder(MyCommentAdapter adapter, View view) {
        this.adapter = adapter;
        starViews = new ArrayList();
        detailView = (TextView) view.findViewById(R.id.layout_goods_detail_tv);
        moneyView = (TextView) view.findViewById(R.id.layout_goods_money_tv);
        avatar = (RoundedImageView) view.findViewById(R.id.layout_goods_round_iv);
        // The width is 3/8 of the screen-width value and the height is 17/22 of that width,
        // divided stepwise: 1080 gives 405 by 312.
        ImageUtils.setViewSize(avatar, Logger.getScreenWidth(adapter.context) * 3 / 8, Logger.getScreenWidth(adapter.context) * 3 / 8 * 17 / 22);
        numView = (TextView) view.findViewById(R.id.layout_goods_num_tv);

        starViews.add((ImageView) view.findViewById(R.id.adapter_my_comment_wjx1));
        starViews.add((ImageView) view.findViewById(R.id.adapter_my_comment_wjx2));
        starViews.add((ImageView) view.findViewById(R.id.adapter_my_comment_wjx3));
        starViews.add((ImageView) view.findViewById(R.id.adapter_my_comment_wjx4));
        starViews.add((ImageView) view.findViewById(R.id.adapter_my_comment_wjx5));

        timeView = (TextView) view.findViewById(R.id.adapter_my_comment_time);
        commentView = (TextView) view.findViewById(R.id.adapter_my_comment_comment);
    }
}
