/*
 * Receives the pay, comment and cancel buttons of each order row from the adapter and acts on the
 * matching entry of MyOrderActivity's orders list. Pay checks notifyUrl and the order number
 * before handing the order to AlipayHelper. Comment opens CommentActivity, and cancel records the
 * row before asking the activity to cancel.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.alipay.AlipayHelper;
import com.almeZa.fruitbeauty.adapter.OrderActionListener;
import com.almeZa.fruitbeauty.model.Order;
import com.almeZa.fruitbeauty.util.ToastUtil;

class MyOrderItemListener
    implements OrderActionListener
{

    final MyOrderActivity activity;

    MyOrderItemListener(MyOrderActivity activity)
    {
    	this.activity = activity;
    }

    @Override
	public void onPayClick(BaseAdapter myorderadapter, int position, View view)
    {
    	// notifyUrl comes from the list response and the order number comes from ORDERNO. If either
    	// is empty, no payment starts.
    	if(TextUtils.isEmpty(activity.notifyUrl)){
    		ToastUtil.show(activity,"数据错误，请重新加载");
    	}else if(TextUtils.isEmpty(((Order) activity.orders.get(position)).getOrderNo())){
    		ToastUtil.show(activity,"订单号数据错误，请重新加载");
    	}else{
    		// The arguments are a subject built from app_name, a fixed body text, the order's
    		// total price, its order number, notifyUrl and activity.handler.
    		AlipayHelper.getInstance(activity).pay(activity.getResources().getString(R.string.app_name) + "商品", "晨露鲜铺订单", ((Order) activity.orders.get(position)).getTotalPrice(), ((Order) activity.orders.get(position)).getOrderNo(), activity.notifyUrl, activity.handler);
        
    	}
    	
    }

    
    @Override
   	public void onCommentClick(BaseAdapter myorderadapter, int position, View view)
       {
    	
    	// The intent is kept on activity.intent, and request code 105 keeps this result apart from
    	// the detail screen's 106.
    	activity.intent=new Intent(activity,CommentActivity.class);
    	activity.intent.putExtra("orderId", ((Order) activity.orders.get(position)).getOrderId());
    	activity.startActivityForResult(activity.intent,105);
       }
    @Override
	public void onCancelClick(BaseAdapter myorderadapter, int position, View view)
    {

    	// cancelPosition holds this row index so that MyOrderDeleteCallback removes the same row on
    	// success.
    	activity.cancelPosition=position;
    	activity.cancelOrder(((Order) activity.orders.get(activity.cancelPosition)).getOrderId());
    }

}
