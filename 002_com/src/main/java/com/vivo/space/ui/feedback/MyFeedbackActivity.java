/*
 * Lists the user's own feedback entries. onCreate sets up the header, list and empty view,
 * attaches an item click listener, and asks FeedbackManager to sync when NetUtils.isConnectNull
 * returns false. It then always starts a local load through FeedbackLoadTask behind a progress
 * dialog. The list is loaded again when a child screen returns request code 101 with result code
 * 1001.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.vivo.ic.NetUtils;
import com.vivo.ic.VLog;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.feedback.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskExecutor;

import java.util.ArrayList;

public class MyFeedbackActivity extends BaseActivity {
    private HeaderView headerView;
    private Resources resources;
    ArrayList feedbackList;
    com.vivo.space.adapter.MyFeedbackAdapter adapter;
    ListView listView;
    /**
     * Kept package-visible beside listView so code outside this class can switch between the list
     * and the empty placeholder.
     */
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivospace_feedback_myfb_layout);
        headerView = (HeaderView) findViewById(R.id.title_bar);
        headerView.setVisibility(View.VISIBLE);
        headerView.setBackgroundResource(R.color.feedback_titlebar_bg);
        resources = getResources();
        headerView.setLeftImage(resources.getDrawable(R.drawable.vivospace_left_button));
        headerView.setMiddleTitles(resources.getString(R.string.feedback_myfb_title));
        if (headerView.getMiddleTitleUp() != null) {
            headerView.getMiddleTitleUp().getPaint().setFakeBoldText(true);
        }
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.feedback_titlebar_bg));
        listView = (ListView) findViewById(R.id.feedback_list);
        emptyView = findViewById(R.id.feedback_emtyp_view);
        listView.setOnItemClickListener(new FeedbackItemClickListener(this));
        // The sync is skipped when isConnectNull reports true, but loadFeedbacks below still runs,
        // so saved entries can show without a network.
        if (!NetUtils.isConnectNull(getApplicationContext())) {
            com.vivo.space.utils.feedback.FeedbackManager.getInstance().syncFeedback();
        }
        loadFeedbacks();
    }

    private void loadFeedbacks() {
        // The progress dialog is shown before the task is queued; the task runs through
        // TaskExecutor on its own thread.
        showLoadingProgressDialog(R.string.feedback_data_initial);
        TaskExecutor.execute(new FeedbackLoadTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 101 is handled. Other request codes, and 101 with any result other
        // than 1001, leave the list as it is.
        switch(requestCode) {
        case 101:
            if (resultCode == 1001) {
                VLog.i("MyFeedbackActivity", "reply evaluated succ!");
                loadFeedbacks();
            }
            break;
        }
    }
}
