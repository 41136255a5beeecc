package com.vivo.space.ui.feedback;

import android.view.ViewTreeObserver;

import com.vivo.space.R;

/**
 * Keeps the reply list no taller than its maximum height, once it has been laid out.
 */
final class ReplyListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final FeedBackDetailActivity activity;

    ReplyListLayoutListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int maxHeight = activity.resources.getDimensionPixelSize(R.dimen.feedback_reply_list_max_height);
        if (activity.replyList.getHeight() > maxHeight) {
            FeedBackDetailActivity.limitReplyListHeight(activity, maxHeight);
        }
    }
}
