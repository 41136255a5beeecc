/*
 * A single answer row for an evaluation question. The constructor inflates the row layout into
 * this view, keeps the question and answer ids along with the checkbox and answer text views, and
 * then calls setListeners. Subclasses override setListeners to wire the clicks, and it runs inside
 * this constructor, before any subclass field initializers.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.branotro.R;

public class EvaluateAnswerItemView extends LinearLayout {
    protected TextView answerContent;
    protected CheckBox checkBox;
    protected int questionId;
    protected int answerId;
    protected Context context;

    public EvaluateAnswerItemView(Context context, int questionId, int answerId) {
        super(context, null, 0);
        this.context = context;
        this.questionId = questionId;
        this.answerId = answerId;

        LayoutInflater.from(context).inflate(R.layout.space_branotro_renew_evaluate_answer_item, this, true);
        RelativeLayout answerLayout = this.findViewById(R.id.answer_layout);
        checkBox = this.findViewById(R.id.checkbox);
        answerContent = this.findViewById(R.id.answer_content);
        // The checkbox and text fields are assigned just above because setListeners reads them.
        setListeners();
    }

    public void setListeners() {
        throw new NullPointerException();
    }
}
