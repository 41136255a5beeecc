/*
 * Shared base for single-choice and multiple-choice answer rows. It stores the question and answer
 * positions, inflates the row layout, finds the checkbox and text view, and then calls the
 * overridable initListeners hook. It also shows or hides itself from the answer text.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.branotro.R;

/***
 * 多选题与单选题答案项的公共部分，抽到该类中
 *
 */
public class EwRenewEvaluateAnswerItemView extends LinearLayout {
	protected Context context;

	protected TextView contentView;
	protected CheckBox checkBox;

	protected int questionPosition;
	protected int answerPosition;

	/**
	 * The fields and views are set before initListeners runs, so overrides can use checkBox,
	 * contentView and the positions. Fields that a subclass sets in its own constructor are still
	 * unset at that point.
	 */
	public EwRenewEvaluateAnswerItemView(Context context, int questionPosition, int answerPosition) {
		super(context, null, 0);
		this.context = context;
		this.questionPosition = questionPosition;
		this.answerPosition = answerPosition;

		LayoutInflater.from(context).inflate(R.layout.space_branotro_renew_evaluate_answer_item, this, true);
		RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.answer_layout);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		contentView = (TextView) findViewById(R.id.answer_content);

		initListeners();
	}

	/**
	 * This is a no-op by default, so a plain instance of this class has no click or check
	 * handling.
	 */
	public void initListeners() {
		// 由子类进行具体的实现
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", and either hides the whole row while keeping
	 * the old text.
	 */
	public void setAnswerText(String textContent) {
		if (TextUtils.isEmpty(textContent)) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			contentView.setText(textContent);
		}
	}
}
