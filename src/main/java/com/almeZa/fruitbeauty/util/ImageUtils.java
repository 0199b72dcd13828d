/*
 * Forces a view's layout width and height, making layout params first when the view has none.
 */
package com.almeZa.fruitbeauty.util;

import android.view.View;
import android.view.ViewGroup;

public class ImageUtils {

    /**
     * Sets the view's layout width and height; -1 is MATCH_PARENT.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no params yet gets new ones, and both fields are then set the same way
            // in either case.
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
