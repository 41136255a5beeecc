/*
 * Shows two tabs of topic lists for the user given by the USER_ID extra, built lazily in
 * onTabCreated: index 0 creates a list of type 225 and index 1 one of type 226, both for the same
 * user. The title depends on whether that id is the logged-in user. onResume passes a pending
 * deleted topic id from preferences to the first list, and an event is reported once on create.
 */
package com.vivo.space.ui.manage.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TabController;
import com.vivo.space.utils.TabSelectionListener;

public class PersonalTopicListActivity extends BaseActivity
        implements TabSelectionListener {
    private TabController tabManager;
    private TopicListPage myTopicList;
    private TopicListPage followedTopicList;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131362054);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

        HeaderView headerView = (HeaderView) findViewById(2131231998);
        userId = getIntent().getStringExtra("com.vivo.space.ikey.USER_ID");
        if (AccountManager2.getInstance().isLoginUser(userId)) {
            headerView.setMiddleTitles(getString(2131559269));
        } else {
            headerView.setMiddleTitles(getString(2131558937));
        }
        headerView.setLeftImage(getResources().getDrawable(
                2131165776));

        View tabBar = findViewById(2131231581);
        tabManager = new TabController();
        tabManager.setTabSelectionListener(this);
        // The count of 2 matches the two indices handled in onTabCreated.
        tabManager.setTabStyle(2130837536, 2);
        tabManager.setContainer(tabBar, 0);

        // The reporter is initialized before the first event is sent.
        StatisticsReporter.init();
        StatisticsReporter.reportEvent("1102");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // myTopicList is null until tab 0 has been created. The stored tid is read but not removed
        // here, so each resume while it is set passes it again.
        if (myTopicList != null) {
            String tid = PreferenceHelper2.getInstance().getString("com.vivo.space.spkey.DELETE_TOPIC_TID", "");
            if (!TextUtils.isEmpty(tid)) {
                myTopicList.onTopicDeleted(tid);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tabs are released before the activity's own teardown.
        tabManager.release();
        super.onDestroy();
    }

    @Override
    public final void onTabCreated(int index) {
        switch (index) {
            case 0:
                myTopicList = new TopicListPage(this, 225, true);
                myTopicList.setUserId(userId);
                View myTopicListContent = myTopicList.getView();
                tabManager.addTab(myTopicListContent, myTopicList);
                break;
            case 1:
                followedTopicList = new TopicListPage(this, 226, true);
                followedTopicList.setUserId(userId);
                View followedTopicListContent = followedTopicList.getView();
                tabManager.addTab(followedTopicListContent, followedTopicList);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTabSelected(int currentid) {
    }

}
