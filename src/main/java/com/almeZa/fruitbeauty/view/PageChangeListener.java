/*
 * Handles page changes for a CustomLimitsView pager whose first and last pages stand in for the
 * opposite ends. Landing on either edge jumps without animation to the matching real page, and the
 * indicator index is always the real page minus one. The selected page's view tag then goes to
 * changeListener, and auto-advance restarts when it is enabled.
 */
package com.almeZa.fruitbeauty.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final CustomLimitsView limitsView;

    PageChangeListener(CustomLimitsView customLimitsView)
    {
        limitsView = customLimitsView;
    }

    public void onPageSelected(int position)
    {
        limitsView.currentItem = position;
        // Example: if getCount() returns 5, i is 3. Position 0 goes to setCurrentItem(3, false) with
        // indicator 2, position 4 goes to setCurrentItem(1, false) with indicator 0, and position 2 checks indicator 1.
        int i = limitsView.viewPager.getAdapter().getCount() - 2;
        if(limitsView.currentItem == 0)
        {
            limitsView.viewPager.setCurrentItem(i, false);
            limitsView.indicatorGroup.check(i - 1);
        } else
        if(limitsView.currentItem > i)
        {
            limitsView.viewPager.setCurrentItem(1, false);
            limitsView.indicatorGroup.check(0);
        } else
        {
            limitsView.indicatorGroup.check(limitsView.currentItem - 1);
        }
        if(limitsView.changeListener != null)
        {
            View view = limitsView.pagerAdapter.getItemView(limitsView.currentItem);
            limitsView.changeListener.onTagSelected(limitsView.currentItem, view.getTag());
        }
        if(limitsView.autoChange)
            limitsView.restartAutoChange();
    }

    /**
     * Scroll progress and scroll state are ignored; only completed selections are handled.
     */
    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageScrollStateChanged(int i)
    {
    }
}
