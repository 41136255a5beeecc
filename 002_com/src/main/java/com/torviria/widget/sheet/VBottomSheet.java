/*
 * A full-screen FrameLayout that hosts a bottom sheet, inflating its coordinator and rounded sheet
 * layout only on first need and attaching a VBottomSheetBehavior to the sheet. A state callback
 * records each reported state and calls cancelSheet when state 5 arrives. cancelSheet first drives
 * the behavior to state 5 and only hides the views on a call made when the state is already 5.
 * Responsive state from GridConfigManager is cached in themeCallback and pushed to the behavior
 * whenever one exists, so it survives lazy creation. The view starts GONE and consumes all touch
 * and scroll events.
 */
package com.torviria.widget.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.grid.GridConfigManager;
import app.grid.GridHost;
import app.grid.ResponsiveState;

import com.torviria.core.utils.RefreshRateRequester;
import com.torviria.core.utils.VFeatureUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;

import java.lang.reflect.Method;

public class VBottomSheet extends FrameLayout implements GridHost {

    /**
     * Starting value for both lastState and settledState.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Either the context passed in or one wrapped by ResMapManager; sheet colours and the host
     * activity are taken from it.
     */
    private Context context;
    private VCustomRoundRectLayout sheetLayout;
    private FrameLayout container;
    private CoordinatorLayout coordinator;
    private GridConfigManager themeHelper;
    /**
     * Single drawable reused as the coordinator background; initSheetView resets its alpha to 0 on
     * every call.
     */
    private ColorDrawable scrimDrawable = new ColorDrawable(Color.BLACK);
    private VBottomSheetBehavior<LinearLayout> behavior;
    private ResponsiveState themeCallback;
    private boolean followUiMode = true;
    /**
     * Read only when the behavior is created in initSheetView.
     */
    boolean hideable = true;
    private int maxHeight = -1;
    /**
     * Baseline for onConfigurationChanged, which refreshes the sheet background only when uiMode
     * differs from it.
     */
    private int lastUiMode;
    private int lastState = DEFAULT_STATE;
    /**
     * Holds the last of states 3, 4 or 6 that onStateChanged accepted, while lastState holds every
     * state it recorded.
     */
    private int settledState = DEFAULT_STATE;
    /**
     * When true, cancelSheet leaves the views visible even once the behavior is in state 5.
     */
    private boolean keepVisible = false;
    private boolean roundRectEnabled = true;
    private int topRadius = -1;
    private int bottomRadius = -1;

    /**
     * A no-argument Handler binds to the looper of the constructing thread, so the view must be
     * built on a thread that has one.
     */
    private final Handler mainHandler = new Handler();


    public VBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBottomSheet(Context in, AttributeSet attrs, int defStyleAttr) {
        super(in, attrs, defStyleAttr, 0);
        VLogUtils.d("vsheet_6.1.0.5", "new instance");
        // With the global theme applied, the original context is kept and an isolated resource map
        // is loaded. Otherwise the ROM-specific wrapped context is used.
        if (VGlobalThemeUtils.isApplyGlobalTheme(in)) {
            context = in;
            ResMapManager.byRomVer(in).loadIsolateResourceXml(R.xml.resmap_isolate_sheet);
        } else {
            context = ResMapManager.byRomVer(in);
        }
        setVisibility(GONE);
        themeHelper = new GridConfigManager();
        // Registering as host lets the manager call onGridInfoChanged and
        // onGridConfigurationChanged.
        themeHelper.attachHost(this);
        lastUiMode = in.getResources().getConfiguration().uiMode;
    }

    /**
     * Updates the state bookkeeping. Example: settledState 4, lastState 1, new state 3 returns
     * early, leaving both fields unchanged. With lastState 2, settledState becomes 3. States other
     * than 3, 4 and 6, such as 5, only update lastState.
     */
    static void onStateChanged(VBottomSheet who, int what) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBottomSheetDialog", "isChangeState" + what);
        }
        if (what == 3) {
            // 从折叠态展开时，仅在上一状态为 2 时更新
            if (who.settledState == 4 && who.lastState != 2) {
                return;
            }
            who.settledState = what;
        } else if (what == 6) {
            who.settledState = what;
        } else if (what == 4) {
            who.settledState = what;
        }
        who.lastState = what;
    }

    /**
     * Calls cancelSheet for state 5 before the state is recorded.
     */
    private VBottomSheetBehavior.StateCallback stateCallback = new VBottomSheetBehavior.StateCallback() {
        @Override
        public void onStateChangedCallback(int state) {
            if (state == 5) {
                cancelSheet();
            }

            VBottomSheet.onStateChanged(VBottomSheet.this, state);

        }

        @Override
        public void onDragStart(boolean touchSlopPassed) {
        }

        @Override
        public void onHideableChanged(boolean hideable) {

        }

        @Override
        public void onSettleStart() {

        }

        @Override
        public void onSettleEnd() {

        }
    };

    /**
     * 内置布局
     */
    private void initSheetView() {
        // View.inflate with this view as root attaches the layout and returns this view, so
        // container is the sheet itself. Later calls skip this block and only reset the scrim and
        // the breakpoint forwarder.
        if (null == container) {
            container = (FrameLayout) View.inflate(getContext(), R.layout.torviria_sheet_container_rom14_0, this);
            coordinator = container.findViewById(R.id.coordinator);
            sheetLayout = container.findViewById(R.id.design_bottom_sheet);
            sheetLayout.setClipToOutline(true);
            // Spot shadow colour needs API 28.
            if (Build.VERSION.SDK_INT >= 28) {
                sheetLayout.setOutlineSpotShadowColor(context.getResources().getColor(R.color.torviria_sheet_shadow_color_rom14_0));
            }
            behavior = VBottomSheetBehavior.fromView(sheetLayout);
            behavior.addStateCallback(stateCallback);
            behavior.setHideable(hideable);
            behavior.setMaxHeight(maxHeight);
            behavior.setPeekHeight(-1);
            // Applies a responsive state that arrived before the behavior existed.
            if (null != themeCallback) {
                behavior.setResponsiveState(themeCallback);
            }
        }
        Drawable dim = scrimDrawable;
        dim.setAlpha(0);
        coordinator.setBackground(dim);
        sheetLayout.setBreakPointCallback(new SheetBreakPointForwarder(this));
    }


    /**
     * Calls the hidden View.setNightMode(int) by reflection with 0. Any exception is swallowed, so
     * where the method is absent the view keeps its default.
     */
    private static void forceNightModeOff(View who) {
        try {
            Method method = View.class.getDeclaredMethod("setNightMode", (Class<?>[]) new Class[]{Integer.TYPE});
            method.setAccessible(true);
            method.invoke(who, new Object[]{Integer.valueOf(0)});
        } catch (Exception e) {
        }
    }

    public void cancelSheet() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBottomSheetDialog", "vsheet cancel");
        }
        // On ROM 15 and above with API 35+, a refresh-rate request is made for the exit. Unless
        // the result is -1, its token is released 650 ms later on mainHandler. This runs on every
        // call, including the second pass.
        if (VRomVersionUtils.parseRomVersion(VRomVersionUtils.getCurrentRomVersion()) >= 15.0f
                && Build.VERSION.SDK_INT >= 35) {
            long result = RefreshRateRequester.acquire("Animation", "VSheetExit for SystemAnimation", -1, 0, 500,
                0, 0, 0, 0, 600, android.os.Process.myPid(), 0, 0, 0);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VBottomSheetDialog", "RefreshRateRequester result =" + result);
            }
            if (result != -1) {
                RefreshRateReleaseTask task = new RefreshRateReleaseTask(result);
                mainHandler.postDelayed(task, 650);
            }
        }
        VBottomSheetBehavior<LinearLayout> vSheetBehavior = getBehavior();
        // Two passes. If the state is not 5, it is only requested here. Hiding happens on a call
        // made while the state is already 5, such as the one stateCallback makes when it reports
        // 5.
        if (vSheetBehavior.state != 5) {
            vSheetBehavior.setState(5);
            return;
        }
        if (!keepVisible){
            sheetLayout.setVisibility(INVISIBLE);
            getBehavior().setSheetVisibility(View.INVISIBLE);
            setVisibility(View.GONE);
        }
    }

    @NonNull
    public VBottomSheetBehavior<LinearLayout> getBehavior() {
        if (null == behavior) {
            initSheetView();
        }
        return behavior;
    }

    @Override
    public void onGridInfoChanged(ResponsiveState themeInfo) {
        // Cached so that initSheetView can apply it if the behavior does not exist yet.
        themeCallback = themeInfo;
        if(null!=behavior){
            behavior.setResponsiveState(themeInfo);
        }
    }

    @Override
    public Activity getHostActivity() {
        return VViewUtils.getActivityFromContext(context);
    }

    @Override
    public void onGridConfigurationChanged(Configuration configuration, ResponsiveState themeInfo) {
        themeCallback = themeInfo;
        if(null!=behavior){
            behavior.setResponsiveState(themeInfo);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The grid manager sees the new configuration before the behavior's width update.
        themeHelper.onConfigurationChanged(newConfig);
        if (VFeatureUtils.isFeatureOffice6_0()) {
            getBehavior().onScreenWidthDpChanged(newConfig.screenWidthDp);
        }

        int newUiMode = newConfig.uiMode;
        // lastUiMode is updated even when sheetLayout is still null, so a sheet inflated later is
        // not refreshed for this change.
        if (followUiMode && lastUiMode != newUiMode) {
            lastUiMode = newUiMode;
            context.getResources();
            if (null != sheetLayout) {
                sheetLayout.updateBackground();
                // Reapplies the corner and blur settings after updateBackground.
                if (roundRectEnabled) {
                    sheetLayout.setFullBackground(false);
                    sheetLayout.setBlurLevel(topRadius);
                    sheetLayout.setCornerRadiusOverride(bottomRadius);
                    sheetLayout.setBlurEnabled(roundRectEnabled);
                }
            }
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent v) {
        // 屏蔽外接设备的滚动事件
        if (v.getAction() == MotionEvent.ACTION_SCROLL) {
            // Consuming ACTION_SCROLL keeps it from reaching views below.
            return true;
        }
        return super.onGenericMotionEvent(v);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the inner sheet, not to this view, so the sheet views are inflated
        // first.
        if (null == sheetLayout) {
            initSheetView();
        }
        forceNightModeOff(sheetLayout);
        sheetLayout.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        if (null == sheetLayout) {
            initSheetView();
        }
        forceNightModeOff(sheetLayout);
        sheetLayout.setBackground(drawable);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent who) {
        // Every touch is consumed, including those outside the sheet, so none pass to views
        // behind.
        return true;
    }

}
