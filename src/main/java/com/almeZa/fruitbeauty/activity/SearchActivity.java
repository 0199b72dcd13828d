/*
 * Searches products by keyword and shows the hits in a pull-to-refresh list through HomeAdapter.
 * The search button trims the keyword, rejects an empty one, resets pageNo to 1 and calls search.
 * search sends the keyword and pageNo to searchProducts, with SearchResultCallback handling the
 * reply. items is the same list the adapter was built on, so entries added to it appear once the
 * adapter is notified. Pulling works from both ends of the list.
 */
package com.almeZa.fruitbeauty.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.adapter.HomeAdapter;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged product search by keyword. The list can be pulled from both ends.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Shared by reference with adapter; the adapter shows whatever this list holds.
     */
    List items = new ArrayList();
    HomeAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Page numbers start at 1, and each new keyword resets the page to 1.
     */
    int pageNo = 1;
    String keyword;
    private EditText keywordEt;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.search_title);
        keywordEt = (EditText) findViewById(R.id.activity_search_keyword_et);
        findViewById(R.id.activity_search_search_tv).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.activity_search_list);
        listView.setOnRefreshListener(new SearchRefreshListener(this));
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new HomeAdapter(this, items);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_search_search_tv:
                // The keyword is trimmed before the check, so an input of only spaces is rejected
                // as well.
                if (TextUtils.isEmpty(keywordEt.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入搜索内容");
                    return;
                }
                keyword = keywordEt.getText().toString().trim();
                pageNo = 1;
                search(keyword);
                break;
        }
    }

    /**
     * Requests page pageNo of the products matching the keyword.
     */
    final void search(String keyword) {
        RequestParams params = new RequestParams();
        // Sends the keyword given as the argument, not the keyword field, so a caller can pass
        // either.
        params.put("PRODUCTNAME", keyword);
        params.put("pageNo", pageNo);
        FruitApi.getClient().searchProducts(this, params, new SearchResultCallback(this));
    }
}
