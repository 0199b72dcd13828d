package com.almeZa.fruitbeauty.fragment;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

class HomeRefreshListener implements m {

    final HomeFragment homeFragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(e refreshView) {
        // 下拉刷新
        homeFragment.categoryType = 1;
        // categoryType 1 makes HomeGoodsCallback clear products before adding, so this load
        // replaces the list.
        homeFragment.loadProducts();
    }

    @Override
    public void b(e refreshView) {
        // 上拉刷新
        homeFragment.loadProducts();
    }
}
