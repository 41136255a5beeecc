/*
 * Renders one numbered question of the renewal evaluation form and its answer rows. bindQuestion
 * sets the number and text, then adds one single- or multi-choice row per option to
 * answerListView; each row gets this view through setItemView. Selections arrive through
 * selectAnswer or onOptionChecked, which update the checkboxes and summary text and report to the
 * activity, so setActivity must be called before any answer is chosen. collapseAnswers and
 * expandAnswers switch between the row list and the one-line summary of the chosen answer.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.branotro.R;
import com.vivo.space.ewarranty.activity.EwRenewEvaluateActivity;
import java.util.List;

import app.recycle.QuestionnaireResponse.QuestionnaireData.QuestionItem2;
import app.recycle.QuestionnaireResponse.QuestionnaireData.QuestionItem2.AnswerOption;

public class EwRenewEvaluateQuestionItemView extends LinearLayout implements SingleChoiceAnswerItemView.SingleChoiceCallback,
        MultiChoiceAnswerItemView.MultiChoiceCallback {
    private TextView questionNumView;
    private TextView questionView;
    private LinearLayout answerListView;
    private SingleChoiceAnswerItemView singleChoiceAnswerItemView;
    private MultiChoiceAnswerItemView multiChoiceAnswerItemView;
    private TextView selectedAnswerView;
    /**
     * Child index in answerListView of the last selected row; because it starts at 0, the first
     * selection unchecks row 0.
     */
    private int selectedIndex = 0;
    private EwRenewEvaluateActivity activity;
    /**
     * Empty interface; getSelectionListener returns the activity as this type.
     */
    public interface AnswerSelectionListener{
    }
    private QuestionItem2 currentQuestion;
    private List<AnswerOption> answers;
    private Context context;
    /**
     * Set true only by selectAnswer in this class; multi-choice checks through onOptionChecked
     * leave it unchanged.
     */
    public boolean answered;
    public int questionIndex;

    /**
     * The activity is passed only as the context; this.activity stays null until setActivity is
     * called.
     */
    public EwRenewEvaluateQuestionItemView(EwRenewEvaluateActivity activity, int questionIndex){
        this(activity, null, questionIndex);
    }

    public EwRenewEvaluateQuestionItemView(Context context, AttributeSet attrs, int questionIndex){
        super(context, attrs, 0);
        this.context = context;
        this.questionIndex = questionIndex;
        LayoutInflater.from(context).inflate(R.layout.space_branotro_renew_evaluate_question_item,this, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gap = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20);
        // Only the first question has a top margin, so neighbouring cards are separated by a
        // single dp20 gap. Example: index 0 gets the gap on all four sides, while index 1 gets 0
        // on top.
        if(questionIndex == 0) {
            layoutParams.setMargins(gap, gap, gap, gap);
        }else {
            layoutParams.setMargins(gap, 0, gap, gap);
        }
        setLayoutParams(layoutParams);
        questionNumView = findViewById(R.id.question_num);
        questionView = findViewById(R.id.question);
        selectedAnswerView = findViewById(R.id.answer_selected);
        answerListView = findViewById(R.id.answer_list);
        selectedAnswerView.setVisibility(GONE);
        selectedAnswerView.setOnClickListener(new QuestionItemClickListener(this));
    }

    static LinearLayout getAnswerListView(EwRenewEvaluateQuestionItemView view) {
        return view.answerListView;
    }

    static AnswerSelectionListener getSelectionListener(EwRenewEvaluateQuestionItemView view) {
        return view.activity;
    }

    // 设置问题信息，包括问题内容和答案选项列表
    public final void bindQuestion(QuestionItem2 question) {
        // The card is hidden for a null question, empty question text or a null option list; an
        // empty option list keeps it visible with no rows.
        if(question == null ){
            setVisibility(GONE);
            return;
        }
        currentQuestion = question;
        String questionStr = question.getQuestionValue();
        List<AnswerOption> answers = question.getAnswerOptions();
        if(TextUtils.isEmpty(questionStr) || answers == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        boolean isMutipleAnswer = question.isMultiple();
        // Multiple-choice questions get the space_branotro_renew_evaluate_multiple string appended
        // to their text.
        if(isMutipleAnswer){
            StringBuilder builder = androidx.constraintlayout.core.a_2.b(questionStr);
            String multiAnswer = context.getResources().getString(R.string.space_branotro_renew_evaluate_multiple);
            builder.append(multiAnswer);
            questionStr = builder.toString();
        }
        String questionNumStr = context.getResources().getString(R.string.space_branotro_renew_evaluate_question_num);
        // The number shown is one-based: questionIndex 2 is formatted as 3.
        questionNumView.setText(String.format(questionNumStr, questionIndex + 1));
        questionView.setText(questionStr);
        this.answers = answers;
        // Rows are appended without clearing answerListView, so a second bind adds a second set of
        // rows. Rows with empty text are hidden but still added, which keeps each child index
        // equal to its option index, as selectAnswer expects.
        if (currentQuestion.isMultiple()) {
            for (int i = 0; i < answers.size(); i++) {
                MultiChoiceAnswerItemView answerItemView = new MultiChoiceAnswerItemView(context, questionIndex, i);
                Resources resources = answerItemView.context.getResources();
                CheckBox checkBox = answerItemView.checkBox;
                Drawable checkBoxDrawable = resources.getDrawable(R.drawable.space_branotro_vigour_btn_check_light);
                checkBox.setBackground(checkBoxDrawable);
                // The field keeps only the last row built.
                multiChoiceAnswerItemView = answerItemView;
                String answer = answers.get(i).getAnswerValue();
                if(TextUtils.isEmpty(answer)){
                    answerItemView.setVisibility(GONE);
                }else {
                    answerItemView.setVisibility(VISIBLE);
                    answerItemView.answerContent.setText(answer);
                }
                multiChoiceAnswerItemView.setItemView(this);
                answerListView.addView(multiChoiceAnswerItemView);
            }
        } else {
            for(int i = 0; i < answers.size(); i++){
                SingleChoiceAnswerItemView answerItemView = new SingleChoiceAnswerItemView(context, questionIndex, i);
                singleChoiceAnswerItemView = answerItemView;
                String answer = answers.get(i).getAnswerValue();
                if(TextUtils.isEmpty(answer)){
                    answerItemView.setVisibility(GONE);
                }else {
                    answerItemView.setVisibility(VISIBLE);
                    answerItemView.answerContent.setText(answer);
                }
                singleChoiceAnswerItemView.setItemView(this);
                answerListView.addView(singleChoiceAnswerItemView);
            }
        }
    }

    public final boolean isAnswered() {
        return answered;
    }

    public final void onOptionChecked(int questionIdx, int optionIndex, boolean checked) {
        // A checked option marks the question answered in the activity; the submit state is
        // refreshed for checks and unchecks alike.
        if(checked){
            activity.onQuestionAnswered(questionIdx);
        }
        activity.updateSubmitState(questionIdx);
    }

    public final void selectAnswer(int question, int selectedIdx) {
        // selectedIdx must be a valid option index and child index. Example: with row 0 selected
        // and row 2 chosen, row 0 is unchecked and made clickable again. Row 2 is checked and made
        // unclickable, so tapping it cannot uncheck it. Choosing the same row again leaves it
        // checked.
        answered = true;
        String answer = answers.get(selectedIdx).getAnswerValue();
        selectedAnswerView.setText(answer);
        activity.onQuestionAnswered(question);
        View last = answerListView.getChildAt(selectedIndex);
        CheckBox lastCheckBox = last.findViewById(R.id.checkbox);
        lastCheckBox.setClickable(true);
        lastCheckBox.setChecked(false);

        View current = answerListView.getChildAt(selectedIdx);
        CheckBox currentCheckBox = current.findViewById(R.id.checkbox);
        currentCheckBox.setClickable(false);
        currentCheckBox.setChecked(true);

        selectedIndex = selectedIdx;
    }

    public final void collapseAnswers() {
        // The list is hidden and the summary is shown with a down arrow at its end.
        answerListView.setVisibility(GONE);
        selectedAnswerView.setVisibility(VISIBLE);
        Drawable drawable = context.getResources().getDrawable(R.drawable.space_branotro_renew_evaluate_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
        selectedAnswerView.setCompoundDrawables(null, null, drawable, null);
    }

    public final void expandAnswers() {
        // Only visibility changes here, so the summary's arrow is left as it was set.
        answerListView.setVisibility(VISIBLE);
        selectedAnswerView.setVisibility(GONE);
    }

    public final void setActivity(EwRenewEvaluateActivity activity){
        this.activity = activity;
    }

}
