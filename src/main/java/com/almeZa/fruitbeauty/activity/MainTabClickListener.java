/*
 * Switches MainActivity's bottom tabs. Each listener is built with a fixed page position, and a
 * click moves the ViewPager to that page, recolors the four tab labels and icons by the clicked
 * view's id, then asks the page's fragment to refresh. The listener reads the activity's
 * viewPager, label, icon and fragments fields directly, so those must be set before any click.
 */
package com.almeZa.fruitbeauty.activity;

import android.view.View;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.fragment.BaseFragment;

class MainTabClickListener implements View.OnClickListener{

	final MainActivity activity;
	
	
	
	public MainTabClickListener(MainActivity mainactivity,int position) {
		super();
		activity = mainactivity;
		this.position=position;
	}

	/**
	 * The 0 initializer runs before the constructor body, so the value passed to the constructor
	 * is the one kept.
	 */
	private int position=0;
	/**
	 * The refresh at the end runs after the page switch, on the fragment at this listener's
	 * position, which must be a BaseFragment.
	 */
	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(position);
		
		// The selected tab gets app_color and its drawable ending in _h, and the other three get
		// lightgray and their plain drawable. The id is matched apart from position, so an
		// unlisted view id leaves the colors as they were while the page still changes.
		switch (v.getId()) {
		case R.id.activity_main_home_linear:
			activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.app_color));
			activity.commentLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.cartLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.userLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			
			activity.homeIcon.setImageResource(R.drawable.tab_sy_h);
			activity.commentIcon.setImageResource(R.drawable.tab_pjx);
			activity.cartIcon.setImageResource(R.drawable.tab_gwc);
			activity.userIcon.setImageResource(R.drawable.tab_wd);
			break;
		case R.id.activity_main_comment_linear:
			activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.commentLabel.setTextColor(activity.getResources().getColor(R.color.app_color));
			activity.cartLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.userLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			
			activity.homeIcon.setImageResource(R.drawable.tab_sy);
			activity.commentIcon.setImageResource(R.drawable.tab_pjx_h);
			activity.cartIcon.setImageResource(R.drawable.tab_gwc);
			activity.userIcon.setImageResource(R.drawable.tab_wd);
			break;
		case R.id.activity_main_cart_linear:
			activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.commentLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.cartLabel.setTextColor(activity.getResources().getColor(R.color.app_color));
			activity.userLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			
			activity.homeIcon.setImageResource(R.drawable.tab_sy);
			activity.commentIcon.setImageResource(R.drawable.tab_pjx);
			activity.cartIcon.setImageResource(R.drawable.tab_gwc_h);
			activity.userIcon.setImageResource(R.drawable.tab_wd);
			break;
		case R.id.activity_main_user_linear:
			activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.commentLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.cartLabel.setTextColor(activity.getResources().getColor(R.color.lightgray));
			activity.userLabel.setTextColor(activity.getResources().getColor(R.color.app_color));
			
			
			activity.homeIcon.setImageResource(R.drawable.tab_sy);
			activity.commentIcon.setImageResource(R.drawable.tab_pjx);
			activity.cartIcon.setImageResource(R.drawable.tab_gwc);
			activity.userIcon.setImageResource(R.drawable.tab_wd_h);
			break;
		}
		((BaseFragment) activity.fragments.get(position)).refresh();

	}

}
