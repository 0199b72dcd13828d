package com.almeZa.fruitbeauty.sortlistview;

import android.view.View;

import com.almeZa.fruitbeauty.util.Preferences;

class CityClickListener implements View.OnClickListener {

    final CityAdapter adapter;
    private final int position;

    CityClickListener(CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Saves the frequent city at this index of the row's names under "city", then closes the
     * chooser.
     */
    @Override public void onClick(View view) {
        Preferences.getInstance(adapter.activity).putString("city", adapter.hotCities[position]);
        adapter.activity.finish();
    }
}
