/*
 * On a touch, makes the touched paragraph the only checked one in the adapter's list. When a
 * listener exists, it marks this adapter's position as selected in CommentGoodsListAdapter. It
 * then reports the tap once per tag.
 */
package com.vivo.space.shop.comment.view;

import android.view.MotionEvent;
import android.view.View;

import app.model2.CommentTag;

/**
 * 触摸评论输入框时将其设为当前选中项
 */
final class CommentTouchListener implements View.OnTouchListener {

    final CommentRecyclerAdapter adapter;
    final CommentTag item;

    CommentTouchListener(CommentRecyclerAdapter commentRecyclerAdapter, CommentTag tag) {
        this.adapter = commentRecyclerAdapter;
        this.item = tag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        for (CommentTag tag : CommentRecyclerAdapter.getCommentList(adapter).getContents()) {
            tag.setChecked(false);
        }
        item.setChecked(true);
        if (CommentRecyclerAdapter.getListener(adapter) != null) {
            CommentRecyclerAdapter.OnCommentEventListener listener = CommentRecyclerAdapter.getListener(adapter);
            int position = CommentRecyclerAdapter.getPosition(adapter);
            // The listener must be a CommentGoodsListAdapter.CommentTextContext; any other type
            // fails this cast.
            CommentGoodsListAdapter.setSelectedPosition(((CommentGoodsListAdapter.CommentTextContext) listener).adapter, position);
        }
        CommentRecyclerAdapter.reportCommentAreaClick(item);
        // Returning false lets the field still handle the touch itself, such as placing the caret.
        return false;
    }
}
