/*
 * Turns a tap on a row of the user's feedback list into the detail screen. That feedback's id,
 * rating state, reply state and text go to it as intent extras.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.utils.feedback.FeedbackReplyDao;

/**
 * A tapped feedback of the user's list opens its details and replies (request 101: a rating made
 * there reloads the list).
 */
final class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
    private final MyFeedbackActivity activity;

    FeedbackItemClickListener(MyFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list or a position at or past its size does nothing, so a stale position cannot
        // index out of range.
        if (activity.feedbackList == null || position >= activity.feedbackList.size()) {
            return;
        }
        // The cast needs every element of feedbackList to be a FeedbackReplyDao.Feedback, which is
        // what FeedbackLoadTask stores there.
        FeedbackReplyDao.Feedback feedback = (FeedbackReplyDao.Feedback) activity.feedbackList.get(position);
        Intent intent = new Intent(activity, FeedBackDetailActivity.class);
        intent.putExtra("com.vivo.space.ikey.FEED_BACK_QUESITON_ID", feedback.id);
        intent.putExtra("com.vivo.space.ikey.FEED_BACK_EVA_STATE", feedback.evaluationState);
        intent.putExtra("com.vivo.space.ikey.FEED_BACK_REPLY_STATE", feedback.replyState);
        intent.putExtra("com.vivo.space.ikey.FEED_BACK_CONTENT", feedback.content);
        activity.startActivityForResult(intent, 101);
    }
}
