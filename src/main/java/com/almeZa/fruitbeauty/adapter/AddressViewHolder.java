/*
 * Caches the four child views of one adapter_address row, found by id once when the row is
 * inflated, so AddressAdapter.getView can rebind them without repeated findViewById calls.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;

/**
 * AddressViewHolder
 */
class AddressViewHolder {

	public AddressViewHolder(AddressAdapter adapter, View view) {
		this.adapter = adapter;
		nameView = (TextView) view.findViewById(R.id.adapter_address_name_tv);
		addressView = (TextView) view.findViewById(R.id.adapter_address_address_tv);
		selectView = (ImageView) view.findViewById(R.id.adapter_address_select_iv);
		phoneView = (TextView) view.findViewById(R.id.adapter_address_phone_tv);
	}

    final AddressAdapter adapter;
	TextView nameView, addressView,phoneView;
	ImageView selectView;

};
