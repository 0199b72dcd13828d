/*
 * Shows Order entries as comment rows: goods image, name, price and quantity, a star rating, the
 * comment time and the comment text. Rows are recycled through a MyCommentHolder stored as the
 * view tag, and every item must be an Order. Goods fields are only written when the order has
 * goods, while stars, time and comment are written on every bind.
 */
package com.almeZa.fruitbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.model.Order;

import java.util.List;

public class MyCommentAdapter extends BaseAdapter {
    private List items;
    Context context;

    public MyCommentAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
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
        MyCommentHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (MyCommentHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_comment, null);
            holder = new MyCommentHolder(this, convertView);
            convertView.setTag(holder);
        }
        Goods goodsInfo = ((Order) items.get(position)).getGoods();
        // When the order has no goods, the image, name, price and quantity are left as they were,
        // so a recycled row keeps the earlier order's values.
        if (goodsInfo != null) {
            ImageLoader.getInstance().displayImage(goodsInfo.getImageUrl(), holder.avatar);
            holder.detailView.setText(goodsInfo.getGoodsName());
            holder.moneyView.setText("￥" + goodsInfo.getPrice());
            // The quantity gets an "x" prefix, so 3 shows as "x3".
            holder.numView.setText("x" + goodsInfo.getQuantity());
        }

        // Shows getStarCount() stars clamped to 0..5: 3 shows stars 1-3 and hides 4-5, and 0 or
        // less hides all. Every star is set on each bind, so no stale stars remain.
        for (int i = 0; i < 5; i++) {
            // This needs starViews to hold five entries, which MyCommentHolder adds in order from
            // star one to star five.
            if (((Order) items.get(position)).getStarCount() >= i + 1) {
                ((ImageView) holder.starViews.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) holder.starViews.get(i)).setVisibility(View.GONE);
            }
        }
        // The time and comment are set on every bind, so unlike the goods fields they always match
        // the current order.
        holder.timeView.setText(((Order) items.get(position)).getCommentTime());
        holder.commentView.setText(((Order) items.get(position)).getComment());

        return convertView;
    }
}
