/*
 * Loads one order by id and shows its header fields, its state and one row per item. initView
 * reads the id and binds the views, so it must run before initData, which sends the id as
 * ORDERS_ID. When the detail response arrives, OrderDetailCallback fills order and goodsList and
 * calls showOrder. The pay button passes the total, the order number and notifyUrl to
 * AlipayHelper, which posts the raw result to handler. The cancel button sends the same ORDERS_ID
 * to cancelOrder.
 */
package com.almeZa.fruitbeauty.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.alipay.AlipayHelper;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.model.Order;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One order from the "orderId" extra. While it is unpaid it can be paid or cancelled.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Null until the detail response arrives; showOrder and the pay button both dereference it.
     */
    Order order;
    /**
     * Raw list that showOrder casts element by element to Goods, so anything else stored here
     * fails with ClassCastException.
     */
    List goodsList = new ArrayList();
    LinearLayout goodsLayout;
    /**
     * This class never assigns it; while it is empty the pay button only shows a toast.
     */
    String notifyUrl;
    /**
     * Receives the what = 1 message that AlipayHelper sends from its worker thread once the
     * payment screen returns.
     */
    Handler handler = new OrderDetailPayHandler(this);
    private String orderId;
    private TextView orderNoText;
    private TextView dateText;
    private TextView stateText;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView payText;
    private TextView remarkText;
    private TextView totalText;
    private LinearLayout buttonLayout;

    @Override
    public void initView() {
        // Read first because initData and the cancel button both send it; a missing extra leaves
        // it null.
        orderId = getIntent().getStringExtra("orderId");
        setContentView(R.layout.activity_order_detail);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.order_detail_title);
        orderNoText = (TextView) findViewById(R.id.activity_order_detail_no_tv);
        dateText = (TextView) findViewById(R.id.activity_order_detail_date_tv);
        stateText = (TextView) findViewById(R.id.activity_order_detail_state_tv);
        nameText = (TextView) findViewById(R.id.activity_order_detail_name_tv);
        phoneText = (TextView) findViewById(R.id.activity_order_detail_phone_tv);
        addressText = (TextView) findViewById(R.id.activity_order_detail_address_tv);
        payText = (TextView) findViewById(R.id.activity_order_detail_pay_type_tv);
        remarkText = (TextView) findViewById(R.id.activity_order_detail_remark_tv);
        totalText = (TextView) findViewById(R.id.activity_order_detail_total_tv);
        goodsLayout = (LinearLayout) findViewById(R.id.activity_order_detail_goods_linear);
        buttonLayout = (LinearLayout) findViewById(R.id.activity_order_detail_button_linear);
        findViewById(R.id.activity_order_detail_pay_tv).setOnClickListener(this);
        findViewById(R.id.activity_order_detail_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("ORDERS_ID", orderId);
        FruitApi.getClient().getOrderDetail(this, params, new OrderDetailCallback(this));
    }

    @Override
    public void initListener() {
    }

    /**
     * Shows order and goodsList as OrderDetailCallback stored them.
     */
    final void showOrder() {
        orderNoText.setText("订单号：" + order.getOrderNo());
        dateText.setText("下单时间：" + order.getCreateTime());
        totalText.setText("总价：￥" + order.getTotalPrice());
        nameText.setText("收货人：" + order.getReceiverName());
        phoneText.setText("电话：" + order.getReceiverPhone());
        addressText.setText("地址：" + order.getReceiverAddress());
        remarkText.setText("备注：" + order.getRemark());
        payText.setText("支付方式：" + order.getPayMethod());
        // Only types 0 and 1 are handled; any other value leaves the state text unset and the
        // button row as the layout declares it.
        switch (order.getOrderType()) {
            case 0:
                stateText.setText("未支付");
                buttonLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                stateText.setText("已支付");
                buttonLayout.setVisibility(View.GONE);
                break;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            View goodsView = LayoutInflater.from(this).inflate(R.layout.layout_goods, null);
            RoundedImageView img = (RoundedImageView) goodsView.findViewById(R.id.layout_goods_round_iv);
            // The image is one third of the screen wide with a 9:7 shape; on a 1080-pixel screen
            // that is 360 wide and 360 * 7 / 9 = 280 high, with integer division taken left to
            // right.
            ImageUtils.setViewSize(img, Logger.getScreenWidth(this) / 3,
                    Logger.getScreenWidth(this) / 3 * 7 / 9);
            TextView detail = (TextView) goodsView.findViewById(R.id.layout_goods_detail_tv);
            TextView money = (TextView) goodsView.findViewById(R.id.layout_goods_money_tv);
            TextView num = (TextView) goodsView.findViewById(R.id.layout_goods_num_tv);
            ImageLoader.getInstance().displayImage(((Goods) goodsList.get(i)).getImageUrl(), img);
            detail.setText(((Goods) goodsList.get(i)).getGoodsName());
            money.setText("￥" + ((Goods) goodsList.get(i)).getPrice() + ((Goods) goodsList.get(i)).getUnit());
            num.setText("x" + ((Goods) goodsList.get(i)).getQuantity());
            goodsLayout.addView(goodsView);
            // A 1-pixel divider in the lines colour follows every row, including the last.
            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(getResources().getColor(R.color.lines));
            goodsLayout.addView(view);
        }
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_order_detail_pay_tv:
                // The checks run in order, notify URL first and then order number, and the payment
                // starts only when both are non-empty.
                if (TextUtils.isEmpty(notifyUrl)) {
                    ToastUtil.show(this, "数据错误，请重新加载");
                } else if (TextUtils.isEmpty(order.getOrderNo())) {
                    ToastUtil.show(this, "订单号数据错误，请重新加载");
                } else {
                    AlipayHelper.getInstance(this).pay(getResources().getString(R.string.app_name) + "商品", "晨露鲜铺订单", order.getTotalPrice(), order.getOrderNo(), notifyUrl, handler);
                }
                break;
            case R.id.activity_order_detail_cancel_tv:
                RequestParams params = new RequestParams();
                params.put("ORDERS_ID", orderId);
                // The cancel request carries the same ORDERS_ID key and value that the detail
                // request used.
                FruitApi.getClient().cancelOrder(this, params, new OrderDetailCancelCallback(this));
                break;
        }
    }
}
