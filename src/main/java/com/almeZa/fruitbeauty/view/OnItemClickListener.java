/*
 * Callback given the clicked view and the LoginInfo item bound to it.
 */
package com.almeZa.fruitbeauty.view;

import android.view.View;

import com.almeZa.fruitbeauty.model.LoginInfo;

public interface OnItemClickListener
{

    public abstract void onItemClick(View view, LoginInfo item);
}
