/*
 * Saves the tapped city's name under the "city" preference and closes ChoseCityActivity.
 */
package com.almeZa.fruitbeauty.activity;

import android.view.View;
import android.widget.AdapterView;

import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.sortlistview.CityModel;

class CityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    CityItemClickListener(ChoseCityActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The item is read from the adapter at the raw tapped position, with no offset.
        Preferences.getInstance(activity).putString("city", ((CityModel)activity.cityAdapter.getItem(position)).getName());
        activity.finish();
    }

    final ChoseCityActivity activity;
}
