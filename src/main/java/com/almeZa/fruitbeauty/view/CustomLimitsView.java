/*
 * Image carousel built on a ViewPager with radio-button page indicators and optional timed
 * advancing. setItems turns LoginInfo items into image pages through buildPageList, then
 * updateView installs them, adds one indicator per real page and starts on page 1. With more than
 * one item, the page list is padded with a copy of the last item in front and the first at the
 * end. startAutoChange, stopAutoChange and restartAutoChange post and remove a delayed AutoAdvance
 * task on the view's Handler, guarded by autoPlaying.
 */
package com.almeZa.fruitbeauty.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.LoginInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomLimitsView extends FrameLayout {
    /**
     * Pager index of the shown page. updateView sets it to 1, the first real page after the
     * leading copy.
     */
    int currentItem;
    CommonViewPagerAdapter pagerAdapter;
	OnItemClickListener itemClickListener;
	OnTagSelectListener changeListener;
    RadioGroup indicatorGroup;
    ViewPager viewPager;
    boolean autoChange = false;
    private int downX;
    private int downY;
    /**
     * Set while an advance task is scheduled, so repeated startAutoChange calls don't queue extra
     * tasks.
     */
    private boolean autoPlaying;
    private Handler handler = new Handler();
    private Runnable autoChangeTask = new AutoAdvance(this);

    public CustomLimitsView(Context context) {
        super(context);
        initViews();
    }

    public CustomLimitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomLimitsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private View loadImageView(String url, View.OnClickListener onClickListener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image URL is taken from the item's getImageUrl().
        ImageLoader.getInstance().displayImage(url, imageView);
        imageView.setOnClickListener(onClickListener);
        return imageView;
    }

    @SuppressLint("InflateParams") private RadioButton createIndicator(int index) {
        RadioButton indicator = (RadioButton) LayoutInflater.from(getContext())
                .inflate(R.layout.common_viewpager_tag, null);
        Drawable[] drawables = indicator.getCompoundDrawables();
        // Sizes the left drawable to 15 by 15 px, since setCompoundDrawables uses the bounds
        // exactly as given.
        drawables[0].setBounds(0, 0, 15, 15);
        indicator.setCompoundDrawables(drawables[0], null, null, null);
        // The id equals the indicator index, so indicatorGroup.check(0) selects the first
        // indicator.
        indicator.setId(index);
        return indicator;
    }

    /**
     * In the constructors the children may not be attached yet, so these lookups can yield null;
     * updateView repeats them when either field is null.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.common_viewpager_content);
        indicatorGroup = (RadioGroup) findViewById(R.id.common_viewpager_point);
    }

    /**
     * Posts one AutoAdvance run 3000 ms from now.
     */
    final void scheduleAutoChange() {
        handler.postDelayed(autoChangeTask, 3000L);
    }

    private View getDefaultView() {
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(R.drawable.loading);
        return iv;
    }

    public View createItemView(int position, List items) {
        LoginInfo item = (LoginInfo) items.get(position);
        View itemView = loadImageView(item.getImageUrl(), new LimitClickListener(this, item));
        itemView.setTag(items.get(position));
        return itemView;
    }

    public void startAutoChange() {
        if (!this.autoPlaying) {
            this.autoPlaying = true;
            scheduleAutoChange();
        }
    }

    public void setItems(List items) {
        List pages = buildPageList(items);
        updateView(pages);
    }

    public void restartAutoChange() {
        stopAutoChange();
        startAutoChange();
    }

    public void updateView(List items) {
        if (indicatorGroup == null || viewPager == null) {
            initViews();
        }
        this.indicatorGroup.removeAllViews();
        // Only real pages get indicators: 3 items give 5 pages and 3 indicators, while 1 item
        // gives 1 page and the loop runs no times.
        int len = items == null ? 0 : items.size() - 2;
        for (int i = 0; i < len; i++)
            this.indicatorGroup.addView(createIndicator(i));
        // The adapter and the page-change listener are created once; later calls only swap the
        // adapter's pages.
        if (pagerAdapter == null) {
            this.pagerAdapter = new CommonViewPagerAdapter(this, items);
            this.viewPager.setAdapter(pagerAdapter);
            this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        } else {
            this.pagerAdapter.setItems(items);
        }
        this.viewPager.setCurrentItem(1);
        this.currentItem = 1;
        // Clearing first makes check(0) change the selection even if indicator 0 was already
        // checked, because RadioGroup ignores a check of the current id.
        this.indicatorGroup.check(-1);
        this.indicatorGroup.check(0);
        if (this.autoChange)
            startAutoChange();
    }

    public List buildPageList(List items) {
        List itemList = new ArrayList();
        int length = items == null ? 0 : items.size();
        for (int i = 0; i < length; i++) {
            View itemView = createItemView(i, items);
            itemList.add(itemView);
        }
        // Items A, B, C become pages C, A, B, C, A; a single item gets no padding.
        if (length > 1) {
            itemList.add(0, createItemView(length - 1, items));
            itemList.add(createItemView(0, items));
        }
        // With no items, a single loading image is shown.
        if (length == 0) {
            itemList.add(getDefaultView());
        }
        return itemList;
    }

    public void stopAutoChange() {
        this.autoPlaying = false;
        handler.removeCallbacks(autoChangeTask);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                // On touch down the parent is asked not to intercept, so it cannot steal the
                // gesture before its direction is known.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = Math.abs(downX - x);
                int deltaY = Math.abs(downY - y);
                // Mostly horizontal moves stay here for paging, and mostly vertical ones go back
                // to the parent. A down at (100,100) and a move to (130,110) give 30 >= 10, so the
                // gesture is kept.
                if (deltaX >= deltaY) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returns false so the pager and its pages still receive every event; this method only
        // steers the parent.
        return false;
    }

    public void setAutoChange(boolean autoChange) {
        this.autoChange = autoChange;
    }

	public void setChange(OnTagSelectListener listener) {
		changeListener = listener;
	}

	public void setItemOnClick(OnItemClickListener listener) {
		itemClickListener = listener;
	}

}
