/*
 * Forwards a click on an order-row button to the adapter's OrderActionListener, choosing the
 * callback by the clicked view's id and passing the position captured at bind time.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;

import com.almeZa.fruitbeauty.R;

class OrderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private int position;

    public OrderClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks; a
        // null listener or an unmatched id does nothing.
        if (adapter.listener != null) {
            switch (v.getId()) {
                case R.id.adapter_order_go_comment_tv:
                    adapter.listener.onCommentClick(adapter, position, v);
                    break;
                case R.id.adapter_order_cancel_order_tv:
                    adapter.listener.onCancelClick(adapter, position, v);
                    break;
                case R.id.adapter_order_immediately_pay_tv:
                    adapter.listener.onPayClick(adapter, position, v);
                    break;
            }
        }
    }
}
