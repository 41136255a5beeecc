/*
 * Hosts a swipeable set of tabbed list pages. onCreate wires the title bar, load view, tab
 * indicator and pager, starts the presenter's load and reads the requested tab from the launch
 * intent. When tab data arrives through setTabItems, the activity builds a VivoTabAdapter once and
 * attaches it to the pager and indicator, and later deliveries only refresh its items. Page
 * selection, pause, resume and destroy are forwarded to the adapter, which tracks which page is
 * shown, and each selected tab is reported as an analytics event.
 */
package com.vivo.space.ui.vpick.tab;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.component.widget.tablayout.TabPageIndicator;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.mvp.BasePresenter;
import com.vivo.space.mvp.MVPBaseActivity;
import com.vivo.space.ui.vpick.detail.VPickDetailManager;

import java.util.HashMap;
import java.util.List;

import hotword.SearchHotWord;

import presenter.VPickTabPresenter;

import app.stats.VivoDataReportUtils;

import app.device.StatusBarUtils;

@Route(path = "/app/v_pick_activity")
public class VPickAcivity extends MVPBaseActivity implements
        ViewPager.OnPageChangeListener, TabPageIndicator.OnTabClickListener {
    private TouchViewPager viewPager;
    private List<VPickTabItem> tabItems;

    private int tabIndex;

    private VivoTabAdapter tabAdapter;

    private SimpleTitleBar titleBar;
    private TabPageIndicator tabPageIndicator;

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.space_vpick_activity_layout);

        Resources resources = activity.getResources();
        titleBar = findViewById(R.id.vpick_title_bar);
        titleBar.setBackClickListener(new BackClickListener(this));
        titleBar.setTitleClickListener(new TitleClickListener(this));
        loadView = findViewById(R.id.vpick_load_view);
        tabPageIndicator = findViewById(R.id.vpick_tab_indicator);
        tabPageIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOSAME);
        viewPager = findViewById(R.id.touch_pager);
        contentView = viewPager;
        int bgColor = resources.getColor(R.color.white);
        StatusBarUtils.setStatusBarColor3(bgColor, this);
        ((VPickTabPresenter) presenter).loadData();

        // A missing extra also lands in the catch, because Integer.parseInt throws
        // NumberFormatException for null, so a launch without a tab index opens tab 0.
        try {
            tabIndex = Integer.parseInt(getIntent().getStringExtra("tabIndex"));
        } catch (NumberFormatException e) {
            tabIndex = 0;
            p1.c("VPickList", "VpickActivity deeplink TabIndex cannot parse :" + e);
        }
    }

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        return new VPickTabPresenter();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // tabAdapter stays null until setTabItems runs, so an activity closed before data arrives
        // has no pages to release.
        if (tabAdapter != null) {
            tabAdapter.release();
        }
        SearchHotWord.clearCache();
        // Clears the callback on the shared VPickDetailManager instance so it no longer refers to
        // this destroyed activity.
        VPickDetailManager.getInstance().setCallback(null);
    }

    @Override
    public final void onTabClick(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Reached through the listener registered on the indicator; the adapter loads the page and
        // swaps shown and hidden pages before the selection is reported.
        tabAdapter.selectTab(position);
        reportTabSelected(position);
    }

    @Override
    protected final void onPause() {
        // Only the page at the adapter's current index is hidden here and shown again in onResume.
        super.onPause();
        if (tabAdapter != null) {
            tabAdapter.pauseCurrent();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (tabAdapter != null) {
            tabAdapter.resumeCurrent();
        }
    }

    @Override
    protected final void onRetry() {
        p1.c("VPickList", "reLoadServerDataWhenFailed: ");
        ((VPickTabPresenter) presenter).loadData();
    }

    protected final void reportTabSelected(int position) {
        HashMap<String, String> para = new HashMap<>();

        // tab_id is added only when tab items exist; tab_position is always sent, e.g. position 2
        // sends "2".
        if (tabItems != null && !tabItems.isEmpty()) {
            String str = String.valueOf(tabItems.get(position).getTabId());
            para.put("tab_id", str);
        }

        para.put("tab_position", String.valueOf(position));
        VivoDataReportUtils.reportEvent("018|002|02|077", 1, para, null, false);
    }

    public final <T extends VPickTabItem> void setTabItems(List<T> tabItems) {
        this.tabItems = (List<VPickTabItem>) (List) tabItems;
        // The first delivery builds the adapter and wires pager and indicator once; later
        // deliveries go to updateItems, which rebuilds the pages inside the existing adapter.
        if (tabAdapter == null) {
            tabAdapter = new VivoTabAdapter<>(tabItems, activity, null);
            viewPager.setAdapter(tabAdapter);
            tabPageIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_SAME);
            tabPageIndicator.setViewPager(viewPager);
            tabPageIndicator.setOnPageChangeListener(this);
            tabPageIndicator.setOnTabClickListener(this);
            // fall back to the first tab when the deeplink index is out of range
            if (tabIndex < 0 || tabIndex >= tabItems.size()) {
                tabIndex = 0;
            }
            viewPager.setCurrentItem(tabIndex);
            // ViewPager fires onPageSelected only when the current item changes, and a new pager
            // already sits at 0, so tab 0 needs this explicit select and report; any other index
            // reaches onPageSelected through setCurrentItem.
            if (tabIndex == 0) {
                tabAdapter.selectTab(tabIndex);
                reportTabSelected(tabIndex);
            }
        } else {
            tabAdapter.updateItems(tabItems);
        }
        // Keeps every tab's page alive off screen, e.g. five tabs give a limit of five, so swiping
        // back does not recreate page views.
        viewPager.setOffscreenPageLimit(tabItems.size());
    }
}
