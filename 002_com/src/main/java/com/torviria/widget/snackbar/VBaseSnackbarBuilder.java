/*
 * Styles and shows a snackbar held in a VSnackbarInternal, using fields such as context, snackbar,
 * messageView and the colors, which must be set before show() is called. show() picks a corner
 * radius from the ROM style and fillet level, then calls VThemeIconUtils.setSystemColorOS4 with
 * this builder as the ISystemColorRom14 target. Each color callback rebuilds the background from
 * cornerRadius and the color fields. On domestic style show() also requests a blur, and
 * SnackbarBlurCallback later either reapplies colors or clears the background. Text size, weight
 * and font-size limits are applied last, then the bar is shown.
 */
package com.torviria.widget.snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.VBaseTransientBottomBarInternal;
import com.google.android.material.snackbar.VSnackbarInternal;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

import app.blur.BlurParams;
import app.blur.Margins;

/**
 * Implements the theme-color callbacks. Every callback except setMyDynamicColor replaces the
 * snackbar view's background using the current cornerRadius, so snackbar and context must be set
 * before any of them runs.
 */
public class VBaseSnackbarBuilder implements VThemeIconUtils.ISystemColorRom14{
    protected Context context;
    /**
     * This is the pixel radius shared by show() and the color callbacks. show() assigns it before
     * it triggers setSystemColorOS4, so the callbacks read the new value.
     */
    protected float cornerRadius;
    protected String message;
    protected int messageColor;
    protected int actionColor;
    protected int backgroundColor;
    protected int strokeColor;
    /**
     * When true, setViewDefaultColor and setSystemColorRom13AndLess overwrite actionColor with the
     * theme color under a fixed key, falling back to the theme main color.
     */
    protected boolean useThemeActionColor;
    protected int duration;
    /**
     * This view may be null, and most uses check for that. messageView has no such checks, so it
     * must be set before show() or any color callback runs.
     */
    protected Button actionView;
    protected TextView messageView;
    protected View anchorView;
    /**
     * While this is null, dismiss() and show() do nothing and getView() returns null. The color
     * callbacks dereference it without a check.
     */
    protected VSnackbarInternal snackbar;

    /**
     * Both touch hooks return false without calling the superclass, so the behavior never
     * intercepts or handles touch events on the bar.
     */
    protected static class NonSwipeBehavior extends VBaseTransientBottomBarInternal.Behavior {
        public NonSwipeBehavior() {
        }

        @Override
        public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
            return false;
        }

        @Override
        public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
            return false;
        }
    }

    /**
     * Domestic style gets a StrokedRoundDrawable whose radius is cast to int, so 17.5f becomes 17.
     * Other styles get a filled rounded GradientDrawable, where strokeColor and strokeWidth have
     * no effect.
     */
    protected final Drawable createBackground(float cornerRadius, int backgroundColor, int strokeColor, int strokeWidth) {
        Drawable backgroundDrawable;
        if (VRomVersionUtils.isDomesticStyle(context)) {
            backgroundDrawable = new StrokedRoundDrawable(backgroundColor, strokeColor, strokeWidth, (int) cornerRadius);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(backgroundColor);
            backgroundDrawable = drawable;
        }
        return backgroundDrawable;
    }

    /**
     * Climbs the parent chain from view and returns the first CoordinatorLayout, else the
     * FrameLayout with the content id. Otherwise it returns the last other FrameLayout passed,
     * which is the outermost one. If there is none, or view is null, it returns null.
     */
    protected static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // The walk stops at the root, whose parent is not a View.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    public final void dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Returns true only on API 30 or higher, on a flip device, when the context's display has id
     * 1. If getDisplay() throws, as it does for a context not tied to a display, this is logged
     * and treated as false.
     */
    protected final boolean isFlipSubScreen() {
        Context context = this.context;
        Display display = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display = context.getDisplay();
            }
        } catch (Exception e) {
            VLogUtils.d("mContext.getDisplay() == null, pkgName = " + context.getPackageName());
            return false;
        }
        return display != null && VDeviceUtils.isFlip() && display.getDisplayId() == 1;
    }

    public final View getView() {
        if (snackbar != null) {
            return snackbar.getView();
        }
        return null;
    }

    /**
     * Nothing happens when snackbar is null.
     */
    public final void show() {
        if (snackbar != null) {
            Context context = this.context;

            boolean isVersionGreaterThanVos = VRomVersionUtils.isDomesticStyle(context);
            if (isVersionGreaterThanVos) {
                // Domestic style 15 asks for fillet style 101. Other domestic styles map fillet
                // levels 0, 2 and 3 to 6, 24 and 34 dp, and any other level to 17 dp; level 1, for
                // example, gives dp2Px(17). Non-domestic style uses 17 dp above Vos 5.0 and 10 dp
                // otherwise.
                if (VRomVersionUtils.isDomesticStyle15(context)) {
                    cornerRadius = VThemeIconUtils.getFilletByStyle(context, 101, true);
                } else {
                    int levelSystemFillet = VThemeIconUtils.getSystemFilletLevel();
                    switch (levelSystemFillet) {
                        case 0:
                            // v0
                            cornerRadius = VResUtils.dp2Px(6);
                            break;
                        case 2:
                            // v2
                            cornerRadius = VResUtils.dp2Px(24);
                            break;
                        case 3:
                            // v3
                            cornerRadius = VResUtils.dp2Px(34);
                            break;
                        default:
                            cornerRadius = VResUtils.dp2Px(17);
                            break;
                    }
                }
            } else {
                if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
                    cornerRadius = VResUtils.dp2Px(17);
                } else {
                    cornerRadius = VResUtils.dp2Px(10);
                }
            }
            // The radius is computed before setSystemColorOS4 runs, because the color callbacks
            // read cornerRadius inside createBackground.
            snackbar.setBackgroundCorner(cornerRadius);
            // Whichever color callback runs replaces the view's background with a drawable built
            // from the fields.
            VThemeIconUtils.setSystemColorOS4(context, true, this);
            if (!VRomVersionUtils.isDomesticStyle(context)) {
                if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
                    cornerRadius = VResUtils.dp2Px(17);
                } else {
                    cornerRadius = VResUtils.dp2Px(10);
                }
            }
            // Blur strength is 0 and the corners follow cornerRadius. The callback restores or
            // clears the background once blur support is known.
            if (VRomVersionUtils.isDomesticStyle(context)) {
                BlurParams params = new BlurParams();
                Margins margins = new Margins(cornerRadius);
                params.setCornerRadii(margins);
                params.setBlurStrength(0);
                // The call passes 20 on domestic style 16 and 10 otherwise. The callback keeps a
                // reference to this builder, so it can act on the view after this call returns.
                VBlurUtils.setBlurEffect(snackbar.getView(), VRomVersionUtils.isDomesticStyle16(context) ? 20 : 10, params, false, true,
                        VGlobalThemeUtils.isApplyGlobalTheme(context), false, 0, 1, new SnackbarBlurCallback(this));
            }
            // The 14 dip sizes set here are followed by the pad/non-pad branch. That branch resets
            // messageView to 15 or 14 sp, and actionView to 15 sp on pads, so the dip size
            // survives only for actionView on non-pad flip sub-screens.
            if (isFlipSubScreen()) {
                if (actionView != null) {
                    actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            if (VDeviceUtils.isPad()) {
                if (actionView != null) {
                    actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            // 设置字重
            if (VRomVersionUtils.isDomesticStyle(context)) {
                // On domestic style, overseas uses weights 500 and 600. Otherwise the 65 preset
                // applies to both views from merged ROM 13.0 on, with 75 for the action on style
                // 16; below 13.0 no weight is set.
                if (VRomVersionUtils.isOverSeas()) {
                    VTextWeightUtils.setTextWeightCustom(messageView, 500);
                    VTextWeightUtils.setTextWeightCustom(actionView, 600);
                } else {
                    if (VRomVersionUtils.getMergedRomVersion(context) >= 13.0f) {
                        VTextWeightUtils.setTextWeight65(messageView);
                        if (actionView != null) {
                            if (VRomVersionUtils.isDomesticStyle16(context)) {
                                VTextWeightUtils.setTextWeight75(actionView);
                            } else {
                                VTextWeightUtils.setTextWeight65(actionView);
                            }
                        }
                    }
                }
            } else {
                // On non-domestic style the message always gets 400, and the action gets 500 above
                // Vos 5.0 and 400 otherwise.
                VTextWeightUtils.setTextWeightCustom(messageView, 400);
                if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
                    VTextWeightUtils.setTextWeightCustom(actionView, 500);
                } else {
                    VTextWeightUtils.setTextWeightCustom(actionView, 400);
                }
            }
            // Font-size limits apply only on domestic style 16, each passing 6. Overseas also
            // passes base sizes of 14 for the message and 15 for the action.
            if (VRomVersionUtils.isDomesticStyle16(context)) {
                if (VRomVersionUtils.isOverSeas()) {
                    VFontSizeLimitUtils.resetFontsizeIfneeded(context, messageView, 14.0f, 6);
                    if (null != actionView) {
                        VFontSizeLimitUtils.resetFontsizeIfneeded(context, actionView, 15.0f, 6);
                    }
                } else {
                    VFontSizeLimitUtils.resetFontsizeIfneeded(context, messageView, 6);
                    if (null != actionView) {
                        VFontSizeLimitUtils.resetFontsizeIfneeded(context, actionView, 6);
                    }
                }
            }
            // Showing comes last, so the radius, colors, blur request and text styling are all
            // applied first.
            snackbar.show();
        }
    }

    /**
     * Only the action text is recolored, with the dynamic primary color at index 50. The
     * background and message color are left unchanged.
     */
    @Override
    public final void setMyDynamicColor() {
        int actionTextColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_50);
        if (actionView != null) {
            actionView.setTextColor(actionTextColor);
        }
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] systemColors) {
        // Domestic style keeps the configured backgroundColor; other styles take entry 5 of the
        // day palette. The stroke is 0.33 dp on domestic style and 1 dp elsewhere, but only the
        // domestic drawable draws it.
        final int backgroundColor = VRomVersionUtils.isDomesticStyle(context) ? this.backgroundColor : systemColors[5];
        final int strokeColor = this.strokeColor;
        final int strokeWidth = VRomVersionUtils.isDomesticStyle(context) ? VResUtils.dp2Px(0.33f) : VResUtils.dp2Px(1);
        Drawable backgroundDrawable = createBackground(cornerRadius, backgroundColor, strokeColor, strokeWidth);
        snackbar.getView().setBackground(backgroundDrawable);
        if (actionView != null) {
            // The action color is palette entry 2 passed through overlayColorWhite. The message
            // color is not touched in this callback.
            actionView.setTextColor(VThemeIconUtils.overlayColorWhite(systemColors[2]));
        }
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] systemColors) {
        // The night background always takes palette entry 6, whatever the style, unlike the day
        // callback.
        final int backgroundColor = systemColors[6];
        final int strokeColor = this.strokeColor;
        final int strokeWidth = VRomVersionUtils.isDomesticStyle(context) ? VResUtils.dp2Px(0.33f) : VResUtils.dp2Px(1);
        Drawable backgroundDrawable = createBackground(cornerRadius, backgroundColor, strokeColor, strokeWidth);
        snackbar.getView().setBackground(backgroundDrawable);
        if (actionView != null) {
            actionView.setTextColor(VThemeIconUtils.overlayColorWhite(systemColors[2]));
        }
    }

    @Override
    public final void setSystemColorRom13AndLess(float parsedRomVersion) {
        // Colors go on in the order message, action, background. The ROM 13 check at the end can
        // then override the action color again.
        messageView.setTextColor(messageColor);
        if (useThemeActionColor) {
            int color = VThemeIconUtils.getThemeColor(context, "torviria.snackbar.actionview_textcolor", VThemeIconUtils.getThemeMainColor(context));
            // Storing the color in the field means later callbacks that skip this lookup still use
            // it.
            actionColor = color;
        }
        if (actionView != null) {
            actionView.setTextColor(actionColor);
        }
        final int backgroundColor = this.backgroundColor;
        final int strokeColor = this.strokeColor;
        // This stroke is always 1 dp here, even on domestic style.
        final int strokeWidth = VResUtils.dp2Px(1);
        Drawable backgroundDrawable = createBackground(cornerRadius, backgroundColor, strokeColor, strokeWidth);
        snackbar.getView().setBackground(backgroundDrawable);
        if (parsedRomVersion >= 13) {
            boolean systemColorModeEnable = VThemeIconUtils.isSystemColorModeEnable();
            int color = VThemeIconUtils.getSystemPrimaryColor();
            // A system primary color of -1 is treated as absent, and the action keeps actionColor.
            if (systemColorModeEnable && color != -1) {
                if (actionView != null) {
                    actionView.setTextColor(color);
                }
            }
        }
    }

    @Override
    public final void setViewDefaultColor() {
        messageView.setTextColor(messageColor);
        Context context = this.context;
        // Unlike the ROM 13 callback, this one skips the theme action color while a global theme
        // is applied, leaving actionColor as it was.
        if (!VGlobalThemeUtils.isApplyGlobalTheme(context) && useThemeActionColor) {
            int color = VThemeIconUtils.getThemeColor(context, "torviria.snackbar.actionview_textcolor", VThemeIconUtils.getThemeMainColor(context));
            actionColor = color;
        }
        if (actionView != null) {
            actionView.setTextColor(actionColor);
        }
        final int backgroundColor = this.backgroundColor;
        final int strokeColor = this.strokeColor;
        // The stroke width follows the same 0.33 dp versus 1 dp rule as the day callback.
        final int strokeWidth = VRomVersionUtils.isDomesticStyle(context) ? VResUtils.dp2Px(0.33f) : VResUtils.dp2Px(1);
        Drawable backgroundDrawable = createBackground(cornerRadius, backgroundColor, strokeColor, strokeWidth);
        snackbar.getView().setBackground(backgroundDrawable);
    }
}
