/*
 * Binds Order items to adapter_order rows: the order number, the total price, the goods image, a
 * status label, and which of the cancel, pay and comment buttons show. Rows are recycled via
 * OrderHolder tags. Button clicks go through OrderClickListener to the OrderActionListener given
 * to setListener, and until one is set, clicks do nothing.
 */
package com.almeZa.fruitbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.model.Order;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private List items;
    Context context;
    /**
     * Package-private so OrderClickListener can read it when a click happens; it can be set or
     * replaced at any time, and later clicks use the current value.
     */
    OrderActionListener listener;

    public OrderAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (OrderHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new OrderHolder(this, convertView);
            convertView.setTag(holder);
        }

        Goods goodsInfo = ((Order) items.get(position)).getGoods();
        holder.detailView.setText("订单号：" + ((Order) items.get(position)).getOrderNo());
        holder.moneyView.setText("总价：￥" + ((Order) items.get(position)).getTotalPrice());
        // Without goods, the image keeps the recycled row's picture.
        if (goodsInfo != null) {
            ImageLoader.getInstance().displayImage(goodsInfo.getImageUrl(), holder.avatar);
            Logger.log(goodsInfo.getImageUrl());
        }
        // Type 0 shows cancel and pay and hides comment. Type 1 hides cancel and pay and shows
        // comment only while the order is uncommented; for example, type 1 with isCommented false
        // leaves comment as the only visible button.
        switch (((Order) items.get(position)).getOrderType()) {
            case 0:
                holder.stateView.setText("未支付");
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.VISIBLE);
                holder.commentButton.setVisibility(View.GONE);
                break;
            case 1:
                holder.stateView.setText("已支付");
                holder.cancelButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                // When isCommented() is true, the comment button stays hidden; otherwise it is shown.
                if (((Order) items.get(position)).isCommented()) {
                    holder.commentButton.setVisibility(View.GONE);
                } else {
                    holder.commentButton.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Each bind makes a fresh listener per button that captures this position, so recycled
        // buttons report the row they now show; one class serves all three buttons and tells them
        // apart by view id.
        holder.cancelButton.setOnClickListener(new OrderClickListener(this, position));
        holder.commentButton.setOnClickListener(new OrderClickListener(this, position));
        holder.payButton.setOnClickListener(new OrderClickListener(this, position));
        return convertView;
    }
}
