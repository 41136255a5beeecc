/*
 * Opens the answer screen for a tapped row of the common-questions list, passing the question and
 * answer text as extras.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.utils.feedback.FeedbackDataManager;

/**
 * A tapped common question opens its answer.
 */
final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    private final CommonHelpForAppActivity activity;

    QuestionItemClickListener(CommonHelpForAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list or a position at or past its size does nothing, so a stale tap cannot index
        // out of range.
        if (activity.questions == null || position >= activity.questions.size()) {
            return;
        }
        // Elements of questions are cast to Question, so the list must hold only those.
        FeedbackDataManager.Question question = (FeedbackDataManager.Question) activity.questions.get(position);
        Intent intent = new Intent(activity, CommonHelpAnswerActivity.class);
        intent.putExtra("com.vivo.space.ikey.COMMON_HELP_QUESTION", question.question);
        intent.putExtra("com.vivo.space.ikey.COMMON_HELP_ANSWER", question.answer);
        activity.startActivity(intent);
    }
}
