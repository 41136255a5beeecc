package com.torviria.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.appcompat.widget.VToolbarInternal;
import androidx.appcompat.widget.view.VExpandedTitleView;
import androidx.appcompat.widget.view.VToolbarSubTitleView;
import androidx.appcompat.widget.view.VToolbarTitleView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.util.ArrayList;
import java.util.List;

import app.grid.ResponsiveCalculate;
import app.grid.ResponsiveState;
import breakpoint.BreakPointListener;

/**
 * The library's title bar: a navigation (back) button and menu in its inner bar, a title with
 * an optional subtitle, or one centred title. It follows the system colour and the window's
 * size class, fades its title and background as content scrolls under it, and tells a
 * collapsing layout (its title callback) what changes.
 */
public class VToolbar extends FrameLayout {
    public static final int NAVIGATION_NONE = 0;
    public static final int NAVIGATION_BACK = 1;

    private final VToolbarInternal internalToolbar;
    private final LinearLayout titleContent;
    private final VToolbarTitleView titleView;
    private final VToolbarSubTitleView subtitleView;
    private final VToolbarTitleView centerTitleView;
    private int themeStyle = R.style.Torviria_VToolBar;
    private int navigationType = NAVIGATION_BACK;
    private boolean centerTitleMode;
    private boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    private boolean titleAlphaMode;
    private boolean backgroundSyncEnabled = true;
    private boolean customBackgroundSet;
    private Drawable defaultBackground;
    private Drawable customBackground;
    private Drawable hiddenNavigationIcon;
    private float collapseFraction;
    private final Rect insets = new Rect();
    private final List<VToolBarTitleCallBack> titleCallBacks = new ArrayList<>();
    private View.OnClickListener titleClickListener;

    public VToolbar(Context context) {
        this(context, null);
    }

    public VToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        internalToolbar = new VToolbarInternal(context);
        internalToolbar.setDefaultNavigationIcon(true);
        addView(internalToolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleContent = new LinearLayout(context);
        titleContent.setOrientation(LinearLayout.VERTICAL);
        titleContent.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new VToolbarTitleView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = new VToolbarSubTitleView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleView.setSingleLine(true);
        subtitleView.setVisibility(GONE);
        titleContent.addView(titleView);
        titleContent.addView(subtitleView);
        int titleStart = VPixelUtils.dp2Px(context, 56);
        LayoutParams contentLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        contentLp.setMarginStart(titleStart);
        addView(titleContent, contentLp);

        centerTitleView = new VToolbarTitleView(context);
        centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTitleView.setSingleLine(true);
        centerTitleView.setVisibility(GONE);
        addView(centerTitleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setMinimumHeight(getToolbarHeight());
        titleContent.setOnClickListener(v -> {
            if (titleClickListener != null) {
                titleClickListener.onClick(v);
            }
        });
    }

    // ---- parts ----

    /** The inner bar: navigation button and menu. */
    public final VToolbarInternal R() {
        return internalToolbar;
    }

    public final VToolbarTitleView getTitleTextView() {
        return titleView;
    }

    /** The title view of the normal (title and subtitle) mode. */
    public final VToolbarTitleView B() {
        return titleView;
    }

    /** The title view of the centred-title mode. */
    public final VToolbarTitleView s() {
        return centerTitleView;
    }

    public final VToolbarTitleView getCenterTitleView() {
        return centerTitleView;
    }

    public final VToolbarSubTitleView getSubtitleTextView() {
        return subtitleView;
    }

    public final View getTitleContentView() {
        return titleContent;
    }

    public final ViewGroup getMenuLayout() {
        return internalToolbar.getMenuLayout();
    }

    /** The navigation button, first in accessibility order. */
    public final View x() {
        View nav = internalToolbar.getNavigationIcon() == null ? null : findNavButton();
        return nav != null ? nav : internalToolbar;
    }

    private View findNavButton() {
        for (int i = 0; i < internalToolbar.getChildCount(); i++) {
            if (internalToolbar.getChildAt(i) instanceof ImageButton) {
                return internalToolbar.getChildAt(i);
            }
        }
        return null;
    }

    /** The menu, last in accessibility order. */
    public final View v() {
        ViewGroup menu = getMenuLayout();
        return menu != null ? menu : internalToolbar;
    }

    /** The toolbar itself, for the search helpers. */
    public final VToolbar G() {
        return this;
    }

    /** Whether a search view in the toolbar is expanded. */
    public final boolean checkVSearchViewActive() {
        ViewGroup menu = getMenuLayout();
        if (menu == null) {
            return false;
        }
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof android.widget.SearchView && !((android.widget.SearchView) child).isIconified()) {
                return true;
            }
        }
        return false;
    }

    /** Puts an expanded (large) title view under the bar. */
    public final void n(VExpandedTitleView view) {
        setTitleCallBack(view);
    }

    // ---- title ----

    /** Sets the title. */
    public final void w(String title) {
        setTitle(title);
    }

    public final void y0(String title) {
        setTitle(title);
    }

    public final void E0(String title) {
        setTitle(title);
    }

    /** The title's colour. */
    public final void z(int color) {
        setTitleTextColor(ColorStateList.valueOf(color));
    }

    public final void v0(int color) {
        setTitleTextColor(ColorStateList.valueOf(color));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        centerTitleView.setText(title);
        for (VToolBarTitleCallBack callBack : titleCallBacks) {
            callBack.callbackUpdateTitle(title);
        }
    }

    public final CharSequence getToolbarTitle() {
        return titleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        internalToolbar.adjustTitleTextMaxLines();
        for (VToolBarTitleCallBack callBack : titleCallBacks) {
            callBack.callbackUpdateSubTitle(subtitle);
        }
    }

    /** Whether a subtitle shows. */
    public final boolean W() {
        return !TextUtils.isEmpty(subtitleView.getText());
    }

    /** Shows one centred title instead of the title and subtitle. */
    public final void setCenterTitleMode(boolean center) {
        centerTitleMode = center;
        centerTitleView.setVisibility(center ? VISIBLE : GONE);
        titleContent.setVisibility(center ? GONE : VISIBLE);
    }

    public final boolean isCenterTitle() {
        return centerTitleMode;
    }

    /** The title's gravity. */
    public final int O() {
        return centerTitleMode ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
    }

    /** The title's text size, in pixels, for the normal and the centred title. */
    public final void setTitleTextSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * The gap, in pixels, between the 48dp navigation button and the title (the default title
     * start of 56dp is that button and an 8dp gap).
     */
    public final void setTitleMarginStart(float gap) {
        LayoutParams lp = (LayoutParams) titleContent.getLayoutParams();
        lp.setMarginStart(VPixelUtils.dp2Px(getContext(), 48) + (int) gap);
        titleContent.setLayoutParams(lp);
    }

    public final void setTitleTextColor(ColorStateList colors) {
        titleView.setTextColor(colors);
        centerTitleView.setTextColor(colors);
        for (VToolBarTitleCallBack callBack : titleCallBacks) {
            callBack.callbackUpdateTitleColor(colors);
        }
    }

    /** Shows the title (once content has scrolled under the bar) or hides it. */
    public final void H0(boolean show) {
        float alpha = show ? 1f : 0f;
        titleView.setAlpha(alpha);
        centerTitleView.setAlpha(alpha);
        for (VToolBarTitleCallBack callBack : titleCallBacks) {
            callBack.callbackUpdateTitleTextViewAplha(alpha);
        }
    }

    /** Whether scrolling fades the title (true) or the background (false). */
    public final boolean Z() {
        return titleAlphaMode;
    }

    public final void setTitleAlphaMode(boolean titleAlphaMode) {
        this.titleAlphaMode = titleAlphaMode;
    }

    /** The title's alpha as content scrolls. */
    public final void N0(float alpha) {
        titleView.setAlpha(alpha);
        centerTitleView.setAlpha(alpha);
        for (VToolBarTitleCallBack callBack : titleCallBacks) {
            callBack.callbackUpdateCenterTitleViewAplha(alpha);
        }
    }

    /** The background's alpha as content scrolls. */
    public final void G0(float alpha) {
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (Math.max(0f, Math.min(1f, alpha)) * 255));
        }
        for (VToolBarTitleCallBack callBack : titleCallBacks) {
            callBack.callbackUpdateVToolbarBackgroundAlpha(alpha);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        boolean takenOver = false;
        if (backgroundSyncEnabled && titleCallBacks != null) {
            for (VToolBarTitleCallBack callBack : titleCallBacks) {
                takenOver |= callBack.callbackUpdateVToolbarBackground(background);
            }
        }
        super.setBackground(takenOver ? null : background);
    }

    /**
     * With false the bar shows the background given to setTitleBarBackground; with true it goes
     * back to the one it had before.
     */
    public final void setUseDefaultBackground(boolean useDefault) {
        if (useDefault && customBackgroundSet) {
            customBackgroundSet = false;
            setBackground(defaultBackground);
        } else if (!useDefault && !customBackgroundSet) {
            defaultBackground = getBackground();
            if (customBackground != null) {
                customBackgroundSet = true;
                setBackground(customBackground);
            }
        }
    }

    public final void setTitleBarBackground(Drawable background) {
        if (!customBackgroundSet) {
            defaultBackground = getBackground();
            customBackgroundSet = true;
        }
        customBackground = background;
        setBackground(background);
    }

    /** The bar's height, in dp. */
    public final void setToolbarHeightDp(int heightDp) {
        int height = VPixelUtils.dp2Px(getContext(), heightDp);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
        setMinimumHeight(height);
    }

    public final boolean isBackgroundSyncEnabled() {
        return backgroundSyncEnabled;
    }

    public final void setBackgroundSyncEnabled(boolean enabled) {
        backgroundSyncEnabled = enabled;
    }

    /** Adds a receiver of the bar's title, colour, background and height changes. */
    public final void setTitleCallBack(VToolBarTitleCallBack callBack) {
        if (callBack != null && !titleCallBacks.contains(callBack)) {
            titleCallBacks.add(callBack);
        }
    }

    // ---- navigation and clicks ----

    /** 1 shows the back arrow, 0 no navigation button. */
    public final int A() {
        return navigationType;
    }

    public final int getNavigationType() {
        return navigationType;
    }

    public final void setNavigationType(int type) {
        navigationType = type;
        if (type == NAVIGATION_NONE) {
            if (internalToolbar.getNavigationIcon() != null) {
                hiddenNavigationIcon = internalToolbar.getNavigationIcon();
            }
            internalToolbar.setNavigationIcon(null);
        } else if (type == NAVIGATION_BACK && internalToolbar.getNavigationIcon() == null
                && hiddenNavigationIcon != null) {
            internalToolbar.setNavigationIcon(hiddenNavigationIcon);
        }
    }

    /** The back button's listener. */
    public final void B0(View.OnClickListener listener) {
        internalToolbar.setNavigationOnClickListener(listener);
    }

    public final void t(View.OnClickListener listener) {
        B0(listener);
    }

    public final void z(View.OnClickListener listener) {
        B0(listener);
    }

    public final void v0(View.OnClickListener listener) {
        B0(listener);
    }

    /** The navigation icon from a drawable resource. */
    public final void z0(int iconResId) {
        internalToolbar.setNavigationIcon(iconResId);
    }

    /** The navigation icon, or null when none is set. */
    public final Drawable I() {
        return internalToolbar.getNavigationIcon();
    }

    /** Tints the navigation icon that is set now. */
    public final void A0(ColorStateList tint) {
        Drawable icon = internalToolbar.getNavigationIcon();
        if (icon != null) {
            icon.mutate().setTintList(tint);
        }
    }

    /** The navigation icon and its listener. */
    public final void Z0(Drawable icon, View.OnClickListener listener) {
        internalToolbar.setNavigationIcon(icon);
        B0(listener);
    }

    /** The navigation button, once an icon is set. */
    public final View Q0() {
        return findNavButton();
    }

    /** Adds an end button with the icon (a drawable resource) and its listener. */
    public final View X0(int iconResId, View.OnClickListener listener) {
        ImageButton button = new ImageButton(getContext());
        button.setBackground(null);
        if (VResUtils.isAvailableResId(iconResId)) {
            button.setImageResource(iconResId);
        }
        button.setOnClickListener(listener);
        internalToolbar.addView(button, new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return button;
    }

    public final View t0(int iconResId) {
        return X0(iconResId, null);
    }

    public final void t0(Drawable background) {
        setBackground(background);
    }

    /** Shows the title centred. */
    public final void U0() {
        setCenterTitleMode(true);
    }

    public final int U() {
        return getToolbarHeight();
    }

    public final void L0(boolean titleAlphaMode) {
        setTitleAlphaMode(titleAlphaMode);
    }

    public final void L0(float alpha) {
        N0(alpha);
    }

    /** The title's listener (e.g. scroll to top). */
    public final void C0(View.OnClickListener listener) {
        titleClickListener = listener;
    }

    // ---- style ----

    /** The theme style (Torviria_VToolBar and its black and white variants). */
    public final int S() {
        return themeStyle;
    }

    public final int getThemeType() {
        return themeStyle;
    }

    public final void setThemeStyle(int style) {
        themeStyle = style;
    }

    /** The ROM version the bar styles itself by. */
    public final float K() {
        return VRomVersionUtils.getMergedRomVersion(getContext());
    }

    /** The ROM 15 compact layout. */
    public final boolean a0() {
        return K() >= 15.0f;
    }

    public final boolean isFollowSystemColor() {
        return followSystemColor;
    }

    public final boolean e0() {
        return followSystemColor;
    }

    public final void setFollowSystemColor(boolean follow) {
        followSystemColor = follow;
    }

    /** Colours are re-applied on a night-mode change unless the style ignores night mode. */
    public final boolean g0() {
        return themeStyle != R.style.Torviria_VToolBar_BlackStyle_NoNight
                && themeStyle != R.style.Torviria_VToolBar_WhiteStyle_NoNight;
    }

    /** A long title may scroll (marquee). */
    public final boolean f0() {
        return !centerTitleMode;
    }

    /** The title may shrink to fit. */
    public final boolean X() {
        return !centerTitleMode;
    }

    /** The subtitle may shrink to fit too. */
    public final boolean k0() {
        return W();
    }

    /** Expanded and collapsed titles take one size (centred titles don't grow). */
    public final boolean d0() {
        return centerTitleMode;
    }

    /** A middle title size is used between the collapsed and expanded ones (tablets). */
    public final boolean i0() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Landscape phones use the low land style. */
    public final boolean u() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public final boolean isLandStyle() {
        return u();
    }

    /** Re-applies the land style after a rotation. */
    public final void V() {
        internalToolbar.setLandscape(u());
        setMinimumHeight(getToolbarHeight());
        requestLayout();
    }

    public final float getUiScale() {
        return getResources().getConfiguration().fontScale;
    }

    // ---- size ----

    public final int getToolbarHeight() {
        return VPixelUtils.dp2Px(getContext(), u() ? 48 : 56);
    }

    public final int F() {
        return getHeight() > 0 ? getHeight() : getToolbarHeight();
    }

    /**
     * The bar's colour style as the menu buttons pick their colours: 0 black, 2 black without
     * night colours, -1 white, 1 white without night colours.
     */
    public final int getToolbarStyleType() {
        if (themeStyle == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
            return 2;
        } else if (themeStyle == R.style.Torviria_VToolBar_WhiteStyle) {
            return -1;
        } else if (themeStyle == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
            return 1;
        }
        return 0;
    }

    /** How far the bar's collapsing layout has collapsed, 0 to 1. */
    public final float C() {
        return collapseFraction;
    }

    public final void setCollapseFraction(float fraction) {
        collapseFraction = fraction;
    }

    /** The window's size class. */
    public final ResponsiveState J() {
        return ResponsiveCalculate.resolveResponsiveState(getContext());
    }

    public final ResponsiveState getResponsiveState() {
        return J();
    }

    /** The system bar and cutout insets the bar sits within. */
    public final Rect Y() {
        return insets;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(windowInsets);
    }

    /**
     * The bar computes no breakpoints of its own (the page's grid does and tells its listeners),
     * so the listener isn't taken: false.
     */
    public final boolean addBreakPointChangeListener(BreakPointListener listener, boolean immediate) {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            for (VToolBarTitleCallBack callBack : titleCallBacks) {
                callBack.callbackVToolbarHeightChange(h, oldh);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        V();
    }
}
