/*
 * Holds the views of one order row and sizes its goods image; OrderAdapter creates one per
 * inflated row and writes the public fields on each bind.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.view.RoundedImageView;

class OrderHolder {
    final OrderAdapter adapter;
    TextView detailView;
    TextView moneyView;
    RoundedImageView avatar;
    /**
     * Private and only cleared here; the adapter never writes it, so the quantity text stays empty
     * on order rows.
     */
    private TextView numView;
    TextView stateView;
    TextView cancelButton;
    TextView commentButton;
    TextView payButton;


    public OrderHolder(OrderAdapter adapter, View view) {
        this.adapter = adapter;
        detailView = (TextView) view.findViewById(R.id.layout_goods_detail_tv);
        moneyView = (TextView) view.findViewById(R.id.layout_goods_money_tv);
        avatar = (RoundedImageView) view.findViewById(R.id.layout_goods_round_iv);
        // The width is a quarter of the screen-width value and the height is 17/22 of it, divided
        // stepwise: 1080 gives 270 by 208.
        ImageUtils.setViewSize(avatar, Logger.getScreenWidth(adapter.context) * 2 / 8, Logger.getScreenWidth(adapter.context) * 2 / 8 * 17 / 22);
        numView = (TextView) view.findViewById(R.id.layout_goods_num_tv);
        numView.setText("");
        stateView = (TextView) view.findViewById(R.id.adapter_order_state_tv);
        // These three ids must match the cases in OrderClickListener.onClick, or clicks on the
        // buttons reach no callback.
        cancelButton = (TextView) view.findViewById(R.id.adapter_order_cancel_order_tv);
        commentButton = (TextView) view.findViewById(R.id.adapter_order_go_comment_tv);
        payButton = (TextView) view.findViewById(R.id.adapter_order_immediately_pay_tv);
    }
}
