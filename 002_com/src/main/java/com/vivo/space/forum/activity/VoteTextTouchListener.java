/*
 * Watches touches in the long vote text screen and calls an activity method on touch-down; every
 * touch event is consumed.
 */
package com.vivo.space.forum.activity;

import android.view.MotionEvent;
import android.view.View;

public final class VoteTextTouchListener implements View.OnTouchListener {
    public final ForumPostLongVoteTextActivity activity;

    public VoteTextTouchListener(ForumPostLongVoteTextActivity forumPostLongVoteTextActivity) {
        this.activity = forumPostLongVoteTextActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int value = ForumPostLongVoteTextActivity.DEFAULT_VALUE;
        // Action 0 is MotionEvent.ACTION_DOWN, so the call fires once per gesture and not on moves
        // or lifts.
        if (motionEvent.getAction() == 0) {
            ForumPostLongVoteTextActivity.access$6700(this.activity);
        }
        // Returning true consumes each event, so the view's own touch handling, including its
        // click detection, never sees it.
        return true;
    }
}
