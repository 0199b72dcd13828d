/*
 * Clips its image to a rounded rectangle by drawing through a clip path. The path and rectangle
 * are fields reused on every draw.
 */
package com.almeZa.fruitbeauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is clipped to rounded corners.
 */
public class RoundedImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Without an image or with zero size, it draws as a plain ImageView with no clip.
        if (getDrawable() == null || w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        // Corner radius of 8dp, no more than half the shorter side.
        float radius = Math.min(8 * getResources().getDisplayMetrics().density, Math.min(w, h) / 2f);
        path.reset();
        rect.set(0, 0, w, h);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The canvas state is saved before clipping and restored afterwards, so the clip does not
        // affect later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
