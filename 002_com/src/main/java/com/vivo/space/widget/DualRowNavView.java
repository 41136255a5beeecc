/*
 * Shows navigation entries in a horizontally scrolling grid of one or two rows, with a slider that
 * follows the scroll position, plus exposure and tap statistics. setNavigationItems must run after
 * onFinishInflate has found the list and slider; it picks the row count, sets the slider's
 * visibility, and on first use builds the adapter, item decoration and layout manager. The
 * decoration, the padding code and the slider all depend on calculateColumnCount and the window
 * state, so the configuration, size and measure callbacks recompute them. Scroll callbacks move
 * the slider and report entries that became visible since the last drag began; taps go through
 * handleNavigationJump.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.jsonparser.data.NavigationData;
import com.vivo.space.jsonparser.data.NavigationDataParent;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.RegionUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.recommend.tab.homepage.RecommendLocalImageUtil;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.DrawableUtils;
import com.vivo.space.utils.CommonStartHelper;
import app.image3.DownloadOption;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import link.LinkUtils;
import screen.ScreenUtils;
import org.greenrobot.eventbus.EventBus;
import event.RefreshIconEvent;
import language.LanguageUtils;
import app.stats.VivoDataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class DualRowNavView extends RelativeLayout {

    /**
     * Copy of the list last passed to setNavigationItems; the adapter binds from it and visible
     * positions index into it, so it stays null until the first non-empty call.
     */
    private ArrayList navItems;
    private RecyclerView recyclerView;
    private NavigationSliderView navigationSlider;
    private RecyclerViewQuickAdapter<SortableItem> adapter;
    /**
     * Rows in the horizontal grid: 2 when there are at least ten items, otherwise 1, set in
     * setNavigationItems before the slider visibility and layout manager read it.
     */
    private int spanCount = 2;
    /**
     * Column count from calculateColumnCount at the last layout refresh; -1 means
     * setNavigationItems has not run yet, which keeps onMeasure from refreshing anything.
     */
    private int layoutMode = -1;

    private final Context context;

    /**
     * Positions visible when the latest drag started; when scrolling settles, only positions
     * outside this set are reported, so entries already on screen are not counted again for that
     * scroll.
     */
    private LinkedHashSet reportedPositions = new LinkedHashSet();

    public final static int DEFAULT_ZERO = 0;

    /**
     * Spaces the grid so the columns one screen shows spread over the screen width: the first
     * column is inset from the left edge, later columns get an equal gap, the second row is pushed
     * down and the last column gets a right inset matching the left one.
     */
    public static class DualRowSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final Context context;
        private final int edgeSpacing;
        private int spaceSize = DEFAULT_ZERO;

        /**
         * Reads the per-item width once, using the same dimension the adapter gives the title for
         * the current language, so the gap calculation matches the bound item width; edgeSpacing
         * is the side inset for window states 0 and 1.
         */
        public DualRowSpaceItemDecoration(Context context) {
            this.context = context;
            int zhCnTextWidth = context.getResources().getDimensionPixelSize(2131166155);
            int enTextWidth = context.getResources().getDimensionPixelSize(R.dimen.dp86);
            edgeSpacing = context.getResources().getDimensionPixelSize(2131165730);
            if (LanguageUtils.isEnglish(context)) {
                spaceSize = enTextWidth;
            } else {
                spaceSize = zhCnTextWidth;
            }
        }

        /**
         * Offsets come from the screen width, not the list width, and are recomputed only on
         * layout, so callers must call invalidateItemDecorations after the window state or span
         * count changes, as setNavigationItems and the refresh methods do.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Falls back to 2 rows when the list has no GridLayoutManager.
            int spanCount = 2;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            }
            // Horizontal grid: each column holds spanCount items stacked vertically
            int position = parent.getChildAdapterPosition(view);
            // With spanCount 2, position 5 lands in column 2, row 1, so it gets the shared gap and
            // the second-row top offset.
            int column = position / spanCount;
            int row = position % spanCount;

            // columnCount is how many columns one screen shows, not the total number of columns;
            // the gap is sized so that many columns fit exactly between the two side insets.
            int columnCount = calculateColumnCount(context);
            int horizontalPadding;
            int windowState = ScreenUtils.getWindowState(context, true);
            // Total side padding is twice the inset of the current window state, one inset for
            // each edge.
            if (windowState == 0 || windowState == 1) {
                horizontalPadding = edgeSpacing * 2;
            } else {
                int paddingRes;
                if (windowState == 2) {
                    paddingRes = 2131165940;
                } else {
                    paddingRes = R.dimen.branotro_buy_button_width;
                }
                horizontalPadding = context.getResources().getDimensionPixelSize(paddingRes) * 2;
            }

            int totalItemWidth = columnCount * spaceSize;
            int recyclerViewWidth = ScreenUtils.getScreenWidth(context);
            int availableSpaceForSpacing = recyclerViewWidth - horizontalPadding - totalItemWidth;
            // Example: on a 1080 px screen with 48 px insets (96 total) and four 200 px columns,
            // 1080 - 96 - 800 = 184 px remain, split over three gaps as 61 px each. Nothing clamps
            // a negative remainder, so columns wider than the space give a negative gap; a single
            // column has no gap and gets 0.
            int horizontalSpacing = columnCount > 1 ? availableSpaceForSpacing / (columnCount - 1) : 0;

            // The left inset follows the same window states as horizontalPadding, so for states 0
            // to 3 it is exactly half of it.
            int leftPadding;
            windowState = ScreenUtils.getWindowState(context, true);
            if (windowState == 2) {
                leftPadding = context.getResources().getDimensionPixelSize(2131165940);
            } else if (windowState == 3) {
                leftPadding = context.getResources().getDimensionPixelSize(R.dimen.branotro_buy_button_width);
            } else {
                leftPadding = edgeSpacing;
            }
            // Only column 0 carries the edge inset; every other column's left offset is the shared
            // gap, which places the gap between neighbours.
            outRect.left = column == 0 ? leftPadding : horizontalSpacing;

            // Row 1 exists only when spanCount is 2; with a single row no item is pushed down.
            if (row == 1) {
                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp66_5);
            }

            // Total columns is the item count divided by spanCount, rounded up: 11 items in 2 rows
            // give 6 columns, so column 5 takes the right inset even though it holds one item. A
            // missing adapter gives 0 columns and no right inset.
            int totalColumns = ((parent.getAdapter() != null ?
                    parent.getAdapter().getItemCount() : 0) + spanCount - 1) / spanCount;
            if (column == totalColumns - 1) {
                outRect.right = leftPadding;
            }
        }
    }

    public DualRowNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualRowNavView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        context.getResources().getDimensionPixelSize(2131165940);
        context.getResources().getDimensionPixelSize(R.dimen.branotro_buy_button_width);
        context.getResources().getDimensionPixelSize(2131165744);
    }

    /**
     * Looks up the list and slider from the inflated children; several methods, such as
     * updateItemPadding and setNavigationItems, use recyclerView without a null check, so the
     * layout must provide it and this must run before them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(2131297479);
        navigationSlider = (NavigationSliderView) findViewById(2131297480);

        // The thumb is as tall as the track and half as wide.
        if (navigationSlider != null) {
            Context context = this.context;
            int trackWidth = context.getResources().getDimensionPixelSize(2131165839);
            int trackHeight = context.getResources().getDimensionPixelSize(2131166091);
            navigationSlider.setTrackWidth(trackWidth);
            navigationSlider.setTrackHeight(trackHeight);
            navigationSlider.setThumbHeight(trackHeight);
            navigationSlider.setThumbWidth(trackWidth / 2);
            navigationSlider.updateCornerRadius();
        }

        // Exposure reporting spans two scroll states: the visible set is captured when a drag
        // begins and compared when scrolling stops, while every scroll step moves the slider.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reportedPositions = getVisibleItemPositions();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportNewlyVisibleNavItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateSliderProgress();
            }
        });
    }

    /**
     * Reports, through the exposure helper, the entries visible now that were not in the
     * drag-start snapshot; if positions 0 to 7 were visible then and 4 to 11 are now, only 8 to 11
     * are reported. Positions beyond navItems are skipped, and any exception is logged rather than
     * thrown, so a failure here does not propagate into scrolling.
     */
    private void reportNewlyVisibleNavItems() {
        try {
            if (navItems == null || navItems.isEmpty()) {
                return;
            }
            LinkedHashSet currentVisiblePositions = getVisibleItemPositions();
            ArrayList newlyVisibleList = new ArrayList();

            Iterator it = currentVisiblePositions.iterator();
            while (it.hasNext()) {
                Integer position = (Integer) it.next();
                if (!reportedPositions.contains(position) &&
                        position >= 0 && position < navItems.size()) {
                    newlyVisibleList.add((SortableItem) navItems.get(position));
                }
            }

            if (!newlyVisibleList.isEmpty()) {
                RecommendExposureHelper.getInstance().statNavigationExposure(newlyVisibleList);
            }
        } catch (Exception e) {
            LogUtils.logError("DualRowNavView", "reportNewlyVisibleNavItems error: ", e);
        }
    }

    /**
     * Maps the horizontal scroll offset to a 0 to 1 slider position. Example: range 3000, extent
     * 1000 and offset 500 give 500 / 2000 = 0.25.
     */
    private void updateSliderProgress() {
        if (navigationSlider == null || recyclerView == null ||
                navigationSlider.getVisibility() != VISIBLE) {
            return;
        }
        int scrollRange = recyclerView.computeHorizontalScrollRange() -
                recyclerView.computeHorizontalScrollExtent();
        // When the content fits on screen, range minus extent is 0 or less, so it returns before
        // dividing by zero and leaves the slider where it is.
        if (scrollRange <= 0) {
            return;
        }
        int scrollOffset = recyclerView.computeHorizontalScrollOffset();
        float progress = (float) scrollOffset / scrollRange;
        navigationSlider.setProgress(progress);
    }

    /**
     * Carrier for goJumpAndRefreshIcon's argument; navigationData must be non-null, because
     * handleNavigationJump reads it without checks.
     */
    public static final class JumpRequest {
        public NavigationData navigationData;
    }

    /**
     * Opens the entry's target with the same statistics and routing as a tap, then posts a
     * RefreshIconEvent on the default EventBus; jumpRequest must not be null.
     */
    @ReflectionMethod
    public void goJumpAndRefreshIcon(JumpRequest jumpRequest) {
        NavigationData navigationData = jumpRequest.navigationData;
        handleNavigationJump(navigationData);
        EventBus.getDefault().post(new RefreshIconEvent());
    }

    /**
     * Sets only the list's top and bottom padding; left and right stay 0 because
     * DualRowSpaceItemDecoration supplies the side insets. Window states 0 and 1 share one top
     * value, state 2 has its own, and all other states use a third.
     */
    private void updateItemPadding() {
        Context context = this.context;
        if (context == null) {
            return;
        }
        int paddingTop = context.getResources().getDimensionPixelSize(2131165852);
        int paddingTopNarrow9And = context.getResources().getDimensionPixelSize(2131165702);
        int paddingTopDefault = context.getResources().getDimensionPixelSize(2131165744);
        int bottomPadding = context.getResources().getDimensionPixelSize(2131166213);
        int windowState = ScreenUtils.getWindowState(context, true);
        if (windowState == 0 || windowState == 1) {
            recyclerView.setPadding(0, paddingTopNarrow9And, 0, bottomPadding);
        } else if (windowState == 2) {
            recyclerView.setPadding(0, paddingTop, 0, bottomPadding);
        } else {
            recyclerView.setPadding(0, paddingTopDefault, 0, bottomPadding);
        }
    }

    /**
     * Records the tap, then opens the target. The statistics map carries the entry's position,
     * link type, link, title, labels and whether the slider is showing ("1" or "0"); it is sent
     * only when the current data came from the network, while cached data gets a separate
     * cache-click report instead.
     */
    private void handleNavigationJump(NavigationData navigationData) {
        String pRoute = navigationData.getmJumpleTarget();
        int urlType = navigationData.getmJumpleType();
        HashMap map = new HashMap();
        map.put("statPos", String.valueOf(navigationData.getmPosition()));
        map.put("url_type", String.valueOf(urlType));
        map.put("url", pRoute);
        map.put("order", String.valueOf(2));
        map.put("statTitle", navigationData.getTitle());
        map.put("dmp_id", navigationData.getDmpLabel());
        map.put("showUser", String.valueOf(navigationData.getShowUser()));
        map.put("isno_slider", navigationSlider != null &&
                navigationSlider.getVisibility() == VISIBLE ? "1" : "0");
        // Recommendation labels are added only outside the overseas region, with an empty string
        // in place of a null or empty value.
        if (!RegionUtils.isOverseas()) {
            map.put("app_out_dmp_name", TextUtils.isEmpty(navigationData.getRecommendLabels()) ? "" : navigationData.getRecommendLabels());
        }
        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
            VivoDataReportUtils.reportEvent(2, "017|012|01|077", map);
        } else {
            RecommendExposureHelper.getInstance();
            AppReporter.reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "5");
        }
        Context context = this.context;
        // Type 1 links get extra parameters appended before routing, and the appended link is what
        // either start path receives.
        if (urlType == 1) {
            pRoute = LinkUtils.appendLinkParams(this.context, pRoute);
        }
        // Type 4 opens the campaign aggregation page; every other type goes through startBanner2,
        // after links whose pageName parameter is branotroMain get the extra sourcePageVS=7
        // parameter.
        if (urlType == 4) {
            CommonStartHelper.startCampaignAggregation(context, 1, false, pRoute);
        } else {
            String novaWarrantyCountryType = DrawableUtils.getUrlParam(pRoute, "pageName");
            if (TextUtils.equals("branotroMain", novaWarrantyCountryType)) {
                pRoute = pRoute + "&sourcePageVS=7";
            }
            CommonStartHelper.startBanner2(context, pRoute, urlType, false, navigationData, null);
        }
    }

    /**
     * Collects adapter positions, in ascending order, whose width inside the list's padding
     * reaches the threshold. Only a GridLayoutManager is handled; without one, without a list, or
     * with no visible items the set is empty.
     */
    private LinkedHashSet getVisibleItemPositions() {
        LinkedHashSet visiblePositions = new LinkedHashSet();
        if (recyclerView == null) {
            return visiblePositions;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();

            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
                return visiblePositions;
            }

            // An item counts as visible once at least 40% of its width is inside the list
            final float AREA_THRESHOLD = 0.4F;
            int recyclerViewLeft = recyclerView.getPaddingLeft();
            int recyclerViewRight = recyclerView.getWidth() - recyclerView.getPaddingRight();

            for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
                View view = gridLayoutManager.findViewByPosition(position);
                if (view == null) {
                    continue;
                }
                int itemWidth = view.getWidth();
                if (itemWidth <= 0) {
                    continue;
                }
                // Clips the item to the padded content area. Example: a 200 px item at left -100
                // with 0 left padding shows 100 px, a ratio of 0.5, so it counts; at left -150
                // only 50 px (0.25) show and it does not.
                int visibleLeft = Math.max(view.getLeft(), recyclerViewLeft);
                int visibleRight = Math.min(view.getRight(), recyclerViewRight);
                int visibleWidth = visibleRight - visibleLeft;

                if (visibleWidth <= 0) {
                    continue;
                }
                float areaRatio = (float) visibleWidth / itemWidth;
                if (areaRatio >= AREA_THRESHOLD) {
                    visiblePositions.add(position);
                }
            }
        }
        return visiblePositions;
    }

    /**
     * Replaces the shown entries. An empty list is ignored and the current entries stay; any
     * exception during setup is swallowed, leaving the view in whatever state it had reached.
     */
    public void setNavigationItems(@NonNull List<SortableItem> data) {
        Context context = this.context;
        if (data.isEmpty()) {
            return;
        }
        try {
            navItems = new ArrayList(data);
            // Ten or more items use two rows; nine or fewer use one.
            int newSpanCount = navItems.size() >= 10 ? 2 : 1;
            boolean spanCountChanged = spanCount != newSpanCount;
            spanCount = newSpanCount;

            // Runs after spanCount is updated because the slider test multiplies by it.
            updateSliderVisibility(navItems.size());

            // The first call builds the adapter, decoration, padding and layout manager; later
            // calls reuse them, so the decoration is added only once, and the span count changes
            // only when the row count flips.
            if (adapter == null) {
                adapter = new RecyclerViewQuickAdapter(navItems) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.vivospace_dual_row_nav_item;
                    }

                    // Binds one entry; every item must be a NavigationDataParent, since each is
                    // cast to it to get its data.
                    @Override
                    public final void onBindView(RecyclerViewQuickAdapter.VH holder, Object obj, final int position) {
                        SortableItem item = (SortableItem) obj;
                        NavigationData navDataObj = ((NavigationDataParent) item).getNavigationDataNormal();
                        // In night mode the dark logo is used when present; otherwise the normal
                        // logo.
                        String logoUrl = ThemeUtils.isNightMode(DualRowNavView.this.context)
                                && !TextUtils.isEmpty(navDataObj.getNaviLogoUrlDark()) ? navDataObj.getNaviLogoUrlDark() : navDataObj.getmNaviLogoUrl();

                        ImageView icon = (ImageView) holder.getView(2131298764);
                        final SpaceTextView title = (SpaceTextView) holder.getView(2131298765);

                        // The title width matches the decoration's item width for the language, so
                        // the gaps computed there line up with what is drawn.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
                        if (LanguageUtils.isEnglish(DualRowNavView.this.getContext())) {
                            layoutParams.width = DualRowNavView.this.context.getResources().getDimensionPixelSize(R.dimen.dp86);
                            title.setTextSize(1, 15.0f);
                        } else {
                            layoutParams.width = DualRowNavView.this.context.getResources().getDimensionPixelSize(2131166155);
                            title.setTextSize(1, 12.0f);
                        }

                        String text = navDataObj.getTitle();
                        // The icon's accessibility text is the part before the first hyphen, so
                        // "Phones-New" becomes "Phones", while the title shown keeps the full
                        // text.
                        if (!TextUtils.isEmpty(text) && text.contains("-")) {
                            try {
                                String[] titles = text.split("-");
                                text = titles[0];
                            } catch (Exception ignored) {
                            }
                        }
                        icon.setContentDescription(text);

                        if (!TextUtils.isEmpty(logoUrl)) {
                            // DownloadOption's defaults already load without cross fade and
                            // without scaling.
                            DownloadOption options = new DownloadOption();
                            options.setLoadingImage(R.drawable.vivospace_rec_tab_click_iqoo_dark);
                            RecommendLocalImageUtil.getInstance().displayImageForDownload(DualRowNavView.this.context, logoUrl, icon, options, "DOUBLE_ICON", position);
                        } else {
                            // Without a logo URL, positions 0 to 8 get fixed local drawables and
                            // every later position gets the default one.
                            int iconRes;
                            switch (position) {
                                case 0:
                                    iconRes = R.drawable.vivospace_rec_local_new_product_banner_with_product;
                                    break;
                                case 1:
                                    iconRes = R.drawable.vivospace_rec_local_new_product_banner_fold;
                                    break;
                                case 2:
                                    iconRes = R.drawable.vivospace_rec_original;
                                    break;
                                case 3:
                                    iconRes = R.drawable.vivospace_rec_local_new_product_two;
                                    break;
                                case 4:
                                    iconRes = R.drawable.vivospace_rec_local_msg;
                                    break;
                                case 5:
                                    iconRes = R.drawable.vivospace_rec_local_new_product_one;
                                    break;
                                case 6:
                                    iconRes = R.drawable.vivospace_rec_tab_click_iqoo;
                                    break;
                                case 7:
                                    iconRes = R.drawable.vivospace_rec_local_new_product_banner;
                                    break;
                                case 8:
                                    iconRes = R.drawable.vivospace_rec_tab_click_vivo;
                                    break;
                                default:
                                    iconRes = R.drawable.vivospace_rec_tab_click_iqoo_dark;
                                    break;
                            }
                            icon.setImageResource(iconRes);
                        }

                        title.setText(navDataObj.getTitle());
                        // A tap uses this entry's data captured at bind time.
                        holder.itemView.setOnClickListener(v -> handleNavigationJump(navDataObj));
                    }
                };
                // The grid scrolls horizontally with spanCount rows and is not reversed.
                GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false);
                DualRowSpaceItemDecoration decoration = new DualRowSpaceItemDecoration(context);
                recyclerView.addItemDecoration(decoration);
                updateItemPadding();
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            } else {
                if (spanCountChanged) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
                    }
                }
                // Decorations are invalidated after the new padding is set, so offsets are
                // recomputed for the new span count and window state before the redraw.
                adapter.setData(navItems);
                updateItemPadding();
                recyclerView.invalidateItemDecorations();
                adapter.notifyDataSetChanged();
            }

            // Stores the column count so onMeasure can detect a later change.
            layoutMode = calculateColumnCount(context);
            // Posted so the slider reads scroll values after the list has laid out the new data.
            recyclerView.post(DualRowNavView.this::updateSliderProgress);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the entries that pass the same width threshold as exposure reporting, in position
     * order; empty when there are no entries.
     */
    public ArrayList getVisibleItems() {
        ArrayList visibleItems = new ArrayList();
        if (navItems == null || navItems.isEmpty()) {
            return visibleItems;
        }
        LinkedHashSet visiblePositions = getVisibleItemPositions();
        Iterator it = visiblePositions.iterator();
        while (it.hasNext()) {
            Integer position = (Integer) it.next();
            int pos = position;
            if (pos >= 0 && pos < navItems.size()) {
                visibleItems.add((SortableItem) navItems.get(pos));
            }
        }
        return visibleItems;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayoutForConfigChange();
        LogUtils.logInfo("DualRowNavView", "onConfigurationChanged");
    }

    /**
     * Reapplies everything that depends on window state and column count: padding, decoration
     * offsets (only once an adapter exists), slider visibility and the stored column count. Runs
     * on configuration and size changes.
     */
    public void refreshLayoutForConfigChange() {
        LogUtils.logInfo("DualRowNavView", "updateConfigurationChanged: update padding and decorations");
        updateItemPadding();
        if (adapter != null) {
            recyclerView.invalidateItemDecorations();
        }
        if (navItems != null) {
            updateSliderVisibility(navItems.size());
        }
        layoutMode = calculateColumnCount(context);
    }

    /**
     * Columns one screen should show: in window state 0, 3 when the screen width converted by
     * px2dp is below 260 and 4 otherwise; every other state gives 5.
     */
    private static int calculateColumnCount(Context context) {
        if (ScreenUtils.getWindowState(context, true) == 0) {
            int recyclerViewWidth = ScreenUtils.getScreenWidth(context);
            int screenwidth = ScreenUtils.px2dp(context, recyclerViewWidth);
            if (screenwidth < 260) {
                return 3;
            } else {
                return 4;
            }
        } else {
            return 5;
        }
    }

    /**
     * Before each measure, once entries have been set, compares the column count with the stored
     * one; only if it changed are padding, decorations and slider visibility refreshed, so this
     * pass uses them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter != null && layoutMode != -1) {
            int newLayoutMode = calculateColumnCount(context);
            if (layoutMode != newLayoutMode) {
                updateItemPadding();
                recyclerView.invalidateItemDecorations();
                if (navItems != null) {
                    updateSliderVisibility(navItems.size());
                }
                layoutMode = newLayoutMode;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLayoutForConfigChange();
    }

    /**
     * Shows the slider only when the entries exceed what one screen holds, rows times columns.
     * Example: 12 items in 2 rows at 4 columns is 8 per screen, so the slider shows; 8 items use
     * one row, 4 per screen, so it shows too.
     */
    private void updateSliderVisibility(int itemCount) {
        if (navigationSlider == null) {
            return;
        }
        int itemsPerScreen = spanCount * calculateColumnCount(context);
        if (itemCount <= itemsPerScreen) {
            navigationSlider.setVisibility(GONE);
        } else {
            navigationSlider.setVisibility(VISIBLE);
        }
    }
}
