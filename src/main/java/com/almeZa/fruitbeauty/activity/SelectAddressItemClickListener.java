/*
 * Opens AddressActivity to edit the tapped address, passing the Address as the serializable
 * "addressDetail" extra. Request code 103 is returned with the result to SelectAddressActivity.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SelectAddressItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    SelectAddressItemClickListener(SelectAddressActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, AddressActivity.class);
        // Position counts the list's leading row, so the list index is position - 1.
        intent.putExtra("addressDetail", (Serializable)activity.addressList.get(position - 1));
        activity.startActivityForResult(intent, 103);
    }

    final SelectAddressActivity activity;
}
