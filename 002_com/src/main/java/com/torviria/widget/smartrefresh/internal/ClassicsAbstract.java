/*
 * Provides the shared base of a classic pull-to-refresh header or footer, reacting to
 * refresh-layout callbacks with views that a subclass must create: an arrow, an indeterminate
 * progress bar, a circular drag indicator, a title and an action view. setClassicsStyle lays these
 * views out and then applies colors, so all of them must exist before it is called. During a drag,
 * onMoving fills the circular indicator from the drag percent, and onFinish hides the progress bar
 * and returns finishDuration. The accent color is stored until onInitialized supplies the kernel,
 * which then receives it as a background color request.
 */
package com.torviria.widget.smartrefresh.internal;

import com.torviria.widget.smartrefresh.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.torviria.widget.smartrefresh.circularprogress.VCircularProgress;

import java.lang.reflect.Method;


import level.Flags;

import widget.refresh.RefreshComponentWrapper;

import util.ClassicsDimens;

/**
 * [V]经典刷新样式抽象类
 */
public abstract class ClassicsAbstract<T extends ClassicsAbstract<?>> extends RefreshComponentWrapper {
    public static final int buttonId = R.id.torviria_srl_classics_button;
    public static final int titleId = R.id.torviria_srl_classics_title;
    public static final int arrowId = R.id.torviria_srl_classics_arrow;
    public static final int circularId = R.id.torviria_srl_classics_circular;
    public static final int progressId = R.id.torviria_srl_classics_progress;
    protected static final int parentId = R.id.torviria_srl_classics_parent;

    /**
     * Null until onInitialized(kernel, ...) stores it, which is why setAccentColor checks it
     * before use.
     */
    protected VSmartRefreshLayout.RefreshKernel kernel;
    protected int accentColor;
    /**
     * titleColorSet and accentColorSet mark colors chosen explicitly; setPrimaryColors only fills
     * in a color whose flag is still false.
     */
    protected boolean titleColorSet;
    protected boolean accentColorSet;
    protected ImageView arrowView;
    protected VProgressBar progressBar;
    protected VCircularProgress circularProgress;
    protected RelativeLayout contentView;
    protected TextView titleView;
    protected TextView actionView;
    /**
     * Returned by onFinish to the refresh layout; subclasses may change it.
     */
    protected int finishDuration = 300;
    /**
     * Layout style: 0 and 1 are handled by value, and any other value takes the same layout path
     * as 1 in setClassicsStyle but forces the circular indicator GONE in
     * setCircularProgressVisibility.
     */
    protected int classicsStyle = 0;
    /**
     * Decided once in the constructor; vibrate does nothing while it is false.
     */
    private boolean hapticEnabled = false;
    private boolean vibrationAllowed = true;
    private Vibrator vibrator;
    /**
     * Last uiMode seen, so onConfigurationChanged recolors only when the value actually differs.
     */
    private int uiMode;
    private int defaultTextColor;
    private int textColor;
    private int defaultActionColor;
    private int actionColor;

    public ClassicsAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.uiMode = context.getResources().getConfiguration().uiMode;
        this.spinnerStyle = Flags.NONE;
        vibrator = getContext().getSystemService(Vibrator.class);
        // Haptics are enabled only when a Vibrator service exists, this system property reads "1",
        // and the haptic feedback setting is non-zero; the setting defaults to 1 when absent, so
        // an unset value counts as enabled.
        boolean vibratePro = "1".equals(VSystemPropertiesUtils.get("persist.vivo.support.lra", "0"));
        if (vibrator != null && vibratePro) {
            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0) {
                hapticEnabled = true;
            } else {
                hapticEnabled = false;
            }
        } else {
            hapticEnabled = false;
        }
        // Lets child views draw into the padding area instead of being clipped by it.
        setClipToPadding(false);
    }

    /**
     * Whichever theme callback runs, the title gets the default text color and only the action
     * color differs: a dynamic primary tone (index 40 by day, 80 at night), an entry of the system
     * palette (index 2 by day, 1 at night), or the default button color. It writes titleView
     * directly, replacing a color from setTitleColor, and needs titleView and actionView to exist.
     */
    private void updateColors() {
        defaultTextColor = getResources().getColor(R.color.torviria_vsmartrefresh_center_text_color);
        defaultActionColor = getResources().getColor(R.color.torviria_vsmartrefresh_center_button_color);
        VThemeIconUtils.setSystemColorOS4(getContext(), true, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                textColor = defaultTextColor;
                actionColor = VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
            }

            @Override
            public void setMyDynamicColorNightMode() {
                textColor = defaultTextColor;
                actionColor = VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] colorSystem) {
                textColor = defaultTextColor;
                actionColor = colorSystem[2];
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colorSystem) {
                textColor = defaultTextColor;
                actionColor = colorSystem[1];
            }

            @Override
            public void setSystemColorRom13AndLess(float osVersion) {
                setViewDefaultColor();
            }

            @Override
            public void setViewDefaultColor() {
                textColor = defaultTextColor;
                actionColor = defaultActionColor;
            }
        });
        titleView.setTextColor(textColor);
        actionView.setTextColor(actionColor);
    }


    /**
     * 深浅色模式变化时更新颜色
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The whole uiMode is compared, so a change in any of its bits, not only night mode,
        // triggers updateColors.
        if (uiMode != newConfig.uiMode) {
            uiMode = newConfig.uiMode;
            updateColors();
        }
    }

    /**
     * Style 0 hides the title and every other style shows it; the action view is hidden in every
     * style.
     */
    public final void updateTitleVisibility() {
        if (0 == this.classicsStyle) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
        }
        this.actionView.setVisibility(View.GONE);
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 标题文字颜色
     */
    public void setTitleColor(int color) {
        titleColorSet = true;
        titleView.setTextColor(color);
    }

    /**
     * 设置箭头转动角度
     *
     * @param degrees 角度
     */
    public final void setArrowRotation(int degrees) {
        // A hidden arrow is left untouched; otherwise it animates to the absolute angle, e.g. 180
        // from whatever angle it currently has.
        if (arrowView != null) {
            if (arrowView.getVisibility() != View.VISIBLE) {
                return;
            }
            arrowView.animate().rotation(degrees);
        }
    }

    /**
     * 主动切换圆形进度条到可见性
     *
     * @param visibility 圆形进度条的可见性
     */
    public final void setCircularProgressVisibility(int visibility) {
        // Styles 0 and 1 give the circular indicator the requested visibility, and any other style
        // forces it GONE; the arrow is hidden in every case.
        if (classicsStyle == 0) {
            arrowView.setVisibility(View.GONE);
            circularProgress.setVisibility(visibility);
        } else if (classicsStyle == 1) {
            arrowView.setVisibility(View.GONE);
            circularProgress.setVisibility(visibility);
        } else {
            arrowView.setVisibility(View.GONE);
            circularProgress.setVisibility(View.GONE);
        }
    }

    /**
     * How the circular indicator follows a drag: INDICATOR_FOLLOW_DRAG fills it with the drag
     * percent, INDICATOR_IDLE leaves it as it is.
     */
    protected static final int INDICATOR_FOLLOW_DRAG = 1;
    protected static final int INDICATOR_IDLE = 2;
    /**
     * Read by onMoving; starts in follow-drag mode.
     */
    protected int indicatorMode = INDICATOR_FOLLOW_DRAG;

    /**
     * Any int is accepted; onMoving updates the indicator only for INDICATOR_FOLLOW_DRAG, so any
     * other value freezes it just like INDICATOR_IDLE.
     */
    public final void setIndicatorMode(int mode) {
        indicatorMode = mode;
    }

    /**
     * Empties the circular indicator, ready for the next drag.
     */
    public final void resetIndicator() {
        if (circularProgress != null) {
            circularProgress.setProgress(0);
        }
    }

    /**
     * Sets the background (primary) color, as the first color of setPrimaryColors.
     */
    public final void setPrimaryColor(int color) {
        setPrimaryColors(color);
    }

    /**
     * 设置指定的强调色
     *
     * @param color 强调色
     */
    public final void setAccentColor(int color) {
        accentColorSet = true;
        accentColor = color;
        // With no kernel yet the color is only stored, and onInitialized pushes it later.
        if (kernel != null) {
            kernel.requestBackgroundColor(this, color);
        }
    }

    /**
     * 触发反馈
     */
    public final void vibrate() {
        if (!vibrationAllowed) {
            return;
        }
        // hapticEnabled can only be true if the constructor found a Vibrator, so vibrator is
        // non-null below.
        if (!hapticEnabled) {
            return;
        }
        // vibratorPro is looked up reflectively on the runtime Vibrator class; if it is absent or
        // the call throws, the exception is only logged and no feedback is given.
        Class<? extends Vibrator> aClass = vibrator.getClass();
        try {
            Method declaredMethod = aClass.getDeclaredMethod("vibratorPro", int.class, long.class, int.class);
            if (declaredMethod != null) {
                int setMNameStringValueForCall = 108;
                declaredMethod.invoke(vibrator, setMNameStringValueForCall, -1, -1);
            }
        } catch (Exception e) {
            VLogUtils.e(e.getMessage());
        }
    }

    @Override
    public final void onInitialized(VSmartRefreshLayout.RefreshKernel kernel, int height, int maxDragHeight) {
        // Keeps the kernel for later setAccentColor calls and immediately requests the stored
        // accentColor, which is 0 if no color was set before.
        this.kernel = kernel;
        this.kernel.requestBackgroundColor(this, accentColor);
    }

    @Override
    public final void onMoving(boolean isDragging, int offset, int height, int maxDragHeight, float percent) {
        // The superclass handles every move before the indicator logic runs.
        super.onMoving(isDragging, offset, height, maxDragHeight, percent);
        if (this.circularProgress != null && this.circularProgress.getVisibility() == View.VISIBLE
                && indicatorMode == INDICATOR_FOLLOW_DRAG) {
            // percent becomes a 0..100 value by truncation and clamping: 0.457 gives 45, 1.3 gives
            // 130 and then 100, and -0.2 gives -20 and then 0.
            int curprogress = (int) (percent * 100);
            if (curprogress < 0) {
                curprogress = 0;
            }
            if (curprogress > 100) {
                curprogress = 100;
            }
            // Equal values are skipped so small drags do not cause repeated setProgress calls.
            if (curprogress != circularProgress.getProgress()) {
                circularProgress.setProgress(curprogress);
            }
        }
    }

    @Override
    public int onFinish(VSmartRefreshLayout layout, boolean success, boolean isVerticalOrientation) {
        // Style 0 restores the title only in vertical orientation and otherwise leaves the
        // progress bar as it is; every other style just hides the progress bar.
        if (classicsStyle == 0) {
            if (isVerticalOrientation) {
                titleView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
        return finishDuration;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // An empty call changes nothing; the first color becomes the accent unless the background
        // is a bitmap or an accent was set explicitly, and the second becomes the title color
        // unless one was set explicitly.
        if (colors.length > 0) {
            if (!(getBackground() instanceof BitmapDrawable) && !accentColorSet) {
                setAccentColor(colors[0]);
                // setAccentColor and setTitleColor raise their flags, so the flags are lowered
                // again here. A color from setPrimaryColors therefore does not count as explicit:
                // after setPrimaryColors(red, white) and then setPrimaryColors(blue), the accent
                // becomes blue and the title stays white.
                accentColorSet = false;
            }
            if (!titleColorSet) {
                if (colors.length > 1) {
                    setTitleColor(colors[1]);
                }
                titleColorSet = false;
            }
        }
    }

    @Override
    public final void onLayoutInitialized(VSmartRefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Resolves to the VSmartRefreshLayout overload below, not the kernel one, so this only
        // makes the progress bar visible.
        onInitialized(refreshLayout, height, maxDragHeight);
    }

    /**
     * [回调]刷新组件开始初始化完成
     *
     * @param layout 刷新布局
     */
    @Override
    public final void onInitialized(VSmartRefreshLayout layout, int height, int maxDragHeight) {
        // Requires progressBar to exist when the layout reports it is ready.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending view animations and a running loading drawable are stopped so nothing keeps
        // animating after the view leaves the window; all three views must exist here.
        circularProgress.animate().cancel();
        arrowView.animate().cancel();
        progressBar.animate().cancel();
        Drawable loader = progressBar.getLoadingDrawable();
        if (loader instanceof Animatable) {
            Animatable animatable = (Animatable) loader;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    /**
     * Views not yet created are skipped, so this can run before the subclass has built all its
     * children.
     */
    protected final void applyAccessibility(int accessibility) {
        if (arrowView != null) {
            arrowView.setImportantForAccessibility(accessibility);
        }
        if (circularProgress != null) {
            circularProgress.setImportantForAccessibility(accessibility);
        }
        if (progressBar != null) {
            progressBar.setImportantForAccessibility(accessibility);
        }
        if (titleView != null) {
            titleView.setImportantForAccessibility(accessibility);
        }
        if (actionView != null) {
            actionView.setImportantForAccessibility(accessibility);
        }
    }

    public final void setClassicsStyle(int classicsStyle) {
        // Only real style changes are logged, but the layout below is redone on every call.
        if (classicsStyle != this.classicsStyle) {
            VLogUtils.d("vsmartrefresh_6.0.0.1", "setClassicsStyle from : " + this.classicsStyle + " , to : " + classicsStyle);
        }
        this.classicsStyle = classicsStyle;
        // lpArrow belongs to the progress bar and lpProgress to the arrow view; each cast requires
        // the view to have FrameLayout parameters.
        FrameLayout.LayoutParams lpArrow = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        FrameLayout.LayoutParams lpCircularProgress = (FrameLayout.LayoutParams) circularProgress.getLayoutParams();
        FrameLayout.LayoutParams lpProgress = (FrameLayout.LayoutParams) arrowView.getLayoutParams();
        // Every style hides the title, arrow and circular indicator; style 0 removes the end
        // margins, while any other style uses the progress_end dimension for both.
        if (this.classicsStyle == 0) {
            titleView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            circularProgress.setVisibility(View.GONE);
            lpCircularProgress.setMarginEnd(0);
            lpArrow.setMarginEnd(0);
        } else if (this.classicsStyle == 1) {
            titleView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            circularProgress.setVisibility(View.GONE);
            lpCircularProgress.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.torviria_vsmartrefresh_progress_end));
            lpArrow.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.torviria_vsmartrefresh_progress_end));
        } else {
            titleView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            circularProgress.setVisibility(View.GONE);
            lpCircularProgress.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.torviria_vsmartrefresh_progress_end));
            lpArrow.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.torviria_vsmartrefresh_progress_end));
        }
        contentView.setMinimumHeight(ClassicsDimens.minimumHeight(contentView.getContext()));
        // Start and end padding come from one of two dimensions chosen by isOverSeas; top and
        // bottom padding are kept as they are.
        contentView.setPaddingRelative(VReflectionUtils.isOverSeas() ? contentView.getContext().getResources().getDimensionPixelOffset(R.dimen.torviria_vsmartrefresh_margint_vos7_0) : contentView.getContext().getResources().getDimensionPixelOffset(R.dimen.torviria_vsmartrefresh_margint),
                contentView.getPaddingTop(),
                VReflectionUtils.isOverSeas() ? contentView.getContext().getResources().getDimensionPixelOffset(R.dimen.torviria_vsmartrefresh_margint_vos7_0) : contentView.getContext().getResources().getDimensionPixelOffset(R.dimen.torviria_vsmartrefresh_margint),
                contentView.getPaddingBottom());
        // All three icons get the same square size, and the progress bar also gets a fixed 19dp
        // diameter and 3dp stroke, converted to pixels.
        lpArrow.width = lpArrow.height = ClassicsDimens.iconSize(contentView.getContext());
        progressBar.setLayoutParams(lpArrow);
        progressBar.setProgressSize(VPixelUtils.dp2Px(19f));
        progressBar.setProgressStrokeWidth(VPixelUtils.dp2Px(3f));
        lpCircularProgress.width = lpCircularProgress.height = ClassicsDimens.iconSize(contentView.getContext());
        circularProgress.setLayoutParams(lpCircularProgress);
        lpProgress.width = lpProgress.height = ClassicsDimens.iconSize(contentView.getContext());
        arrowView.setLayoutParams(lpProgress);
        // Colors are applied last, once the views are configured.
        updateColors();
    }
}
