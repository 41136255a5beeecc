/*
 * Runnable that smoothly scrolls the activity's RecyclerView vertically by the view's top plus an
 * offset, e.g. top 120 and offset -40 scroll by 80 pixels.
 */
package com.vivo.space.shop.comment;

import android.view.View;

final class CommentScrollRunnable implements Runnable {

    final CommentGoodsActivity activity;
    final View view;
    final int scrollOffset;

    CommentScrollRunnable(CommentGoodsActivity activity, View view, int scrollOffset) {
        this.activity = activity;
        this.view = view;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public void run() {
        CommentGoodsActivity.getRecyclerView(activity).smoothScrollBy(0, (view.getTop() + scrollOffset));    //x轴不动，y轴滚动
    }
}
