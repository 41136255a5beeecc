/*
 * A list item view that holds a row of tabs over a view pager and sizes itself to the screen space
 * between the page header and footer. onFinishInflate finds the tab layout and pager and sets the
 * height. bindItem then builds the tab adapter once per view, wires up tab selection and a scroll
 * callback, and reports which tab is showing. While attached, the view is registered with
 * LinkageManager and supplies its top position through getTopOffset.
 */
package com.vivo.space.ui.vpick.listpage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem;
import com.vivo.space.ui.vpick.tab.VPickTabItem;
import com.vivo.space.ui.vpick.tab.VivoTabAdapter;
import com.vivo.space.widget.itemview.ItemView;
import com.vivo.space.widget.bravidex.linkage.LinkageManager;
import com.vivo.space.widget.slidingtab.SlidingTabLayout;
import app.stats.VivoDataReportUtils;
import app.device.StatusBarUtils;
import tablinkage.TopOffsetProvider;
import device.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VPickRecommendTabView extends ItemView implements TopOffsetProvider {
    Context context;
    private TouchViewPager viewPager;
    SlidingTabLayout tabLayout;
    VivoTabAdapter tabAdapter;
    /**
     * Set after the first successful build. Later binds only report the current tab again.
     */
    private boolean tabsLoaded = false;
    private VpickTabRecommendItem tabItem;
    private Resources resources;

    public VPickRecommendTabView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VPickRecommendTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = getResources();
    }

    @Override
    public final void bindItem(BaseItem baseItem, int position, boolean mFloorShared, String mTrace) {
        // The show event is sent on every bind once an adapter exists, even when the tabs are not
        // rebuilt.
        if(tabAdapter != null) {
            reportTabShow(tabAdapter.getCurrentPosition());
        }
        if (tabsLoaded) {
            return;
        }
        // A null item, an item of another type, or an empty tab list leaves the tabs unbuilt, so a
        // later bind tries again.
        if (baseItem == null || !(baseItem instanceof VpickTabRecommendItem)) {
            return;
        }
        tabItem = (VpickTabRecommendItem) baseItem;
        ArrayList<VPickTabItem> tabList = tabItem.getTablist();
        if (tabList == null || tabList.size() == 0) {
            return;
        }
        // The tab item goes to the adapter and stays in tabItem, which reportTabShow reads for the
        // floor position and the tab titles.
        tabAdapter = new VivoTabAdapter(tabList, context, tabItem);
        viewPager.setAdapter(tabAdapter);
        SlidingTabLayout.TabStyle styleColors = getTabStyle();
        tabLayout.setTabStyle(styleColors);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new RecommendTabSelectListener(this));
        // The first tab is selected on both the pager and the adapter so the two start in step.
        viewPager.setCurrentItem(0);
        tabAdapter.selectTab(0);
        // The limit equals the tab count, so every page stays alive off screen and is not rebuilt
        // when the user swipes back.
        viewPager.setOffscreenPageLimit(tabList.size());
        if(tabAdapter != null) {
            reportTabShow(tabAdapter.getCurrentPosition());
        }
        tabAdapter.getCurrentRecyclerView().addScrollCallback(new VPickRecommendTabCallback(this));
        tabsLoaded = true;
        tabItem.getBackgroundcolor();
        throw null;
    }

    /**
     * Sends the tab show event at once with the floor order, the title of the tab at
     * currentPosition, and that index. tabItem must already be set, and currentPosition must be a
     * valid index into its tab list.
     */
    public final void reportTabShow(int currentPosition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order", String.valueOf(tabItem.getFloorPosition()));
        map.put("tab_name", tabItem.getTablist().get(currentPosition).getTitle());
        map.put("tab_position", String.valueOf(currentPosition));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|021|02|077", map);
    }

    @Override
    public final int getTopOffset() {
        return getTop();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts while the view is attached. Detaching unregisters it.
        LinkageManager.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LinkageManager.getInstance().unregister();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The height is applied only when layout params exist at inflate time. It is the screen
        // height minus the header, footer, navigation bar and status bar. For example, a 2400 px
        // screen with a 150 px header, 168 px footer, 96 px navigation bar and 80 px status bar
        // gives 1906 px. The context must be an Activity for the cast to succeed.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            int height = DeviceUtils.getScreenHeight((Activity) context) -
                    resources.getDimensionPixelSize(R.dimen.vpick_home_header_height) -
                    resources.getDimensionPixelSize(R.dimen.vpick_home_footer_height);
            height = height - DeviceUtils.getNavigationBarHeight() -
                    com.vivo.space.lib.utils.AppInfoUtils.getStatusBarHeight(context);
            params.height = height;
            androidx.compose.foundation.lazy.staggeredgrid.a_2.c(new StringBuilder("setRecommendTabHeight height:"),
                    params.height, "VPickRecommendViewHolder");
        }
        // Resource 0 removes any background set by the layout.
        setBackgroundResource(0);
    }

    /**
     * Tab colors come from fixed resources, so the bound item does not change them.
     */
    private SlidingTabLayout.TabStyle getTabStyle() {
        p1.c("VPickRecommendViewHolder", "getTabStyle() VpickTabRecommendItem=" + tabItem);
        Resources res = getResources();
        int selectedTextColor = res.getColor(R.color.color_191919);
        int normalTextColor = res.getColor(R.color.color_808080);
        int indicatorColor = res.getColor(R.color.vpick_recommend_tab_indicator);
        return new SlidingTabLayout.TabStyle(selectedTextColor, normalTextColor, indicatorColor);
    }
}
