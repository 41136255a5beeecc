/*
 * Vertical scroll view holding the classify tabs. It fills its container child with one view per
 * adapter item and rebuilds that list whenever the adapter reports a data change or the
 * configuration changes. In desktop display mode it intercepts vertical drags beyond the touch
 * slop, first replaying the stored down event into its own touch handling. When a touch ends, it
 * waits 500 ms and then reports exposure for the tab views inside the container's visible index
 * range. expandFloor reports exposure right away for each tab it expands.
 */
package com.vivo.space.shop.classify.view;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.b_2;

import shop.classify.tab.ClassifyTabAdapter;
import app.display.FontSizeUtil;
import app.cashier.ErrorLogUtil;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;
import com.vivo.space.shop.R;
import com.vivo.space.shop.classify.data.ClassifyTabItem;
import shop.report.ShopReporter;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

/** ClassifyTabLayout
 * 分类页Tab列表，负责Tab的创建、展开与曝光上报
 */
public class ClassifyTabLayout extends ScrollView {

    private static final String TAG = "ClassifyTabLayout";

    /**
     * Source of the tab views. It is replaced only through setAdapter, which also moves the data
     * observer over to the new adapter.
     */
    private ClassifyTabAdapter adapter;

    /**
     * Found once inflation finishes. Until then, building, resizing, reporting and expanding all
     * return without doing anything.
     */
    private ClassifyTabContainer tabContainer;

    /**
     * Y of the last ACTION_DOWN in desktop mode, measured against touchSlop on each move.
     */
    private float downY = 0;

    private final int touchSlop;

    /**
     * Private copy made with MotionEvent.obtain and owned here, so it has to be recycled. It is
     * kept until a drag passes the slop or the gesture ends.
     */
    private MotionEvent lastDownEvent = null;

    public ClassifyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabContainer = findViewById(R.id.classify_tab_container);
    }

    /**
     * Rebuilds every tab view from the adapter: it registers the observer, clears the old views,
     * adds one fresh view per position and sets the links back to this layout.
     */
    private void buildTabViews() {
        if (tabContainer == null || adapter == null) {
            return;
        }
        // registerObserver is guarded by a flag, so calling it on every rebuild still registers
        // only once per adapter.
        registerObserver();
        adapter.resumeHelper();
        int count = adapter.getCount();
        b_2.b(count, "makeAndAddView() count=", TAG);
        // Existing tabs are removed first so that a rebuild replaces the list rather than
        // appending a second copy.
        if (tabContainer.getChildCount() > 0) {
            tabContainer.removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            // Passing a null convertView makes every tab a new view. The cast on the next line
            // requires the adapter to return ClassifyTabItemView instances.
            View tabView = adapter.getView(i, null, tabContainer);
            ((ClassifyTabItemView) tabView).setTabLayout(this);
            tabContainer.addView(tabView);
        }

        // 字体等级较大时，重新计算Tab宽度
        if (FontSizeUtil.getSysFontLevel() >= 6) {
            // A width of 0 means the container has not been laid out yet, so the resize is posted
            // to run later on the main thread instead of applying a zero width.
            if (tabContainer.getWidth() <= 0) {
                tabContainer.post(this::adjustItemWidths);
            } else {
                adjustItemWidths();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a font scale change, rebuilds all tabs from the
        // adapter.
        buildTabViews();
    }

    /**
     * Sets each child's width to the container's current width. Null children and children without
     * layout params are skipped.
     */
    private void adjustItemWidths() {
        if (tabContainer == null) {
            return;
        }
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = tabContainer.getChildAt(i);
            if (child == null) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                continue;
            }
            lp.width = tabContainer.getWidth();
            child.setLayoutParams(lp);
        }
    }

    /**
     * Main-looper handler shared by scheduleExposureReport, so the reports always run on the UI
     * thread.
     */
    private final Handler exposureHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside desktop mode, touch interception falls back entirely to the standard ScrollView
        // behaviour.
        if (!PcModeUtils.isDeskModeDisplay(getContext())) {
            return super.onInterceptTouchEvent(ev);
        }
        LogUtils.d(TAG, "onInterceptTouchEvent action = " + ev.getAction());
        int action = ev.getAction();
        // On down, it records the Y value and keeps a copy of the event, then returns false so the
        // child tab still receives the press.
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            if (lastDownEvent != null) {
                lastDownEvent.recycle();
            }
            lastDownEvent = MotionEvent.obtain(ev);
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // 滑动超过阈值时拦截，并补发按下事件
            if (Math.abs(ev.getY() - downY) > touchSlop) {
                if (lastDownEvent != null) {
                    onTouchEvent(lastDownEvent);
                    lastDownEvent.recycle();
                    lastDownEvent = null;
                }
                // Returning true takes the rest of the gesture away from the child views.
                return true;
            }
            return false;
        }
        // When the gesture ends without passing the slop, the stored copy is recycled and dropped.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (lastDownEvent != null) {
                lastDownEvent.recycle();
                lastDownEvent = null;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Both a normal lift and a cancelled gesture trigger the delayed exposure report.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            scheduleExposureReport();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Debounces reporting. Any pending report is removed before a new one is posted for 500 ms
     * later. Example: calls at t=0 and t=200 produce a single report at t=700.
     */
    public void scheduleExposureReport() {
        exposureHandler.removeCallbacksAndMessages(null);
        exposureHandler.postDelayed(() -> reportVisibleTabs(),500);
    }

    /**
     * 上报曝光Tab埋点
     */
    private void reportVisibleTabs() {
        try {
            // The delayed callback can run after the view has left the window. In that case
            // nothing is reported.
            if (tabContainer == null || !tabContainer.isAttachedToWindow()) {
                return;
            }
            int childCount = tabContainer.getChildCount();
            int startPos = tabContainer.getTopVisibleChildIndex();
            int lastPos = tabContainer.getBottomVisibleChildIndex();
            LogUtils.d(TAG, "report childCount: " + childCount
                + " startPos：" + startPos + " lastPos: " + lastPos);
            for (int i = 0; i < childCount; i++) {
                // 列表可视区域下的分组Tab
                if (i < startPos || i > lastPos) {
                    continue;
                }
                View childAt = tabContainer.getChildAt(i);
                if (childAt instanceof ClassifyTabItemView) {
                    ClassifyTabItemView tabItemView = (ClassifyTabItemView) childAt;
                    // 保证过滤掉宽高为0的View，其存在不合理
                    if (tabItemView.getMeasuredHeight() > 0) {
                        ClassifyTabItem tabItem = tabItemView.getTabItem();
                        reportTabExposure(tabItem);
                        LogUtils.d(TAG, "report index: " + i + " TabItem: " + tabItem);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "handleExposure ", e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers with the adapter after a detach and reattach cycle.
        registerObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.resumeHelper();
        }
        unRegisterObserver();
    }

    /**
     * Any data change from the adapter rebuilds the whole tab list.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            LogUtils.d(TAG, "onChanged()");
            if (adapter != null) {
                buildTabViews();
            }
        }
    };

    /**
     * Records whether dataObserver is currently registered with the adapter. It keeps registration
     * and unregistration paired.
     */
    private boolean observerRegistered;

    private void registerObserver() {
        if (adapter == null || dataObserver == null || observerRegistered) {
            return;
        }
        observerRegistered = true;
        try {
            adapter.registerDataSetObserver(dataObserver);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("registerObserver "), TAG);
        }
    }

    private void unRegisterObserver() {
        if (adapter == null || dataObserver == null || !observerRegistered) {
            return;
        }
        observerRegistered = false;
        try {
            adapter.unregisterDataSetObserver(dataObserver);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("unRegisterObserver "), TAG);
        }
    }

    // 添加ClassifyTabAdapter适配器
    public void setAdapter(ClassifyTabAdapter adapter) {
        // Unregisters from the previous adapter before the field is replaced. A null adapter
        // leaves no tabs rebuilt, because buildTabViews returns early.
        unRegisterObserver();
        this.adapter = adapter;
        buildTabViews();
    }

    public void invalidateContainer() {
        if (tabContainer != null) {
            tabContainer.invalidate();
        }
    }

    /**
     * 设置tab的展开状态
     * @param floorId 楼层id
     */
    public void expandFloor(int floorId) {
        // Expands every tab whose floor id matches and whose tab type is not 2, reporting exposure
        // for each one immediately.
        b_2.b(floorId, "setExpand() floorId=", TAG);
        if (tabContainer == null) {
            return;
        }
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tabContainer.getChildAt(i);
            if (childAt instanceof ClassifyTabItemView) {
                ClassifyTabItemView classifyTabItemView = (ClassifyTabItemView) childAt;
                ClassifyTabItem tabItem = classifyTabItemView.getTabItem();
                if (tabItem != null
                    && tabItem.getFloorId() == floorId
                    && tabItem.getTabType() != 2) {
                    classifyTabItemView.expand2();
                    // Each report is caught on its own, so one failure does not stop the remaining
                    // tabs from expanding.
                    try {
                        reportTabExposure(tabItem);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "handleExposure ", e);
                    }
                }
            }
        }

    }

    /**
     * 分组内Tab曝光上报
     * @param tabItem Tab数据
     */
    private static void reportTabExposure(ClassifyTabItem tabItem) {
        // Builds tab_name, plan_id and test_id and sends them as an immediate trace event. A null
        // item is logged and ignored.
        LogUtils.d(TAG, "reportTabItemExposure TabItem: " + tabItem);
        if (tabItem == null) {
            return;
        }
        String tabName = tabItem.getName();
        if (TextUtils.isEmpty(tabName)) {
            // 名称为空时按导航类型取名称
            tabName = ShopReporter.getTabNavTypeName2(tabItem.getNavType());
        }
        // Same keys as the tab click: extraInfo holds the plan id and colorValue the test id.
        HashMap<String, String> map = new HashMap<>();
        map.put("tab_name", String.valueOf(tabName));
        map.put("plan_id", String.valueOf(tabItem.getExtraInfo()));
        map.put("test_id", String.valueOf(tabItem.getColorValue()));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "022|008|02|077", map);
    }


}
