/*
 * A multiple-choice answer row in which tapping the text flips the checkbox. Every change of the
 * checkbox, whether from a tap on the box or on the text, is reported with its question and answer
 * positions. The report goes to the listener, cast to EwRenewEvaluateQuestionItemView.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.vivo.space.branotro.R;

public class EwEvaluateMultipleAnswerItemView extends EwRenewEvaluateAnswerItemView {

	private OnMultipleAnswerListener listener;

	public EwEvaluateMultipleAnswerItemView(Context context, int questionPosition, int answerPosition) {
		super(context, questionPosition, answerPosition);
		// This runs after the base constructor has already called initListeners, so the listeners
		// are in place before the background is set.
		checkBox.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_vigour_btn_check_light));
	}

	public interface OnMultipleAnswerListener {
	}

	@Override
	public void initListeners() {
		// initListeners is called from the base constructor before setListener can be called, and
		// the listener field is read only when a change fires. setListener must therefore be given
		// an EwRenewEvaluateQuestionItemView before the user can change the box.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// setChecked fires onCheckedChanged, so a tap on the text is reported the same way
				// as a tap on the box.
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
				((EwRenewEvaluateQuestionItemView) listener).onMultipleAnswerCheckChanged(questionPosition, answerPosition, isChecked);
			}
		});
	}

	public void setListener(OnMultipleAnswerListener listener) {
		this.listener = listener;
	}
}
