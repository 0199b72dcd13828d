/*
 * Lists the user's comments in a pull-to-refresh list filled with five locally built sample orders
 * rather than server data. Each row is an Order wrapping one Goods plus a star count, a comment
 * time and the comment text, and MyCommentAdapter renders the rows. Pulling the list is handled by
 * MyCommentRefreshListener.
 */
package com.almeZa.fruitbeauty.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.adapter.MyCommentAdapter;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.model.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyCommentActivity extends BaseActivity {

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
        ((TextView)findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.my_order);
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.activity_order_list);
        listView.setOnRefreshListener(new MyCommentRefreshListener(this));
        ListView orderList = listView.getRefreshableView();
        // Rows are separated by a back_color divider whose height is the a_marign_05 dimension,
        // truncated to whole pixels.
        orderList.setDivider(getResources().getDrawable(R.color.back_color));
        orderList.setDividerHeight((int) getResources().getDimension(R.dimen.a_marign_05));
        // sample entries
        List orders = new ArrayList();
        Order order ;
        // Builds five sample rows. The goods quantity is i (0 to 4), while the star count is i
        // + 1.
        for (int i = 0; i < 5; i++) {
            order = new Order();
            // The order type is random per row, from 0 to 3, since nextInt(4) never returns 4.
            order.setOrderType(new Random().nextInt(4));
            Goods goods = new Goods();
            goods.setImageUrl("drawable://2130837644");
            goods.setGoodsName("好多虾" + i);
            // Prices run from 124.56 for i = 0 to 128.56 for i = 4.
            goods.setPrice(124.56 + i);
            goods.setQuantity(i);
            order.setGoods(goods);
            order.setStarCount(i + 1);
            order.setCommentTime("2015-8-15 8:20");
            order.setComment("大又好吃，好评");
            orders.add(order);
        }
        listView.setAdapter(new MyCommentAdapter(this, orders));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
