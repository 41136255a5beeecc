/*
 * Shows the forum welfare screen as tabs driven by a TabLayoutHelper and reports tab views and tab
 * switches through VivoDataReportUtils. onCreate sets up the title bar, tab helper and status bar
 * and sends the first report for tab 0. onTabSelected records the chosen tab in currentTab, which
 * onResume and clickStatusBarScrollToTop read later. Tab names come from the same string array
 * given to initTabs, so tab positions index straight into tabNames.
 */
package com.vivo.space.forum.welfare;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.w1_2;
import androidx.compose.animation.d;

import com.amap.api.col._2sl.p1;
import com.vivo.space.component.widget.tablayout.TabLayoutHelper;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.widget.SimpleTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import tabpage.ScrollToTopTab;
import welfaretab.WelfareTabItem;
import app.stats.VivoDataReportUtils;
import app.device.StatusBarUtils;

public class WelfareActivity extends ForumBaseActivity implements TabLayoutHelper.TabListener {
    private TabLayoutHelper tabLayoutHelper;
    private String[] tabNames;
    private int currentTab = 0;
    private WelfareActivity activity;
    private Resources resources;

    @Override
    public final void addWelfareTab(int type) {
        switch (type) {
            case 0:
                WelfareTabItem item = new WelfareTabItem(this.activity, 4, this.resources.getString(com.vivo.space.forum.R.string.space_forum_welfare_wallpaper));
                this.tabLayoutHelper.addTab(item.getTitle(), item);
                return;

            case 1:
                WelfareTabItem item2 = new WelfareTabItem(this.activity, 5, this.resources.getString(com.vivo.space.forum.R.string.space_forum_welfare_soft));
                this.tabLayoutHelper.addTab(item2.getTitle(), item2);
                return;

            case 2:
                WelfareTabItem item3 = new WelfareTabItem(this.activity, 6, this.resources.getString(com.vivo.space.forum.R.string.space_forum_welfare_game));
                this.tabLayoutHelper.addTab(item3.getTitle(), item3);
                return;

            case 3:
                WelfareTabItem item4 = new WelfareTabItem(this.activity, 7, this.resources.getString(com.vivo.space.forum.R.string.space_forum_welfare_ring));
                this.tabLayoutHelper.addTab(item4.getTitle(), item4);
                return;

            case 4:
                WelfareTabItem item5 = new WelfareTabItem(this.activity, 8, this.resources.getString(com.vivo.space.forum.R.string.space_forum_welfare_other));
                this.tabLayoutHelper.addTab(item5.getTitle(), item5);
                return;

            default:
                return;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.forum.R.layout.space_forum_welfare_activity);
        // addWelfareTab reads activity and resources, so both are set before the tab helper is
        // created and any tab is added.
        this.activity = this;
        this.resources = getResources();
        ((SimpleTitleBar) findViewById(com.vivo.space.forum.R.id.simple_title_bar)).setBackClickListener(new TitleBarClickListener(this));
        View rootView = findViewById(com.vivo.space.forum.R.id.welfare_content);
        this.tabLayoutHelper = new TabLayoutHelper();
        this.tabLayoutHelper.setTabListener(this);
        this.tabLayoutHelper.initTabs(com.vivo.space.forum.R.array.space_forum_welfare_tab_name, 5);
        // Loaded from the array passed to initTabs, so an index into tabNames is a tab position.
        this.tabNames = getResources().getStringArray(com.vivo.space.forum.R.array.space_forum_welfare_tab_name);
        String tabP = "007|002|02|077";
        String tabName = this.tabNames[0];
        HashMap<String, String> params = new HashMap<String, String>();
        d.c(params, "tab_name", tabName, 0, "tab_position");
        // Reports tab 0 at start under the same event id that onTabSelected uses for a tab switch.
        VivoDataReportUtils.reportEvent(tabP, 1, params, params, false);
        // Starts on position 0, matching the initial value of currentTab.
        this.tabLayoutHelper.setup(0, rootView);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        String name = "tab_name";
        // Uses the last selected tab, so coming back to the screen names that tab, with the event
        // id of the second report in onTabSelected.
        String content = this.tabNames[this.currentTab];
        String p = "007|002|55|077";
        w1_2.b(name, content, 2, p);
    }

    @Override
    protected final void onDestroy() {
        this.tabLayoutHelper.destroy();
        super.onDestroy();
    }

    @Override
    public final void onTabSelected(int position) {
        try {
            // Set first, so onResume and the status-bar scroll use the new tab even if a report
            // below fails.
            this.currentTab = position;
            String tabP = "007|002|02|077";
            String tabName = this.tabNames[this.currentTab];
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("tab_name", tabName);
            params.put("tab_position", String.valueOf(this.currentTab));
            VivoDataReportUtils.reportEvent(tabP, 1, params, params, false);

            String tabName2 = this.tabNames[this.currentTab];
            String tabP2 = "007|002|55|077";
            HashMap<String, String> params2 = new HashMap<String, String>();
            params2.put("tab_name", tabName2);
            // The second report sends only the tab name, under the event id also used in onResume.
            VivoDataReportUtils.reportEvent(2, tabP2, params2);
        } catch (Exception e) {
            p1.g("WelfareActivity", "ex", e);
        }
    }

    @Override
    public final void clickStatusBarScrollToTop() {
        if (this.tabLayoutHelper != null) {
            ArrayList<ScrollToTopTab> visibleScrollToTopList = this.tabLayoutHelper.getScrollToTopTabs();
            // The scroll-to-top list may be shorter than the tab count; an out-of-range tab does
            // nothing.
            if (this.currentTab < visibleScrollToTopList.size()) {
                visibleScrollToTopList.get(this.currentTab).scrollToTop();
            }
        }
    }
}
