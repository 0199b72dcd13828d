/*
 * Handles a click on an address row's select icon by changing the selected flags in the adapter's
 * list and then redrawing the list.
 */
package com.almeZa.fruitbeauty.adapter;

import android.view.View;

import com.almeZa.fruitbeauty.model.Address;

/**
 * AddressSelectListener
 */
class AddressSelectListener implements View.OnClickListener {
	AddressSelectListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// In single-select mode a click on an already selected item leaves all flags alone;
		// otherwise every item is cleared and this one set, e.g. with item 0 selected, clicking
		// item 2 leaves only item 2 selected. Without single select the flag simply flips.
		if(adapter.singleSelect){
			if (!((Address) adapter.items.get(position)).isSelected()) {
				for (int i = 0; i < adapter.items.size(); i++) {
					((Address) adapter.items.get(i)).setSelected(false);
				}
				((Address) adapter.items.get(position)).setSelected(true);
			}
		}else{
			((Address) adapter.items.get(position)).setSelected( !((Address) adapter.items.get(position)).isSelected());
		}
		adapter.notifyDataSetChanged();
	}

    final AddressAdapter adapter;
	private final int position;
};
