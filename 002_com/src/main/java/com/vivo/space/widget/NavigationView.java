/*
 * A horizontally scrolling strip of navigation icons that draws its own scroll indicator and
 * routes taps to each item's jump target. bindItems inflates one item view per entry into the
 * root_layout container, loads each logo from the network or falls back to a drawable chosen by
 * position, and then recomputes the scrollable overflow width. dispatchDraw uses that overflow
 * width to place the indicator thumb, and onScrollChanged tracks which slot is nearest the left
 * edge. Touch release or cancel schedules an exposure task on a main-thread handler.
 * onFinishInflate must run before bindItems, because mContainer is only looked up there.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmerel.account.base.passport.R;
import com.torviria.core.utils.VPixelUtils;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.NavigationData;
import com.vivo.space.jsonparser.data.NavigationDataParent;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import event.RefreshIconEvent;
import org.greenrobot.eventbus.EventBus;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import account2.LoginHelper;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;

public class NavigationView extends BaseNavigationView {
    private Handler handler;
    private int indicatorBottomMargin;
    private int indicatorColor;
    private int indicatorHeight;
    private Paint indicatorPaint;
    private RectF indicatorRect;
    private int indicatorWidth;
    private LinearLayout mContainer;
    /**
     * Pixel width of the items that do not fit in the visible slots; it stays 0 while every item
     * fits, and 0 suppresses the indicator in dispatchDraw.
     */
    private int mExtraContainerWidth;
    private Context mNavContext;
    private ArrayList<SortableItem> mNavigationItems = new ArrayList<>();
    private int measuredHeight;
    /**
     * Distance in pixels that the thumb travels along the track between no scroll and full scroll.
     */
    private int scrollRange;
    private int totalWidth;
    private int thumbWidth;
    /**
     * Width of one visible slot; it stays 0 until updateExtraWidth runs after measurement, and
     * onScrollChanged skips its division while it is 0.
     */
    private int itemWidth = 0;
    /**
     * Index of the slot nearest the left edge, rounded to the closer slot boundary.
     */
    private int startPosition = 0;

    public NavigationView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Main-looper handler used only to debounce the delayed exposure task posted from
        // onTouchEvent.
        this.handler = new Handler(Looper.getMainLooper());
        this.mNavContext = context;
        this.indicatorRect = new RectF();
        Paint paint = new Paint();
        this.indicatorPaint = paint;
        paint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        Resources resources = context.getResources();
        this.indicatorColor = resources.getColor(R.color.home_tab_news_list_item_divider);
        this.indicatorHeight = resources.getDimensionPixelSize(R.dimen.navigation_bar_indicator_height);
        this.scrollRange = resources.getDimensionPixelSize(R.dimen.navigation_bar_indicator_scroll_range);
        this.thumbWidth = resources.getDimensionPixelSize(R.dimen.navigation_bar_indicator_thumb_width);
        this.indicatorWidth = resources.getDimensionPixelSize(R.dimen.navigation_bar_indicator_width);
        this.indicatorBottomMargin = resources.getDimensionPixelSize(R.dimen.navigation_bar_indicator_bottom_margin);
    }

    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.mContainer = (LinearLayout) findViewById(R.id.root_layout);
    }

    /**
     * Splits the measured width into a fixed number of visible slots and derives how far the strip
     * can scroll. For example, a width of 1080 with 4 slots gives itemWidth 270, and 7 children
     * then give an overflow of 3 × 270 = 810. Before the first measure getMeasuredWidth is 0, so
     * itemWidth and the overflow are 0 too.
     */
    private void updateExtraWidth() {
        int count;
        int allSize;
        this.totalWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();
        int childCount = this.mContainer.getChildCount();
        Context context = this.mNavContext;
        // number of items shown at once without scrolling
        int fixChildNum;
        // Screen type 0 shows 3 slots when the real screen is narrower than 260 dp and 4
        // otherwise; every other screen type shows 5.
        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
            fixChildNum = VPixelUtils.px2dp(context, ScreenSizeUtil.getRealScreenWidth(context)) < 260 ? 3 : 4;
        } else {
            fixChildNum = 5;
        }
        // Only children beyond the visible slot count add scrollable width; with fewer children
        // the count is 0 and no indicator is drawn.
        count = childCount > fixChildNum ? childCount - fixChildNum : 0;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 1080 / 7 ≈ 154.29
        // becomes 154.
        this.itemWidth = (int) ((((float) this.totalWidth) / ((float) fixChildNum)) + 0.5f);
        allSize = this.itemWidth * count;
        this.mExtraContainerWidth = Math.max(allSize, 0);
        StringBuilder stringBuilder = new StringBuilder("updateNewSize mExtraContainerWidth: ");
        stringBuilder.append(this.mExtraContainerWidth);
        stringBuilder.append(" allSize: ");
        stringBuilder.append(allSize);
        stringBuilder.append(" mTotalWidth: ");
        stringBuilder.append(this.totalWidth);
        LogUtils.d("NavigationView Gyz", stringBuilder.toString());
    }

    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateExtraWidth();
    }

    /**
     * Converts the horizontal scroll offset into a slot index, rounding half-way positions up.
     */
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.itemWidth > 0) {
            float remain = ((float) l) % ((float) this.itemWidth);
            // With itemWidth 270, offset 400 leaves a remainder of 130 (0.48 of a slot), giving
            // index 1; offset 420 leaves 150 (0.56), giving index 2.
            this.startPosition = (l / this.itemWidth) + (remain / ((float) this.itemWidth) > 0.5f ? 1 : 0);
            StringBuilder stringBuilder = new StringBuilder("onScrollChanged mStartPos: ");
            stringBuilder.append(this.startPosition);
            LogUtils.d("NavigationView Gyz", stringBuilder.toString());
        }
    }

    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        StringBuilder stringBuilder = new StringBuilder("dispatchDraw mExtraContainerWidth: ");
        stringBuilder.append(this.mExtraContainerWidth);
        LogUtils.d("NavigationView Gyz", stringBuilder.toString());
        if (this.mExtraContainerWidth > 0) {
            // scroll indicator: a translucent track and a thumb moved by the scroll offset
            int roundRadius = this.mNavContext.getResources().getDimensionPixelSize(R.dimen.navigation_bar_indicator_corner_radius);
            Paint paint = this.indicatorPaint;
            paint.setColor(this.indicatorColor);
            // setAlpha must follow setColor because setColor replaces the whole ARGB value; 77
            // gives a faint track under the opaque thumb.
            paint.setAlpha(77);
            // Adding getScrollX keeps the track fixed on screen while the content scrolls under
            // it, centred horizontally within the view's width.
            float backgroundLeft = ((float) getScrollX()) + ((float) (this.totalWidth - this.indicatorWidth)) / 2.0f;
            float backgroundTop = (float) (this.measuredHeight - this.indicatorBottomMargin);
            // The thumb's offset grows in proportion to scroll progress; for example, scrollX 405
            // of an 810 overflow with scrollRange 20 moves it 10 px right.
            float foregroundLeft = backgroundLeft +
                    ((((float) getScrollX()) / ((float) this.mExtraContainerWidth)) * ((float) this.scrollRange));
            RectF rectF = this.indicatorRect;
            float backgroundBottom = backgroundTop + ((float) this.indicatorHeight);
            rectF.set(backgroundLeft, backgroundTop, backgroundLeft + ((float) this.indicatorWidth), backgroundBottom);
            canvas.drawRoundRect(rectF, (float) roundRadius, (float) roundRadius, paint);
            paint.setColor(this.indicatorColor);
            paint.setAlpha(255);
            rectF.set(foregroundLeft, backgroundTop, foregroundLeft + ((float) this.thumbWidth), backgroundBottom);
            canvas.drawRoundRect(rectF, (float) roundRadius, (float) roundRadius, paint);
        }
    }

    /**
     * The items shown now, for the exposure report.
     */
    static ArrayList<SortableItem> getItems(NavigationView view) {
        // Returns the backing list itself, which bindItems clears and refills in place, so the
        // reference stays current across rebinds.
        return view.mNavigationItems;
    }

    /**
     * Rebuilds every item view from data and remembers the list for later rebinds. Every element
     * must be a NavigationDataParent or the cast fails. Views are removed and re-inflated on each
     * call, so existing listeners and images are replaced. updateExtraWidth runs at the end
     * because the child count may have changed.
     */
    public final void bindItems(List<SortableItem> data) {
        this.mNavigationItems.clear();
        this.mNavigationItems.addAll(data);
        int itemCount = data.size();
        this.mContainer.removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            String url;
            final NavigationData navigationData = ((NavigationDataParent) data.get(i)).getNavigationDataNormal();
            // The dark logo is used only in night mode and only when it is non-empty; otherwise
            // the normal logo URL applies.
            if (LibExtendHelper.isContextNightMode(mNavContext) &&
                    !TextUtils.isEmpty(navigationData.getNaviLogoUrlDark())) {
                url = navigationData.getNaviLogoUrlDark();
            } else {
                url = navigationData.getmNaviLogoUrl();
            }
            // The index is copied into a final local so the click listener reports the position
            // the item had when it was bound.
            final int position = i;
            View view = LayoutInflater.from(this.mNavContext)
                    .inflate(R.layout.vivospace_navigation_basic_item, this.mContainer, false);
            ImageView navigationLogo = (ImageView) view.findViewById(R.id.img_navigation_logo);
            navigationLogo.setContentDescription(navigationData.getTitle());
            if (!TextUtils.isEmpty(url)) {
                DownloadOption dowCfg = new DownloadOption();
                dowCfg.enableRetry();
                dowCfg.setFailImage(-200);
                dowCfg.setLoadingImage(-200);
                NetImageLoader.displayWithCallback(this.mNavContext, url, navigationLogo, dowCfg);
            } else {
                int defaultDrawableId = R.drawable.vivospace_main_navigation_self_fix;
                // Without a logo URL, positions 0 to 4 get their own bundled icon, and any later
                // position keeps the default drawable set just above.
                switch (i) {
                    case 0:
                        defaultDrawableId = R.drawable.vivospace_main_navigation_bag;
                        break;
                    case 1:
                        defaultDrawableId = R.drawable.vivospace_main_navigation_order;
                        break;
                    case 2:
                        defaultDrawableId = R.drawable.vivospace_main_navigation_hot;
                        break;
                    case 3:
                        defaultDrawableId = R.drawable.vivospace_main_navigation_coupon;
                        break;
                    case 4:
                        defaultDrawableId = R.drawable.vivospace_main_navigation_self_fix;
                        break;
                }
                navigationLogo.setImageResource(defaultDrawableId);
            }
            view.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    ClusterInfoUtils.triggerClusterExport();
                    // Flagged items pass this view, the method name string and the params to
                    // LoginHelper; other items jump immediately.
                    if (navigationData.isNewBagIcon()) {
                        JumpParams jumpParams = new JumpParams();
                        jumpParams.data = navigationData;
                        jumpParams.position = position;
                        LoginHelper.getInstance().runWithoutTag(mNavContext,
                                new Object[]{NavigationView.this, "goJumpAndRefreshIcon", jumpParams});
                    } else {
                        jumpToItem(navigationData, position);
                    }
                }
            });
            // -2 is WRAP_CONTENT; a weight of 1 makes the items share any spare width equally.
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(-2, -2);
            itemLayoutParams.weight = 1.0f;
            this.mContainer.addView(view, itemLayoutParams);
            // Each item with a non-empty slider colour overwrites indicatorColor, so the last such
            // item wins. With none, the colour from the previous bind or from the resources is
            // kept.
            if (!TextUtils.isEmpty(navigationData.getSliderBarColor())) {
                this.indicatorColor =
                        SpaceCommonUtil.parseColorOrWhite(navigationData.getSliderBarColor());
            }
        }
        if (RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()) {
            setBackgroundColor(this.mNavContext.getResources().getColor(R.color.transparent));
        }
        updateExtraWidth();
    }

    /**
     * Reports the click, then opens the item's target according to its jump type. The reported
     * statPos subtracts 2 with a floor of 0, so positions 0 to 2 report 0 and position 4 reports
     * 2.
     */
    private void jumpToItem(NavigationData data, int position) {
        if (position >= 2) {
            position -= 2;
        } else {
            position = 0;
        }
        String url = data.getmJumpleTarget();
        int type = data.getmJumpleType();
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("statPos", String.valueOf(position));
        hashMaps.put("url_type", String.valueOf(type));
        hashMaps.put("url", url);
        hashMaps.put("order", "2");
        hashMaps.put("statTitle", data.getTitle());
        hashMaps.put("dmp_id", data.getDmpLabel());
        hashMaps.put("showUser", String.valueOf(data.getShowUser()));
        // A trace event with the click details is sent only when the current data came from the
        // network; cache-backed clicks go through the cache click report instead.
        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
            VivoDataReportUtils.reportTraceImmediateEvent(2, "017|012|01|077", hashMaps);
        } else {
            RecommendExposureHelper.getInstance();
            AppReporter.reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "5");
        }
        Context context = this.mNavContext;
        // Type 1 URLs get device identifiers appended, and type 4 opens the campaign aggregation
        // page and returns before the pageName check.
        if (type == 1) {
            url = UrlUtils.appendDeviceIds(context, url);
        }
        if (type == 4) {
            CommonStartHelper.startCampaignAggregation(context, 1, false, url);
            return;
        }
        if (TextUtils.equals("branotroMain", SpaceCommonUtil.getUrlQueryParam(url, "pageName"))) {
            // The pageName parameter was found in the query string, so the URL already has a query
            // and the source marker is appended with "&".
            url = url + "&sourcePageVS=7";
        }
        CommonStartHelper.startBanner2(context, url, type, false, data,  null);
    }

    @ReflectionMethod
    public void goJumpAndRefreshIcon(JumpParams params) {
        jumpToItem(params.data, params.position);
        EventBus.getDefault().post(new RefreshIconEvent());
    }

    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // bindItems clears mNavigationItems before reading its argument, so it is given a copy;
        // passing the field itself would rebind an empty list. Rebinding re-evaluates night mode
        // for the logo choice.
        ArrayList<SortableItem> arrayList = new ArrayList<>();
        arrayList.addAll(this.mNavigationItems);
        bindItems(arrayList);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Action 1 is ACTION_UP and action 3 is ACTION_CANCEL. Clearing every pending callback
        // first means only the last release within 500 ms triggers the exposure task.
        if (action == 3 || action == 1) {
            Handler handler = this.handler;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new NavigationExposureTask(this), 500L);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Carries the tapped item and its position through the Object array handed to LoginHelper.
     */
    private final class JumpParams {
        public NavigationData data;
        public int position;

        public JumpParams() {}
    }
}
