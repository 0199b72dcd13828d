/*
 * Scrolls the city list to the first entry for the letter touched on the side index. Only the
 * first character of str is used, and -1 from getPositionForSection leaves the list where it is.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.sortlistview.OnTouchingLetterChangedListener;

class CityLetterListener
    implements OnTouchingLetterChangedListener
{
    CityLetterListener(ChoseCityActivity activity)
    {
        this.activity = activity;
    }

    public void onTouchingLetterChanged(String str)
    {
        int position = activity.cityAdapter.getPositionForSection(str.charAt(0));
        if (position != -1)
            activity.cityListView.setSelection(position);
    }

    final ChoseCityActivity activity;
}
