/*
 * Callbacks from cart rows: the check state was toggled, or the goods quantity was changed by the
 * plus or minus button.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.widget.BaseAdapter;

public interface CartItemListener {

	void onSelectChanged(BaseAdapter adapter, int position, boolean select, View view);

	void onQuantityChanged(BaseAdapter adapter, int position, View view);

}
