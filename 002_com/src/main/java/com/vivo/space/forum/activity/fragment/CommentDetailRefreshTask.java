/*
 * Runnable that hides the input box of the held CommentDetailFragment each time it runs.
 */
package com.vivo.space.forum.activity.fragment;

public final class CommentDetailRefreshTask implements Runnable {
    public final CommentDetailFragment fragment;

    public CommentDetailRefreshTask(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }

    @Override
    public final void run() {
        this.fragment.setInputVisible(false);
    }
}
