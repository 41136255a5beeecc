package com.vivo.space.ui.feedback;

/**
 * After the reply list got its height limit, it is laid out again and shows the newest reply.
 */
final class ReplyListUpdateRunnable implements Runnable {
    private final FeedBackDetailActivity activity;

    ReplyListUpdateRunnable(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.replyList.requestLayout();
        int count = activity.replyList.getCount();
        if (count > 0) {
            activity.replyList.setSelection(count - 1);
        }
    }
}
