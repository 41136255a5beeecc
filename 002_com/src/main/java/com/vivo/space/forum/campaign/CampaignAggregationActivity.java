/*
 * Shows campaign lists in a three-page ViewPager tied to a tab layout, with a toolbar sort icon
 * that opens a dropdown of sort options. onCreate only inflates the layout and shows the privacy
 * dialog. The views, page holders and adapter are built in initViews, which runs from the dialog's
 * onNegative callback, so methods that can run earlier check their fields for null. selectTab
 * records currentTabIndex and reloads that page, onSortMenuClick toggles the popup, and
 * applySortOption applies a chosen popup position to the page on screen. The open tab's list type
 * is saved into the intent and read back by initViews.
 */
package com.vivo.space.forum.campaign;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torviria.widget.popup.DropDownListItem;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.DispatchClickListener;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.AgreementDialogUtil;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVListPopupWindow;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import adapter.BaseListAdapter;
import app.display.FontSizeUtil;
import app.dimen.ResourceUtils;
import app.report.ForumReporter;
import app.symbol.DrawableBuilder;
import app.symbol.VectorUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.anim.TorviRiaUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 活动聚合页
 */
@Route(path = "/forum/campaign_aggregation_activity")
public class CampaignAggregationActivity extends ForumBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    TouchViewPager viewPager;
    private View rootView;
    private SpaceVTabLayout tabLayout;
    private SpaceVToolbar toolbar;
    private CampaignAggregationActivity activity;
    private Resources resources;

    private CampaignPagerAdapter pagerAdapter;
    /**
     * Holders for tab positions 0, 1 and 2, built in initViews with the type strings "-1", "0" and
     * "1"; applySortOption passes the same strings back to setTabPosition.
     */
    CampaignPageHolder allCampaignList = null;
    CampaignPageHolder activityCampaignList = null;
    CampaignPageHolder formCampaignList = null;
    /**
     * Read from the saved bundle in initViews and null when nothing was saved; "0" or "1" skips
     * the first page's initial loadMore.
     */
    private String activityListType;
    /**
     * Set by selectTab; onSaveInstanceState maps it to a list type, and clickStatusBarScrollToTop
     * uses it as an index into the adapter's holders.
     */
    private int currentTabIndex = 0;
    /**
     * Stays -1 until the first updateSortIcon adds the toolbar icon; after that it identifies the
     * icon for redraws, for the popup anchor and in onSortMenuClick.
     */
    private int sortMenuItemId = -1;
    /**
     * Set to true by applySortOption and not reset in this class, so later theme changes redraw
     * the icon with the selected tint.
     */
    private boolean sortSelected = false;
    private SpaceVListPopupWindow menuPopupWindow;
    private ArrayList<DropDownListItem> menuItems;

    @Override
    protected final void dealRecommendPreData() {
        LogUtils.d("CampaignAggregationActivity", "dealRecommendPreData mSkipPackageName = " + mSkipPackageName + ", mFromPush = " + mFromPush);
        if (SystemInfoUtils.isFoldableDevice()) {
            if (SystemInfoUtils.isFoldableFullScreenMode(activity)) {
                LogUtils.d("CampaignAggregationActivity", "dealRecommendPreData return");
                return;
            }
        }
        super.dealRecommendPreData();
    }

    /**
     * onPositive finishes the activity and onNegative calls initViews, so no views or pages exist
     * until the dialog is answered. The insets are replaced straight away, whatever the dialog's
     * outcome.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.space_forum_campaign_aggregation, null);
        setContentView(rootView);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        AgreementDialogUtil.showPrivacyDialogWithCallback(this, new AgreementDialogUtil.AgreementCallback() {
            @Override
            public final void onPositive() {
                CampaignAggregationActivity.this.finish();
            }

            @Override
            public final void onNegative() {
                CampaignAggregationActivity.this.initViews();
            }
        });
        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.common_root3));
    }

    /**
     * Maps the open tab to its holder's list type: 0 gives null, 1 gives "0", 2 gives "1", and any
     * other index stores the key string itself. The whole outState becomes the intent's PROMOTION
     * extra. For example, saving on tab 2 stores "1", and an initViews that later reads this
     * intent skips the first page's initial load.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        if (null != outState && getIntent() != null) {
            String type;
            if (currentTabIndex == 0) {
                type = null;
            } else if (currentTabIndex == 1) {
                type = "0";
            } else if (currentTabIndex == 2) {
                type = "1";
            } else {
                type = "com.vivo.space.ikey.activityListType";
            }
            outState.putString("com.vivo.space.ikey.activityListType", type);
            getIntent().putExtra("com.vivo.space.ikey.PROMOTION", outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void showRecallDialog() {
    }

    /**
     * pagerAdapter is null until initViews has run, and the bounds check keeps an out-of-range
     * index away from the holder list.
     */
    @Override
    public final void clickStatusBarScrollToTop() {
        if (pagerAdapter != null) {
            ArrayList<CampaignPageHolder> views = pagerAdapter.pageFragments;
            if (currentTabIndex >= 0 && currentTabIndex < views.size()) {
                views.get(currentTabIndex).scrollToTop();
            }
        }
    }

    /**
     * Order matters here. updateSortIcon sets sortMenuItemId, which initMenuPopupWindow later uses
     * to find its anchor, and the resources field assigned here is read there too.
     */
    final void initViews() {
        activity = this;
        resources = getResources();
        viewPager = rootView.findViewById(R.id.space_common_tabpager);
        tabLayout = rootView.findViewById(R.id.space_forum_common_tablayout);
        toolbar = rootView.findViewById(R.id.simple_title_bar);
        toolbar.setRightFirstIconListener(new DispatchClickListener(activity, 2));
        updateSortIcon(false);
        toolbar.setOnMenuItemClickListener(new ActivityMenuListener(activity));
        if (toolbar.getRightFirstIcon() != null) {
            String description = getString(R.string.space_forum_detail_sort);
            toolbar.getRightFirstIcon().setContentDescription(description);
        }

        Intent intent = getIntent();
        SafeIntent siIntent = new SafeIntent(intent);
        int fromType = ForumCommonUtils.DEFAULT_TYPE;
        // Without a saved bundle an empty one is used, so activityListType is null and the first
        // page loads.
        Bundle bundle = siIntent.getBundleExtra("com.vivo.space.ikey.PROMOTION");
        if (bundle == null) {
            bundle = new Bundle();
        }
        activityListType = bundle.getString("com.vivo.space.ikey.activityListType");

        Bundle preBundle = siIntent.getExtras();
        if (preBundle == null) {
            preBundle = new Bundle();
        }
        // A missing extra (-1) or any value other than 1 or 2 reports a null source.
        int form = preBundle.getInt("com.vivo.space.ikey.ACTIVEAGGREGATION_FORM", -1);
        if (form == 1) {
            ForumReporter.getInstance().reportSource("精选");
        } else if (form == 2) {
            ForumReporter.getInstance().reportSource("社区");
        } else {
            ForumReporter.getInstance().reportSource(null);
        }

        // Titles come from this array in order and the holders are added in the same order, so the
        // entries must line up with positions 0, 1 and 2.
        String[] tabInfo = getResources().getStringArray(R.array.space_forum_campaign_tab_info);
        for (String tab : tabInfo) {
            tabLayout.addTabWithStringTitle(tab, true);
        }

        allCampaignList = new CampaignPageHolder(activity, "-1");
        if (!"0".equals(activityListType) && (!"1".equals(activityListType))) {
            if (!allCampaignList.hasMoreData()) {
                allCampaignList.loadMore();
            }
        }
        allCampaignList.setTabLayout(tabLayout);
        activityCampaignList = new CampaignPageHolder(activity, "0");
        activityCampaignList.setTabLayout(tabLayout);
        formCampaignList = new CampaignPageHolder(activity, "1");
        formCampaignList.setTabLayout(tabLayout);
        ArrayList<CampaignPageHolder> pageHolders = new ArrayList<>();
        pageHolders.add(allCampaignList);
        pageHolders.add(activityCampaignList);
        pageHolders.add(formCampaignList);
        // The adapter's constructor calls createView on each holder, so all three page views are
        // created here.
        pagerAdapter = new CampaignPagerAdapter(pageHolders, Arrays.asList(tabInfo));
        tabLayout.setTabMode(1);
        // Together these keep the pager and the tabs in step in both directions;
        // AggregationTabListener also receives every tab selection.
        viewPager.addOnPageChangeListener(new VTabLayoutInternal.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new VTabLayoutInternal.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new AggregationTabListener(activity));
        viewPager.setAdapter(pagerAdapter);
        if (!"0".equals(activityListType) && (!"1".equals(activityListType))) {
            if (!allCampaignList.hasMoreData()) {
                allCampaignList.loadMore();
            }
        }
        updatePopupColor();

        int height;
        // Example: font level 4 or higher gives the dp48 tab height, and levels up to 3 give dp45.
        if (FontSizeUtil.getPageFontLevel(activity) > 3) {
            height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp48, activity);
        } else {
            height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp45, activity);
        }
        tabLayout.getLayoutParams().height = height;
    }

    /**
     * The selected state uses the theme colours for the light and dark tints, and the unselected
     * state uses fixed near-black and near-white. The first call adds the icon and keeps its id;
     * later calls update the icon under that stored id.
     */
    private void updateSortIcon(boolean isSelected) {
        DrawableBuilder builder = new DrawableBuilder();
        builder.setResId(R.drawable.space_forum_sort_vector);
        if (isSelected) {
            builder.setLightColor(TorviRiaUtils.getDefaultColor());
            builder.setDarkColor(TorviRiaUtils.getVividColor());
        } else {
            builder.setLightColor(getResources().getColor(com.vivo.space.lib.R.color.color_d9000000));
            builder.setDarkColor(getResources().getColor(com.vivo.space.lib.R.color.color_d9ffffff));
        }
        Drawable drawable = VectorUtils.getVectorDrawableFromConfig(this, builder);
        if (sortMenuItemId == -1) {
            sortMenuItemId = toolbar.addRightIcon(drawable);
        } else {
            int originWidth = 0;
            toolbar.updateRightIcon(drawable, sortMenuItemId, originWidth);
        }
    }

    /**
     * This can run before initViews and before the popup exists, hence both null checks;
     * initMenuPopupWindow calls it again once the popup is built. Popup text is black, or a light
     * colour when night mode is reported.
     */
    private void updatePopupColor() {
        if (tabLayout != null) {
            tabLayout.applyBrandColorConfig();
        }
        if (menuPopupWindow != null) {
            int color = getResources().getColor(com.vivo.space.lib.R.color.black);
            if (LibExtendHelper.updateNightMode(getResources().getConfiguration())) {
                color = getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff);
            }
            menuPopupWindow.setTextColor(color);
        }
    }

    /**
     * toolbar is null until initViews has run, so the icon is redrawn only after that.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePopupColor();
        if (toolbar != null) {
            updateSortIcon(sortSelected);
        }
    }

    /**
     * Dereferences the holders, so initViews must have run. For positions 0 to 2 it calls loadMore
     * when hasMoreData is false and then reloads the page; any other position only updates
     * currentTabIndex.
     */
    public final void selectTab(int position) {
        initMenuPopupWindow();
        currentTabIndex = position;
        switch (position) {
            case 0:
                if (!allCampaignList.hasMoreData()) {
                    allCampaignList.loadMore();
                }
                allCampaignList.reload();
                break;
            case 1:
                if (!activityCampaignList.hasMoreData()) {
                    activityCampaignList.loadMore();
                }
                activityCampaignList.reload();
                break;
            case 2:
                if (!formCampaignList.hasMoreData()) {
                    formCampaignList.loadMore();
                }
                formCampaignList.reload();
                break;
        }
    }

    /**
     * Does nothing once the popup exists. It depends on resources and sortMenuItemId from
     * initViews, makes one entry per menu string, anchors to the sort icon when that view is
     * found, and shifts the popup left by dp140.
     */
    private void initMenuPopupWindow() {
        LogUtils.d("CampaignAggregationActivity", "menuPopupWindowInit");
        if (menuPopupWindow == null) {
            String[] menuStr = resources.getStringArray(R.array.space_forum_campaign_menu_state);
            menuItems = new ArrayList<>();
            for (int i = 0; i < menuStr.length; i++) {
                DropDownListItem item = new DropDownListItem(menuStr[i]);
                menuItems.add(item);
            }
            menuPopupWindow = new SpaceVListPopupWindow(this);
            menuPopupWindow.setItemData(menuItems);//设置内容
            View anchorView = toolbar.getRightIconView(sortMenuItemId);
            if (anchorView != null) {
                menuPopupWindow.setAnchorView(anchorView);
            }
            int popupWidth = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp140);
            menuPopupWindow.setHorizontalOffset(-popupWidth);
            menuPopupWindow.updateAnimationStyle();
            menuPopupWindow.fitWidthToItems();
            updatePopupColor();
            menuPopupWindow.setOnItemClickListener(new AggregationItemClickListener(this));
            menuPopupWindow.setModal(true);
        }
    }

    /**
     * A showing popup is dismissed. Otherwise the popup's list is refreshed, when its adapter is a
     * BaseListAdapter, and then shown.
     */
    public static void onSortMenuClick(CampaignAggregationActivity activity, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == activity.sortMenuItemId) {
            activity.initMenuPopupWindow();
            if (activity.menuPopupWindow.isShowing()) {
                activity.menuPopupWindow.dismiss();
            } else {
                if (activity.menuPopupWindow.getItemAdapter() instanceof BaseListAdapter) {
                    ((BaseListAdapter)activity.menuPopupWindow.getItemAdapter()).notifyDataSetChanged();
                }
                activity.menuPopupWindow.show();
            }
        }
    }

    /**
     * Assumes the popup already exists. Only the page on screen changes, and only when the
     * position differs from its stored one. Example: on page 1 with stored position 0, choosing 2
     * calls setTabPosition(2, "0") and then loadMore, while choosing 0 again changes only the icon
     * and the popup.
     */
    public static void applySortOption(CampaignAggregationActivity activity, int position) {
        activity.sortSelected = true;
        activity.updateSortIcon(true);
        activity.menuPopupWindow.dismiss();
        activity.menuPopupWindow.setSelectedItem(position);
        int currentItem = activity.viewPager.getCurrentItem();
        if (currentItem == 0) {
            if (position != activity.allCampaignList.getTabPosition()) {
                activity.allCampaignList.setTabPosition(position, "-1");
                activity.allCampaignList.loadMore();
            }
        } else if (currentItem == 1) {
            if (position != activity.activityCampaignList.getTabPosition()) {
                activity.activityCampaignList.setTabPosition(position, "0");
                activity.activityCampaignList.loadMore();
            }
        } else if (currentItem == 2) {
            if (position != activity.formCampaignList.getTabPosition()) {
                activity.formCampaignList.setTabPosition(position, "1");
                activity.formCampaignList.loadMore();
            }
        }
    }

}
