package com.almeZa.fruitbeauty.fragment;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Refresh listener bound to one CommentShowFragment; neither callback touches the fragment or its
 * list.
 */
class CommentShowRefreshListener implements m {
    final CommentShowFragment commentShowFragment;

    CommentShowRefreshListener(CommentShowFragment commentShowFragment) {
        this.commentShowFragment = commentShowFragment;
    }

    @Override
    public void a(e refreshView) {

    }

    @Override
    public void b(e refreshView) {

    }
}
