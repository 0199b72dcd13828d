package com.almeZa.fruitbeauty.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final HomeFragment homeFragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新
        homeFragment.pageNo = 1;
        // pageNo 1 makes HomeGoodsCallback clear products before adding, so this load
        // replaces the list.
        homeFragment.loadProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 上拉刷新
        homeFragment.loadProducts();
    }
}
