/*
 * Shows the full list of common help questions. onCreate sets up the header, status bar, list and
 * LoadView, then calls loadQuestions. loadQuestions switches to the loading state and asks the
 * FeedbackManager singleton to fetch the questions, passing a QuestionLoadCallback tied to this
 * activity. updateStatus maps each load state to list visibility and LoadView content, and on
 * failure it attaches a retry listener. The list, adapter, question list and handler are
 * package-private, so helper classes in this package can use them.
 */
package com.vivo.space.ui.feedback;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.vivo.ic.VLog;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.feedback.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.utils.StatusBarUtils;

import java.util.ArrayList;

public class MoreCommonHelpActivity extends BaseActivity {
    private Resources resources;
    private HeaderView headerView;
    ListView listView;
    com.vivo.space.adapter.FeedbackListAdapter adapter;
    ArrayList questionList;
    private LoadView loadView;
    Handler handler = new HelpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vivospace_feedback_more_questions_layout);
        headerView = (HeaderView) findViewById(R.id.title_bar);
        headerView.setVisibility(View.VISIBLE);
        headerView.setBackgroundResource(R.color.feedback_titlebar_bg);
        resources = getResources();
        headerView.setLeftImage(resources.getDrawable(R.drawable.vivospace_left_button));
        headerView.setMiddleTitles(resources.getString(R.string.feedback_more_question));
        if (headerView.getMiddleTitleUp() != null) {
            headerView.getMiddleTitleUp().getPaint().setFakeBoldText(true);
        }
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.feedback_titlebar_bg));
        listView = (ListView) findViewById(R.id.question_app_list);

        loadView = (LoadView) findViewById(R.id.common_loadview);
        // loadView must be assigned before this call, because loadQuestions calls updateStatus
        // right away and that touches loadView.
        loadQuestions();
    }

    /**
     * Package-visible and final, so other classes in this package, such as the retry listener, can
     * restart the same load path.
     */
    final void loadQuestions() {
        updateStatus(LoadState.LOADING);
        com.vivo.space.utils.feedback.FeedbackManager.getInstance().loadCommonQuestions(new QuestionLoadCallback(this));
    }

    /**
     * SUCCESS shows the list. EMPTY shows the no-data tip. LOADING hides the list. FAILED hides
     * the list and installs a RetryClickListener so the LoadView can trigger a new load. Any other
     * state is logged and leaves the LoadView unchanged.
     */
    protected final void updateStatus(LoadState viewstate) {
        VLog.d("MoreCommonHelpActivity", "updateStatusViewstate:" + viewstate);
        boolean noneedtip;
        noneedtip = true;
        if (viewstate == LoadState.SUCCESS) {
            listView.setVisibility(View.VISIBLE);
        } else if (viewstate == LoadState.EMPTY) {
            listView.setVisibility(View.GONE);
            loadView.setTipsWithIcon(getString(R.string.no_data), R.drawable.vivospace_load_empty);
        } else if (viewstate == LoadState.LOADING) {
            listView.setVisibility(View.GONE);
        } else if (viewstate == LoadState.FAILED) {
            listView.setVisibility(View.GONE);
            // A new listener is set on each failure. Each one holds this activity.
            loadView.setReloadListener(new RetryClickListener(this));
        } else {
            noneedtip = false;
            VLog.e("MoreCommonHelpActivity", "I don't need this state " + viewstate);
        }
        if (noneedtip) {
            loadView.setState(viewstate);
        }
    }
}
