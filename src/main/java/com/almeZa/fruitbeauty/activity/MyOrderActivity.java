/*
 * Shows the stored user's orders with status 2 in a pull-to-refresh list that can be pulled from
 * both ends. loadOrders posts the current pageNo and the user id, and MyOrderCallback receives the
 * reply. Refresh, item clicks and per-row actions are handed to listener classes that receive this
 * activity. Successful results from child screens with request codes 105 or 106 restart from page
 * 1, and cancelOrder sends an order id whose reply goes to MyOrderDeleteCallback.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.adapter.OrderAdapter;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    int cancelPosition;
    Intent intent;
    /**
     * This same list object is passed to OrderAdapter in initView.
     */
    List orders = new ArrayList();
    OrderAdapter orderAdapter;
    PullToRefreshListView orderList;
    /**
     * Page requested by the next loadOrders call. It starts at 1 and is reset to 1 before a full
     * reload.
     */
    int pageNo = 1;
    /**
     * This handler is bound to the activity when the field initializes, before initView runs.
     */
    Handler handler = new MyOrderPayHandler(this);

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_order);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.my_order);
        orderList = (PullToRefreshListView) findViewById(R.id.activity_order_list);
        orderList.setOnRefreshListener(new MyOrderRefreshListener(this));
        ListView list = orderList.getRefreshableView();
        list.setDivider(getResources().getDrawable(R.color.back_color));
        list.setDividerHeight((int) getResources().getDimension(R.dimen.a_marign_05));
        orderAdapter = new OrderAdapter(this, orders);
        orderList.setOnItemClickListener(new MyOrderItemClickListener(this));
        orderAdapter.setListener(new MyOrderItemListener(this));
        orderList.setAdapter(orderAdapter);
        // BOTH enables both the pull-down and the pull-up gesture on the list.
        orderList.setMode(PullToRefreshBase.Mode.BOTH);
        // The first page is requested as soon as the views exist, so the list fills without a
        // pull.
        loadOrders();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /**
     * Sends the current pageNo, so callers set or advance it first. USER_ID comes from the stored
     * preferences.
     */
    final void loadOrders() {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
        params.put("ORDERSTATUE", "2");
        FruitApi.getClient().getOrderList(this, params, new MyOrderCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reload. Codes 105 and 106 both restart at page 1; any other
        // code, or a non-OK result, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105:
                    pageNo = 1;
                    loadOrders();
                    break;
                case 106:
                    pageNo = 1;
                    loadOrders();
                    break;
                default:
                    break;
            }
        }
    }

    String notifyUrl;

    /**
     * Only the order id is sent, and the reply goes to MyOrderDeleteCallback.
     */
    final void cancelOrder(String id) {
        RequestParams params = new RequestParams();
        params.put("ORDERS_ID", id);
        FruitApi.getClient().cancelOrder(this, params, new MyOrderDeleteCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
