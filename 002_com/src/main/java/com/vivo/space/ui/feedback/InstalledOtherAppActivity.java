/*
 * Shows a list of installed third-party apps: onCreate builds the header and status bar, starts an
 * InstalledAppsTask on TaskExecutor, and puts the screen in the loading state. updateStatus
 * switches between the list and the shared LoadView for each load state. onDestroy cancels the
 * task if it is still active. The list, adapter, data and task fields are package-private, so
 * other classes in this package can reach them.
 */
package com.vivo.space.ui.feedback;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.vivo.ic.VLog;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.feedback.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskExecutor;

import java.util.ArrayList;

/**
 * 已安装第三方应用的展示列表
 *
 */
public class InstalledOtherAppActivity extends BaseActivity {
    private Resources resources;
    private LoadView loadView;
    ListView listView;
    private HeaderView headerView;
    InstalledAppsTask loadTask;
    ArrayList appList;
    com.vivo.space.adapter.FeedbackListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivospace_feedback_installed_other_app);
        headerView = (HeaderView) findViewById(R.id.title_bar);
        headerView.setVisibility(View.VISIBLE);
        headerView.setBackgroundResource(R.color.feedback_titlebar_bg);
        resources = getResources();
        loadView = (LoadView) findViewById(R.id.common_loadview);
        listView = (ListView) findViewById(R.id.installed_app_list);
        headerView.setLeftImage(resources.getDrawable(R.drawable.vivospace_left_button));
        headerView.setMiddleTitles(resources.getString(R.string.feedback_label_12));
        if (headerView.getMiddleTitleUp() != null) {
        headerView.getMiddleTitleUp().getPaint().setFakeBoldText(true);
        }
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.feedback_titlebar_bg));
        // Any earlier task that is still active is cancelled before the reference is replaced, so
        // at most one load is tracked by loadTask.
        if ((loadTask != null) && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = new InstalledAppsTask(this);
        TaskExecutor.execute(loadTask);
        // The loading state is set after the task is queued; until the task reports back, the list
        // stays hidden behind the LoadView spinner.
        updateStatus(LoadState.LOADING);
    }

    /**
     * Only SUCCESS shows the list. EMPTY, LOADING and FAILED hide it, and EMPTY also sets the
     * empty tip and icon before the state is applied. Any other state is logged as an error and
     * leaves the LoadView as it was.
     */
    protected final void updateStatus(LoadState viewstate) {
        VLog.d("InstalledOtherAppActivity", "updateStatusViewstate:" + viewstate);
        boolean noneedtip;
        noneedtip = true;
        if (viewstate == LoadState.SUCCESS) {
            listView.setVisibility(View.VISIBLE);
        } else if (viewstate == LoadState.EMPTY) {
            listView.setVisibility(View.GONE);
            loadView.setTipsWithIcon(getString(R.string.other_app_empty), R.drawable.vivospace_load_empty);
        } else if (viewstate == LoadState.LOADING) {
            listView.setVisibility(View.GONE);
        } else if (viewstate == LoadState.FAILED) {
            listView.setVisibility(View.GONE);
        } else {
            noneedtip = false;
            VLog.e("InstalledOtherAppActivity", "I don't need this state " + viewstate);
        }
        if (noneedtip) {
            loadView.setState(viewstate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the load started in onCreate from running past the activity's
        // life.
        if ((loadTask != null) && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

}
