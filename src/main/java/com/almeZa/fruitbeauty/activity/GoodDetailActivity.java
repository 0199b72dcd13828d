/*
 * Shows one product's detail screen. initData reads the product id from the launching intent and
 * requests the product detail. initView wires a banner, a quantity stepper, the cart and buy
 * buttons, and two tabs that switch between a description text and a comment list. The quantity
 * lives in count and is copied into the shared goods object after every change, so the buy-now
 * path can hand that object to ConfirmOrderActivity. Cart, add-to-cart and buy-now all need the
 * isLogin flag plus a non-empty stored user id. Comments are fetched page by page only after the
 * comment tab is first opened, and pageNo carries the page between requests.
 */
package com.almeZa.fruitbeauty.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.adapter.CommentAdapter;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.view.CustomLimitsView;
import com.almeZa.fruitbeauty.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends BaseActivity {
    TextView nameView, quantityView, priceView, detailText;
    private TextView detailTitle, commentTitle, oldPriceView;
    private LinearLayout detailTab, commentTab;
    CustomLimitsView adBar;
    double price;

    @Override
    public void initView() {
        setContentView(R.layout.activity_good_detail);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.detail);
        adBar = (CustomLimitsView) findViewById(R.id.common_viewpager_layer);
        // The banner spans the full width and is a quarter of the screen width tall, so a 1080 px
        // wide screen gives a 270 px tall bar.
        ImageUtils.setViewSize(adBar, ViewGroup.LayoutParams.MATCH_PARENT, Logger.getScreenWidth(this) / 4);
        // The banner is given the images field, which is still empty at this point.
        adBar.setItems(images);
        nameView = (TextView) findViewById(R.id.activity_good_detail_name_tv);
        findViewById(R.id.activity_good_detail_subtract_iv).setOnClickListener(this);
        findViewById(R.id.activity_good_detail_add_iv).setOnClickListener(this);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        TextView cartButton = (TextView)findViewById(R.id.layout_title_bar_right_iv);
        cartButton.setText(R.string.cart);
        cartButton.setOnClickListener(this);

        findViewById(R.id.activity_good_detail_buy_now_tv).setOnClickListener(this);
        findViewById(R.id.activity_good_detail_add_cart_tv).setOnClickListener(this);
        quantityView = (TextView) findViewById(R.id.activity_good_detail_num_tv);
        priceView = (TextView) findViewById(R.id.activity_good_detail_money_tv);
        oldPriceView = (TextView) findViewById(R.id.activity_good_detail_old_money_tv);
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        detailTab = (LinearLayout) findViewById(R.id.activity_good_detail_detail_linear);
        commentTab = (LinearLayout) findViewById(R.id.activity_good_detail_comment_linear);
        detailTitle = (TextView) findViewById(R.id.activity_good_detail_detail_title_tv);
        commentTitle = (TextView) findViewById(R.id.activity_good_detail_comment_title_tv);
        detailTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        detailText = (TextView) findViewById(R.id.activity_good_detail_detail_tv);
        // The detail tab is the starting state: the description is shown and the comment list
        // hidden, matching the detail-tab branch of ViewClick.
        detailText.setVisibility(View.VISIBLE);
        commentList = (MyListView) findViewById(R.id.activity_good_detail_myList);
        commentList.setVisibility(View.GONE);
        adapter = new CommentAdapter(this, comments);
        commentList.setAdapter(adapter);
        adapter.setListener(new GoodDetailRetryListener(this));
    }

    /**
     * Selected quantity. It starts at 1, and the stepper keeps it between 1 and stock.
     */
    int count = 1;
    /**
     * Available stock. While it is 0, its default, both stepper buttons only show a toast and
     * leave count untouched.
     */
    int stock;

    @Override
    @SuppressLint("NewApi")
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_right_iv:
                // A user counts as logged in only if the isLogin preference is true and a
                // non-empty id is stored; otherwise a toast is shown and the cart screen is not
                // opened.
                if (!Preferences.getInstance(this).getBoolean("isLogin")
                        || TextUtils.isEmpty(Preferences.getInstance(this).getUtf("id"))) {
                    ToastUtil.show(this, "请先登录");
                    break;
                }
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_good_detail_subtract_iv:
                if (stock <= 0) {
                    ToastUtil.show(this, "当前无物品");
                    break;
                }
                // Decrement clamps at 1: with count 1, a tap leaves it at 1 and only rewrites the
                // label.
                if (count <= 1) {
                    count = 1;
                    quantityView.setText(count + "");
                } else {
                    --count;
                    quantityView.setText(count + "");
                }
                Logger.log(count + "");
                // Copies the quantity into goods, which buy-now sends on; without this the order
                // would carry a stale quantity.
                goods.setQuantity(count);
                break;
            case R.id.activity_good_detail_add_iv:
                if (stock <= 0) {
                    ToastUtil.show(this, "当前无物品");
                    break;
                }
                // Increment clamps at stock: with stock 3 and count 2 a tap gives 3, and with
                // count 3 it stays 3.
                if (count >= stock) {
                    count = stock;
                    quantityView.setText(count + "");
                } else {
                    ++count;
                    quantityView.setText(count + "");
                }
                goods.setQuantity(count);
                Logger.log(count + "");
                break;
            case R.id.activity_good_detail_add_cart_tv:
                if (!Preferences.getInstance(this).getBoolean("isLogin")
                        || TextUtils.isEmpty(Preferences.getInstance(this).getUtf("id"))) {
                    ToastUtil.show(this, "请先登录");
                    break;
                }
                // Blocks a zero quantity before any cart request is sent.
                if (count <= 0) {
                    ToastUtil.show(this, "请添加购买数量");
                    break;
                }
                addToCart();
                break;
            case R.id.activity_good_detail_buy_now_tv:
                if (!Preferences.getInstance(this).getBoolean("isLogin")
                        || TextUtils.isEmpty(Preferences.getInstance(this).getUtf("id"))) {
                    ToastUtil.show(this, "请先登录");
                    break;
                }
                if (count <= 0) {
                    ToastUtil.show(this, "请添加购买数量");
                    break;
                }
                // Buy-now bypasses the cart. The single goods object, carrying the current
                // quantity and product id, is wrapped in a one-element list and sent with the
                // buyItNow flag.
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("buyItNow", true);
                ArrayList<Goods> goodsList = new ArrayList<>();
                goodsList.add(goods);
                intent.putExtra("goods", goodsList);
                startActivity(intent);
                break;
            case R.id.activity_good_detail_detail_linear:
                // The two tab branches mirror each other: each sets its own highlight drawable,
                // clears the other tab's background, swaps which content view is visible and swaps
                // the title colours.
                detailTab.setBackgroundResource(R.drawable.btn_xzkz_h);
                commentTab.setBackgroundResource(0);
                detailText.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
                detailTitle.setTextColor(getResources().getColor(R.color.app_color));
                commentTitle.setTextColor(getResources().getColor(R.color.lines));
                break;
            case R.id.activity_good_detail_comment_linear:
                detailTab.setBackgroundResource(0);
                commentTab.setBackgroundResource(R.drawable.btn_xzky_h);
                commentList.setVisibility(View.VISIBLE);
                detailText.setVisibility(View.GONE);
                detailTitle.setTextColor(getResources().getColor(R.color.lines));
                commentTitle.setTextColor(getResources().getColor(R.color.app_color));
                // load the first comment page only once
                if (pageNo == 0 && productId != null) {
                    // pageNo is advanced to 1 before the request, so the first call asks for page
                    // 1 and later taps skip the load. Without a product id, no request is made at
                    // all.
                    ++pageNo;
                    loadComments(productId);
                }
                break;
        }
    }


    @Override
    public void initData() {
        // Seeds the goods quantity with the starting count of 1, so buy-now works before the
        // stepper is touched.
        goods.setQuantity(count);
        productId = getIntent().getStringExtra("id");
        // Without an id extra, no detail request is sent and goods gets no product id.
        if (productId != null) {
            loadProductDetail(productId);
            goods.setGoodsId(productId);
        }
    }

    @Override
    public void initListener() {
    }

    String productId;
    ArrayList images = new ArrayList();
    Goods goods = new Goods();

    /**
     * PRODUCTMANAGER_ID 商品id
     */
    private void loadProductDetail(String id) {
        RequestParams params = new RequestParams();
        params.put("PRODUCTMANAGER_ID", id);
        // The response is handled by GoodDetailCallback, which receives this activity.
        FruitApi.getClient().getProductDetail(this, params, new GoodDetailCallback(this));
    }


    private MyListView commentList;
    CommentAdapter adapter;
    /**
     * Last requested comment page. 0 means none has been requested yet, and the comment tab uses
     * that value to trigger the first load.
     */
    int pageNo;
    List comments = new ArrayList();

    /**
     * PRODUCTMANAGER_ID 商品id pageNo 页码
     */
    final void loadComments(String id) {
        RequestParams params = new RequestParams();
        params.put("PRODUCTMANAGER_ID", id);
        params.put("pageNo", pageNo);
        Logger.log(id + "page" + pageNo);
        FruitApi.getClient().getCommentList(this, params, new CommentPageCallback(this));
    }

    /**
     * Posts the product id, the current count and the stored user id. It is called only after
     * ViewClick's login and quantity checks, and the reply goes to GoodDetailErrorCallback.
     */
    private void addToCart() {
        RequestParams params = new RequestParams();
        params.put("PRODUCTMANAGER_ID", productId);
        params.put("COUNTS", count);
        params.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
        Logger.log(productId);
        FruitApi.getClient().addToCart(this, params, new GoodDetailErrorCallback(this));
    }
}
