/*
 * A Runnable meant for a worker thread. It queries the stored feedback where it runs, then posts
 * every view change to the main looper, so only the query runs off the main thread.
 */
package com.vivo.space.ui.feedback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.space.adapter.MyFeedbackAdapter;
import com.vivo.space.utils.feedback.FeedbackReplyDao;

import java.util.ArrayList;

/**
 * Reads the user's feedback kept on the phone off the main thread, then shows it (or the empty
 * view) and closes the loading dialog.
 */
final class FeedbackLoadTask implements Runnable {
    /**
     * One main-looper handler, shared by all instances, carries each result back to the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MyFeedbackActivity activity;

    FeedbackLoadTask(MyFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<FeedbackReplyDao.Feedback> feedbacks = new FeedbackReplyDao().queryFeedbacks();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed before the finishing check. It is closed even when the
                // screen is going away, and in that case the list is left untouched.
                activity.progressDialogDismiss();
                if (activity.isFinishing()) {
                    return;
                }
                activity.feedbackList = feedbacks;
                activity.adapter = new MyFeedbackAdapter(feedbacks, activity);
                activity.listView.setAdapter(activity.adapter);
                boolean empty = feedbacks.isEmpty();
                activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
                activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
    }
}
