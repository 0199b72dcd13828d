/*
 * Opens GoodDetailActivity for the tapped search result. The goods id is taken from
 * SearchActivity's items list and passed as the "id" extra.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.almeZa.fruitbeauty.model.Goods;

class SearchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    SearchItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        // Position counts one leading row, so the list index is position - 1.
        intent.putExtra("id", ((Goods)activity.items.get(position - 1)).getGoodsId());
        activity.startActivity(intent);
    }

    final SearchActivity activity;
}
