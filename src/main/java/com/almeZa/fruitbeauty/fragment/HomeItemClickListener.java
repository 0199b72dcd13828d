package com.almeZa.fruitbeauty.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.almeZa.fruitbeauty.activity.GoodDetailActivity;
import com.almeZa.fruitbeauty.model.Goods;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment homeFragment;

    HomeItemClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(homeFragment.context, GoodDetailActivity.class);
        // The position is used with no offset; the goods id (PRODUCTMANAGER_ID) is sent as the
        // detail "id" extra.
        intent.putExtra("id", ((Goods) homeFragment.products.get(position)).getGoodsId());
        homeFragment.startActivity(intent);
    }
}
