/*
 * Hosts a two-tab page whose title and reports depend on a "special" type. onCreate reads special,
 * store and tabIndex from a deep-link URI's query or, without a URI, from intent extras, fills
 * defaults, builds one PlaySkillTabPage per tab and binds the TabPageController. onTabChanged
 * records mCurrentTab, which the resume, pause and scroll-to-top handlers then read. Events use
 * ids chosen by special type "1" or "2"; any other type reports nothing.
 */
package com.vivo.space.forum.playskill;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.zone.ZoneActionClickListener;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.report2.EventReporter;
import forum.playskill.PlaySkillTabPage;
import app.stats.VivoDataReportUtils;
import app.forum.widget.TabPageController;
import app.forum.page.BaseTask;

/**
 * 玩机技巧页面
 */
public class ForumPlaySkillActivity extends ForumBaseActivity implements TabPageController.TabCallback {

    public final static int DEFAULT_TAB_INDEX = 0;

    private TabPageController mTabAdapter;
    private SpaceVToolbar mTitleBar;

    private PlaySkillTabPage mSpecialFragment;

    private PlaySkillTabPage mEvaluateFragment;

    private int mCurrentTab;

    private String[] mTabNames;

    private View mContentView;

    private String mSpecialType = "1";
    private String mStoreType = "-1";

    private boolean mFirstLoad = true;

    private String mTabIndex;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContentView = getLayoutInflater().inflate(com.vivo.space.forum.R.layout.space_forum_playskill_activity,
                null);
        setContentView(mContentView);

        // Absent extras return null and overwrite the field initial values; a thrown error is
        // logged, and the empty checks below supply the defaults.
        Uri u = getIntent().getData();
        if (null == u) {
            try {
                mSpecialType = getIntent().getStringExtra("special");
                mStoreType = getIntent().getStringExtra("store");
                mTabIndex = getIntent().getStringExtra("tabIndex");
            } catch (Exception e) {
                LogUtils.errorWithThrowable("ForumPlaySkillActivity", "", e);
            }
        } else {
            mSpecialType = u.getQueryParameter("special");
            mStoreType = u.getQueryParameter("store");
            mTabIndex = u.getQueryParameter("tabIndex");
        }

        // Defaults are special "1", store "3" and tabIndex "1", so a bare launch opens the second
        // tab with the first type's title.
        if (TextUtils.isEmpty(mSpecialType)) {
            mSpecialType = "1";
        }

        if (TextUtils.isEmpty(mStoreType)) {
            mStoreType = "3";
        }

        if (TextUtils.isEmpty(mTabIndex)) {
            mTabIndex = "1";
        }

        mTabAdapter = new TabPageController();
        TouchViewPager mViewPager = ((TouchViewPager) findViewById(com.vivo.space.component.R.id.space_component_common_tabpager));
        //初始化各标签页
        mSpecialFragment = new PlaySkillTabPage(this, 0, mSpecialType, mStoreType);
        mEvaluateFragment = new PlaySkillTabPage(this, 1, mSpecialType, mStoreType);

        mTitleBar = (SpaceVToolbar) findViewById(com.vivo.space.forum.R.id.simple_title_bar);
        mTitleBar.setNavigationClickListener(new ZoneActionClickListener(this, 3));
        mTabAdapter.setActivity(this);
        mTabAdapter.setInitialTab(com.vivo.space.forum.R.array.space_forum_playskill_tab_info);
        mTabNames = getResources().getStringArray(com.vivo.space.forum.R.array.space_forum_playskill_tab_info);
        // Only tabIndex "1" binds the second tab and selects its page; any other value, such as
        // "0" or "2", binds the first tab.
        if (TextUtils.equals("1", mTabIndex)) {
            mTabAdapter.bindViews(1, mContentView);
            mTabAdapter.setCurrentPage(1);
        } else {
            mTabAdapter.bindViews(0, mContentView);
        }
        if ("1".equals(mSpecialType)) {
            mTitleBar.setTitleText(getResources().getString(com.vivo.space.forum.R.string.space_forum_playskill));
        } else {
            mTitleBar.setTitleText(getResources().getString(com.vivo.space.forum.R.string.space_forum_evaluation));
        }

        // This opening exposure report names the first tab, whichever tab was bound.
        HashMap<String, String> params = new HashMap<>();
        params.put("tab_name", mTabNames[0]);

        if ("1".equals(mSpecialType)) {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "005|002|02|077", params);
        } else if ("2".equals(mSpecialType)) {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "003|002|02|077", params);
        }
    }

    /**
     * Indexes other than 0 and 1 add nothing. The second page is made visible only when the launch
     * asked for tab "1".
     */
    public final void refreshTabFragment(int index) {
        if (index == 0) {
            mTabAdapter.addPage(mSpecialFragment.createView(), mSpecialFragment);
        } else if (index == 1) {
            mEvaluateFragment.setVisible(TextUtils.equals(mTabIndex, String.valueOf(index)));
            mTabAdapter.addPage(mEvaluateFragment.createView(), mEvaluateFragment);
        }
    }

    @Override
    public void clickStatusBarScrollToTop() {
        if (mTabAdapter != null) {
            ArrayList<BaseTask> holders = mTabAdapter.getPageHolders();
            // Skips the call when the controller holds no page at the current index.
            if (mCurrentTab < holders.size()) {
                holders.get(mCurrentTab).onFinished();
            }
        }
    }

    /**
     * The index must be within mTabNames or the name lookup throws.
     */
    public final void onTabChanged(int index) {
        mCurrentTab = index;

        HashMap<String, String> params = new HashMap<>();
        params.put("tab_name", mTabNames[index]);
        if ("1".equals(mSpecialType)) {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "005|002|02|077", params);
            reportTabClick("005|002|55|077", mTabNames[index]);
        } else if ("2".equals(mSpecialType)) {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "003|002|02|077", params);
            reportTabClick("003|002|55|077", mTabNames[index]);
        }

        // The second page's visible flag follows the selection: true on index 1, false otherwise.
        if (index == 1) {
            mEvaluateFragment.setVisible(true);
            mEvaluateFragment.onPageHide();
        } else {
            mEvaluateFragment.onPageShow();
            mEvaluateFragment.setVisible(false);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mTabAdapter != null) {
            mTabAdapter.initTabs();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();

        // Only the second page gets these notifications here; the first page gets none from this
        // activity.
        if (mCurrentTab == 1) {
            mEvaluateFragment.onPageShow();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();

        if (mCurrentTab == 1) {
            // When the current tab is 1 and the launch asked for tab "1", the first resume skips
            // the call and clears mFirstLoad; every later resume on tab 1 makes it.
            if (TextUtils.equals(mTabIndex, String.valueOf(1)) && mFirstLoad) {
                mFirstLoad = false;
            } else {
                mEvaluateFragment.onPageHide();
            }
        }

        // Clamping a negative index keeps the mTabNames lookup below in range.
        if (mCurrentTab < 0) {
            mCurrentTab = 0;
        }

        if ("1".equals(mSpecialType)) {
            reportTabClick("005|002|55|077", mTabNames[mCurrentTab]);
        } else if ("2".equals(mSpecialType)) {
            reportTabClick("003|002|55|077", mTabNames[mCurrentTab]);
        }
    }

    /**
     * Sends the tab name under key tab_name with the given event id through EventReporter, using
     * type 2.
     */
    private static void reportTabClick(String eventId, String tabName) {
        EventReporter.report(2, "tab_name", tabName, eventId);
    }
}
