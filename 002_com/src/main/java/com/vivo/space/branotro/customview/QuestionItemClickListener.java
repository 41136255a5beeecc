package com.vivo.space.branotro.customview;

import android.view.View;

import com.vivo.space.ewarranty.activity.EwRenewEvaluateActivity;
final class QuestionItemClickListener implements View.OnClickListener {
    final EwRenewEvaluateQuestionItemView itemView;

    QuestionItemClickListener(EwRenewEvaluateQuestionItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // A visible answer list means the question is expanded, so the click collapses it.
        // Otherwise the activity resets this question first, and getSelectionListener must return an
        // EwRenewEvaluateActivity.
        if (EwRenewEvaluateQuestionItemView.getAnswerListView(itemView).getVisibility() == View.VISIBLE) {
            itemView.collapseAnswers();
        } else {
            ((EwRenewEvaluateActivity) EwRenewEvaluateQuestionItemView.getSelectionListener(itemView)).resetQuestion(itemView.questionIndex);
            itemView.expandAnswers();
        }
    }
}
