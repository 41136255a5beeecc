/*
 * On each timer tick, posts a CountdownUpdateRunnable to the adapter's handler, so the countdown
 * callbacks run on that handler's thread instead of the timer's.
 */
package com.vivo.space.shop.comment.view;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final CommentGoodsListAdapter adapter;

    CountdownTask(CommentGoodsListAdapter commentGoodsListAdapter) {
        this.adapter = commentGoodsListAdapter;
    }

    @Override
    public final void run() {
        CommentGoodsListAdapter.getHandler(this.adapter).post(new CountdownUpdateRunnable(this));
    }
}
