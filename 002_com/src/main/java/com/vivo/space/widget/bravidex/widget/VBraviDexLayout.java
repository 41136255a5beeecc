/*
 * Horizontal tab strip that places one adapter-built view per tab side by side and draws a rounded
 * indicator bar under the selected tab. setAdapter and the DataSetObserver call populateTabs,
 * which rebuilds the children and picks the bar color. onMeasure sizes the tabs by screen type and
 * computes contentHeight and leftOffset, which onLayout, getIndicatorPoint and dispatchDraw then
 * rely on. A tap lifted over a tab is passed to the adapter, and selectTab runs a 300 ms animation
 * whose evaluator yields TabInfo frames that dispatchDraw reads to blend the bar color and fade
 * out the previous bar. During layout the view also looks up an anchor RecyclerView in the
 * Activity window and attaches scroll behaviors to it.
 */
package com.vivo.space.widget.bravidex.widget;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.indexing.IndexEntry;
import app.bravidex.BaseTabAdapter;
import app.bravidex.TabClickListener;
import app.screen.ScreenSizeUtil;

import com.torviria.core.utils.VRomVersionUtils;
import com.vivo.space.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.bravidex.linkage.AtmosphereTabBehavior;
import com.vivo.space.widget.bravidex.linkage.VBraviDexBehavior;

import app.device.DisplayUtil;
import app.device.SystemInfoUtils;
import app.anim.TorviRiaUtils;

public class VBraviDexLayout extends ViewGroup {
    /**
     * Tab modes checked by selectTab: only the default fixed mode animates, while the long and
     * auto-anchor modes make selectTab return false without changing the selection.
     */
    private static final int TAB_MODE_FIXED = 1;
    private static final int TAB_MODE_LONG = 2;
    private static final int TAB_MODE_AUTO_ANCHOR = 4;
    /**
     * Cubic Bézier easing applied to the 300 ms indicator animation started in selectTab.
     */
    public static final PathInterpolator INDICATOR_INTERPOLATOR = new PathInterpolator(0.28f, 0.6f, 0.2f, 1f);
    private final TabClickListener clickListener = new TabClickListener();
    /**
     * Index whose bar dispatchDraw paints; set at the end of selectTab, and reset to 0 by
     * clearAdapter or when populateTabs sees the tab count change.
     */
    public int selectedIndex;
    private BaseTabAdapter adapter;
    private Context context;
    private float cornerRadius;
    /**
     * Negative of the anchor margin; it is added to contentHeight, so the top of the bar sits that
     * many pixels above the bottom of the content area.
     */
    private int indicatorTop;
    private int indicatorColor;
    private int indicatorHeight;
    /**
     * Height left for tab views: the measured height minus the indicator height and 4dp. It is
     * written only in the exact-height branch of onMeasure and also serves as the bar's base y.
     */
    private int contentHeight;
    /**
     * Horizontal shift that centers the row of tabs when their total width fits; onLayout starts
     * placing children here.
     */
    private int leftOffset;
    private Paint indicatorPaint;
    private int tabMode = TAB_MODE_FIXED;
    /**
     * Paints the fading bar left under the previous tab during an animation; it is separate from
     * indicatorPaint so each paint keeps its own color and alpha.
     */
    private Paint oldIndicatorPaint;
    private ArgbEvaluator colorEvaluator;
    private TabSelectListener tabSelectListener;
    private int anchorId;
    private RecyclerView recyclerView;
    private int defaultColor;
    private int activeColor;
    /**
     * Latest animation frame; null until selectTab animates and again after a reset, in which case
     * dispatchDraw falls back to indicatorColor.
     */
    private TabInfo tabInfo;
    /**
     * Width subtracted in getIndicatorPoint's fallback when a tab has no visible sub-view.
     */
    private int tabPadding;

    public VBraviDexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBraviDexLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        colorEvaluator = new ArgbEvaluator();

        //初始化指示器画笔
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStrokeWidth(1);
        indicatorPaint.setStyle(Paint.Style.FILL);

        //初始化旧指示器画笔
        oldIndicatorPaint = new Paint();
        oldIndicatorPaint.setAntiAlias(true);
        oldIndicatorPaint.setStrokeWidth(1);
        oldIndicatorPaint.setStyle(Paint.Style.FILL);

        //初始化所有尺寸数据与颜色
        Resources res = context.getResources();
        int anchorMargin = res.getDimensionPixelSize(R.dimen.vspace_tab_gradient_anchor_margin);
        if (TorviRiaUtils.isDomesticStyle()) {
            // Domestic style gives a radius of density * 0.75 + 0.5 px, kept as a float, so
            // density 3 gives 2.75; other styles draw square corners.
            cornerRadius = this.context.getResources().getDisplayMetrics().density * 1.5f / 2f + 0.5f;
        } else {
            cornerRadius = 0;
        }
        indicatorTop = -anchorMargin;
        int defaultSize = res.getDimensionPixelSize(R.dimen.vspace_tab_indicator_height_default);
        int originSize = res.getDimensionPixelSize(R.dimen.vspace_tab_origin_bbk_indicator_height_default);
        tabPadding = res.getDimensionPixelSize(R.dimen.vspace_tab_dp_16);
        defaultColor = res.getColor(R.color.tab_color_default);
        activeColor = res.getColor(R.color.tab_indicator_color);

        //获取XML中自定义属性
        if (attrs != null) {
            // Styled attributes are read only when attrs is given; otherwise indicatorHeight,
            // indicatorColor and anchorId stay 0, so the bar has no height and findAnchorView
            // never searches.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VBraviDexLayout);
            if (TorviRiaUtils.isDomesticStyle()) {
                indicatorHeight = originSize;
            } else {
                // On ROM 14 and later the default height is forced and the XML indicatorHeight is
                // ignored; older ROMs honor the attribute.
                if (VRomVersionUtils.getMergedRomVersion(context) >= 14.0f) {
                    indicatorHeight = defaultSize;
                } else {
                    indicatorHeight = ta.getDimensionPixelSize(R.styleable.VBraviDexLayout_indicatorHeight, defaultSize);
                }
            }
            // The fallback color is activeColor on devices matched by model name, else
            // defaultColor; populateTabs later replaces it with the value from the selected item.
            indicatorColor = ta.getColor(R.styleable.VBraviDexLayout_indicatorColor, SystemInfoUtils.isIqooDeviceByModelName() ? activeColor : defaultColor);
            // This is -1 when the attribute is absent, and findAnchorView only searches for ids
            // above 0.
            anchorId = ta.getResourceId(R.styleable.VBraviDexLayout_anchor, -1);
            ta.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is guarded by observerRegistered, so reattaching after setAdapter has
        // already registered does not add the observer twice.
        registerDataObserver();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While the observer is registered, its onChanged rebuilds every tab view through
        // populateTabs for the new configuration.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the adapter's cached views and its reference back to this layout before the
        // observer is dropped.
        if (adapter != null) {
            adapter.clearViews();
            adapter.clearTabLayout();
        }
        // The flag is cleared only after a successful unregister; if the call throws, it stays
        // true and a later attach will not register again.
        if (adapter != null && dataSetObserver != null && observerRegistered) {
            try {
                adapter.unregisterDataSetObserver(dataSetObserver);
                observerRegistered = false;
            } catch (Exception e) {
                LogUtils.error("VBraviDexLayout", "unRegisterObserver " + e.getMessage());
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Setting a click listener makes the strip clickable, so it keeps receiving the touch
        // stream through ACTION_UP, where onTouchEvent picks the tab.
        setOnClickListener(clickListener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Retries the anchor lookup on every layout; it returns at once while an attached
        // RecyclerView is held.
        findAnchorView();
        int count = getChildCount();
        LogUtils.debug("VBraviDexLayout", "onLayout: childCount = " + count);
        // Children go left to right from leftOffset, each centered vertically in contentHeight,
        // and l and t are ignored. Example: contentHeight 100 and a 40 px child give (60 / 2 +
        // 0.5) = 30, so the child spans 30 to 70.
        int left = leftOffset;
        for (int i = 0; i < count; i++) {
            View vChild = getChildAt(i);
            int height = vChild.getMeasuredHeight();
            int width = vChild.getMeasuredWidth();
            LogUtils.debug("VBraviDexLayout", "onLayout: width = " + width + " and height = " + height);
            int padding = (int) (((float) contentHeight - height) / 2f + 0.5f);
            vChild.layout(left, padding, left + width, height + padding);
            left += width;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        LogUtils.debug("VBraviDexLayout", "onMeasure and widthSize = " + widthSize);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A positive fixed layout height overrides the incoming height spec with an EXACTLY spec
        // of that size.
        if (layoutParams != null) {
            if (layoutParams.height > 0) {
                heightMode = MeasureSpec.EXACTLY;
                heightSize = layoutParams.height;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
            }
        }
        boolean isMatchWidth = widthMode == MeasureSpec.EXACTLY;
        boolean isMatchHeight = heightMode == MeasureSpec.EXACTLY;
        // The custom path runs only for an exact height with an exact or at-most width; every
        // other case falls to the else branch.
        if (isMatchHeight && (isMatchWidth || widthMode == MeasureSpec.AT_MOST)) {
            int indicatorHeightWithMargin = indicatorHeight + DisplayUtil.dpToPx(context, 4f);
            contentHeight = heightSize - indicatorHeightWithMargin;
            int childCount = getChildCount();
            int average = 0;
            if (childCount > 0) {
                average = widthSize / childCount;
            }
            // 按屏幕类型调整每个tab的宽度
            int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
            if (screenType == 0 && childCount >= 4) {
                average = DisplayUtil.dpToPx(context, 80f);
            } else {
                if (screenType == 1) {
                    if (childCount > 0) {
                        average = widthSize / childCount;
                    }
                } else if (screenType == 2 || screenType == 3) {
                    if (childCount > 0) {
                        average = (3 * widthSize / 4) / childCount;
                    }
                }
            }
            int itemSpec = 0;
            for (int i = 0; i < childCount; i++) {
                View vChild = getChildAt(i);
                ViewGroup.LayoutParams lp = vChild.getLayoutParams();
                // If average is 0, as when widthSize is smaller than childCount, itemSpec stays 0,
                // an unspecified spec, and each child chooses its own width.
                if (average > 0) {
                    itemSpec = MeasureSpec.makeMeasureSpec(average, MeasureSpec.EXACTLY);
                }
                int childHeightSpec;
                // The child height is the child's own positive layout height, else the full
                // contentHeight.
                if (lp != null && lp.height > 0) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                } else {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
                }
                vChild.measure(itemSpec, childHeightSpec);
            }
            int totalWidth = 0;
            for (int i = 0; i < childCount; i++) {
                View vChild = getChildAt(i);
                totalWidth += vChild.getMeasuredWidth();
            }
            leftOffset = 0;
            // Centering happens only when the tabs fit. In the 225 px example, the total of 900
            // leaves (300 / 2 + 0.5) = 150 px on the left; wider rows start at 0.
            if (widthSize >= totalWidth && childCount > 0) {
                leftOffset = (int) ((((float) widthSize - totalWidth) * 1f) / 2f + 0.5f);
            }
            // In the fixed 80dp case the strip reports the tabs' total width, which can exceed the
            // width it was offered.
            if (screenType == 0 && childCount >= 4) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY);
            }
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else {
            LogUtils.debug("VBraviDexLayout", "onMeasure:");
            // View's default measuring runs here: children are not measured, and contentHeight and
            // leftOffset keep their earlier values.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change retries the anchor lookup, as onLayout does.
        findAnchorView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP selects a tab. Its x is matched against each child's left and right edges
        // inclusively, so a point on a shared edge picks the left tab. With no adapter, or no
        // child under the point, the event goes to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x <= child.getRight()) {
                    if (adapter != null) {
                        adapter.selectTab(i, true);
                        return true;
                    } else {
                        return super.onTouchEvent(event);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 指示器切换动画的估值器
     */
    private final class IndicatorEvaluator implements TypeEvaluator {
        /**
         * Builds a fresh TabInfo for each frame: the color blends from start to end through
         * ArgbEvaluator, the start x, end x and lineWidth move linearly, and y stays at the start
         * value. Alpha reduces to (1 - fraction) * |start alpha|, so selectTab's 255 at fraction
         * 0.5 gives 127 after truncation. A lineWidth going from 0 to 120 gives 60 at that
         * fraction. oldColor and oldLineWidth are copied from the start value, so the old bar
         * keeps its color and width while it fades.
         */
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            TabInfo startTabInfo = (TabInfo) startValue;
            TabInfo endTabInfo = (TabInfo) endValue;
            LogUtils.debug("VBraviDexLayout", "startValue : " + startTabInfo.getOldLineWidth() + " endValue: " + endTabInfo.getLineWidth());
            int startValueXCoordinate = startTabInfo.getStartPoint().x;
            int endValueXCoordinate = endTabInfo.getStartPoint().x;
            int startValueYCoordinate = startTabInfo.getStartPoint().y;
            TabInfo indicatorInfo = new TabInfo();
            Integer color = (Integer) colorEvaluator.evaluate(fraction, startTabInfo.getColor(), endTabInfo.getColor());
            indicatorInfo.setColor(color);
            int tempX1 = (int) (startValueXCoordinate + fraction * (endValueXCoordinate - startValueXCoordinate) + 0.5f);
            Point point1 = new Point(tempX1, startValueYCoordinate);
            indicatorInfo.setStartPoint(point1);
            int tempWidth = (int) (startTabInfo.getLineWidth() + (fraction * (endTabInfo.getLineWidth() - startTabInfo.getLineWidth())));
            indicatorInfo.setLineWidth(tempWidth);
            int mTabInfoAlpha = (int) ((1 - fraction) * (Math.abs(startTabInfo.getAlpha() - endTabInfo.getAlpha() + endTabInfo.getAlpha())));
            indicatorInfo.setAlpha(mTabInfoAlpha);

            int endValueSortXCoordinate = startTabInfo.getEndPoint().x;
            int endValueSortXCoordinateB = endTabInfo.getEndPoint().x;
            int tempX2 = (int) (endValueSortXCoordinate + fraction * (endValueSortXCoordinateB - endValueSortXCoordinate) + 0.5f);
            Point point2 = new Point(tempX2, startValueYCoordinate);
            indicatorInfo.setEndPoint(point2);

            indicatorInfo.setOldColor(startTabInfo.getColor());
            indicatorInfo.setOldLineWidth(startTabInfo.getOldLineWidth());
            return indicatorInfo;
        }
    }

    /**
     * 指示器动画过程中的状态信息
     */
    private static final class TabInfo {
        /**
         * 颜色
         */
        private int color;

        /**
         * Color of the old bar while it fades; the evaluator fixes it to the start color.
         */
        private int oldColor;
        /**
         * 开始的点坐标
         */
        private Point startPoint;
        /**
         * 结束的点坐标
         */
        private Point endPoint;

        /**
         * Width the bar grows to; the evaluator interpolates it between the start and end values.
         */
        private int lineWidth;

        /**
         * Width of the previous tab's visible view, which dispatchDraw uses to size the fading old
         * bar.
         */
        private int oldLineWidth;
        /**
         * 透明度
         */
        private int alpha;

        public TabInfo() {
        }

        TabInfo(int color, Point startPoint, Point endPoint, int lineWidth, int alpha, int oldLineWidth) {
            this.color = color;
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.lineWidth = lineWidth;
            this.oldLineWidth = oldLineWidth;
            this.alpha = alpha;
        }

        int getAlpha() {
            return alpha;
        }

        void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        int getColor() {
            return color;
        }

        int getOldColor() {
            return oldColor;
        }

        Point getEndPoint() {
            return endPoint;
        }

        Point getStartPoint() {
            return startPoint;
        }

        int getLineWidth() {
            return lineWidth;
        }

        int getOldLineWidth() {
            return oldLineWidth;
        }

        void setColor(int color) {
            this.color = color;
        }

        void setEndPoint(Point endPoint) {
            this.endPoint = endPoint;
        }

        void setStartPoint(Point startPoint) {
            this.startPoint = startPoint;
        }

        void setOldColor(int oldColor) {
            this.oldColor = oldColor;
        }

        void setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        void setOldLineWidth(int oldLineWidth) {
            this.oldLineWidth = oldLineWidth;
        }

        @Override
        public String toString() {
            return "TabInfo{" +
                    "mTabLineWidthOld=" + oldLineWidth +
                    '}';
        }

    }

    /**
     * Called by selectTab after a valid selection, before selectedIndex changes, with the new
     * tab's entry.
     */
    public interface TabSelectListener<T extends IndexEntry> {
        void onTabSelected(int oldIndex, int newIndex, T tabIndexEntry, Boolean isClick);
    }

    /**
     * Searches the Activity's decor view for anchorId and, if the match is a RecyclerView, adds
     * both the VBraviDexBehavior and AtmosphereTabBehavior scroll listeners to it. The search runs
     * again only once the held RecyclerView is detached, and each successful find adds a new pair
     * of listeners. Contexts that are not an Activity, and an anchorId of 0 or -1, skip the
     * search.
     */
    private void findAnchorView() {
        if (recyclerView != null && recyclerView.isAttachedToWindow()) {
            return;
        }
        Context context = getContext();
        if (anchorId > 0 && context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            try {
                View anchorParent = decorView.findViewById(anchorId);
                if (anchorParent instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) anchorParent;
                    this.recyclerView = recyclerView;
                    recyclerView.addOnScrollListener(new VBraviDexBehavior(this.context, this));
                    this.recyclerView.addOnScrollListener(new AtmosphereTabBehavior(this.context, this));
                }
                LogUtils.debug("VBraviDexLayout", "findAnchor mAnchor!");
            } catch (Exception e) {
                LogUtils.error("VBraviDexLayout", "ex: " + e.getMessage());
            }
        }
    }

    /**
     * Returns the bar's left x and base y for a tab; the tab view must be a ViewGroup and position
     * must be a valid child index. With a visible sub-view, x is the child's left plus that
     * sub-view's left; otherwise the bar is roughly centered. Example: child left 150, width 225
     * and tabPadding 48 give 150 + 88 = 238. y is always contentHeight.
     */
    private Point getIndicatorPoint(int position) {
        ViewGroup child = (ViewGroup) getChildAt(position);
        View tabView = getVisibleTabView(position);
        int startX;
        int extraX;
        if (tabView == null) {
            startX = child.getLeft();
            extraX = (int) ((child.getMeasuredWidth() - tabPadding) / 2f);
        } else {
            startX = child.getLeft();
            extraX = tabView.getLeft();
        }
        int indicatorX = startX + extraX;
        int indicatorY = contentHeight;
        return new Point(indicatorX, indicatorY);
    }

    /**
     * Returns the first VISIBLE direct child of the tab at position, or null when the index is out
     * of range or no child is visible; its width sets the width of the bar.
     */
    private View getVisibleTabView(int position) {
        int childCount = getChildCount();
        if (position < 0 || position >= childCount) {
            return null;
        }
        ViewGroup child = (ViewGroup) getChildAt(position);
        int subChildCount = child.getChildCount();
        for (int i = 0; i < subChildCount; i++) {
            View tabView = child.getChildAt(i);
            if (tabView.getVisibility() == View.VISIBLE) {
                return tabView;
            }
        }
        return null;
    }

    /**
     * Rebuilds all tabs when the adapter reports a change; a null adapter is ignored.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            boolean adapterNull = adapter == null;
            LogUtils.debug("VBraviDexLayout", "onChanged: " + adapterNull);
            if (adapterNull) {
                return;
            }
            populateTabs();
        }
    };
    /**
     * Tracks whether dataSetObserver is currently registered, so repeated register or unregister
     * calls are skipped.
     */
    private boolean observerRegistered;

    private void populateTabs() {
        // Cached views are cleared and this layout is handed to the adapter before any views are
        // requested.
        adapter.clearViews();
        adapter.setTabLayout(this);
        int count = adapter.getCount();
        int childCount = getChildCount();
        // When the tab count differs from the children now shown, the stored frame and selection
        // are reset, so an old index is not paired with a color from a different tab list.
        if (childCount != count) {
            // 保护机制：个数和上次展示的不同时重置记录，避免发生index和color匹配的问题。
            tabInfo = null;
            selectedIndex = 0;
        }
        LogUtils.debug("VBraviDexLayout", "makeAndAddView count: " + count + " childCount: " + childCount);
        if (childCount > 0) {
            removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            // A null convertView makes the adapter build each tab fresh, after the old children
            // have been removed.
            View view = adapter.getView(i, null, this);
            addView(view);
            // The selected tab's getSize value becomes the bar color; in atmosphere style with tab
            // 0 selected, getHash overrides it. If selectedIndex is at or beyond count, the color
            // is left as it was.
            if (selectedIndex == i) {
                indicatorColor = adapter.getItem(i).getSize();
            }
            boolean atmosphereStyle = adapter.isAtmosphereStyle();
            if (i == 0 && selectedIndex == 0 && atmosphereStyle) {
                indicatorColor = adapter.getItem(i).getHash();
            }
        }
    }

    /**
     * Registration failures are logged and leave observerRegistered false, so a later attach or
     * setAdapter tries again.
     */
    private void registerDataObserver() {
        //观察adapter是否有变化，刷新所有的view
        if (adapter != null && dataSetObserver != null && !observerRegistered) {
            try {
                adapter.registerDataSetObserver(dataSetObserver);
                observerRegistered = true;
            } catch (Exception e) {
                LogUtils.error("VBraviDexLayout", "registerObserver " + e.getMessage());
            }
        }
    }

    /**
     * Unlike onDetachedFromWindow, this clears observerRegistered even when the unregister call
     * throws.
     */
    private void unregisterDataObserver() {
        if (adapter != null && dataSetObserver != null && observerRegistered) {
            try {
                adapter.unregisterDataSetObserver(dataSetObserver);
            } catch (Exception e) {
                LogUtils.error("VBraviDexLayout", "unRegisterObserver " + e.getMessage());
            }
            observerRegistered = false;
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Children draw first, so the bar is painted over them.
        super.dispatchDraw(canvas);
        // While a frame exists, its color wins and is written back to indicatorColor. The bar's
        // position still comes from selectedIndex rather than from the frame, so only the new
        // bar's color animates.
        indicatorColor = tabInfo == null ? indicatorColor : tabInfo.getColor();
        LogUtils.debug("VBraviDexLayout", "drawIndicator mTabInfo = " + tabInfo + " and mIndicatorColor = " + indicatorColor);
        indicatorPaint.setColor(indicatorColor);
        final int count = getChildCount();
        if (selectedIndex >= 0 && selectedIndex < count) {
            Point startPoint = getIndicatorPoint(selectedIndex);
            final int left = startPoint.x;
            final int top = indicatorTop + startPoint.y;
            LogUtils.debug("VBraviDexLayout", "drawIndicator mTabInfo = " + tabInfo + " and mSelectIndex = " + selectedIndex);
            View tabView = getVisibleTabView(selectedIndex);
            int widthNormal = 0;
            if (tabView != null) {
                widthNormal = tabView.getMeasuredWidth();
            }
            // The bar takes the visible sub-view's width, scaled by TorviRiaUtils.scaleForRom, and
            // is centered under that sub-view. For example, a widthNormal of 100 scaled to 60
            // shifts the left edge by (100 - 60) / 2 = 20.
            int width = TorviRiaUtils.scaleForRom(widthNormal);
            final int left1 = left + (int) ((widthNormal - width) / 2f);
            // The bar spans indicatorHeight downward from indicatorTop + contentHeight.
            final int bottom = top + indicatorHeight;
            final int right = left1 + width;
            canvas.drawRoundRect(left1, top, right, bottom, cornerRadius, cornerRadius, indicatorPaint);
        }
        LogUtils.debug("VBraviDexLayout", "drawIndicator");
        //绘制旧指示View
        if (tabInfo != null && tabInfo.getEndPoint() != null && canvas != null) {
            try {
                // setAlpha must follow setColor, because setColor also replaces the paint's alpha
                // with the color's own alpha.
                oldIndicatorPaint.setColor(tabInfo.getOldColor());
                oldIndicatorPaint.setAlpha(tabInfo.getAlpha());
                final int count1 = getChildCount();
                if (selectedIndex >= 0 && selectedIndex < count1) {
                    // The old bar sits at the frame's end point, which selectTab sets to the
                    // previous tab's point, and is sized from oldLineWidth the same way as the
                    // main bar. Once the animation ends its alpha is 0, so it is still drawn but
                    // invisible.
                    Point startPoint1 = tabInfo.getEndPoint();
                    float radius1 = cornerRadius;
                    final int left1 = startPoint1.x;
                    final int top1 = indicatorTop + startPoint1.y;
                    int oldLineWidth = tabInfo.getOldLineWidth();
                    int width1 = TorviRiaUtils.scaleForRom(oldLineWidth);
                    LogUtils.debug("VBraviDexLayout", "drawOldIndicator mTabInfo: " + tabInfo.getOldLineWidth());
                    final int left2 = left1 + (int) ((oldLineWidth - width1) / 2f);
                    final int bottom = top1 + indicatorHeight;
                    final int right = left2 + width1;
                    canvas.drawRoundRect(left2, top1, right, bottom, radius1, radius1, oldIndicatorPaint);
                }
            } catch (Exception e) {
                LogUtils.error("VBraviDexLayout", "drawOldIndicator is wrong");
            }
        }
    }

    public final BaseTabAdapter getAdapter() {
        return adapter;
    }

    public final void clearAdapter() {
        // The observer is detached first, because unregisterDataObserver works on the current
        // adapter field.
        unregisterDataObserver();
        if (adapter != null) {
            adapter.clearViews();
            adapter.clearTabLayout();
        }
        selectedIndex = 0;
        tabInfo = null;
        adapter = null;
    }

    public final void setAdapter(BaseTabAdapter adapter) {
        if (adapter != null) {
            // The observer is removed from the old adapter before the field is replaced; then the
            // tabs are built and the observer is registered on the new adapter. A null adapter is
            // only logged, and the current adapter stays.
            unregisterDataObserver();
            this.adapter = adapter;
            populateTabs();
            registerDataObserver();
        } else {
            LogUtils.debug("VBraviDexLayout", "setAdapter is null!");
        }
    }

    public final int getTabMode() {
        return tabMode;
    }

    /**
     * Any int is accepted, but selectTab acts only in the fixed mode.
     */
    public final void setTabMode(int tabMode) {
        this.tabMode = tabMode;
    }

    public final void setTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Returns false in long or auto-anchor mode, or when either index is outside the children.
     * Equal indices skip the animation but still notify the listener and return true.
     */
    public final boolean selectTab(int preIndex, int selectIndex, IndexEntry preTabIndexEntry, IndexEntry selectTabIndexEntry, boolean newIsClick, boolean oldIsClick) {
        if (tabMode == TAB_MODE_LONG || tabMode == TAB_MODE_AUTO_ANCHOR) {
            return false;
        }
        int childCount = getChildCount();
        if (preIndex < 0 || preIndex >= childCount || selectIndex < 0 || selectIndex >= childCount) {
            return false;
        }

        if (selectIndex != preIndex) {
            Point oldPoint = getIndicatorPoint(preIndex);
            Point newPoint = getIndicatorPoint(selectIndex);
            // Colors come from getSize; for a click in day mode, an entry whose getIndex is 0 uses
            // getHash instead.
            int newColor = selectTabIndexEntry.getSize();
            int oldColor = preTabIndexEntry.getSize();
            boolean customizedAtmosphere = newIsClick;
            if (customizedAtmosphere && !LibExtendHelper.isContextNightMode(context)) {
                int selectIndex1 = selectTabIndexEntry.getIndex();
                if (selectIndex1 == 0) {
                    newColor = selectTabIndexEntry.getHash();
                }
                int preIndex1 = preTabIndexEntry.getIndex();
                if (preIndex1 == 0) {
                    oldColor = preTabIndexEntry.getHash();
                }
            }
            LogUtils.debug("VBraviDexLayout", "oldColor=" + oldColor + ",newColor=" + newColor);
            View tabView = getVisibleTabView(selectIndex);
            int edLineWidth = tabView == null ? 0 : tabView.getMeasuredWidth();
            // Both values share newPoint as the start point and oldPoint as the end point, so the
            // evaluator keeps those fixed. The end value has the new tab's visible width and alpha
            // 0; the start value has width 0, alpha 255 and the previous tab's width as
            // oldLineWidth. The old bar therefore fades out under the previous tab while the new
            // bar's color blends from oldColor to newColor.
            TabInfo endValue = new TabInfo(newColor, newPoint, oldPoint, edLineWidth, 0, 0);
            View visibleTabView = getVisibleTabView(preIndex);
            int selectLineWidth = visibleTabView == null ? 0 : visibleTabView.getMeasuredWidth();
            TabInfo startValue = new TabInfo(oldColor, newPoint, oldPoint, 0, 255, selectLineWidth);
            ValueAnimator anim = ValueAnimator.ofObject(new IndicatorEvaluator(), startValue, endValue);
            anim.setDuration(300).setInterpolator(INDICATOR_INTERPOLATOR);
            // Each frame replaces tabInfo and invalidates the view so that dispatchDraw paints it.
            anim.addUpdateListener(animation -> {
                Object animatedValue = animation.getAnimatedValue();
                if (animatedValue instanceof TabInfo) {
                    tabInfo = (TabInfo) animatedValue;
                    invalidate();
                }
            });
            anim.start();
        }

        // The listener receives oldIsClick, while newIsClick only affects the colors, and it runs
        // before selectedIndex is updated.
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(preIndex, selectIndex, selectTabIndexEntry, oldIsClick);
        }
        // This is set right after the animation starts, so every frame draws the main bar under
        // the new tab.
        selectedIndex = selectIndex;
        return true;
    }

    /**
     * Null entries are ignored. In atmosphere mode, an entry with getIndex 0 in day mode uses
     * getHash, and every other case uses getSize. The live frame's color is updated too, because
     * dispatchDraw prefers it over indicatorColor; errors are logged rather than thrown.
     */
    public final void refreshTabColor(IndexEntry indexEntry, boolean customizedAtmosphere) {
        if (indexEntry == null) {
            return;
        }
        try {
            LogUtils.debug("VBraviDexLayout", "refreshTabColor: " + indexEntry.getPath());
            if (customizedAtmosphere && indexEntry.getIndex() == 0) {
                boolean isNight = LibExtendHelper.isContextNightMode(context);
                if (!isNight) {
                    indicatorColor = indexEntry.getHash();
                    if (tabInfo != null) {
                        tabInfo.setColor(indicatorColor);
                    }
                    return;
                }
            }
            indicatorColor = indexEntry.getSize();
            if (tabInfo != null) {
                tabInfo.setColor(indicatorColor);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VBraviDexLayout", "refreshTabColor error", e);
        }
    }

}
