/*
 * Forwards the adapter's load-more request to loadComments for the current product, doing nothing
 * while productId is still null.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.adapter.OnAddMoreListener;

/**
 * Loads more comments for the product detail screen.
 */
class GoodDetailRetryListener implements OnAddMoreListener {
  final GoodDetailActivity activity;

  GoodDetailRetryListener(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAddMore() {
    // productId can be null before the product is known, and no request is sent then.
    if (activity.productId != null) {
      activity.loadComments(activity.productId);
    }
  }
}
