/*
 * Holds the child views of one adapter_cart row, found by id once at inflation, so CartAdapter can
 * rebind them and attach listeners without searching the row again.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.view.RoundedImageView;

/**
 * CartViewHolder
 */
class CartViewHolder {

	public CartViewHolder(CartAdapter adapter, View view) {
		this.adapter = adapter;
		nameView = (TextView) view.findViewById(R.id.adapter_cart_name_tv);
		moneyView = (TextView) view.findViewById(R.id.adapter_cart_money_tv);
		selectView = (ImageView) view.findViewById(R.id.adapter_cart_select_iv);
		imageView = (RoundedImageView) view.findViewById(R.id.adapter_cart_image_rv);
		// The image view is sized from the screen width value W as W*3/8 and W*3/8*17/22, in
		// integer arithmetic evaluated left to right; with W = 800 these are 300 and 231.
		ImageUtils.setViewSize(imageView, Logger.getScreenWidth(adapter.context) * 3 / 8, Logger.getScreenWidth(adapter.context) * 3 / 8 *17/22);
		addView = (ImageView) view.findViewById(R.id.adapter_cart_add_iv);
		subtractView = (ImageView) view.findViewById(R.id.adapter_cart_subtract_iv);
        numView = (TextView) view.findViewById(R.id.adapter_cart_num_tv);
	}

    final CartAdapter adapter;
	TextView nameView, moneyView,numView;
	ImageView selectView, addView, subtractView;

	RoundedImageView imageView;

}
