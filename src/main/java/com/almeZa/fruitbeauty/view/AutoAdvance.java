/*
 * Advances a CustomLimitsView's pager one page with animation, then has the view schedule the next
 * advance.
 */
package com.almeZa.fruitbeauty.view;

class AutoAdvance implements Runnable
{
    final CustomLimitsView limitsView;

    AutoAdvance(CustomLimitsView customLimitsView)
    {
        limitsView = customLimitsView;
    }

    public void run()
    {
        limitsView.currentItem++;
        limitsView.viewPager.setCurrentItem(limitsView.currentItem, true);
        limitsView.scheduleAutoChange();
    }
}
