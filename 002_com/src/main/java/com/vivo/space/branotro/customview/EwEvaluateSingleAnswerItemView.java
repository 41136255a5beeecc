/*
 * A single-choice answer row in which tapping the text can only check the box and never clear it.
 * Only changes to the checked state are passed on, as question and answer positions, to the
 * listener cast to EwRenewEvaluateQuestionItemView. Any unchecking comes from outside this class.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

public class EwEvaluateSingleAnswerItemView extends EwRenewEvaluateAnswerItemView {
	private OnSingleAnswerListener listener;

	public EwEvaluateSingleAnswerItemView(Context context, int questionPosition, int answerPosition) {
		super(context, questionPosition, answerPosition);
	}

	public interface OnSingleAnswerListener {
	}

	@Override
	public void initListeners() {
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping an answer that is already checked does nothing, so the user cannot clear
				// a choice by tapping it again.
				if (!checkBox.isChecked()) {
					checkBox.setChecked(true);
				}
			}
		});

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking is not reported, so the receiver hears only which answer became
				// selected.
				if (isChecked) {
					((EwRenewEvaluateQuestionItemView) listener).onSingleAnswerCheckChanged(questionPosition, answerPosition);
				}
			}
		});
	}

	public void setListener(OnSingleAnswerListener listener) {
		this.listener = listener;
	}
}
