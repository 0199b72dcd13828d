/*
 * Looks up the four views of a home row once and sizes its image; HomeAdapter keeps one per row as
 * the view tag.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.view.RoundedImageView;

class HomeHolder {
    final HomeAdapter adapter;
    RoundedImageView avatar;
    TextView nameView;
    TextView detailView;
    TextView moneyView;

    public HomeHolder(HomeAdapter adapter, View view) {
        this.adapter = adapter;
        avatar = (RoundedImageView) view.findViewById(R.id.adapter_home_round_iv);
        // The width is a third of the screen-width value and the height is 7/9 of that third,
        // computed stepwise: 1080 gives 360 by 280.
        ImageUtils.setViewSize(avatar, Logger.getScreenWidth(adapter.context) / 3, Logger.getScreenWidth(adapter.context) / 3 * 7 / 9);
        nameView = (TextView) view.findViewById(R.id.adapter_home_name_tv);
        detailView = (TextView) view.findViewById(R.id.adapter_home_detail_tv);
        moneyView = (TextView) view.findViewById(R.id.adapter_home_money_tv);
    }
}
