/*
 * Loads banner ads and paged products from FruitApi into lists that are owned here and shared with
 * the carousel and HomeAdapter. The order matters. onAttach stores the context, onCreateView
 * builds the views and wires the lists, and onActivityCreated enables pulling and sends the first
 * two requests. Replies go to HomeBannerCallback and HomeGoodsCallback, while pulls go to
 * HomeRefreshListener. Each of these receives this fragment and can reach its package-private
 * scrollView, lists, adapter, pageNo and loadProducts. onResume re-reads the chosen city from
 * Preferences each time. The city and search entries open their own activities.
 */
package com.almeZa.fruitbeauty.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.adapter.HomeAdapter;
import com.almeZa.fruitbeauty.activity.ChoseCityActivity;
import com.almeZa.fruitbeauty.activity.SearchActivity;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.view.CustomLimitsView;
import com.almeZa.fruitbeauty.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page: a banner carousel on top and the product list below, inside one
 * pull-to-refresh scroll view.
 */
public class HomeFragment extends BaseFragment implements OnClickListener {

    PullToRefreshScrollView scrollView;

    /** 轮播图 */
    CustomLimitsView banner;
    /**
     * The same list object is given to banner.setItems, so the carousel shows whatever is put into
     * it.
     */
    ArrayList banners = new ArrayList();

    HomeAdapter productAdapter;
    /**
     * Shared with productAdapter, which is built on this list in initViews.
     */
    List products = new ArrayList();

    /** 上下文 */
    Context context;

    /**
     * The next page to load, sent as pageNo in loadProducts; 1 means a reload.
     */
    int pageNo = 1;

    private Intent intent;

    private TextView cityText;
    
    private void loadBanners() {

        RequestParams params = new RequestParams();
        // The banner list request sends no parameters.
        FruitApi.getClient().getAdList(context, params, new HomeBannerCallback(this));

    }

    /**
     * Asks for page pageNo of product type 1; results are handled by HomeGoodsCallback.
     */
    final void loadProducts() {

        RequestParams params = new RequestParams();
        params.put("PRODUCTTYPE", 1);
        params.put("pageNo", pageNo);
        // SCHOOL is a fixed id sent with every product request, next to product type 1 and the
        // current page.
        params.put("SCHOOL", "95c11ee8e2f544c78432184ec8da2dea");

        FruitApi.getClient().getProduct(context, params, new HomeGoodsCallback(this));

    }

    private void initViews(View view) {
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.fragment_home_pullScroll);
        scrollView.setOnRefreshListener(new HomeRefreshListener(this));

        banner = (CustomLimitsView) view.findViewById(R.id.common_viewpager_layer);
        // Height is a quarter of the width from Logger.getScreenWidth: 1080 gives 270.
        ImageUtils.setViewSize(banner, ViewGroup.LayoutParams.MATCH_PARENT,
                Logger.getScreenWidth(context) / 4);
        banner.setAutoChange(true);
        banner.setItems(banners);

        MyListView listView = (MyListView) view.findViewById(R.id.fragment_home_list);
        listView.setFocusable(false);
        productAdapter = new HomeAdapter(context, products);
        listView.setAdapter(productAdapter);
        // Item clicks go to HomeItemClickListener, which gets this fragment.
        listView.setOnItemClickListener(new HomeItemClickListener(this));

        view.findViewById(R.id.fragment_home_search_rel).setOnClickListener(this);

        cityText = (TextView) view.findViewById(R.id.fragment_home_city_tv);
        cityText.setOnClickListener(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, null);
        initViews(view);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.log(pageNo + "sss");
        // Pulling is enabled from both ends; HomeRefreshListener receives either gesture.
        scrollView.setMode(Mode.BOTH);

        // This runs after onCreateView, so the adapter and banner exist before any reply can
        // arrive.
        loadBanners();
        loadProducts();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Preferences.getString returns "" for a missing key, so no saved city shows the 地区
        // placeholder; reading on each resume picks up a city saved while another screen was open.
        if (TextUtils.isEmpty(Preferences.getInstance(context).getString("city"))) {
            cityText.setText("地区");
        } else {
            cityText.setText(Preferences.getInstance(context).getString("city"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fragment_home_city_tv:
            // The single intent field is reused for both destinations.
            intent = new Intent(context, ChoseCityActivity.class);
            startActivity(intent);
            break;
        case R.id.fragment_home_search_rel:
            intent = new Intent(context, SearchActivity.class);
            startActivity(intent);
            break;

        default:
            break;
        }
    }


}
