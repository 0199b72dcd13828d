/*
 * Opens OrderDetailActivity for a tapped order row, passing its orderId with request code 106 so
 * the result comes back to MyOrderActivity.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.almeZa.fruitbeauty.model.Order;

class MyOrderItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	final MyOrderActivity activity;
	
	
	
	MyOrderItemClickListener(MyOrderActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{

		Intent intent=new Intent(activity, OrderDetailActivity.class);
		// The position is reduced by one before indexing orders, so list position 1 reads orders
		// index 0.
		intent.putExtra("orderId", ((Order) activity.orders.get(position-1)).getOrderId());
		activity.startActivityForResult(intent, 106);
		
	}

}
