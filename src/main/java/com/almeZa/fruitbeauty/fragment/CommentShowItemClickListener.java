/*
 * Opens the comment detail screen for a tapped row, passing the selected comment as a Serializable
 * extra under the key commentShow.
 */
package com.almeZa.fruitbeauty.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.almeZa.fruitbeauty.activity.CommentShowDetailActivity;

import java.io.Serializable;

class CommentShowItemClickListener implements AdapterView.OnItemClickListener {
    final CommentShowFragment commentShowFragment;

    CommentShowItemClickListener(CommentShowFragment commentShowFragment) {
        this.commentShowFragment = commentShowFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(commentShowFragment.context, CommentShowDetailActivity.class);
        // The row position runs one ahead of comments, so position 1 sends comments index 0; the
        // cast needs the element to be Serializable.
        intent.putExtra("commentShow", (Serializable) commentShowFragment.comments.get(position - 1));
        commentShowFragment.startActivity(intent);
    }
}
