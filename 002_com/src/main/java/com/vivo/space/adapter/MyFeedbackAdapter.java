/*
 * Fills each row with the feedback text, a date formatted for the device, and one status label
 * picked from the feedback's evaluation and reply state.
 */
package com.vivo.space.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.vivo.space.feedback.R;
import com.vivo.space.utils.feedback.FeedbackReplyDao;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import adapter.ViewHolder;

/**
 * Rows of the user's own feedback: what was sent, when, and whether it has been answered (reply
 * state 3) or rated.
 */
public final class MyFeedbackAdapter extends BaseListAdapter<FeedbackReplyDao.Feedback> {

    public MyFeedbackAdapter(ArrayList feedbacks, Context context) {
        super(context, feedbacks, R.layout.vivospace_feedback_myfb_list_item);
    }

    @Override
    public void bindView(ViewHolder holder, int pos, List<FeedbackReplyDao.Feedback> items) {
        // getDateFormat gives the device's short date format, so the time of day is not shown.
        FeedbackReplyDao.Feedback feedback = items.get(pos);
        ((TextView) holder.getChildView(R.id.feedback_content)).setText(feedback.content);
        ((TextView) holder.getChildView(R.id.feedback_time)).setText(
                DateFormat.getDateFormat(context).format(feedback.time));
        // The order of the checks sets the priority. Any evaluationState above 0 wins, even when
        // replyState is 3. Otherwise replyState 3 shows the answered label, and every other value
        // shows the submitted label. Example: evaluationState 0 with replyState 2 gives
        // feedback_submit.
        int state;
        if (feedback.evaluationState > 0) {
            state = R.string.feedback_eval_btn_text;
        } else if (feedback.replyState == 3) {
            state = R.string.feedback_question_answer;
        } else {
            state = R.string.feedback_submit;
        }
        ((TextView) holder.getChildView(R.id.feedback_state)).setText(state);
    }
}
