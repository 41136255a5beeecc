/*
 * A vertical scroll view that holds one inflated container of tab item views and rebuilds those
 * views from a ClassifyTabAdapter whenever the adapter is set, reports a data change, or the
 * configuration changes. It paints a day or night background behind the tabs. When a touch lifts
 * or is cancelled, it waits 500 ms after the last such event and then reports an exposure for
 * every tab in the visible index range. exposeItemAt turns on one hidden tab by floor id and
 * reports it once. A flag pairs observer registration with unregistration across adapter swaps and
 * attach/detach, so the shared observer is added to an adapter at most once.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.shop.data.ClassifyTabItem;

import logging.ExceptionLogger;
import com.vivo.space.lib.utils.LogHelper;
import classify.ClassifyTabAdapter;
import device.DeviceUtils;
import report.ShopTraceReporter;

public class ClassifyTabLayout extends ScrollView {
    private static final String TAG = "ClassifyTabLayout";

    private Context context;
    private int backgroundColor;
    private ClassifyTabContainer container;

    private ClassifyTabAdapter adapter;

    private Handler handler;
    /**
     * True while dataSetObserver is registered with the current adapter. It is set before the
     * register call, so it stays true even if that call throws and the error is only logged.
     */
    private boolean observerRegistered;

    /**
     * Rebuilds every tab when the adapter signals a change. It does nothing if the adapter field
     * has been cleared.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            boolean isNullAdapter = (ClassifyTabLayout.this.adapter == null);
            LogHelper.logFlag("onChanged: ", TAG, isNullAdapter);
            if (!(isNullAdapter)) {
                populateTabs();
            }
        }
    };

    public ClassifyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The handler is bound to the main looper, so delayed exposure reports run on the UI thread.
     * The container is inflated with attachToRoot false and then added as the scroll view's single
     * direct child.
     */
    public ClassifyTabLayout(Context context, AttributeSet attrs, int defType) {
        super(context, attrs, defType);
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        Resources resources = context.getResources();
        if (CommonConstants.isNightMode(this.context)) {
            this.backgroundColor = resources.getColor(com.vivo.space.lib.R.color.color_282828);
        } else {
            backgroundColor = resources.getColor(com.vivo.space.lib.R.color.color_f8f8f8);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        container = (ClassifyTabContainer) inflater.inflate(com.vivo.space.shop.R.layout.vivoshop_classify_tab_container, this, false);
        addView(container);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Fills the whole canvas before the children draw, so the tabs appear on top of the
        // day/night color.
        canvas.drawColor(backgroundColor);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Re-reads the background color and rebuilds all tabs, so a day/night switch while the
        // view is shown recolors both the background and the items.
        super.onConfigurationChanged(newConfig);
        Resources resources = context.getResources();
        if (CommonConstants.isNightMode(this.context)) {
            this.backgroundColor = resources.getColor(com.vivo.space.lib.R.color.color_282828);
        } else {
            backgroundColor = resources.getColor(com.vivo.space.lib.R.color.color_f8f8f8);
        }
        populateTabs();
    }

    /**
     * Unregisters before replacing the field, because unRegisterObserver acts on the current
     * adapter. Reversing the order would leave the old adapter holding the observer. populateTabs
     * then registers with the new adapter.
     */
    public void setAdapter(ClassifyTabAdapter adapter) {
        unRegisterObserver();
        this.adapter = adapter;
        populateTabs();
    }

    /**
     * Rebuilds from scratch: it clears the old views and asks the adapter for each position with a
     * null convertView, so no view is recycled. Every returned view must be a ClassifyTabItemView
     * or the cast throws. Each view is given this layout so it can call back into it.
     */
    private void populateTabs() {
        if (container == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        registerObserver();
        adapter.resetState();
        View child;
        int childCount = adapter.getCount();
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        for (int i = 0; i < childCount; i++) {
            child = adapter.getView(i, null, container);
            ClassifyTabItemView classifyTabItemView = ((ClassifyTabItemView) child);
            classifyTabItemView.setTabLayout(this);
            container.addView(child);
        }
        // Only at font size level 6 or above are tabs stretched to the container width. Below
        // that, the layout params from the adapter are kept.
        if (DeviceUtils.getFontSizeLevel() < 6) {
            return;
        }
        // Before the first layout pass the container has no width yet
        if (container.getWidth() <= 0) {
            container.post(new Runnable() {
                @Override
                public void run() {
                    matchChildWidths();
                }
            });
        } else {
            matchChildWidths();
        }
    }

    /**
     * Sets every child's layout width to the container's current pixel width. For example, with a
     * 360 px container each tab becomes 360 px wide. Children without layout params are left as
     * they are.
     */
    private void matchChildWidths() {
        if (container == null) {
            return;
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child == null) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params != null) {
                params.width = container.getWidth();
                child.setLayoutParams(params);
            }
        }
    }

    /**
     * Redraws the existing tab views without rebuilding them from the adapter.
     */
    public void invalidateContainer() {
        if (container != null) {
            container.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a lift or a cancel schedules a report, so a report follows the end of a gesture
        // rather than each move. The event always goes on to ScrollView for normal scrolling.
        int action = ev.getAction();
        boolean cancelTouch = (action == MotionEvent.ACTION_CANCEL);
        boolean upTouch = (action == MotionEvent.ACTION_UP);
        if (cancelTouch || upTouch) {
            scheduleExposureReport();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Passing null removes every pending callback on this handler, so calls within 500 ms collapse
     * into one. For example, lifts at t=0 and t=300 ms give a single report at t=800 ms.
     */
    public void scheduleExposureReport() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                handleExposure(ClassifyTabLayout.this);
            }
        }, 500);
    }

    /**
     * Reports only children whose index lies in the container's first-to-last visible range,
     * inclusive, and whose measured height is above 0. This skips collapsed tabs. Nothing is
     * reported once the container is detached, and any exception is logged and swallowed.
     */
    private static void handleExposure(ClassifyTabLayout tabLayout) {
        try {
            if (tabLayout.container == null || !tabLayout.container.isAttachedToWindow()) {
                return;
            }
            int childCount = tabLayout.container.getChildCount();
            int startPos = tabLayout.container.getFirstVisibleIndex();
            int lastPos = tabLayout.container.getLastVisibleIndex();
            AppLogger.d(TAG, "report childCount: " + childCount + " startPos\uff1a" + startPos +
                    " lastPos: " + lastPos);
            for (int i = 0; i < childCount; i++) {
                if (i < startPos || i > lastPos) {
                    continue;
                }
                View child = tabLayout.container.getChildAt(i);
                if (child instanceof ClassifyTabItemView) {
                    ClassifyTabItemView classifyTabItemView = (ClassifyTabItemView) child;
                    if (classifyTabItemView.getMeasuredHeight() > 0) {
                        ClassifyTabItem tabItem = classifyTabItemView.getTabItem();
                        reportTabItemExposure(tabItem);
                        AppLogger.d(TAG, "report index: " + i + " TabItem: " + tabItem);
                    }
                }
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "handleExposure ", e);
        }
    }

    /**
     * Level 2 puts the name in the second argument and level 1 puts it in the first. Any other
     * level, or a null item, is not reported.
     */
    private static void reportTabItemExposure(ClassifyTabItem it) {
        AppLogger.d(TAG, "reportTabItemExposure TabItem: " + it);
        if (it == null) return;
        int level = it.getLevel();

        if (level == 2) {// 二级导航
            ShopTraceReporter.getInstance().reportClassifyTabExposure("", it.getName());
        } else if (level == 1) {//一级导航
            ShopTraceReporter.getInstance().reportClassifyTabExposure(it.getName(), "");
        }
    }

    /**
     * Checks every tab whose floor id matches, not only the first. A disabled match is enabled,
     * its height is expanded, and it is reported if it is a real item. Tabs that are already
     * enabled are left alone, so this reports each tab at most once until it is disabled again.
     */
    public void exposeItemAt(int floorId) {
        if (container == null) {
            return;
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof ClassifyTabItemView) {
                ClassifyTabItemView tabItemView = ((ClassifyTabItemView) child);
                ClassifyTabItem tabItem = tabItemView.getTabItem();
                if (tabItem != null && tabItem.getFloorId() == floorId) {
                    if (!tabItem.isEnabled()) {
                        tabItem.setEnabled(true);
                        tabItemView.expandHeight();
                        try {
                            if (tabItem.isRealItem()) {
                                reportTabItemExposure(tabItem);
                            }
                        } catch (Exception e) {
                            AppLogger.e(TAG, "handleExposure ", e);
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        // Registers again here because detaching unregisters. registerObserver does nothing if no
        // adapter is set yet.
        super.onAttachedToWindow();
        registerObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resets the adapter state and drops the observer, so data changes no longer rebuild a
        // view that is off screen. Re-attaching or calling setAdapter registers it again.
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.resetState();
        }
        unRegisterObserver();
    }

    private void registerObserver() {
        // Returns early when already registered, so the same observer is not added twice to one
        // adapter.
        if (adapter == null || dataSetObserver == null || observerRegistered) {
            return;
        }
        observerRegistered = true;
        try {
            adapter.registerDataSetObserver(dataSetObserver);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("registerObserver "), TAG);
        }
    }

    private void unRegisterObserver() {
        // Returns early unless registered, so an adapter that never received the observer is not
        // asked to remove it.
        if (adapter == null || dataSetObserver == null || !observerRegistered) {
            return;
        }
        observerRegistered = false;
        try {
            adapter.unregisterDataSetObserver(dataSetObserver);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("unRegisterObserver "), TAG);
        }
    }

}
