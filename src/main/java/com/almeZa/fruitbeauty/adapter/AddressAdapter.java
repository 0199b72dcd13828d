/*
 * Binds a list of Address objects to adapter_address rows, showing consignee name, full address,
 * phone and a selection icon. Each row's icon gets an AddressSelectListener that changes the
 * selected flags in this adapter's list and then redraws it. singleSelect decides whether those
 * flags are exclusive or independent toggles.
 */
package com.almeZa.fruitbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址适配器
 */
public class AddressAdapter extends BaseAdapter {

	/**
	 * Replaced by the list given to the constructor, which is held by reference, so
	 * AddressSelectListener reads and changes that same list.
	 */
	List items = new ArrayList();

	private Context context;

	/**
	 * Read by AddressSelectListener to choose between exclusive selection and per-item toggling.
	 */
	boolean singleSelect;//地址需要单选

	public AddressAdapter(Context context, List items, boolean singleSelect) {
		this.context = context;
		this.items = items;
		this.singleSelect = singleSelect;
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

		AddressViewHolder holder;
		// A view with no tag is inflated anew; any tagged view passed in must carry an
		// AddressViewHolder, or the cast below fails.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
			holder = new AddressViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		holder.nameView.setText("收货人："+((Address) items.get(position)).getName());
		holder.addressView.setText(((Address) items.get(position)).getFullAddress());

		// The icon is set from the model's flag on every bind, so a recycled row never keeps the
		// icon of the position it showed before.
		if (((Address) items.get(position)).isSelected()) {
			holder.selectView.setImageResource(R.drawable.btn_y_s);
		} else {
			holder.selectView.setImageResource(R.drawable.btn_y);
		}
		// A new listener is made on each bind so a click acts on the position the row now shows.
		holder.selectView.setOnClickListener(new AddressSelectListener(this, position));
		holder.phoneView.setText( ((Address) items.get(position)).getPhone());
		return convertView;
	}

	
}
