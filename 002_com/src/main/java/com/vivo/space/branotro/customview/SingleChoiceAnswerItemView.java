/*
 * A checkbox answer row for questions that take one answer. Tapping the answer text only ticks the
 * box and never clears it. The question view is told through selectAnswer only when the box
 * becomes checked.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

public final class SingleChoiceAnswerItemView extends EvaluateAnswerItemView {
    private EwRenewEvaluateQuestionItemView itemView;

    public SingleChoiceAnswerItemView(Context context, int questionId, int answerId) {
        super(context, questionId, answerId);
    }
    @Override
    public void setListeners() {
        answerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row that is already checked is left alone, so a repeat tap sends no second
                // selection.
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A box being cleared is not reported.
                if (isChecked) {
                    // The question view is read only here, so setItemView must be called before
                    // the first selection.
                    getItemView().selectAnswer(questionId, answerId);
                }
            }
        });

    }

    public void setItemView(EwRenewEvaluateQuestionItemView itemView) {
        this.itemView = itemView;
    }

    private EwRenewEvaluateQuestionItemView getItemView() {
        return itemView;
    }

    public static interface SingleChoiceCallback {

    }
}
