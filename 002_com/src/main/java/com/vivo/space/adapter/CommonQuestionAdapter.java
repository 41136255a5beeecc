/*
 * Binds the text of each Question to the question_title view of the row layout passed to the
 * constructor.
 */
package com.vivo.space.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vivo.space.feedback.R;
import com.vivo.space.utils.feedback.FeedbackDataManager;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import adapter.ViewHolder;

/**
 * Rows of an app's common questions: the question; its answer opens on a tap.
 */
public final class CommonQuestionAdapter extends BaseListAdapter<FeedbackDataManager.Question> {

    /**
     * The raw list goes to the base class without a type check; each element must be a Question,
     * or the cast fails in bindView.
     */
    public CommonQuestionAdapter(ArrayList questions, Context context, int layoutRes) {
        super(context, questions, layoutRes);
    }

    @Override
    public void bindView(ViewHolder holder, int pos, List<FeedbackDataManager.Question> items) {
        ((TextView) holder.getChildView(R.id.question_title)).setText(items.get(pos).question);
    }
}
