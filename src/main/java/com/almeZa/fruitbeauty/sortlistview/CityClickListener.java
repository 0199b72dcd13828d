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
     * Saves the name of the list entry at this position under "city", then closes the chooser.
     */
    @Override public void onClick(View view) {
        Preferences.getInstance(adapter.activity).putString("city", ((CityModel) adapter.cities.get(position)).getName());
        adapter.activity.finish();
    }
}
