/*
 * A checkbox answer row that lets several answers be chosen. Tapping the answer text toggles the
 * checkbox, and every change of the box, ticked or cleared, is reported to the question view with
 * the row's question and answer ids.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

public final class MultiChoiceAnswerItemView extends EvaluateAnswerItemView {
    private EwRenewEvaluateQuestionItemView itemView;

    public MultiChoiceAnswerItemView(Context context, int questionId, int answerId) {
        super(context, questionId, answerId);
    }

    @Override
    public void setListeners() {
        answerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The question view is read only when the box changes, so setItemView must be
                // called before the first change.
                getItemView().onOptionChecked(questionId, answerId, isChecked);
            }
        });
    }

    public void setItemView(EwRenewEvaluateQuestionItemView itemView) {
        this.itemView = itemView;
    }

    private EwRenewEvaluateQuestionItemView getItemView() {
        return itemView;
    }

    public static interface MultiChoiceCallback {

    }
}
