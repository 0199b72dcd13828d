/*
 * Forwards a click, with its bound LoginInfo item, to the view's itemClickListener, which is read
 * at click time; nothing happens while it is null.
 */
package com.almeZa.fruitbeauty.view;

import android.view.View;

import com.almeZa.fruitbeauty.model.LoginInfo;

class LimitClickListener
    implements android.view.View.OnClickListener
{
    final CustomLimitsView limitsView;
    private final LoginInfo item;

    LimitClickListener(CustomLimitsView customLimitsView, LoginInfo item)
    {
        limitsView = customLimitsView;
        this.item = item;
    }

    public void onClick(View view)
    {
        if(limitsView.itemClickListener != null)
            limitsView.itemClickListener.onItemClick(view, item);
    }
}
