/*
 * Closes the address popup when a touch is released above its pop_layout panel, and consumes every
 * touch it receives.
 */
package com.almeZa.fruitbeauty.view;

import android.view.MotionEvent;
import android.view.View;

import com.almeZa.fruitbeauty.R;

class OutsideTouchListener
    implements android.view.View.OnTouchListener
{
    final AddressPickerPopup popup;

    OutsideTouchListener(AddressPickerPopup popup)
    {
        this.popup = popup;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Example: with a top of 400, a release at y 250 dismisses the popup and one at y 500 does
        // not.
        int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int)motionevent.getY();
        if(motionevent.getAction() == MotionEvent.ACTION_UP && y < top)
            popup.dismiss();
        return true;
    }
}
