/*
 * Pages a ViewPager through a list of prebuilt views. Each view is its own page object, and
 * setItems swaps the whole list at once.
 */
package com.almeZa.fruitbeauty.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CommonViewPagerAdapter extends PagerAdapter {
	final CustomLimitsView owner;
    private List items;

    public CommonViewPagerAdapter(CustomLimitsView owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getItemPosition(Object object) {
        // It makes ViewPager drop and rebuild every page after setItems swaps the whole list.
        return POSITION_NONE;
    }

    public View getItemView(int position) {
        // Returns null when there are no items.
        return (this.items != null) && (this.items.size() > 0) ? (View) this.items.get(position) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The prebuilt view is attached as it is. Each page must therefore be a distinct View
        // instance.
        view.addView((View) this.items.get(position), 0);
        return this.items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself, so an identity check is enough.
        return view == obj;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }
}
