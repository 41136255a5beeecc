package com.vivo.space.ui.feedback;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.vivo.space.utils.feedback.FeedbackReplyDao;

/**
 * Counts, off the main thread, the user's feedback that has been answered (reply state 3) and not
 * rated yet, and shows the count on the feedback tab.
 */
final class FeedbackRefreshTask extends AsyncTask<Void, Void, Integer> {
    private final FeedBackMainActivity activity;

    FeedbackRefreshTask(FeedBackMainActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int count = 0;
        for (FeedbackReplyDao.Feedback feedback : new FeedbackReplyDao().queryFeedbacks()) {
            if (feedback.replyState == 3 && feedback.evaluationState <= 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        Fragment fragment = activity.tabAdapter.getFragment(0);
        if (fragment instanceof FeedbackFragment) {
            ((FeedbackFragment) fragment).setAnsweredCount(count);
        }
    }
}
