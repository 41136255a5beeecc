/*
 * Scrolls the activity's scroll view so it comes to rest at vertical offset 300: from scrollY 120
 * it scrolls down by 180, and from 400 it scrolls up by 100.
 */
package com.vivo.space.shop.comment;

final class CommentAppendScrollRunnable implements Runnable {

    final CommentAppendGoodsActivity activity;

    CommentAppendScrollRunnable(CommentAppendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommentAppendGoodsActivity.getScrollView(this.activity).smoothScrollBy(0, 300 - CommentAppendGoodsActivity.getScrollView(this.activity).getScrollY());
    }
}
