/*
 * Handles clicks inside AddressActivity's city popup. The popup is dismissed on every click, and
 * only a click on select_address_rel copies its selected province, city and district into the
 * three address text views.
 */
package com.almeZa.fruitbeauty.activity;

import android.view.View;

import com.almeZa.fruitbeauty.R;

class AddressPickListener implements View.OnClickListener{

	final AddressActivity activity;
	
	
	
	AddressPickListener(AddressActivity addressActivity) {
		super();
		activity = addressActivity;
	}



	@Override
	public void onClick(View v) {
		activity.cityPopup.dismiss();
		switch (v.getId()) {
		case R.id.select_address_rel:
			activity.provinceText.setText(activity.cityPopup.getSelectedProvince());
			activity.cityText.setText(activity.cityPopup.getSelectedCity());
			activity.areaText.setText(activity.cityPopup.getSelectedDistrict());
			break;

		default:
			break;
		}
		
	}

}
