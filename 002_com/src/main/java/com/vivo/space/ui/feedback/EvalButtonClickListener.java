package com.vivo.space.ui.feedback;

import android.view.View;

import com.vivo.space.feedback.R;

/**
 * The three rating buttons of the replies: the first is good (3), the second fair (2), the third
 * bad (1). The one picked shows selected, and the rate button comes on.
 */
final class EvalButtonClickListener implements View.OnClickListener {
    private final FeedBackDetailActivity activity;

    EvalButtonClickListener(FeedBackDetailActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.eval_button1) {
            activity.selectedEvaluation = 3;
        } else if (id == R.id.eval_button2) {
            activity.selectedEvaluation = 2;
        } else if (id == R.id.eval_button3) {
            activity.selectedEvaluation = 1;
        } else {
            return;
        }
        activity.evalButton1.setSelected(v == activity.evalButton1);
        activity.evalButton2.setSelected(v == activity.evalButton2);
        activity.evalButton3.setSelected(v == activity.evalButton3);
        activity.titleBar.setRightTitleEnabled(true);
    }
}
