/*
 * Pull-to-refresh listener for the comment list whose pull-down and pull-up handlers are both
 * empty, so neither gesture loads anything or ends the refresh here.
 */
package com.almeZa.fruitbeauty.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentShowRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final CommentShowFragment commentShowFragment;

    CommentShowRefreshListener(CommentShowFragment commentShowFragment) {
        this.commentShowFragment = commentShowFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
