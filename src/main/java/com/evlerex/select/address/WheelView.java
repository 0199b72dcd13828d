/*
 * Shows a WheelViewAdapter's items as a vertical picker. Touches go to the WheelScroller built in
 * the constructor. shiftOffset, updateData and the notify methods are the package-level entry
 * points that move or refresh the wheel. onDraw places every item from currentItem, scrollOffset
 * and the item height alone. currentItem changes only in setCurrentItem, which keeps it inside the
 * adapter and tells the changing listeners.
 */
package com.evlerex.select.address;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.evlerex.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the visible items of its adapter as text, the current item in the middle between two
 * lines, with fading shadows above and below. Dragging moves the items; scrollOffset is how far
 * they are drawn below their resting place.
 */
public class WheelView extends View {
    private int currentItem;
    private int visibleItems = 5;
    /**
     * At a scaled density of 2, 16sp is 32 px of text, so this is 64. It is used for measuring and
     * as the item height before layout.
     */
    private final int defaultItemHeight;
    private WheelViewAdapter viewAdapter;
    /**
     * One observer for the view's lifetime, moved from the old adapter to the new one in
     * setViewAdapter.
     */
    private final WheelDataObserver dataObserver = new WheelDataObserver(this);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    int scrollOffset;
    boolean isScrolling;
    final WheelScroller scroller;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        defaultItemHeight = Math.max(1, (int) (textSize * 2));
        scroller = new WheelScroller(context, new WheelScrollCallbackImpl(this));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        updateData(true);
    }

    public void setVisibleItems(int count) {
        // The height is measured from this count and getItemHeight divides by it, hence a new
        // layout.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * Colours of the shadows, from the outer edge towards the middle item.
     */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[] {start, middle, end};
        // The bottom drawable runs bottom to top, so both go from start at the outer edge to end
        // next to the middle lines.
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Indexes outside the adapter are ignored; a change is told to the changing listeners.
     */
    public void setCurrentItem(int index) {
        // An equal index returns early, so listeners hear only real changes.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Redraws after an adapter change; an invalidated data set also drops the scroll offset.
     */
    void updateData(boolean invalidated) {
        if (invalidated) {
            scrollOffset = 0;
        }
        invalidate();
    }

    /**
     * Adds delta to the offset and turns each whole item height of it into a change of the
     * current item, as far as the first or last item; what is left stays in the offset.
     */
    void shiftOffset(int delta) {
        scrollOffset += delta;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            // With no items the offset still grows, but nothing else moves.
            invalidate();
            return;
        }
        int itemHeight = getItemHeight();
        // With item height 40, currentItem 5 and offset 0, a delta of 50 gives round(1.25) = 1, so
        // the wheel moves to item 4 with 10 left in the offset. At item 0 the same drag clamps to
        // 0 and the offset stays 50.
        int pos = currentItem - Math.round((float) scrollOffset / itemHeight);
        pos = Math.max(0, Math.min(count - 1, pos));
        scrollOffset -= (currentItem - pos) * itemHeight;
        setCurrentItem(pos);
        invalidate();
    }

    // No scrolling listeners in this app: these only mark where a scroll starts and stops.
    void notifyScrollStart() {
    }

    void notifyScrollStop() {
    }

    private int getItemHeight() {
        // 300 px over 5 items gives 60. Before layout the height is 0, so the default is used. The
        // result is at least 1, so the divisions in shiftOffset and onDraw never divide by zero.
        if (getHeight() > 0 && visibleItems > 0) {
            return Math.max(1, getHeight() / visibleItems);
        }
        return defaultItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted height within the parent's limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * defaultItemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int itemHeight = getItemHeight();
        int centre = height / 2;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // One extra item is drawn past each edge: with height 300, item height 60, offset 0 and
        // currentItem 5, items 2 to 8 are drawn. An empty or missing adapter makes last -1, so the
        // loop never reads it.
        int first = Math.max(0, currentItem - (centre + scrollOffset) / itemHeight - 1);
        int last = Math.min(count - 1, currentItem + (height - centre - scrollOffset) / itemHeight + 1);
        // ascent is negative and descent positive, so this moves the baseline until the middle of
        // the text sits on the row's centre.
        float textShift = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = first; i <= last; i++) {
            CharSequence text = viewAdapter.getItemText(i);
            if (text != null) {
                float y = centre + (i - currentItem) * itemHeight + scrollOffset + textShift;
                canvas.drawText(text, 0, text.length(), width / 2f, y, textPaint);
            }
        }
        int top = centre - itemHeight / 2;
        int bottom = top + itemHeight;
        // Shadows exist only after setShadowColor, which sets both together.
        if (topShadow != null) {
            topShadow.setBounds(0, 0, width, top);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, bottom, width, height);
            bottomShadow.draw(canvas);
        }
        // Drawn after the shadows so the lines stay on top.
        canvas.drawLine(0, top, width, top, linePaint);
        canvas.drawLine(0, bottom, width, bottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still takes the touch but never scrolls.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        return scroller.onTouchEvent(event);
    }
}
