/*
 * A toolbar edit button that shows either a label or a single icon, drawing the icon and an
 * optional rounded background shape itself and measuring its width from whichever is shown. Text
 * and icon are kept exclusive: installing an icon clears the text, and setting non-empty text
 * drops the icon. setIconWithAnimation and setTextWithAnimation crossfade between the two through
 * one lazily built CountdownTimerTask, whose listeners call applyTextAlpha and applyIconAlpha.
 * menuViewUIMode, changed through setCurMenuViewUIMode, selects padding, background shape, icon
 * size and placement, and onMeasure turns these into iconRect and backgroundRect for draw. The
 * system color callbacks change icon tint and text color only while followSystemColor is true, and
 * they recolor two named paths of an animated vector icon with circleColor and pointColor.
 */
package com.torviria.widget.toolbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.view.Gravity;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.view.VFontLimitedTextView;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VSvgColorUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;

import java.util.HashMap;

import symbol.SymbolDrawableFactory;
import toolbar.icons.IconManager;
import toolbar.icons.IconResourceRegistry;
import toolbar.icons.SymbolIconLoader;
import toolbar.icons.ToolbarUtils;

/**
 * The view owns two drawables that View itself does not know about, iconDrawable and
 * backgroundDrawable. For that reason the drawable overrides below forward state, hotspot, layout
 * direction, current-state jumps and verification to both of them. Each ISystemColorRom14 callback
 * ends by pushing circleColor and pointColor into the current icon through updateIconColors.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VEditLayoutButton extends VFontLimitedTextView
        implements VThemeIconUtils.ISystemColorRom14 {
    /**
     * Shared by the fade-in and the fade-out phases, so both directions of the crossfade follow
     * the same curve.
     */
    private static final PathInterpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);

    private final VToolbar toolbar;
    private final Context context;
    private final float romVersion;
    /**
     * Only the night bits of the configuration's uiMode are kept here, so onConfigurationChanged
     * can tell a day/night switch apart from any other configuration change.
     */
    private int uiMode;
    /**
     * Created lazily by setCurMenuViewUIMode. Outline modes draw solidBackground and solid modes
     * draw outlineBackground. onVisibilityChanged keeps the corner radius of both shapes equal to
     * the theme fillet.
     */
    private GradientDrawable outlineBackground;
    private GradientDrawable solidBackground;
    /**
     * Created on first use by ensureAnimator and shared by both crossfades. The fade-in or
     * fade-out listener pair is swapped in right before each play.
     */
    private CountdownTimerTask fadeAnimator;
    /**
     * The fade-in pair is built once in setIconWithAnimation. The swap pair below is built once in
     * setTextWithAnimation for the fade-out.
     */
    private CountdownTimerTask.AnimationListener showAlphaListener;
    private CountdownTimerTask.AnimationListener showIconListener;
    private CountdownTimerTask.AnimationListener textSwapListener;
    private CountdownTimerTask.AnimationListener iconSwapListener;
    /**
     * Size of the bounds that setIcon gave to iconDrawable. draw skips the icon while either value
     * is zero, and onMeasure places iconRect using these values.
     */
    private int iconWidth;
    private int iconHeight;
    private Drawable iconDrawable = null;
    /**
     * False until the first setFrame. Until then configureIconBounds returns the base square
     * instead of comparing the new drawable with the current icon.
     */
    private boolean boundsReady = false;
    /**
     * The icon's own alpha, saved by setIconWithAnimation before the drawable is zeroed.
     * applyIconAlpha scales it by the fade fraction, and puts it back on a drawable when that
     * drawable is removed.
     */
    private int iconAlpha = 0xFF;
    /**
     * When false, the system color paths skip icon tint and text color changes, and
     * setBgColorByFollowSystemColor clears the View background instead of tinting the shapes.
     * setIconTintList and applyTextAppearance turn it off.
     */
    private boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    private boolean nightModeEnabled = false;
    /**
     * The shape drawn behind the text or icon at backgroundRect. It is set only through
     * setBackgroundShape and is separate from the View's own background.
     */
    private GradientDrawable backgroundDrawable;
    /**
     * Colors chosen in the constructor. setSystemColorRom13AndLess and setViewDefaultColor restore
     * them.
     */
    private final int defaultCircleColor;
    private final int defaultPointColor;
    /**
     * paddingRect holds the base edit padding. iconInsets holds the extra spacing for the current
     * mode: filled modes add it inside the padding, and it also enlarges the shape around the
     * icon.
     */
    private final Rect paddingRect = new Rect();
    private final Rect iconInsets = new Rect();
    /**
     * Starts at mode 4, which updateText also selects when non-empty text arrives outside the
     * default UI mode. Modes 2 and 3 use the compact icon size and move the icon inward by the end
     * inset.
     */
    private int menuViewUIMode = 4;
    /**
     * Colors for the two animated-vector paths named by circlePathName and pointPathName, applied
     * by updateIconColors.
     */
    private int circleColor;
    private int pointColor;
    /**
     * Computed in onMeasure relative to the view's top-left corner. draw translates the canvas to
     * each rect's corner plus the horizontal scroll offset.
     */
    private Rect iconRect = new Rect();
    private Rect backgroundRect = new Rect();
    /**
     * A color resource id, not a color value. It comes from the style's tint, may be replaced
     * through the global theme, and setDefaultIconTint builds a state list from it.
     */
    private final int iconColor;
    /**
     * The last colors set through the public setTextColor overloads. The fades treat these as the
     * baseline, so they write through superSetTextColor to avoid replacing them with a faded
     * color.
     */
    private ColorStateList defaultTextColors;
    /**
     * Resource ids for the text and icon colors of solid modes, used when no explicit color is
     * supplied.
     */
    private final @ColorRes int textColorRes;
    private final int iconColorRes;
    /**
     * Background tint state list, built once by whichever of setCurMenuViewUIMode or
     * setViewDefaultColor needs it first, and reused after that.
     */
    private ColorStateList menuColorStates;
    private String circlePathName = "_R_G_L_1_G_D_0_P_0";
    private String pointPathName = "_R_G_L_0_G_L_0_G_D_0_P_0";
    /**
     * Explicit icon width limit, where Integer.MAX_VALUE means unset. Any other value makes
     * configureIconBounds rescale both sides to that limit.
     */
    int maxIconWidth = Integer.MAX_VALUE;
    /**
     * compactIconSize is entry 2 of the toolbar's icon size set. menuItemHeight becomes the
     * minimum height.
     */
    private final int compactIconSize;
    private final int menuItemHeight;
    /**
     * Side of the default square icon bounds, and the icon limit outside compact modes. The
     * constructor replaces it with entry 0 of the size set.
     */
    int baseIconWidth = Integer.MAX_VALUE;
    /**
     * Inputs to checkRealVisiable: attachment, the last reported visibility, the visibility
     * already applied to the icon, and whether the icon animation was requested.
     */
    private boolean attachedToWindow = false;
    private int visibility = View.GONE;
    private boolean realVisible = false;
    private boolean animationRunning = false;
    /**
     * Resource id of the current icon. It is zero when the icon was set as a drawable or cleared
     * by text. The color paths use it to tell registry icons apart from plain resources.
     */
    private int iconResId = 0;
    /**
     * Text applied once the fade-out starts, so a second call before that start replaces what will
     * appear.
     */
    private CharSequence pendingText;

    /**
     * Needs a non-null toolbar, which supplies the night flag, the rom version, the style type,
     * the sizes and the padding. Circle and point colors are picked by style type and rom
     * generation, then mapped through the global theme. Of the menu item dimensions, only the
     * height is kept, as menuItemHeight.
     */
    public VEditLayoutButton(Context context, int defStyleAttr, VToolbar toolbar) {
        super(context, null, defStyleAttr, 0);
        this.context = context;
        nightModeEnabled = toolbar.W();
        this.toolbar = toolbar;
        romVersion = toolbar.K();
        // Masking keeps values such as UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO, so changes in other
        // uiMode bits compare equal later.
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        int toolbarStyle = toolbar.getToolbarStyleType();
        int circleColorResId = 0;
        int pointColorResId = 0;

        // Non-domestic styles always use the rom15 black colors. Domestic styles choose by style
        // type, each picking the rom15 variant when isDomesticStyle15 holds and the rom14 variant
        // otherwise. A type other than 0, 2, -1 or 1 leaves both ids at zero.
        if (!VRomVersionUtils.isDomesticStyle(context)) {
            circleColorResId = R.color.torviria_vtoolbar_circle_color_black_style_rom15_0;
            pointColorResId = R.color.torviria_vtoolbar_point_color_black_style_rom15_0;
        } else if (toolbarStyle == 0) {
            circleColorResId = VRomVersionUtils.isDomesticStyle15(context)
                ? R.color.torviria_vtoolbar_circle_color_black_style_rom15_0
                : R.color.torviria_vtoolbar_circle_color_black_style_rom14_0;
            pointColorResId = VRomVersionUtils.isDomesticStyle15(context)
                ? R.color.torviria_vtoolbar_point_color_black_style_rom15_0
                : R.color.torviria_vtoolbar_point_color_black_style_rom14_0;
        } else if (toolbarStyle == 2) {
            circleColorResId = VRomVersionUtils.isDomesticStyle15(context)
                ? R.color.torviria_vtoolbar_circle_color_black_style_nonight_rom15_0
                : R.color.torviria_vtoolbar_circle_color_black_style_nonight_rom14_0;
            pointColorResId = VRomVersionUtils.isDomesticStyle15(context)
                ? R.color.torviria_vtoolbar_point_color_black_style_nonight_rom15_0
                : R.color.torviria_vtoolbar_point_color_black_style_nonight_rom14_0;
        } else if (toolbarStyle == -1) {
            circleColorResId = VRomVersionUtils.isDomesticStyle15(context)
                ? R.color.torviria_vtoolbar_circle_color_white_style_rom15_0
                : R.color.torviria_vtoolbar_circle_color_white_style_rom14_0;
            pointColorResId = VRomVersionUtils.isDomesticStyle15(context)
                ? R.color.torviria_vtoolbar_point_color_white_style_rom15_0
                : R.color.torviria_vtoolbar_point_color_white_style_rom14_0;
        } else if (toolbarStyle == 1) {
            circleColorResId = VRomVersionUtils.isDomesticStyle15(context)
                ? R.color.torviria_vtoolbar_circle_color_white_style_nonight_rom15_0
                : R.color.torviria_vtoolbar_circle_color_white_style_nonight_rom14_0;
            pointColorResId = VRomVersionUtils.isDomesticStyle15(context)
                ? R.color.torviria_vtoolbar_point_color_white_style_nonight_rom15_0
                : R.color.torviria_vtoolbar_point_color_white_style_nonight_rom14_0;
        }

        // Both lookups let a global theme replace the resource id by name within the app's
        // package. The resolved ids are read only to build the default colors below.
        final int circleColorId = VGlobalThemeUtils.getGlobalIdentifier(context,
            circleColorResId, this.nightModeEnabled, "torviria_progressbar_circle_color_rom14_0",
            "color", context.getPackageName());
        final int pointColorId = VGlobalThemeUtils.getGlobalIdentifier(context,
            pointColorResId, this.nightModeEnabled, "torviria_progressbar_circle_color_rom14_0",
            "color", context.getPackageName());
        // In night mode the resource colors are used as they are. Otherwise the named theme colors
        // win, with the resource colors as fallback.
        if (nightModeEnabled) {
            defaultCircleColor = VResUtils.getColor(context, circleColorId);
            defaultPointColor = VResUtils.getColor(context, pointColorId);
            circleColor = defaultCircleColor;
            pointColor = defaultPointColor;
        } else {
            defaultCircleColor = VThemeIconUtils.getThemeColor(context,
                "torviria.progressbar.loading_circle_color", VResUtils.getColor(context, circleColorId));
            defaultPointColor = VThemeIconUtils.getThemeColor(context,
                "torviria.progressbar.loading_point_color", VResUtils.getColor(context, pointColorId));
            circleColor = defaultCircleColor;
            pointColor = defaultPointColor;
        }

        // Reads the edit button style. recycle comes only after all three resource ids have been
        // read from the array.
        final TypedArray styledAttrs = context.obtainStyledAttributes(null,
            R.styleable.VActionMenuItemView, R.attr.vToolBarEditButtonStyle, 0);
        // The style's tint resource, or the rom13.5 icon color when it is absent, is passed
        // through ToolbarUtils.resolveMenuIconColor. A global theme color of a fixed name may then
        // replace it.
        iconColor = VGlobalThemeUtils.getGlobalIdentifier(context,
            ToolbarUtils.resolveMenuIconColor(toolbar,
                styledAttrs.getResourceId(R.styleable.VActionMenuItemView_android_tint,
                    R.color.torviria_vtoolbar_menu_icon_color_rom13_5)),
            this.nightModeEnabled, "window_Title_Color_light", "color", "vivo");
        textColorRes = styledAttrs.getResourceId(
            R.styleable.VActionMenuItemView_vtextColorViewModeBgSolid,
            R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);
        iconColorRes = styledAttrs.getResourceId(
            R.styleable.VActionMenuItemView_viconColorViewModeBgSolid,
            R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);

        // Insets for the starting mode 4 and the base padding are loaded before any mode change,
        // because setCurMenuViewUIMode and onMeasure always add the two together.
        iconInsets.set(ToolbarUtils.getMenuUiModePadding(toolbar, menuViewUIMode));
        paddingRect.set(ToolbarUtils.getEditPadding(toolbar));
        styledAttrs.recycle();

        // Entry 0 is the base icon width and entry 2 the compact one.
        final int[] iconWidthSet = ToolbarUtils.getMenuItemIconSizes(toolbar);
        baseIconWidth = iconWidthSet[0];
        compactIconSize = iconWidthSet[2];

        final int[] menuItemDims;
        // Overseas builds use vos dimensions, with a taller height from rom version 7.0. Other
        // builds use rom13.5 dimensions, with a taller height from 16.0. Within each branch the
        // width entry is the same.
        if (VRomVersionUtils.isAarOverSeas()) {
            menuItemDims = new int[2];
            if (romVersion >= 7.0f) {
                menuItemDims[0] = VResUtils.getDimensionPixelSize(context,
                    R.dimen.torviria_vtoolbar_menu_item_width_vos5_0);
                menuItemDims[1] = VResUtils.getDimensionPixelSize(context,
                    R.dimen.torviria_vtoolbar_menu_item_height_vos7_0);
            } else {
                menuItemDims[0] = VResUtils.getDimensionPixelSize(context,
                    R.dimen.torviria_vtoolbar_menu_item_width_vos5_0);
                menuItemDims[1] = VResUtils.getDimensionPixelSize(context,
                    R.dimen.torviria_vtoolbar_menu_item_height_vos5_0);
            }
        } else {
            menuItemDims = new int[2];
            menuItemDims[0] = VResUtils.getDimensionPixelSize(context,
                R.dimen.torviria_vtoolbar_menu_item_width_rom13_5);
            if (romVersion >= 16.0f) {
                menuItemDims[0] = VResUtils.getDimensionPixelSize(context,
                    R.dimen.torviria_vtoolbar_menu_item_width_rom13_5);
                menuItemDims[1] = VResUtils.getDimensionPixelSize(context,
                    R.dimen.torviria_vtoolbar_menu_item_height_rom16_0);
            } else {
                menuItemDims[0] = VResUtils.getDimensionPixelSize(context,
                    R.dimen.torviria_vtoolbar_menu_item_width_rom13_5);
                menuItemDims[1] = VResUtils.getDimensionPixelSize(context,
                    R.dimen.torviria_vtoolbar_menu_item_height_rom13_5);
            }
        }

        // The minimum width is just the horizontal padding, so an empty button still reserves its
        // side padding.
        final int minWidth = paddingRect.left + paddingRect.right;
        menuItemHeight = menuItemDims[1];
        setMinWidth(minWidth);
        setMinHeight(menuItemHeight);
        VViewUtils.setPaddingRelativeStartEnd(this, paddingRect.left, paddingRect.right);
        setGravity(Gravity.CENTER);
        // Text size, marquee, font limit level and weight are all taken from the toolbar, so the
        // button matches the menu items next to it.
        ToolbarUtils.applyButtonTextSize(this, toolbar);
        ToolbarUtils.setupMarqueeText(this, toolbar);
        setFontLimitLevel(ToolbarUtils.getMaxMenuItemCount(toolbar));
        ToolbarUtils.applyTitleTextWeight(this, toolbar);
        setVerticalScrollBarEnabled(false);
        VViewUtils.setClickAnimByTouchListener(this);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.3");
    }

    // A negative alpha means the fade has finished and the text is cleared.
    static void applyTextAlpha(VEditLayoutButton button, float alpha) {
        // Reads defaultTextColors, so one of the public setTextColor overloads must have run
        // before any fade. Partial alphas use only the default color, which drops state colors
        // until alpha reaches 1.0 and the saved list returns. Example: opaque white at alpha 0.4
        // gives white at 40 percent, and the View background alpha becomes 0.4.
        final int textColor = button.defaultTextColors.getDefaultColor();
        if (alpha < 0.0f) {
            // Clearing with null text leaves the icon in place, because updateText drops the icon
            // only for non-empty text.
            button.updateText((CharSequence) null, true);
            button.superSetTextColor(button.defaultTextColors);
        } else if (alpha >= 1.0f) {
            button.superSetTextColor(button.defaultTextColors);
        } else {
            button.superSetTextColor(VViewUtils.colorPlusAlpha(textColor, alpha));
        }
        // The View background follows the same fraction and is clamped to zero once the text has
        // been cleared.
        VViewUtils.setDrawableAlpha(button.getBackground(), alpha < 0.0f ? 0.0f : alpha);
    }

    // A negative alpha means the fade has finished and the icon is removed.
    static void applyIconAlpha(VEditLayoutButton button, float alpha) {
        // With no icon there is nothing to fade, so every alpha value is ignored.
        if (button.iconDrawable == null) {
            return;
        }
        if (alpha < 0.0f) {
            // The animation is stopped before the icon is detached. The detached drawable then
            // gets iconAlpha back, because the fade had lowered its alpha.
            button.stopIconAnimation();
            final Drawable oldIcon = button.iconDrawable;
            button.replaceIcon(null, true);
            oldIcon.setAlpha(button.iconAlpha);
        } else {
            // The zero point of the fade also starts the icon animation. startIconAnimation
            // ignores this call if the animation is already running.
            if (alpha == 0.0f) {
                button.startIconAnimation();
            }
            // Example: iconAlpha 255 and alpha 0.5 give 127 after the int cast truncates.
            button.iconDrawable.setAlpha((int) (button.iconAlpha * alpha));
        }
    }

    /**
     * Builds the animator only once. Later calls reuse it and only swap listeners.
     */
    private void ensureAnimator() {
        if (fadeAnimator != null) {
            return;
        }
        final CountdownTimerTask.AnimationBuilder builder = new CountdownTimerTask.AnimationBuilder();
        builder.beginFadeIn();
        builder.setFadeInInterpolators(DEFAULT_INTERPOLATOR, DEFAULT_INTERPOLATOR);
        builder.beginFadeOut();
        builder.setFadeOutInterpolators(DEFAULT_INTERPOLATOR, DEFAULT_INTERPOLATOR);
        fadeAnimator = new CountdownTimerTask(builder);
    }

    /**
     * Computes bounds for a drawable that is about to be installed, by comparing it with the icon
     * currently held, so it must run before iconDrawable is replaced. It returns the base square
     * before the first frame, when there is no current icon, or for symbol drawables. The same
     * drawable, with unchanged size and old bounds equal to that size, keeps its old bounds.
     */
    private Rect configureIconBounds(Drawable drawable) {
        final Rect result = new Rect();
        result.set(0, 0, baseIconWidth, baseIconWidth);
        final boolean isSymbol = SymbolIconLoader.isSymbolDrawable(drawable);
        if (iconDrawable == null || !boundsReady || isSymbol) {
            return result;
        }
        final int[] newSize = ToolbarUtils.getDrawableSize(drawable);
        final int[] oldSize = ToolbarUtils.getDrawableSize(iconDrawable);
        final Rect oldBounds = ToolbarUtils.getDrawableBounds(iconDrawable);
        if (drawable == iconDrawable && newSize[0] == oldSize[0] && newSize[1] == oldSize[1]
            && oldBounds.width() == newSize[0] && oldBounds.height() == newSize[1]) {
            result.set(oldBounds);
            return result;
        }
        // Each side over the limit is scaled down with the aspect ratio kept, and an explicit
        // maxIconWidth forces both steps. Example with the limit unset and maxW 24: 48x24 becomes
        // 24x12, and the height step is skipped. Example with maxIconWidth 30: 20x40 first becomes
        // 30x60, then 15x30.
        final int maxW = getMaxIconWidth();
        final int aspectRatio = newSize[0];
        if (aspectRatio > maxW || maxIconWidth != Integer.MAX_VALUE) {
            final float ratio = (float) maxW / aspectRatio;
            newSize[0] = maxW;
            newSize[1] = (int) (newSize[1] * ratio);
        }
        final int aspectRatio2 = newSize[1];
        if (aspectRatio2 > maxW || maxIconWidth != Integer.MAX_VALUE) {
            final float ratio = (float) maxW / aspectRatio2;
            newSize[1] = maxW;
            newSize[0] = (int) (newSize[0] * ratio);
        }
        result.set(0, 0, newSize[0], newSize[1]);
        return result;
    }

    /**
     * Maps the two path names to the current circle and point colors and hands the map, with the
     * drawable, to VSvgColorUtils. Runs after every color change and before an animated icon is
     * shown.
     */
    private void updateIconColors(Drawable drawable) {
        final HashMap<String, Integer> colorMap = new HashMap<>();
        colorMap.put(circlePathName, circleColor);
        colorMap.put(pointPathName, pointColor);
        VSvgColorUtils.updateAnimVectorDrawableColorByPathName(drawable, colorMap, 1);
    }

    private int getLayoutWidthByEllpsized(Layout layout) {
        final float lineWidth = layout.getLineWidth(0) + 0.4999f;
        final int lineWidthInt = Math.round(
            getLayout().getEllipsisCount(0) > 0
                ? lineWidth + getLayout().getEllipsizedWidth() : lineWidth);
        return lineWidthInt;
    }

    /**
     * With clearResId and a non-null drawable, the text is cleared first, which keeps icon and
     * text exclusive. Showing an icon in a mode that hides icons switches the mode to 0.
     */
    private void replaceIcon(@Nullable Drawable drawable, boolean clearResId) {
        if (clearResId && drawable != null) {
            updateText((CharSequence) null, true);
        }
        if (iconDrawable == drawable) {
            return;
        }
        // The outgoing icon's animation is stopped before setIcon detaches that drawable.
        stopIconAnimation();
        setIcon(drawable);
        if (drawable != null && !ToolbarUtils.isMenuTypeVisible(menuViewUIMode)) {
            setCurMenuViewUIMode(0);
        }
    }

    /**
     * Sets this view as the drawable's callback, so its invalidations and animation frames reach
     * invalidateDrawable and verifyDrawable. The old icon's callback is cleared first. Passing the
     * same drawable with the same size and computed bounds does nothing, so setCurMenuViewUIMode
     * can call this just to recompute bounds.
     */
    private void setIcon(Drawable drawable) {
        final int[] newSize = ToolbarUtils.getDrawableSize(drawable);
        final Rect newBounds = configureIconBounds(drawable);
        final int[] oldSize = ToolbarUtils.getDrawableSize(iconDrawable);
        final Rect oldBounds = ToolbarUtils.getDrawableBounds(iconDrawable);
        if (drawable == iconDrawable && newSize[0] == oldSize[0] && newSize[1] == oldSize[1]
            && newBounds.equals(oldBounds)) {
            return;
        }
        if (drawable == null) {
            if (iconDrawable != null) {
                iconDrawable.setCallback(null);
                iconDrawable = null;
            }
            invalidate();
            return;
        }
        drawable.setBounds(newBounds);
        if (iconDrawable != null) {
            iconDrawable.setCallback(null);
            iconDrawable = null;
        }
        iconDrawable = drawable;
        drawable.setCallback(this);
        iconDrawable.setLayoutDirection(getLayoutDirection());
        // The drawable starts visible only if the view is attached, its window is visible, and the
        // view is shown. checkRealVisiable updates this later.
        final boolean visible = isAttachedToWindow() && getWindowVisibility() == View.VISIBLE
            && isShown();
        iconDrawable.setVisible(visible, true);
        iconWidth = newBounds.width();
        iconHeight = newBounds.height();
        // mutate keeps tint and alpha changes off other drawables that share the same constant
        // state, and the current drawable state is applied at once.
        if (iconDrawable != null) {
            iconDrawable = iconDrawable.mutate();
            if (iconDrawable.isStateful()) {
                iconDrawable.setState(getDrawableState());
            }
        }
        // A new icon size changes the measured width, so a layout pass is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Tints only icons that the registry resolves from iconResId, and reloads any other valid
     * resource without tint. Secondary menu types use primaryColor, icon-only styles use
     * normalColor or the iconColorRes fallback, and first menu types use secondaryColor or the
     * default tint. A zero color argument means no color was supplied.
     */
    private void setMenuIconSystemColor(int primaryColor, int secondaryColor, int normalColor,
            int alpha) {
        if (!followSystemColor) {
            return;
        }
        final boolean isIconRes = IconResourceRegistry.resolveIconRes(context, romVersion, iconResId)
            != 0;
        if (!isIconRes) {
            if (VResUtils.isAvailableResId(iconResId)) {
                setIcon(VResUtils.getDrawable(context, iconResId, true));
            }
            return;
        }
        if (ToolbarUtils.isSecondaryMenuType(menuViewUIMode)) {
            if (primaryColor != 0) {
                tintIcon(ToolbarUtils.createStateColorList(primaryColor, alpha), PorterDuff.Mode.SRC_IN);
            }
        } else {
            if (ToolbarUtils.isIconOnlyStyle(menuViewUIMode)) {
                ColorStateList tintList = normalColor == 0
                    ? ToolbarUtils.createStateColorList(VResUtils.getColor(context, iconColorRes), alpha)
                    : ToolbarUtils.createStateColorList(normalColor, alpha);
                tintIcon(tintList, PorterDuff.Mode.SRC_IN);
                return;
            }
            if (ToolbarUtils.isFirstMenuType(menuViewUIMode)) {
                if (secondaryColor == 0) {
                    setDefaultIconTint();
                } else {
                    tintIcon(VViewUtils.generateStateListColorsByColor(secondaryColor),
                        PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    // Keeps the icon's visibility and animation in step with whether the button is really shown.
    protected final void checkRealVisiable() {
        // Runs on attach, on detach and on each visibility callback. The synchronized block makes
        // the compare-and-update of realVisible a single step for concurrent callers.
        final boolean visible = attachedToWindow && this.visibility == View.VISIBLE;
        synchronized (this) {
            if (this.realVisible == visible) {
                return;
            }
            this.realVisible = visible;
            if (iconDrawable != null) {
                // restart is false, so an animated drawable keeps its position when it becomes
                // visible again.
                iconDrawable.setVisible(visible, false);
            }
            if (this.animationRunning && (iconDrawable instanceof Animatable)) {
                if (visible) {
                    startIconAnimation();
                } else {
                    stopIconAnimation();
                }
                this.animationRunning = true;
            }
        }
    }

    public final Drawable getIconDrawable() {
        return iconDrawable;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Paints the shape and then the icon, each translated to its rect, before super.draw, so
        // the View's own background and the text are painted over them. The icon is skipped until
        // setIcon has given it a non-zero size.
        final int scrollX = getScrollX();
        if (backgroundDrawable != null) {
            final int saveCount = canvas.getSaveCount();
            // Translating back and then calling restoreToCount returns the canvas to the state it
            // had before this block.
            canvas.save();
            final Rect bgRect = backgroundRect;
            final int bgX = scrollX + bgRect.left;
            final int bgY = bgRect.top;
            canvas.translate(bgX, bgY);
            backgroundDrawable.draw(canvas);
            canvas.translate(-bgX, -bgY);
            canvas.restoreToCount(saveCount);
        }
        if (iconDrawable != null && iconWidth != 0 && iconHeight != 0) {
            final int saveCount = canvas.getSaveCount();
            final Rect iconBounds = iconRect;
            final int iconX = scrollX + iconBounds.left;
            final int iconY = iconBounds.top;
            canvas.translate(iconX, iconY);
            iconDrawable.draw(canvas);
            canvas.translate(-iconX, -iconY);
            canvas.restoreToCount(saveCount);
        }
        super.draw(canvas);
    }

    @Override
    public final void drawableHotspotChanged(float x, float y) {
        // Forwards the touch point to both drawables, so hotspot-aware drawables follow it.
        super.drawableHotspotChanged(x, y);
        if (iconDrawable != null) {
            iconDrawable.setHotspot(x, y);
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setHotspot(x, y);
        }
    }

    @Override
    protected final void drawableStateChanged() {
        // Gives the icon and the shape the new state, and redraws each one whose setState reports
        // a change.
        super.drawableStateChanged();
        if (iconDrawable != null && iconDrawable.isStateful()
            && iconDrawable.setState(getDrawableState())) {
            invalidateDrawable(iconDrawable);
        }
        if (backgroundDrawable != null && backgroundDrawable.isStateful()
            && backgroundDrawable.setState(getDrawableState())) {
            invalidateDrawable(backgroundDrawable);
        }
    }

    /**
     * Checks in order: an explicit maxIconWidth, then compactIconSize in modes 2 and 3, then
     * baseIconWidth. In domestic 16 style without a global theme, the base width for a non-symbol
     * animatable icon is passed through VFontSizeLimitUtils with level 5.
     */
    public final int getMaxIconWidth() {
        int width;
        if (maxIconWidth != Integer.MAX_VALUE) {
            width = maxIconWidth;
        } else if (menuViewUIMode == 3 || menuViewUIMode == 2) {
            width = compactIconSize;
        } else {
            width = baseIconWidth;
            if (VRomVersionUtils.isDomesticStyle16(getContext())
                && !VGlobalThemeUtils.isApplyGlobalTheme(getContext())
                && !SymbolIconLoader.isSymbolDrawable(iconDrawable)
                && (iconDrawable instanceof Animatable)) {
                width = (int) VFontSizeLimitUtils.getFontSizeIfNeeded(getContext(), width, 5);
            }
        }
        return width;
    }

    /**
     * Animated vector drawables are queried through VViewUtils. Other Animatable icons report
     * isRunning themselves, and non-animatable icons never count as animating.
     */
    public final boolean isIconAnimating() {
        if (!(iconDrawable instanceof Animatable)) {
            return false;
        }
        if (VViewUtils.isAnimatedvectorDrawable(iconDrawable)) {
            return VViewUtils.isAnimatedVectorDrawableRunning(this, iconDrawable, true);
        }
        return ((Animatable) iconDrawable).isRunning();
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        // Accessibility services treat this view as a button.
        return Button.class.getName();
    }

    public final int getCurMenuViewUIMode() {
        return menuViewUIMode;
    }

    /**
     * Returns early if the animation is already running, so repeated calls from the fade and from
     * checkRealVisiable do not restart it. animationRunning records the request so the animation
     * can resume when the view becomes visible.
     */
    public final void startIconAnimation() {
        if (isIconAnimating()) {
            return;
        }
        if (!(iconDrawable instanceof Animatable)) {
            return;
        }
        animationRunning = true;
        if (VViewUtils.isAnimatedvectorDrawable(iconDrawable)) {
            VViewUtils.startAnimatedVectorDrawable(this, iconDrawable, true);
        } else {
            ((Animatable) iconDrawable).start();
        }
    }

    @Override
    public final boolean hasOverlappingRendering() {
        // True only when a View background exists with a current drawable. Without one, View alpha
        // can be applied without an offscreen buffer.
        return getBackground() != null && getBackground().getCurrent() != null;
    }

    public final void applyTextAppearance(int resId) {
        // Following is turned off first, so later system color callbacks do not replace the
        // appearance's colors.
        followSystemColor = false;
        setTextAppearance(context, resId);
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        super.invalidateDrawable(who);
        if (who == iconDrawable) {
            if (iconDrawable != null) {
                iconDrawable = iconDrawable.mutate();
                if (iconDrawable.isStateful()) {
                    iconDrawable.setState(getDrawableState());
                }
            }
            invalidate();
        }
        if (who == backgroundDrawable) {
            if (backgroundDrawable != null) {
                backgroundDrawable = (GradientDrawable) backgroundDrawable.mutate();
                if (backgroundDrawable.isStateful()) {
                    backgroundDrawable.setState(getDrawableState());
                }
            }
            invalidate();
        }
    }

    @Override
    public final boolean isDefaultFocusHighlightNeeded(Drawable background, Drawable icon) {
        // A default focus highlight is kept only if super asks for one and neither the icon nor
        // the shape shows focus itself. Before API 31 any stateful drawable counts as showing
        // focus. From API 31 only one that specifies a focus state counts.
        final boolean defaultFocusHilightNeeded = super.isDefaultFocusHighlightNeeded(background,
            icon);
        final boolean curDefaultFocusHighlightNeeded;
        if (iconDrawable != null && iconDrawable.isStateful()
            && (Build.VERSION.SDK_INT < 31 || iconDrawable.hasFocusStateSpecified())) {
            curDefaultFocusHighlightNeeded = false;
        } else {
            curDefaultFocusHighlightNeeded = true;
        }
        final boolean curBackgroundFocusHighlightNeeded;
        if (backgroundDrawable != null && backgroundDrawable.isStateful()
            && (Build.VERSION.SDK_INT < 31 || backgroundDrawable.hasFocusStateSpecified())) {
            curBackgroundFocusHighlightNeeded = false;
        } else {
            curBackgroundFocusHighlightNeeded = true;
        }
        return defaultFocusHilightNeeded && curDefaultFocusHighlightNeeded
            && curBackgroundFocusHighlightNeeded;
    }

    /**
     * Explicit tints win: after this, setDefaultIconTint and the system color callbacks leave the
     * icon tint alone.
     */
    public final void setIconTintList(ColorStateList tint) {
        tintIcon(tint, PorterDuff.Mode.SRC_IN);
        followSystemColor = false;
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (iconDrawable != null) {
            iconDrawable.jumpToCurrentState();
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.jumpToCurrentState();
        }
    }

    /**
     * Non-empty text with clearResId removes the icon and forgets its resource id, while null or
     * empty text leaves the icon. Non-empty text outside the default UI mode switches the mode to
     * 4.
     */
    public final void updateText(CharSequence text, boolean clearResId) {
        final String textStr = text == null ? "" : text.toString();
        if (clearResId && !VStringUtils.isEmpty(textStr)) {
            replaceIcon((Drawable) null, false);
            iconResId = 0;
        }
        super.setText(text);
        if (!VStringUtils.isEmpty(textStr)) {
            if (!ToolbarUtils.isDefaultUiMode(menuViewUIMode)) {
                setCurMenuViewUIMode(4);
            }
        }
    }

    /**
     * The colors become the fade baseline through setTextColor. ToolbarUtils.applySystemColor then
     * reapplies colors under the new follow flag.
     */
    public final void setTextColorState(ColorStateList color, boolean followSystem) {
        setTextColor(color);
        followSystemColor = followSystem;
        ToolbarUtils.applySystemColor(context, toolbar, this);
    }

    /**
     * The same id is ignored. A registry-resolved id is loaded in place of the raw one, and only
     * then are system colors applied, because setMenuIconSystemColor tints registry icons only.
     */
    public final void setIconResource(int resId) {
        if (iconResId == resId) {
            return;
        }
        iconResId = resId;
        final int resolved = IconResourceRegistry.resolveIconRes(context, romVersion, resId);
        final int finalResId = resolved != 0 ? resolved : resId;
        final Drawable drawable = IconManager.getInstance().setIcon(finalResId, context);
        replaceIcon(drawable, true);
        if (resolved != 0) {
            ToolbarUtils.applySystemColor(context, toolbar, this);
        }
    }

    /**
     * Fades the drawable in while the text is faded and finally cleared. A null drawable removes
     * the icon at once, with no animation. Path colors are applied first, and the drawable's alpha
     * is saved in iconAlpha and then zeroed, so the icon cannot appear before the fade.
     */
    public final void setIconWithAnimation(Drawable drawable) {
        iconResId = 0;
        if (drawable == null) {
            replaceIcon((Drawable) null, false);
            return;
        }
        updateIconColors(drawable);
        iconAlpha = drawable.getAlpha();
        drawable.setAlpha(0);
        replaceIcon(drawable, false);
        if (showAlphaListener == null) {
            // Text side of the fade: full color at the start, the animated alpha during the fade,
            // and cleared text at the end.
            showAlphaListener = new CountdownTimerTask.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    applyTextAlpha(VEditLayoutButton.this, -1.0f);
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                    applyTextAlpha(VEditLayoutButton.this, 1.0f);
                }

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    final float alpha = (float) animation.getAnimatedValue("alpha");
                    applyTextAlpha(VEditLayoutButton.this, alpha);
                }
            };
        }
        if (showIconListener == null) {
            // Icon side of the fade: alpha 0 and the animation started at the start, then the
            // animated fraction of iconAlpha, and full iconAlpha at the end.
            showIconListener = new CountdownTimerTask.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    applyIconAlpha(VEditLayoutButton.this, 1.0f);
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                    applyIconAlpha(VEditLayoutButton.this, 0.0f);
                }

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    final float alpha = (float) animation.getAnimatedValue("alpha");
                    applyIconAlpha(VEditLayoutButton.this, alpha);
                }
            };
        }
        ensureAnimator();
        // Listeners are set before play, replacing whichever pair the previous fade-in used.
        fadeAnimator.setFadeInListeners(showAlphaListener, showIconListener);
        fadeAnimator.playFadeIn();
    }

    /**
     * A changed limit triggers layout and a redraw. Passing Integer.MAX_VALUE returns to the
     * mode-based limit. setIconMaxWidth does the same.
     */
    public final void setMaxIconWidth(int width) {
        if (maxIconWidth != width) {
            maxIconWidth = width;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is updated before checkRealVisiable reads it. onDetachedFromWindow follows the
        // same order.
        attachedToWindow = true;
        checkRealVisiable();
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // A day/night switch reapplies system colors only when toolbar.g0() returns true. Any
        // other configuration change always reapplies them.
        super.onConfigurationChanged(newConfig);
        final int newMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != newMode) {
            uiMode = newMode;
            if (toolbar.g0()) {
                ToolbarUtils.applySystemColor(context, toolbar, this);
            }
        } else {
            ToolbarUtils.applySystemColor(context, toolbar, this);
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        checkRealVisiable();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that getLayout() holds the text layout used below. Width
        // is the padding plus either the icon limit or the text width. Filled modes add the
        // horizontal insets, and unfilled icon modes with text take the wider of icon and text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        if (ToolbarUtils.isFilledStyle(menuViewUIMode)) {
            if (ToolbarUtils.isMenuTypeVisible(menuViewUIMode)) {
                final int maxIconWidth = getMaxIconWidth();
                width = paddingRect.left + paddingRect.right + maxIconWidth + iconInsets.left
                    + iconInsets.right;
            } else {
                final int layoutWidthByEllpsized = getLayoutWidthByEllpsized(getLayout());
                width = paddingRect.left + paddingRect.right + layoutWidthByEllpsized + iconInsets.left
                    + iconInsets.right;
            }
        } else if (ToolbarUtils.isMenuTypeVisible(menuViewUIMode)) {
            final int maxIconWidth = getMaxIconWidth();
            width = paddingRect.left + paddingRect.right + maxIconWidth;
            if (!VStringUtils.isEmpty("" + getText())) {
                final int layoutWidthByEllpsized = getLayoutWidthByEllpsized(getLayout());
                width = Math.max(width, paddingRect.left + paddingRect.right + layoutWidthByEllpsized);
            }
        } else {
            final int layoutWidthByEllpsized = getLayoutWidthByEllpsized(getLayout());
            width = paddingRect.left + paddingRect.right + layoutWidthByEllpsized;
        }
        // The computed width is offered as an AT_MOST spec of that same width, so
        // resolveSizeAndState returns it unchanged. The parent's width spec reaches only
        // super.onMeasure.
        final int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        // When the toolbar has a width, the button is capped at 30 percent of what remains after
        // its own side padding and the margins and padding of toolbar.R(), and its padding is then
        // added back. Example: toolbar 1080, padding 24+24, occupied 40: (1080 - 48 - 40) * 0.3 =
        // 297.6, which rounds to 298, plus 48 gives 346.
        final int viewWidth = toolbar.getWidth();
        final int measuredWidth = toolbar.getMeasuredWidth();
        final int totalWidth = viewWidth > 0 ? viewWidth : measuredWidth;
        if (totalWidth > 0) {
            final int[] paddingSE = VViewUtils.getPaddingStartEnd(toolbar.R());
            final int[] marginSE = VViewUtils.getMarginStartEnd(toolbar.R());
            final int paddingTotal = paddingSE[0] + paddingSE[1];
            final int occupied = marginSE[0] + marginSE[1] + paddingTotal;
            final int maxWidth = Math.round((totalWidth - paddingRect.left - paddingRect.right
                - occupied) * 0.3f) + paddingRect.left + paddingRect.right;
            VViewUtils.setMaxWidth(this, maxWidth);
            width = Math.min(width, maxWidth);
        }
        // Height is the size from the parent's height spec, whatever its mode.
        setMeasuredDimension(
            View.resolveSizeAndState(width, newWidthMeasureSpec, 0),
            View.resolveSizeAndState(height, heightMeasureSpec, 0));
        // The icon sits at the end edge and is centred vertically, and modes 2 and 3 move it
        // inward by the end inset. In right-to-left layouts the end padding is measured from the
        // left edge. Example, left to right: width 200, end padding 16, icon 24x24, height 48 give
        // left 160 and top 12.
        if (!ToolbarUtils.isMenuTypeVisible(menuViewUIMode) && iconDrawable == null) {
            iconRect.set(0, 0, 0, 0);
        } else {
            final int measuredW = getMeasuredWidth();
            final int measuredH = getMeasuredHeight();
            final int iconW = iconWidth;
            final int iconH = iconHeight;
            int iconLeft = 0;
            if (menuViewUIMode == 3 || menuViewUIMode == 2) {
                if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    iconLeft = paddingRect.right + iconInsets.right;
                } else {
                    iconLeft = measuredW - paddingRect.right - iconW - iconInsets.right;
                }
            } else if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                iconLeft = paddingRect.right;
            } else {
                iconLeft = measuredW - paddingRect.right - iconW;
            }
            final int iconTop = (measuredH - iconH) / 2;
            iconRect.set(iconLeft, iconTop, iconLeft + iconW, iconTop + iconH);
        }
        // Filled modes size the shape either around the icon, grown by the insets on every side,
        // or across the content width around the text layout's height. This branch calls into
        // backgroundDrawable, so a filled mode expects a shape installed by setCurMenuViewUIMode.
        if (!ToolbarUtils.isFilledStyle(menuViewUIMode)) {
            backgroundRect.set(0, 0, 0, 0);
        } else {
            final int measuredW = getMeasuredWidth();
            final int measuredH = getMeasuredHeight();
            int bgLeft;
            int bgTop;
            int bgRight;
            int bgBottom;
            if (ToolbarUtils.isMenuTypeVisible(menuViewUIMode)) {
                final Rect bgBounds = new Rect();
                bgBounds.set(0, 0, iconWidth + iconInsets.left + iconInsets.right,
                    iconHeight + iconInsets.top + iconInsets.bottom);
                backgroundDrawable.setBounds(bgBounds);
                bgLeft = iconRect.left - iconInsets.left;
                bgTop = iconRect.top - iconInsets.top;
                bgRight = bgLeft + bgBounds.width();
                bgBottom = bgTop + bgBounds.height();
            } else {
                final Rect bgBounds = new Rect();
                bgBounds.set(0, 0, measuredW - paddingRect.left - paddingRect.right,
                    getLayout().getHeight() + iconInsets.top + iconInsets.bottom);
                backgroundDrawable.setBounds(bgBounds);
                bgLeft = paddingRect.left;
                // For text, the shape is centred on the text layout height and then raised by the
                // top inset. Example: height 48, layout height 20, top inset 6: (48 - 20) / 2 - 6
                // = 8.
                bgTop = (measuredH - getLayout().getHeight()) / 2 - iconInsets.top;
                bgRight = bgLeft + bgBounds.width();
                bgBottom = bgTop + bgBounds.height();
            }
            backgroundRect.set(bgLeft, bgTop, bgRight, bgBottom);
        }
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        // Passes the new direction to both drawables so that they can lay themselves out for it.
        super.onRtlPropertiesChanged(layoutDirection);
        if (iconDrawable != null) {
            iconDrawable.setLayoutDirection(layoutDirection);
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setLayoutDirection(layoutDirection);
        }
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        // Aggregated visibility changes reach checkRealVisiable without touching the stored
        // visibility.
        super.onVisibilityAggregated(isVisible);
        checkRealVisiable();
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The value reported here belongs to the changed view, which may be an ancestor.
        // setVisibility and onWindowVisibilityChanged write the same field, so the latest report
        // decides realVisible.
        this.visibility = visibility;
        checkRealVisiable();
        final Context context = this.context;
        final VToolbar toolbar = this.toolbar;
        if (toolbar != null) {
            // Every visibility change reapplies system colors. A visible change also refreshes a
            // symbol icon's weight, and outside overseas builds it sets both shapes' corner radius
            // to the theme fillet for size 100.
            ToolbarUtils.applySystemColor(context, toolbar, this);
        }
        if (visibility == View.VISIBLE) {
            SymbolIconLoader.refreshSymbolWeight(iconDrawable);
        }
        if (this.visibility == View.VISIBLE && !VReflectionUtils.isOverSeas()) {
            final int fillet = VThemeIconUtils.getFilletByStyle(context, 100, true);
            // The radius is written only when it differs from the current one.
            if (solidBackground != null && solidBackground.getCornerRadius() != fillet) {
                solidBackground.setCornerRadius(fillet);
            }
            if (outlineBackground != null && outlineBackground.getCornerRadius() != fillet) {
                outlineBackground.setCornerRadius(fillet);
            }
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility overwrites the same field as the view's own visibility.
        this.visibility = visibility;
        checkRealVisiable();
    }

    /**
     * Symbol drawables are tinted through SymbolDrawableFactory with index 0 and then redrawn.
     * Other drawables go through VViewUtils.tintDrawableColor with the given mode. The drawable
     * state is refreshed afterwards so that a state list tint takes effect.
     */
    public final void tintIcon(ColorStateList tint, PorterDuff.Mode mode) {
        if (SymbolIconLoader.isSymbolDrawable(iconDrawable)) {
            SymbolDrawableFactory.getInstance().setSymbolTintList(iconDrawable, 0, tint);
            iconDrawable.invalidateSelf();
        } else {
            VViewUtils.tintDrawableColor(iconDrawable, tint, mode);
        }
        VViewUtils.refresDrawableState(this, iconDrawable);
    }

    public final void setIconMaxWidth(int width) {
        if (maxIconWidth != width) {
            maxIconWidth = width;
            requestLayout();
            invalidate();
        }
    }

    /**
     * When the fade starts, text is set at alpha 0 and the icon is kept. When it ends, the icon is
     * removed and its drawable gets back its saved alpha. Both listeners are built on the first
     * call and reused afterwards, and the text shown is the one from the latest call.
     */
    public final void setTextWithAnimation(CharSequence text) {
        pendingText = text;
        if (textSwapListener == null) {
            textSwapListener = new CountdownTimerTask.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    applyTextAlpha(VEditLayoutButton.this, 1.0f);
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                    applyTextAlpha(VEditLayoutButton.this, 0.0f);
                    // With clearResId false the icon stays until the fade ends, although non-empty
                    // text may still switch the mode to 4.
                    updateText(pendingText, false);
                }

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    final float alpha = (float) animation.getAnimatedValue("alpha");
                    applyTextAlpha(VEditLayoutButton.this, alpha);
                }
            };
        }
        if (iconSwapListener == null) {
            iconSwapListener = new CountdownTimerTask.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    applyIconAlpha(VEditLayoutButton.this, -1.0f);
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                    applyIconAlpha(VEditLayoutButton.this, 1.0f);
                }

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    final float alpha = (float) animation.getAnimatedValue("alpha");
                    applyIconAlpha(VEditLayoutButton.this, alpha);
                }
            };
        }
        ensureAnimator();
        // The fade-out pair is swapped in before play, replacing whatever pair was set earlier.
        fadeAnimator.setFadeOutListeners(textSwapListener, iconSwapListener);
        fadeAnimator.playFadeOut();
    }

    public final void setBgColorByFollowSystemColor(int primaryColor, int alpha) {
        // Tints both shapes, because which of them is drawn depends on the mode. When not
        // following or not filled, the View's own background is removed, not backgroundDrawable.
        if (followSystemColor && ToolbarUtils.isFilledStyle(menuViewUIMode)) {
            final ColorStateList tint = ToolbarUtils.createStateColorList(primaryColor, alpha);
            ToolbarUtils.applyBackgroundTint(context, outlineBackground, menuViewUIMode, tint);
            ToolbarUtils.applyBackgroundTint(context, solidBackground, menuViewUIMode, tint);
        } else {
            VViewUtils.setBackground(this, null);
        }
    }

    public final void setCurMenuViewUIMode(int mode) {
        // Negative modes and the current mode are ignored. The new mode's insets are loaded first,
        // then padding, shape and icon bounds are derived from them. System colors are reapplied
        // last, so the new mode's tint rules apply.
        if (menuViewUIMode == mode || mode <= -1) {
            return;
        }
        menuViewUIMode = mode;
        final VToolbar toolbar = this.toolbar;
        iconInsets.set(ToolbarUtils.getMenuUiModePadding(toolbar, mode));
        if (ToolbarUtils.isFilledStyle(menuViewUIMode)) {
            // Built only once, so if setViewDefaultColor created it first, that color is kept.
            if (menuColorStates == null) {
                final int colorPrimaryLight = ToolbarUtils.getMenuTextColor(context, nightModeEnabled);
                menuColorStates = VViewUtils.generateStateListColorsByColor(colorPrimaryLight);
            }
            VViewUtils.setPaddingRelative(this, paddingRect.left + iconInsets.left,
                paddingRect.top + iconInsets.top, paddingRect.right + iconInsets.right,
                paddingRect.bottom + iconInsets.bottom);
        } else {
            VViewUtils.setPaddingRelative(this, paddingRect.left, paddingRect.top,
                paddingRect.right, paddingRect.bottom);
        }
        // Each shape is created once, for the mode current at that moment, and reused on later
        // switches. Modes that are neither outline nor solid draw no shape.
        if (ToolbarUtils.isOutlineStyle(menuViewUIMode)) {
            if (solidBackground == null) {
                solidBackground = ToolbarUtils.createMenuItemBackground(context, menuViewUIMode,
                    menuColorStates);
            }
            setBackgroundShape(solidBackground);
        } else if (ToolbarUtils.isSolidStyle(menuViewUIMode)) {
            if (outlineBackground == null) {
                outlineBackground = ToolbarUtils.createMenuItemBackground(context, menuViewUIMode,
                    menuColorStates);
            }
            setBackgroundShape(outlineBackground);
        } else {
            setBackgroundShape(null);
        }
        // Reinstalling the same icon recomputes its bounds, because getMaxIconWidth depends on the
        // mode.
        if (iconDrawable != null && ToolbarUtils.isMenuTypeVisible(menuViewUIMode)) {
            setIcon(iconDrawable);
        }
        ToolbarUtils.applySystemColor(context, toolbar, this);
    }

    public final void setDefaultIconTint() {
        // Uses the same gate as setMenuIconSystemColor: registry icons are tinted, and other valid
        // resources are reloaded without tint. Secondary menu types use the edit button text
        // color, solid modes use iconColorRes, and all others use the iconColor resource.
        if (!followSystemColor) {
            return;
        }
        final boolean isIconRes = IconResourceRegistry.resolveIconRes(context, romVersion, iconResId)
            != 0;
        if (!isIconRes) {
            if (VResUtils.isAvailableResId(iconResId)) {
                setIcon(VResUtils.getDrawable(context, iconResId, true));
            }
            return;
        }
        final ColorStateList tint;
        if (ToolbarUtils.isSecondaryMenuType(menuViewUIMode)) {
            tint = VViewUtils.generateStateListColorsByColor(
                ToolbarUtils.getEditButtonTextColor(context, nightModeEnabled));
        } else if (ToolbarUtils.isSolidStyle(menuViewUIMode)) {
            tint = VViewUtils.generateStateListColorsByColorResId(context, iconColorRes);
        } else {
            tint = VViewUtils.generateStateListColorsByColorResId(context, iconColor);
        }
        tintIcon(tint, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected final boolean setFrame(int left, int top, int right, int bottom) {
        // Marks that the view has a frame. From now on, icon bounds are derived from the
        // drawable's size instead of the base square.
        final boolean changed = super.setFrame(left, top, right, bottom);
        boundsReady = true;
        configureIconBounds(iconDrawable);
        return changed;
    }

    @Override
    public final void setMyDynamicColor() {
        // Day dynamic colors: primary tone 40 drives icon, text and background, and neutral tone
        // 10 is the icon's secondary color. From rom version 7.0, circle and point take primary
        // tones 30 and 40. Before that, point takes tone 40 and circle takes neutral tone 10 at
        // alpha 0.1.
        final int accent = VThemeIconUtils.getMyDynamicColorByType(context,
            VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        final int neutral = VThemeIconUtils.getMyDynamicColorByType(context,
            VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
        setMenuIconSystemColor(accent, neutral, 0, 0);
        setTextColorByFollowSystemColor(accent, 0, 0);
        setBgColorByFollowSystemColor(accent, 0);
        if (romVersion >= 7.0f) {
            circleColor = VThemeIconUtils.getMyDynamicColorByType(context,
                VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_30);
            pointColor = VThemeIconUtils.getMyDynamicColorByType(context,
                VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        } else {
            pointColor = VThemeIconUtils.getMyDynamicColorByType(context,
                VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
            final int myNeutral10 = VThemeIconUtils.getMyDynamicColorByType(context,
                VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
            circleColor = VViewUtils.colorPlusAlpha(myNeutral10, 0.1f);
        }
        updateIconColors(iconDrawable);
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        // Night dynamic colors: primary tone 80 is the main color, and primary tone 20 is the
        // icon's normal color and the text's secondary color, with alpha argument -1. From 7.0
        // circle and point use primary tones 90 and 80. Before that, point uses tone 40 and circle
        // uses neutral tone 90 at alpha 0.2.
        final int accentLight = VThemeIconUtils.getMyDynamicColorByType(context,
            VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
        final int indexSecondary = VThemeIconUtils.getMyDynamicColorByType(context,
            VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_20);
        setMenuIconSystemColor(accentLight, 0, indexSecondary, -1);
        setTextColorByFollowSystemColor(accentLight, indexSecondary, -1);
        setBgColorByFollowSystemColor(accentLight, -1);
        if (romVersion >= 7.0f) {
            circleColor = VThemeIconUtils.getMyDynamicColorByType(context,
                VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_90);
            pointColor = VThemeIconUtils.getMyDynamicColorByType(context,
                VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
        } else {
            pointColor = VThemeIconUtils.getMyDynamicColorByType(context,
                VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
            final int myNeutralLight = VThemeIconUtils.getMyDynamicColorByType(context,
                VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
            circleColor = VViewUtils.colorPlusAlpha(myNeutralLight, 0.2f);
        }
        updateIconColors(iconDrawable);
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] systemColors) {
        // Entry 2 of systemColors is the accent for icon, text, background and point, and entry 0
        // is the circle color. -1 is passed to VCollectionUtils.getItem as the default.
        final int accent = VCollectionUtils.getItem(systemColors, 2, -1);
        setMenuIconSystemColor(accent, 0, 0, 0);
        setTextColorByFollowSystemColor(accent, 0, 0);
        setBgColorByFollowSystemColor(accent, 0);
        circleColor = VCollectionUtils.getItem(systemColors, 0, -1);
        pointColor = VCollectionUtils.getItem(systemColors, 2, -1);
        updateIconColors(iconDrawable);
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] systemColors) {
        final int iconColor;
        final int textColor;
        // Black palettes take the icon color from entry 1 and the text color from entry 5. Other
        // palettes pass entry 2 through overlayColorWhite for the icon and supply no text color. A
        // non-zero text color becomes the icon's normal color and the text's secondary color,
        // while zero falls back to resource colors. Circle and point come from entries 3 and 1.
        if (VThemeIconUtils.isBlackSystemColor(systemColors)) {
            iconColor = VCollectionUtils.getItem(systemColors, 1, 0);
            textColor = VCollectionUtils.getItem(systemColors, 5, 0);
        } else {
            iconColor = VThemeIconUtils.overlayColorWhite(VCollectionUtils.getItem(systemColors, 2, 0));
            textColor = 0;
        }
        int textFollowColor = textColor != 0 ? textColor : 0;
        setMenuIconSystemColor(iconColor, 0, textFollowColor, 0);
        int bgColorResId = textFollowColor == 0 ? 0 : textFollowColor;
        setTextColorByFollowSystemColor(iconColor, bgColorResId, 0);
        setBgColorByFollowSystemColor(iconColor, 0);
        circleColor = VCollectionUtils.getItem(systemColors, 3, -1);
        pointColor = VCollectionUtils.getItem(systemColors, 1, -1);
        updateIconColors(iconDrawable);
    }

    @Override
    public final void setSystemColorRom13AndLess(float romVer) {
        // Does nothing when the system primary color is zero. Otherwise it colors icon, text and
        // background and resets circle and point to the constructor defaults.
        final int systemColor = VThemeIconUtils.getSystemPrimaryColor();
        if (systemColor == 0) {
            return;
        }
        setMenuIconSystemColor(systemColor, 0, 0, 0);
        setTextColorByFollowSystemColor(systemColor, 0, 0);
        setBgColorByFollowSystemColor(systemColor, 0);
        circleColor = defaultCircleColor;
        pointColor = defaultPointColor;
        updateIconColors(iconDrawable);
    }

    @Override
    public final void setTextColor(@ColorInt int color) {
        // Both public overloads record the resulting state list as the fade baseline.
        super.setTextColor(color);
        defaultTextColors = getTextColors();
    }

    public final void setTextColorByFollowSystemColor(int primaryColor, int secondaryColor, int alpha) {
        if (!followSystemColor) {
            return;
        }
        // Outline modes and non-filled modes use primaryColor. Solid modes use secondaryColor, or
        // textColorRes when it is zero. Filled modes that are neither outline nor solid keep their
        // text color.
        if (ToolbarUtils.isOutlineStyle(menuViewUIMode)) {
            VViewUtils.setTextColor(this, ToolbarUtils.createStateColorList(primaryColor, alpha));
        } else if (ToolbarUtils.isSolidStyle(menuViewUIMode)) {
            ColorStateList tint = secondaryColor == 0
                ? ToolbarUtils.createStateColorList(VResUtils.getColor(context, textColorRes), alpha)
                : ToolbarUtils.createStateColorList(secondaryColor, alpha);
            VViewUtils.setTextColor(this, tint);
        } else if (!ToolbarUtils.isFilledStyle(menuViewUIMode)) {
            VViewUtils.setTextColor(this, ToolbarUtils.createStateColorList(primaryColor, alpha));
        }
    }

    @Override
    public final void setViewDefaultColor() {
        // Restores non-system colors in order: default icon tint, text color, background tint,
        // then the constructor's circle and point colors. Text uses the edit button text color for
        // outline and non-filled modes, textColorRes for solid modes, and null otherwise. The text
        // and tint steps run only while following; otherwise the View background is cleared.
        setDefaultIconTint();
        if (followSystemColor) {
            final boolean nightMode = nightModeEnabled;
            final ColorStateList textColor = ToolbarUtils.isOutlineStyle(menuViewUIMode)
                ? VViewUtils.generateStateListColorsByColor(ToolbarUtils.getEditButtonTextColor(context, nightMode))
                : ToolbarUtils.isSolidStyle(menuViewUIMode)
                    ? VViewUtils.generateStateListColorsByColorResId(context, textColorRes)
                    : !ToolbarUtils.isFilledStyle(menuViewUIMode)
                        ? VViewUtils.generateStateListColorsByColor(ToolbarUtils.getEditButtonTextColor(context, nightMode))
                        : null;
            VViewUtils.setTextColor(this, textColor);
        }
        if (followSystemColor && ToolbarUtils.isFilledStyle(menuViewUIMode)) {
            if (menuColorStates == null) {
                final int colorPrimaryLight = ToolbarUtils.getEditButtonTextColor(context, nightModeEnabled);
                menuColorStates = VViewUtils.generateStateListColorsByColor(colorPrimaryLight);
            }
            if (ToolbarUtils.isOutlineStyle(menuViewUIMode)) {
                ToolbarUtils.applyBackgroundTint(context, solidBackground, menuViewUIMode,
                    menuColorStates);
            } else if (ToolbarUtils.isSolidStyle(menuViewUIMode)) {
                ToolbarUtils.applyBackgroundTint(context, outlineBackground, menuViewUIMode,
                    menuColorStates);
            }
        } else {
            VViewUtils.setBackground(this, null);
        }
        circleColor = defaultCircleColor;
        pointColor = defaultPointColor;
        updateIconColors(iconDrawable);
    }

    @Override
    @RemotableViewMethod
    public final void setVisibility(int visibility) {
        // Also writes the shared visibility field, so the icon's visibility and animation follow.
        super.setVisibility(visibility);
        this.visibility = visibility;
        checkRealVisiable();
    }

    /**
     * Uses the same attach pattern as setIcon but without size checks. The same instance is
     * ignored, and null detaches the shape and redraws. Otherwise the old shape's callback is
     * cleared, the new shape is mutated and given the current state, and a layout pass is
     * requested so onMeasure can place it.
     */
    public final void setBackgroundShape(GradientDrawable drawable) {
        if (backgroundDrawable == drawable) {
            return;
        }
        if (drawable == null) {
            if (backgroundDrawable != null) {
                backgroundDrawable.setCallback(null);
                backgroundDrawable = null;
            }
            invalidate();
            return;
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setCallback(null);
            backgroundDrawable = null;
        }
        backgroundDrawable = drawable;
        backgroundDrawable.setCallback(this);
        backgroundDrawable.setLayoutDirection(getLayoutDirection());
        final boolean visible = isAttachedToWindow() && getWindowVisibility() == View.VISIBLE
            && isShown();
        backgroundDrawable.setVisible(visible, true);
        if (backgroundDrawable != null) {
            backgroundDrawable = (GradientDrawable) backgroundDrawable.mutate();
            if (backgroundDrawable.isStateful()) {
                backgroundDrawable.setState(getDrawableState());
            }
        }
        requestLayout();
        invalidate();
    }

    public final void stopIconAnimation() {
        // Only a running Animatable is stopped. animationRunning is cleared, so checkRealVisiable
        // will not resume the animation on becoming visible.
        if (!isIconAnimating()) {
            return;
        }
        if (!(iconDrawable instanceof Animatable)) {
            return;
        }
        animationRunning = false;
        if (VViewUtils.isAnimatedvectorDrawable(iconDrawable)) {
            VViewUtils.stopAnimatedVectorDrawable(this, iconDrawable);
        } else {
            ((Animatable) iconDrawable).stop();
        }
    }

    @Override
    protected final boolean verifyDrawable(Drawable who) {
        // Claims the icon and the shape as this view's drawables, so their invalidation and
        // scheduling calls are honoured.
        boolean result = super.verifyDrawable(who);
        if (!result && iconDrawable != null && who == iconDrawable) {
            result = true;
        }
        if (!result && backgroundDrawable != null && who == backgroundDrawable) {
            result = true;
        }
        return result;
    }

    @Override
    public final void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        defaultTextColors = getTextColors();
    }

    // Sets the text color without replacing the saved default text colors.
    private void superSetTextColor(ColorStateList colors) {
        super.setTextColor(colors);
    }

    /**
     * Integer variant, used for the partial alphas of the text fade.
     */
    private void superSetTextColor(int color) {
        super.setTextColor(color);
    }
}
