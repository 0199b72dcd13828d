/*
 * Feeds MainActivity's ViewPager from the activity's fragments list. The page count is the list
 * size, and each position returns the fragment at that index, cast to Fragment.
 */
package com.almeZa.fruitbeauty.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {

	final MainActivity activity;
	
	
	public MainPagerAdapter(MainActivity activity,FragmentManager fm) {
		super(fm);
		this.activity=activity;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

}
