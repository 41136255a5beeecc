/*
 * Shows one common-help question and its answer, both read from intent string extras, under a
 * header in the feedback title-bar color with a bold title. The answer view scrolls by itself and
 * shows a tip string in front of the answer text.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.feedback.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.utils.StatusBarUtils;

public class CommonHelpAnswerActivity extends BaseActivity {
    private Resources resources;
    private String question = null;
    private String answer = null;
    private HeaderView titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vivospace_feedback_common_help_answer_layout);
        resources = getResources();
        Intent intent = getIntent();
        question = intent.getStringExtra("com.vivo.space.ikey.COMMON_HELP_QUESTION");
        answer = intent.getStringExtra("com.vivo.space.ikey.COMMON_HELP_ANSWER");

        titleBar = (HeaderView) findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundResource(R.color.feedback_titlebar_bg);
        titleBar.setLeftImage(resources.getDrawable(R.drawable.vivospace_left_button));
        titleBar.setMiddleTitles(resources.getString(R.string.feedback_question_answer));
        // The header may not have an upper middle title view, and in that case bolding is skipped.
        if (titleBar.getMiddleTitleUp() != null) {
            titleBar.getMiddleTitleUp().getPaint().setFakeBoldText(true);
        }
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.feedback_titlebar_bg));

        TextView questionTile = (TextView)findViewById(R.id.question_title);
        TextView displayAnswer = (TextView)findViewById(R.id.answer_content);

        // Lets the answer TextView scroll its own text without being wrapped in a ScrollView.
        displayAnswer.setMovementMethod(ScrollingMovementMethod.getInstance());

        questionTile.append(question);
        // The tip is appended first so it comes before the answer text.
        displayAnswer.append(resources.getString(R.string.feedback_answer_tip));
        displayAnswer.append(answer);
    }
}
