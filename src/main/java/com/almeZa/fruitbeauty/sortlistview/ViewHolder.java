/*
 * Caches one city row's child views and is stored as that row's tag, so getView can rebind
 * recycled rows without looking them up again.
 */
package com.almeZa.fruitbeauty.sortlistview;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    final CityAdapter adapter;
    TextView catalogView;
    TextView titleView;
    LinearLayout commentLayout;
    TextView[] commentViews;

    ViewHolder(CityAdapter adapter) {
        this.adapter = adapter;
    }
}
