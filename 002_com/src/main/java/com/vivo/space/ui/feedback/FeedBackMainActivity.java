/*
 * Hosts two feedback tabs, a feedback list and common help, through a TabWidget whose tab listener
 * is a FeedbackTabAdapter that gets one fragment class per tab. onCreate builds the tab views from
 * icon and label arrays in the order of tabClasses, selects tab 0, starts loading the common
 * questions and registers an observer on the shared FeedbackDataManager, which onDestroy clears
 * again. refreshData starts a background refresh only while tab 0 is current; it runs on every
 * resume and whenever tab 0 is picked, and onTabChanged changes the title and the right button for
 * each tab.
 */
package com.vivo.space.ui.feedback;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.feedback.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.TabWidget;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.ThreadPoolHelper;
import com.vivo.space.utils.feedback.FeedbackDataManager;

public class FeedBackMainActivity extends BaseActivity {
    HeaderView titleBar;
    Resources resources;
    TabWidget tabWidget;
    FragmentManager fragmentManager;
    FeedbackTabAdapter tabAdapter;
    /**
     * Array position is the tab index, and the label array must have at least as many entries as
     * this array, or labels[i] fails.
     */
    private static Class[] tabClasses = {FeedbackFragment.class, CommonHelpFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vivospace_feedback_main);
        titleBar = (HeaderView) findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundResource(R.color.feedback_titlebar_bg);
        resources = getResources();
        titleBar.setLeftImage(resources.getDrawable(R.drawable.vivospace_left_button));
        titleBar.setMiddleTitles(resources.getString(R.string.service_feed_back));
        if (titleBar.getMiddleTitleUp() != null) {
            titleBar.getMiddleTitleUp().getPaint().setFakeBoldText(true);
        }
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.feedback_titlebar_bg));

        fragmentManager = getSupportFragmentManager();
        tabAdapter = new FeedbackTabAdapter(this, this);
        tabWidget = (TabWidget) findViewById(R.id.feedback_tabwidget);
        tabWidget.setClickable(true);
        // set listener
        tabWidget.setTabListener(tabAdapter);
        // add tab
        final int size = tabClasses.length;
        for (int i = 0; i < size; i++) {
            TabWidget tabs = tabWidget;
            View view = LayoutInflater.from(this).inflate(R.layout.vivospace_feedback_tab_item_view, tabWidget, false);
            ImageView imageView = (ImageView)(view.findViewById(R.id.feedback_tabwidget_icon));
            // The typed array is obtained and recycled again for each tab.
            TypedArray icons = getResources().obtainTypedArray(R.array.feedback_main_tab_icons);
            if (imageView != null) {
                imageView.setImageDrawable(icons.getDrawable(i));
            }
            icons.recycle();
            TextView textView = (TextView)(view.findViewById(R.id.feedback_tabwidget_text));
            String labels[] = getResources().getStringArray(R.array.feedback_main_tab_labels);
            textView.setText(labels[i]);
            tabs.addTab(view);

            // register the fragment class for this position
            tabAdapter.registerFragment(String.valueOf(i), tabClasses[i], i);
        }
        // Click listeners are set in a second pass, after all tabs are added, and take child i to
        // be the i-th tab view.
        for (int i = 0; i < size; i++) {
            View currentView = tabWidget.getChildAt(i);
            if (currentView != null) {
                currentView.setOnClickListener(new TabClickListener(this, i));
            }
        }

        // Widget and adapter are both set to tab 0 so they start in step.
        tabWidget.setCurrentTab(0);
        tabAdapter.selectTab(0);
    
        FeedbackDataManager.getInstance().loadQuestions();
        CommonHelpDataObserver ackObserver = new CommonHelpDataObserver(this);
        FeedbackDataManager.getInstance().setObserver(ackObserver);
        StatisticsReporter.getInstance().reportPageView("760");

    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected void onDestroy() {
        // Removes the observer set in onCreate from the shared manager.
        FeedbackDataManager.getInstance().setObserver(null);
        super.onDestroy();
    }

    final void refreshData() {
        // Only the feedback tab at index 0 refreshes; on common help this returns at once.
        if (tabAdapter.getCurrentIndex() != 0) {
            return;
        }

        AsyncTask refreshTask = new FeedbackRefreshTask(this, (byte)0);
        // Below API 14 the task uses plain execute; from 14 on it runs on the app's shared
        // TASK_EXECUTOR.
        if (Build.VERSION.SDK_INT < 14) {
            refreshTask.execute(new Void[0]);
        } else {
            refreshTask.executeOnExecutor(ThreadPoolHelper.TASK_EXECUTOR, null);
        }
    }

    /**
     * Index 0 restores the feedback title, the tip icon and its listener, then refreshes; index 1
     * sets the help title, hides the right views and clears the listener; any other index changes
     * nothing.
     */
    static void onTabChanged(FeedBackMainActivity activity, int index) {
        if (index == 0) {
            activity.titleBar.setMiddleTitles(activity.resources.getString(R.string.service_feed_back));
            activity.titleBar.setRightLeftImage(activity.resources.getDrawable(R.drawable.vivospace_feedback_title_tip));
            activity.titleBar.setRightClickListener(new FeedbackTipClickListener(activity));
            activity.refreshData();
            return;
        }
        if (index == 1) {
            activity.titleBar.setMiddleTitles(activity.resources.getString(R.string.service_common_help));
            activity.titleBar.hideRightViews();
            activity.titleBar.setRightClickListener((View.OnClickListener) null);
        }
    }
}
