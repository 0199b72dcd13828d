/*
 * Binds a list of Goods to rows of the adapter_home layout, reusing rows through a HomeHolder
 * stored as each view's tag. Each row shows the goods image through the ImageLoader singleton,
 * plus the name, the description and the price with a yuan sign. The list is held by reference,
 * and every element must be a Goods or the casts in getView throw.
 */
package com.almeZa.fruitbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.Goods;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private List items;
    Context context;

    public HomeAdapter(Context context, List items) {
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
        // The id is just the position, so it moves with the item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeHolder holder;
        // A recycled view without a tag is inflated anew, so the cast only meets tags this adapter
        // set.
        if (convertView != null && convertView.getTag() != null) {
            holder = (HomeHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home, null);
            holder = new HomeHolder(this, convertView);
            convertView.setTag(holder);
        }
        ImageLoader.getInstance().displayImage(((Goods) items.get(position)).getImageUrl(), holder.avatar);
        holder.nameView.setText(((Goods) items.get(position)).getGoodsName());
        holder.detailView.setText(((Goods) items.get(position)).getDescription());
        // The price is appended as its string form after the sign, so 12.5 shows as "￥12.5".
        holder.moneyView.setText("￥" + ((Goods) items.get(position)).getPrice());

        return convertView;
    }
}
