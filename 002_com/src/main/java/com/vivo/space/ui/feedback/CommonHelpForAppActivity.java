/*
 * Lists the common questions for one app package, with the page title and package name taken from
 * intent extras. The questions come from the shared FeedbackDataManager by package name; when that
 * gives null or an empty list, only a warning is logged and the list gets no adapter, so it stays
 * empty. Row clicks go to QuestionItemClickListener, which is given this activity.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.vivo.ic.VLog;
import com.vivo.space.adapter.CommonQuestionAdapter;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.feedback.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.feedback.FeedbackDataManager;

import java.util.ArrayList;

public class CommonHelpForAppActivity extends BaseActivity {
    private String title;
    private Resources resources;
    private HeaderView titleBar;
    private ListView questionList;
    private String packageName;
    /**
     * Package-visible and set once in onCreate from the data manager; it may be null.
     */
    ArrayList questions;
    private CommonQuestionAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.vivospace_feedback_question_for_app_layout);
        Intent intent = getIntent();
        title = intent.getStringExtra("com.vivo.space.ikey.QUICK_FEEDBACK_TITLE");
        packageName = intent.getStringExtra("com.vivo.space.ikey.QUICK_FEEDBACK_PACKAGE_NAME");

        titleBar = (HeaderView) findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundResource(R.color.feedback_titlebar_bg);
        resources = getResources();
        titleBar.setLeftImage(resources.getDrawable(R.drawable.vivospace_left_button));
        titleBar.setMiddleTitles(title);
        if (titleBar.getMiddleTitleUp() != null) {
            titleBar.getMiddleTitleUp().getPaint().setFakeBoldText(true);
        }
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.feedback_titlebar_bg));

        questionList = (ListView)findViewById(R.id.question_list);
        
        // The listener is attached even when no adapter follows, in which case there are no rows
        // to click.
        questionList.setOnItemClickListener(new QuestionItemClickListener(this));
        
        questions = FeedbackDataManager.getInstance().getQuestions(packageName);
        if (questions == null || questions.size() == 0) {
            VLog.w("CommonHelpForAppActivity", "question list is empty");
        } else {
            // The adapter gets the application context rather than this activity.
            questionAdapter = new CommonQuestionAdapter(questions, getApplicationContext(), R.layout.vivospace_feedback_common_question_item);
            questionList.setAdapter(questionAdapter);
        }
    }
}
