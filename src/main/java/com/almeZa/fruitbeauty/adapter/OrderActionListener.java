/*
 * Callbacks for the three order-row buttons, each given the adapter, the row position and the
 * clicked view.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.widget.BaseAdapter;

public interface OrderActionListener {
    void onPayClick(BaseAdapter pAdapter, int position, View v);

    void onCommentClick(BaseAdapter pAdapter, int position, View v);

    void onCancelClick(BaseAdapter pAdapter, int position, View v);
}
