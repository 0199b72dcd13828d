/*
 * Shows cart entries, each a CartItem wrapping a Goods, as adapter_cart rows with image, name,
 * price with unit, quantity and a check icon. Every bind attaches three click listeners for the
 * row's position: check toggling, quantity increase and quantity decrease. Those listeners change
 * the shared items list, redraw through notifyDataSetChanged and report to the optional
 * CartItemListener.
 */
package com.almeZa.fruitbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.CartItem;
import com.almeZa.fruitbeauty.model.Goods;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list, held by reference; the row listeners read and change it
	 * through this field.
	 */
	List items = new ArrayList();

	Context context;

	/**
	 * Optional; each row listener checks it for null, so without one changes are only redrawn.
	 */
	CartItemListener listener;

	public void setListener(CartItemListener listener) {
		this.listener = listener;
	}

	public CartAdapter(Context context, List items) {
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
		CartViewHolder holder;
		// A view with no tag is inflated anew; a tagged view must carry a CartViewHolder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_cart, null);
			holder = new CartViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}

		Goods goods  = ((CartItem)items.get(position)).getGoods();
		ImageLoader.getInstance().displayImage(goods.getImageUrl(),holder.imageView);
		holder.nameView.setText( goods.getGoodsName());
		// Price and unit are joined with no separator, e.g. price 12.5 and unit "/kg" give
		// "￥12.5/kg".
		holder.moneyView.setText("￥"+goods.getPrice()+goods.getUnit());
		// Appending "" turns the quantity into text, so setText gets a CharSequence instead of an
		// int that TextView would treat as a resource id.
		holder.numView.setText(goods.getQuantity()+"");

		if (((CartItem) items.get(position)).isChecked()) {
			holder.selectView.setImageResource(R.drawable.btn_y_s);
		} else {
			holder.selectView.setImageResource(R.drawable.btn_y);
		}
        // Listeners are recreated on each bind so a recycled row acts on the position it now
        // shows.
        holder.selectView.setOnClickListener(new CartSelectListener(this, position));
        holder.addView.setOnClickListener(new CartAddListener(this, position));
        holder.subtractView.setOnClickListener(new CartSubtractListener(this, position));

		return convertView;
	}


}
