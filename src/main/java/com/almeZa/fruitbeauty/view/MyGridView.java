/*
 * GridView that reports the full height of all its rows instead of a scrollable window, so it fits
 * inside a scrolling parent.
 */
package com.almeZa.fruitbeauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
          super(context);
      }

    public MyGridView(Context context, AttributeSet attrs) {
          super(context, attrs);
      }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
      }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // A spec keeps its size in 30 bits. Shifting right by 2 gives the largest size that fits
      // beside the mode bits, and AT_MOST lets the grid take what it needs.
      int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
          super.onMeasure(widthMeasureSpec, expandSpec);
      }
}
