/*
 * LinearLayout that paints a rounded panel: it derives a corner radius from ROM version and theme
 * fillet settings, picks its background from system, dynamic or default colours, and hands blur
 * and corner clipping to VBlurUtils. Two paths share the cornerRadius field. updateCornerRadius
 * derives it at construction, on configuration changes and when the fillet flag changes.
 * setCornerRadius, setRoundMode, setReduceRadius and the rounding switches push it through
 * applyCorners. As a GridContainerDelegate and BreakPointListener it relays breakpoint changes to
 * one BreakPointCallback, reapplies elevation whenever a layout pass sees a new size, and reports
 * each size change to a MetricsListener if one is set.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.blur.BlurParams;
import metrics.SheetMetrics;
import app.blur.Margins;
import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;
import app.grid.GridContainer;
import app.grid.GridDelegate;
import app.grid.ResponsiveCalculate;
import app.grid.ResponsiveState;
import app.dalromex.GridRule;
import app.grid.GridContainerDelegate;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VFeatureUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.lang.reflect.Method;

public class VCustomRoundRectLayout extends LinearLayout implements VThemeIconUtils.ISystemColorRom14, GridContainerDelegate, BreakPointListener {
    private Context context;
    /**
     * Radius in pixels last applied by updateCornerRadius or setCornerRadius; applyBlurEffect,
     * updateMaterialClip and applyCorners all read it, and it starts at 0.
     */
    private int cornerRadius;
    /**
     * Read in onLayout only when the size changes: true gives the raised elevation, false sets
     * elevation 0; changing it reapplies nothing until the next size change.
     */
    private boolean elevationEnabled = true;
    /**
     * When false, updateCornerRadius passes false to getFilletByStyle on ROM 15 and up, and below
     * that skips the system fillet level and keeps the level-1 dimen.
     */
    private boolean systemFilletEnabled = true;
    /**
     * While false, setMyDynamicColor does nothing, setBackgroundColor ignores dynamicColor, and
     * updateBackground reapplies the stored drawable instead of asking VThemeIconUtils.
     */
    private boolean systemColorEnabled = true;
    /**
     * Passed to every setBlurEffect call; updateMaterialClip acts only while it is true, and
     * updateRoundMode uses the material clip path only then.
     */
    private boolean blurEnabled = false;
    /**
     * When false, applyBlurEffect asks for a transparent background and zero blur margins, the
     * corner updates zero the blur corners, and a failed blur restores the normal background.
     */
    private boolean fullBackground = false;
    /**
     * True gives all four blur corners the radius; false passes the radius for two corners and 0
     * for the other two.
     */
    private boolean allCornersRounded = false;
    private boolean useBlurEffect = false;
    private boolean blurInsetZero = false;
    /**
     * -1 means unset; any other value is handed to applyBlurEffect as the blur type.
     */
    private int blurLevel = -1;
    /**
     * -1 means no override; any other value replaces the corners last in updateCornerRadius,
     * applyBlurEffect and updateMaterialClip, and setCornerRadius stores into it too.
     */
    private int cornerRadiusOverride = -1;
    /**
     * Last background given through setBackground or setBackgroundColor, reapplied by
     * updateBackground when system colour is off.
     */
    private Drawable backgroundDrawable;
    /**
     * -1 means no fixed radius; any other value is used as is by updateCornerRadius and
     * getCornerRadius, skipping all ROM and fillet logic.
     */
    private int cornerRadiusAttr = -1;
    /**
     * Assigned only in the constructor and passed to each setBlurEffect call.
     */
    private boolean globalThemeApplied = false;
    /**
     * -1 means no dynamic colour held; setMyDynamicColor fills it, setViewDefaultColor clears it,
     * and setBackgroundColor paints it instead of the requested colour while system colour is on.
     */
    private int dynamicColor = -1;
    /**
     * The one receiver of onBreakPointChange; a later setBreakPointCallback replaces it, and null
     * stops the relay.
     */
    private BreakPointCallback breakPointCallback;
    /**
     * Width and height from the previous layout; starting at 0 means the first non-empty layout
     * always applies elevation.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;
    /**
     * Grid delegate built in the constructor; getGridContainer exposes it, and bindGridRule and
     * filterBreakPoint forward to it.
     */
    private GridDelegate gridContainer;
    /**
     * Rounding as the bottom sheet dialog sets it: off, or a radius of its own; while the
     * behavior's outline clips the sheet (reduceRadius) the blur corners are left to it.
     */
    private boolean roundEnabled = true;
    /**
     * Second switch for applyCorners: the radius is used only when this and roundEnabled are true
     * and reduceRadius is false, otherwise 0.
     */
    private boolean cornerRadiusEnabled = true;
    private boolean reduceRadius = false;
    /**
     * Starts true; setDragEnabled also shows or hides the handle bars inside this layout.
     */
    private boolean dragEnabled = true;
    private MetricsListener metricsListener;

    /**
     * Receives each breakpoint change reported to this layout by a bound grid rule.
     */
    public static interface BreakPointCallback{
        void onBreakPoint(BreakPoint breakPoint);
    }

    /**
     * Told the sheet's size each time it changes.
     */
    public interface MetricsListener {
        void onMetricsChanged(SheetMetrics metrics);
    }

    /**
     * Delegates with defStyleAttr 0, and the other constructor passes defStyleRes 0.
     */
    public VCustomRoundRectLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public VCustomRoundRectLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr, 0);
        this.context = context;

        // 构建布局初始时，先构建一次断点时机，保证初始化触发断点时机
        ResponsiveCalculate.resolveResponsiveState(context);
        // Assigned only here, so later blur calls keep the value read at construction.
        globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(context);
        //设置兼容最小高度
        int heigth = VPixelUtils.dp2Px(context, 150);
        // Runs before gridContainer exists and with cornerRadiusAttr still -1, so the radius comes
        // from ROM and fillet; since cornerRadius starts at 0, any nonzero result is pushed to the
        // blur corners.
        updateCornerRadius();
        setMinimumHeight(heigth);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this,"6.1.0.5");
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, true, "GridView");
        // 初始化布局容器代理布局
        this.gridContainer = new GridDelegate(this, context, attr, defStyleAttr);
        // With that feature on, a default grid rule is bound at once, which also registers this
        // layout as the rule's listener.
        if (VFeatureUtils.isFeatureOffice6_0()) {
            bindGridRule(new GridRule.GridRuleBuilder().build());
        }
    }

    public void setBreakPointCallback(BreakPointCallback breakPointCallback){
        this.breakPointCallback =breakPointCallback;
    }

    @Override
    public GridContainer getGridContainer() {
        return gridContainer;
    }

    @Override
    public BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    /**
     * Passes fixed arguments, -2 and three nulls, to the grid delegate and returns its answer;
     * with no delegate it returns false.
     */
    @Override
    public boolean filterBreakPoint(int viewType, Configuration configuration, ResponsiveState responsiveState, Object attach) {
        if (gridContainer!= null){
            return gridContainer.filterBreakPoint(-2, null, null, null);
        }
        return false;
    }

    /**
     * Logs the grid operation, then relays the breakpoint if a callback is set; breakPoint and its
     * grid op must be non-null for the log line.
     */
    @Override
    public void onBreakPointChange(BreakPoint breakPoint) {
        VLogUtils.i("VCustomRoundRectLayout", "onBreakPointChange v GridOp"+breakPoint.getGridOp().getDescription());
        if (breakPointCallback!= null){
            breakPointCallback.onBreakPoint(breakPoint);
        }
    }

    /**
     * Recomputes the responsive state and the radius; blur corners are only pushed again when the
     * derived radius differs from the current one.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ResponsiveCalculate.resolveResponsiveState(getContext());
        updateCornerRadius();
    }

    /**
     * Registers this layout as listener before binding, so later breakpoint changes arrive at
     * onBreakPointChange; a null rule or delegate makes the call do nothing.
     */
    @Override
    public void bindGridRule(GridRule gridRule) {
        if (gridContainer != null && gridRule!= null) {
            gridRule.addListener(this);
            gridContainer.bindGridRule(gridRule);
        }
    }

    /**
     * Radius source in order: cornerRadiusAttr if set; else on ROM 15 and up getFilletByStyle with
     * 103; else the leve1 dimen, swapped for leve0, leve2 or leve3 when system fillet is on and
     * the ROM is 14 or more. Example: ROM 14, fillet on, system level 2 gives
     * torviria_sheet_corner_radius_leve2; level 5 falls to default and keeps leve1.
     */
    private void updateCornerRadius() {
        int newCornerRadius = cornerRadiusAttr;
        if (newCornerRadius == -1) {
            if (VRomVersionUtils.getMergedRomVersion(context) >= 15) {
                newCornerRadius = VThemeIconUtils.getFilletByStyle(context, 103, systemFilletEnabled);
            } else {
                newCornerRadius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
                if (systemFilletEnabled && VRomVersionUtils.getMergedRomVersion(getContext()) >= 14f) {
                    switch (VThemeIconUtils.getSystemFilletLevel()){
                        case 0:
                            newCornerRadius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve0);
                            break;
                        case 2:
                            newCornerRadius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve2);
                            break;
                        case 3:
                            newCornerRadius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve3);
                            break;
                        default:
                            newCornerRadius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
                            break;
                    }
                }
            }
        }
        // Nothing is pushed when the radius is unchanged, so a changed allCornersRounded or
        // fullBackground alone is not reapplied here.
        if (cornerRadius != newCornerRadius) {
            cornerRadius = newCornerRadius;
            if (allCornersRounded) {
                VBlurUtils.setBlurCornerRadius(this, newCornerRadius);
            } else {
                VBlurUtils.setBlurCornerRadius(this, newCornerRadius, newCornerRadius, 0f, 0f);
            }
            // Later calls overwrite earlier ones: without a full background the corners end at 0,
            // and an override then sets all four to its value.
            if (!fullBackground) {
                VBlurUtils.setBlurCornerRadius(this, 0f);
            }
            if (cornerRadiusOverride != -1) {
                VBlurUtils.setBlurCornerRadius(this, cornerRadiusOverride);
            }
        }
    }

    /**
     * A fixed cornerRadiusAttr wins and is written back into cornerRadius; otherwise the last
     * derived or set radius is returned.
     */
    public int getCornerRadius() {
        if (cornerRadiusAttr != -1) {
            cornerRadius = cornerRadiusAttr;
        }
        return cornerRadius;
    }

    /**
     * Remembers the drawable so updateBackground can restore it when system colour is off.
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        backgroundDrawable = background;
    }

    /**
     * Example: with dynamicColor held and system colour on, setBackgroundColor(Color.TRANSPARENT)
     * still paints dynamicColor. Either way a ColorDrawable of what was painted is stored for
     * updateBackground.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (dynamicColor != -1 && systemColorEnabled){
            super.setBackgroundColor(dynamicColor);
            backgroundDrawable = new ColorDrawable(dynamicColor);
        }else {
            super.setBackgroundColor(color);
            backgroundDrawable = new ColorDrawable(color);
        }
    }

    /**
     * With system colour on, this layout is handed to VThemeIconUtils as the colour receiver;
     * otherwise the stored background is put back.
     */
    public void updateBackground() {
        if (systemColorEnabled) {
            VThemeIconUtils.setSystemColorOS4(getContext(), systemColorEnabled, this);
        } else {
            setBackground(backgroundDrawable);
        }
    }

    public void setElevationEnabled(boolean enableElevation) {
        this.elevationEnabled = enableElevation;
    }

    /**
     * Turns blur and full background off and reapplies, so the background is asked to go
     * transparent and blur margins drop to 0.
     */
    public void resetBlurState() {
        blurEnabled = false;
        fullBackground = false;
        applyBlurEffect();
    }

    /**
     * Only stores the flag; it shows at the next radius change, applyBlurEffect or applyCorners.
     */
    public void setAllCornersRounded(boolean allCornersRounded) {
        this.allCornersRounded = allCornersRounded;
    }

    /**
     * Stores the flag and reapplies the blur at once.
     */
    public void setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
        applyBlurEffect();
    }

    /**
     * Stored only; the next radius change, blur or clip update uses it.
     */
    public void setCornerRadiusOverride(int radius) {
        cornerRadiusOverride = radius;
    }

    public void setBlurLevel(int level) {
        blurLevel = level;
    }

    /**
     * Recomputes the radius at once; with cornerRadiusAttr set the flag has no effect on the
     * result.
     */
    public void setSystemFilletDisabled(boolean disable) {
        systemFilletEnabled = !disable;
        updateCornerRadius();
    }

    /**
     * Margins: all corners rounded gives cornerRadius on every side; otherwise right and bottom
     * get it, left and top 0; no full background forces all 0; an override replaces any of these.
     * Example: cornerRadius 24, not all rounded, full background on, no override gives left 0, top
     * 0, right 24, bottom 24. Blur strength is always 0.
     */
    public void applyBlurEffect() {
        if (!fullBackground) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        BlurParams blurParams = new BlurParams();
        Margins topCornerMargin;
        // The blur flag in the parameters follows allCornersRounded, while the blurEnabled field
        // is passed separately to setBlurEffect.
        if (allCornersRounded) {
            blurParams.setBlurEnabled(true);
            topCornerMargin = new Margins(cornerRadius);
        } else {
            blurParams.setBlurEnabled(false);
            topCornerMargin = new Margins();
            topCornerMargin.bottom = cornerRadius;
            topCornerMargin.right = cornerRadius;
            topCornerMargin.left = 0;
            topCornerMargin.top = 0;
        }
        if (!fullBackground) {
            topCornerMargin = new Margins(0F);
        }
        if (cornerRadiusOverride != -1) {
            topCornerMargin = new Margins(cornerRadiusOverride);
        }
        blurParams.setCornerRadii(topCornerMargin);
        if (blurLevel != -1) {
            blurParams.setBlurType(blurLevel);
        }
        if (blurInsetZero) {
            blurParams.setContentType(0);
        }
        blurParams.setBlurStrength(0);
        if (useBlurEffect) {
            VBlurUtils.setBlurEffect(this, 4, blurParams, fullBackground, blurEnabled,
                    globalThemeApplied, false, 0,
                    1, 12, result -> {
                        // On a failed blur without a full background, the normal background is
                        // restored so the view is not left at the transparent colour set above.
                        if (!result && !fullBackground) {
                            updateBackground();
                        }
                    });
        } else {
            VBlurUtils.setBlurEffect(this, 4, blurParams, fullBackground, blurEnabled,
                    globalThemeApplied, false, 0,
                    1, 12, result -> {
                        if (!result && !fullBackground) {
                            updateBackground();
                        }
                    });
        }
    }

    /**
     * Stored only; it takes effect at the next applyBlurEffect or corner update.
     */
    public void setFullBackground(boolean fullBackground) {
        this.fullBackground = fullBackground;
    }

    /**
     * Acts only while blur is on and the requested rounding differs from the current one; it
     * switches the material clip, pushes four-corner or two-corner radii, then applies the same
     * full-background and override rules as updateCornerRadius.
     */
    public void updateMaterialClip(boolean rounded) {
        if (blurEnabled && allCornersRounded != rounded) {
            allCornersRounded = rounded;
            if (allCornersRounded) {
                VBlurUtils.setMaterialClip(this, true);
                VBlurUtils.setBlurCornerRadius(this, cornerRadius);
            } else {
                VBlurUtils.setMaterialClip(this, false);
                VBlurUtils.setBlurCornerRadius(this, cornerRadius, cornerRadius, 0f, 0f);
            }
            if (!fullBackground) {
                VBlurUtils.setBlurCornerRadius(this, 0f);
            }
            if (cornerRadiusOverride != -1) {
                VBlurUtils.setBlurCornerRadius(this, cornerRadiusOverride);
            }
        }
    }

    public void setMetricsListener(MetricsListener listener) {
        metricsListener = listener;
    }

    /**
     * Each change is reported as a new SheetMetrics with only the new width and height, and only
     * if a listener is set.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (metricsListener != null) {
            metricsListener.onMetricsChanged(new SheetMetrics(w, h));
        }
    }

    /**
     * Stores the flag and reapplies the corners at once.
     */
    public void setRoundEnabled(boolean enabled) {
        roundEnabled = enabled;
        applyCorners();
    }

    public void setCornerRadiusEnabled(boolean enabled) {
        cornerRadiusEnabled = enabled;
        applyCorners();
    }

    /**
     * The sheet's own radius, in place of the system fillet's.
     */
    public void setCornerRadius(int radius) {
        // With the override set, a later updateCornerRadius that derives a different cornerRadius
        // still ends with the blur corners at this radius.
        cornerRadiusOverride = radius;
        cornerRadius = radius;
        applyCorners();
    }

    /**
     * VBottomSheetBehavior.ROUND_MODE_ALL rounds all four corners (a floating sheet), any other
     * mode the top two.
     */
    public void setRoundMode(int roundMode) {
        allCornersRounded = roundMode == VBottomSheetBehavior.ROUND_MODE_ALL;
        applyCorners();
    }

    /**
     * As setRoundMode, through the material clip while blur is on.
     */
    public void updateRoundMode(int roundMode) {
        boolean all = roundMode == VBottomSheetBehavior.ROUND_MODE_ALL;
        if (blurEnabled) {
            updateMaterialClip(all);
        } else if (allCornersRounded != all) {
            setRoundMode(roundMode);
        }
    }

    /**
     * A repeated call with the same value does nothing.
     */
    public void setReduceRadius(boolean reduce) {
        if (reduceRadius != reduce) {
            reduceRadius = reduce;
            applyCorners();
        }
    }

    /**
     * A sheet that can't be dragged hides its handle bar.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        hideHandleBars(this, enabled ? View.VISIBLE : View.GONE);
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * Depth-first over all descendants; a VSheetHandleBar's own children are not searched, and a
     * handle bar added later keeps its own visibility.
     */
    private static void hideHandleBars(android.view.ViewGroup group, int visibility) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof VSheetHandleBar) {
                child.setVisibility(visibility);
            } else if (child instanceof android.view.ViewGroup) {
                hideHandleBars((android.view.ViewGroup) child, visibility);
            }
        }
    }

    /**
     * Pushes the rounding into the blur corners: none when rounding is off or the behavior's
     * outline clips the sheet, else all corners or the top two.
     */
    private void applyCorners() {
        // Example: cornerRadius 24 with both switches on and reduceRadius off gives 24; turning
        // reduceRadius on gives 0 while the stored radius stays 24.
        float radius = roundEnabled && cornerRadiusEnabled && !reduceRadius ? cornerRadius : 0f;
        if (allCornersRounded) {
            VBlurUtils.setBlurCornerRadius(this, radius);
        } else {
            VBlurUtils.setBlurCornerRadius(this, radius, radius, 0f, 0f);
        }
        // Asks the view to rebuild its outline so an outline clip follows the new corners.
        invalidateOutline();
    }

    /**
     * Same as setElevationEnabled(false); it shows at the next size change seen in onLayout.
     */
    public void disableLightSource() {
        elevationEnabled = false;
    }

    /**
     * Stored only; setBackgroundColor, updateBackground and setMyDynamicColor read it.
     */
    public void setSystemColorDisabled(boolean disable) {
        systemColorEnabled = !disable;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With that feature on, breakpoints are filtered on every layout pass, not only when the
        // size changes.
        if (VFeatureUtils.isFeatureOffice6_0()) {
            filterBreakPoint(-2, null, null, null);
        }
        int height = bottom - top;
        if (lastHeight != height || lastWidth != right - left) {
            lastHeight = height;
            lastWidth = right - left;
            if (elevationEnabled) {
                try {
                    // On ROM 14 and up, the light-source methods are looked up on View by
                    // reflection and given fixed values with elevation 138. Any exception,
                    // including a missing method, falls back to a 12dp elevation, as on older
                    // ROMs.
                    if (VRomVersionUtils.parseRomVersion(VRomVersionUtils.getCurrentRomVersion()) >= 14f) {
                        Method m = View.class.getMethod("setLightSourceGeometry", new Class[]{ float.class, float.class, float.class, float.class });
                        Method p = View.class.getMethod("setLightSourceAlpha", new Class[]{ float.class, float.class });
                        setElevation(138);
                        m.setAccessible(true);
                        m.invoke(this, 0F, 1200F, 10000F, 5650F);
                        p.setAccessible(true);
                        p.invoke(this, 0f, 0.28f);
                        invalidate();
                    } else {
                        setElevation(VPixelUtils.dp2Px(context, 12));
                    }
                } catch (Exception e) {
                    setElevation(VPixelUtils.dp2Px(context, 12));
                }
            }else {
                setElevation(0);
            }
        }
    }

    /**
     * Night mode, the ROM 14 system colours and the ROM 13-and-older colours all fall back to the
     * default colour; only setMyDynamicColor picks a dynamic one.
     */
    @Override
    public void setMyDynamicColorNightMode() {
        setViewDefaultColor();
    }

    @Override
    public void setSystemColorNightModeRom14(int[] systemColorArr) {
        setViewDefaultColor();
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] systemColorArr) {
        setViewDefaultColor();
    }

    /**
     * Takes the MY_NEUTRAL colour at MY_INDEX_99 and paints it; with system colour off nothing
     * changes.
     */
    @Override
    public void setMyDynamicColor() {
        if (systemColorEnabled) {
            dynamicColor = VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL,
                    VThemeIconUtils.MY_INDEX_99);
            setBackgroundColor(dynamicColor);
        }
    }

    @Override
    public void setSystemColorRom13AndLess(float environmentalSaturation) {
        setViewDefaultColor();
    }

    @Override
    public void setViewDefaultColor() {
        // Cleared first, otherwise setBackgroundColor would paint the old dynamic colour instead
        // of the default.
        dynamicColor = -1;
        setBackgroundColor(getContext().getResources().getColor(R.color.torviria_sheet_layout_color_rom14_0));
    }
}
