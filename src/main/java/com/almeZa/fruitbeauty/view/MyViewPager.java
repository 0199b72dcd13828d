/*
 * ViewPager whose touch handling is switched by setScroll. While scrollEnabled is true, it neither
 * intercepts nor handles touches, so user swipes don't turn pages and children get the events.
 * setScroll(false) hands touches back to the normal ViewPager logic. setCurrentItem and scrollTo
 * only delegate, so code can still change pages.
 */
package com.almeZa.fruitbeauty.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    /**
     * Starts true, so swiping stays off until setScroll(false) is called.
     */
    private boolean scrollEnabled=true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

}
