/*
 * Hosts a collapsing header inside a VAppBarLayout: it finds its VToolbar and pinned child, then
 * draws the toolbar's title and subtitle itself through CollapsingTextHelper while hiding the
 * toolbar's own text views. The constructor reads style attributes, and findToolbar adds a
 * toolbar-sized placeholder child. onLayout turns that placeholder and the toolbar's text
 * positions into expanded and collapsed text bounds. On every app bar scroll, OffsetListener
 * stores the offset and percent, moves pinned and parallax children, toggles the scrims and feeds
 * fractions to the text helper, while toolbar callbacks re-copy title text and style.
 */
package com.torviria.widget.vcoordinatorlayout;

import app.grid.ResponsiveState;
import app.collapse.CollapseItem;
import app.collapse.DebugConfig;
import app.collapsingtext.CollapsingTextHelper;
import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;
import toolbar.icons.ToolbarUtils;
import com.torviria.widget.vcoordinatorlayout.resources.DisplayDensity;
import com.torviria.widget.vcoordinatorlayout.resources.MotionInterpolators;
import com.torviria.widget.vcoordinatorlayout.resources.ViewOffsetHelper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.appcompat.widget.view.VFontLimitedTextView;
import androidx.appcompat.widget.view.VToolbarSubTitleView;
import androidx.appcompat.widget.view.VToolbarTitleView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.VToolbar;

public class VCollapsingToolbarLayout extends VCollapsingToolbarLayoutBase implements VToolBarTitleCallBack, BreakPointListener {
    /**
     * Fallback style that obtainStyledAttributes uses when neither the XML attributes nor the
     * theme attribute supply a value.
     */
    private static final int DEFAULT_STYLE_RES = R.style.Torviria_VCoordinatorLayout_VCollapsingToolbarLayout;

    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded and negative as the
     * layout scrolls up, which the pin-mode clamp of -verticalOffset in OffsetListener depends on.
     */
    private int currentOffset;
    /**
     * Set by updateCollapsingBounds; draw paints the collapsing text only while the placeholder
     * view is attached and VISIBLE.
     */
    private boolean dummyViewVisible;
    /**
     * Draws title and subtitle in place of the toolbar's own text views; it gets bounds from
     * updateCollapsingBounds and expansion and scroll fractions from OffsetListener.
     */
    final CollapsingTextHelper collapsingTextHelper;
    /**
     * Painted under the pinned child or toolbar with alpha scrimAlpha; it is held mutated so alpha
     * changes stay on this instance.
     */
    private Drawable contentScrim;
    /**
     * Cached by findToolbar and reset to null at the start of every lookup, so it may stay null
     * until a VToolbar child exists.
     */
    @Nullable
    private VToolbar toolbar;
    /**
     * Nearest VCoordinatorLayout ancestor within five levels, resolved lazily in onLayout to read
     * the translate-height ratio tag.
     */
    private VCoordinatorLayout coordinatorLayout;
    /**
     * Direct child holding the toolbar found by id, or the first child whose collapseMode is 1;
     * the content scrim is painted just before it and it anchors the text bounds.
     */
    @Nullable
    private View pinnedView;
    /**
     * Placeholder child sized like the toolbar; its rect inside this layout is the base for the
     * expanded text bounds.
     */
    private View dummyView;
    /**
     * Mode 1 also fixes the subtitle, turns off app bar lift-on-scroll, clips text against the
     * scrim and fades the title; mode 2 sets title and subtitle offsets in updateTitleItems.
     */
    private int textCollapseMode = 0; // 0标题折叠、副标题浮现 ; 1标题折叠、副标题不变 ; 2标题返回初始态，副标题上移至标题位置
    /**
     * Created on the first animated change and then reused; a running fade is cancelled before
     * each restart.
     */
    private ValueAnimator scrimAnimator;
    /**
     * Cached by getAppBarLayout and reassigned by OffsetListener on every offset change.
     */
    private VAppBarLayout appBarLayout;
    /**
     * Fallback id searched under the grandparent when the direct parent is not a VAppBarLayout; -1
     * when unset.
     */
    private int appBarLayoutId = 0;
    /**
     * Extra height for an expanded title that wraps past one line, computed in onMeasure and added
     * to an explicit scrim trigger height.
     */
    private int extraMultilineHeight = 0;
    /**
     * currentOffset divided by the app bar's total scroll range, so normally between -1
     * (collapsed) and 0 (expanded); the listener callbacks skip their work while it is NaN.
     */
    private float offsetPercent;
    private VAppBarLayout.OnOffsetChangedListener offsetListener;
    // 是否从vtoolbar实例中同步titles等属性
    private boolean updateFromToolbar = true;
    /**
     * True when the layout declares android:background; the toolbar background callbacks then
     * leave every background untouched.
     */
    private boolean hasBackgroundAttr;
    // 模式2下标题偏移是否已设置
    private boolean titleOffsetSet;

    /**
     * Resource id of the toolbar to look up, -1 when unset, in which case findToolbar falls back
     * to the first direct VToolbar child.
     */
    private int toolbarId;

    /**
     * When true the view is set to fit system windows and an unspecified-height measure adds the
     * top inset to the requested height.
     */
    private boolean forceApplySystemWindowInsetTop;

    // 展开状态的最小高度
    private int expandedMinHeight = 0;

    /**
     * Expanded title size for a title that fits one line; updateTitleText switches to
     * expandedTextSizeTwoLines when the title needs two or more lines at this size, and that size
     * defaults to this one.
     */
    private float expandedTextSize;
    private float expandedTextSizeTwoLines;
    /**
     * Gates the whole collapsing-text path: title sync, placeholder view, bounds computation and
     * text drawing are skipped when false.
     */
    private boolean collapseTextEnabled;

    /**
     * Lets onMeasure grow the height for a multi-line expanded title when the helper allows more
     * than one title line.
     */
    private boolean extraMultilineHeightEnabled;

    // child的固定位置
    private int childViewPinGravity;
    /**
     * Integer.MAX_VALUE marks an unset margin; updateCollapsingBounds then falls back to
     * navigation-based or toolbar-measured values. The constructor seeds start, end and top from
     * VCoordinatorLayoutUtils, so only the bottom normally stays unset.
     */
    private int expandedTitleMarginEnd = Integer.MAX_VALUE;
    private int expandedTitleMarginTop = Integer.MAX_VALUE;
    private int expandedTitleMarginStart = Integer.MAX_VALUE;
    private int expandedTitleMarginBottom = Integer.MAX_VALUE;

    /**
     * When true every child is invalidated right after it is drawn.
     */
    private boolean drawableChildInvalidate = false;
    /**
     * findToolbar runs only while this is true; it starts true and addView sets it again when a
     * VToolbar child arrives and none is cached.
     */
    private boolean toolbarLookupPending = true;
    // 搜索内容高度
    private int searchViewContentHeight = 0;
    /**
     * Inner content view of the search action view, looked up until its measured height first
     * reads non-zero.
     */
    private View searchViewContent;
    // 页面是否是rtl
    private boolean rtl;
    // 状态栏背景，在系统窗口inset后面绘制
    Drawable statusBarScrim;
    // 搜索组件的viewid
    private int searchMenuActionViewId;
    // 标题相对于toolbar的边距
    public Rect titleMarginRect = new Rect();
    // toolbar的rect,相对于自身的坐标系
    public Rect toolbarRect = new Rect();
    public Rect titleRect = new Rect();
    public Rect actionViewRect = new Rect();
    // 记录上次处理过的标题
    private String lastTitle = null;
    /**
     * Explicit visible height below which the scrims show; -1 lets getScrimTriggerHeight derive it
     * from the minimum height or a third of the height.
     */
    private int scrimVisibleHeightTrigger = -1;
    /**
     * Alpha from 0 to 255 shared by both scrims; each scrim is painted only while it is above 0.
     */
    private int scrimAlpha;
    /**
     * Target state of the scrims, compared with the threshold test so the fade is not restarted
     * for an unchanged state.
     */
    private boolean scrimsAreShown;
    /**
     * Window insets held by this view; only the top value is read, to shift children, size the
     * status bar scrim, set the scrim trigger and adjust measurement.
     */
    Rect systemInsets = new Rect();
    /**
     * Vertical scroll of the toolbar content at the collapsed and expanded ends;
     * computeToolbarOffset interpolates between their negatives.
     */
    private int actionMenuCollapsedOffset = Integer.MAX_VALUE, actionMenuExpandedOffset = Integer.MAX_VALUE;

    /**
     * Inflation constructor; passing 0 as the default style attribute leaves DEFAULT_STYLE_RES as
     * the only source of defaults.
     */
    public VCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads every style attribute into the text helper and fields, prepares the status bar scrim
     * and installs the insets listener. No children exist yet, so the toolbar lookup waits for
     * onFinishInflate, onMeasure, addView or getToolbar.
     */
    public VCollapsingToolbarLayout(@NonNull Context context,
                                    @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context2 = getContext();
        rtl = VDisplayUtils.isRtl(context2);
        float versionNum = VRomVersionUtils.getMergedRomVersion(context2);

        collapsingTextHelper = new CollapsingTextHelper(this);
        new DisplayDensity(context2);

        final TypedArray a = context2.obtainStyledAttributes(attrs,
                R.styleable.VCollapsingToolbarLayout, defStyleAttr,
                VCollapsingToolbarLayout.DEFAULT_STYLE_RES);
        // 展开高度默认值从工具类方法获取重新赋值
        {
            // An explicit attribute wins; otherwise the minimum expanded height comes from
            // VCoordinatorLayoutUtils for the merged ROM version read above.
            expandedMinHeight = a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vexpandedMinHeight, 0);
            if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vexpandedMinHeight)) {
                expandedMinHeight = a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vexpandedMinHeight, 0);
            } else {
                expandedMinHeight = VCoordinatorLayoutUtils.getExpandedHeight(context2, versionNum);
            }
        }

        collapsingTextHelper.setExpandedTitleGravity(a.getInt(
                R.styleable.VCollapsingToolbarLayout_vexpandedTitleGravity,
                Gravity.BOTTOM | GravityCompat.START));
        collapsingTextHelper.setCollapsedTitleGravity(a.getInt(
                R.styleable.VCollapsingToolbarLayout_vcollapsedTitleGravity,
                Gravity.CENTER_VERTICAL | Gravity.START));

        // 展开状态下 title距离顶部的偏移量
        expandedTitleMarginTop = VCoordinatorLayoutUtils.getExpandedTitleMarginTop(context2);
        int[] expandTitleMargins = VCoordinatorLayoutUtils.getExpandedTitleMargins(context2);
        expandedTitleMarginStart = expandTitleMargins[0];
        expandedTitleMarginEnd = expandTitleMargins[1];

        // 展开状态下 title的边距的自定义xml属性设置
        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMargin)) { // 全局的，之后的会进行追加覆盖
            expandedTitleMarginEnd = expandedTitleMarginStart = expandedTitleMarginTop = expandedTitleMarginBottom =
                    a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMargin, Integer.MAX_VALUE);
        }
        // Per-side attributes override the shared margin, e.g. margin 16 with marginStart 24
        // leaves start at 24 and the other three sides at 16.
        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMarginStart)) {
            expandedTitleMarginStart = a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMarginStart, Integer.MAX_VALUE);
        }
        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMarginEnd)) {
            expandedTitleMarginEnd = a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMarginEnd, Integer.MAX_VALUE);
        }
        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMarginTop)) {
            expandedTitleMarginTop = a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMarginTop, Integer.MAX_VALUE);
        }
        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMarginBottom)) {
            expandedTitleMarginBottom = a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vexpandedTitleMarginBottom, Integer.MAX_VALUE);
        }
        // The default depends on whether VCoordinatorLayoutUtils reports the overseas style for
        // this context.
        collapseTextEnabled = (a.getBoolean(R.styleable.VCollapsingToolbarLayout_vcollapseTextEnabled, VCoordinatorLayoutUtils.isOverseasStyle(this.mContext)));
        collapsingTextHelper.setExpandedTitleTextAppearance(a.getResourceId(
                R.styleable.VCollapsingToolbarLayout_vexpandedTitleTextAppearance,
                R.style.Torviria_VCoordinatorLayout_ExpandedTitle));
        // The base expanded size comes from the text appearance and may be replaced by the size
        // attribute; the two-line size falls back to the result.
        expandedTextSize = collapsingTextHelper.getExpandedTitleTextSize();
        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vexpandedTitleTextSize)) {
            expandedTextSize = a.getDimension(R.styleable.VCollapsingToolbarLayout_vexpandedTitleTextSize, expandedTextSize);
        }
        expandedTextSizeTwoLines = a.getDimension(R.styleable.VCollapsingToolbarLayout_vexpandedTitleTextSize_2Lines, expandedTextSize);

        collapsingTextHelper.setCollapsedTitleTextAppearance(a.getResourceId(
                R.styleable.VCollapsingToolbarLayout_vcollapsedTitleTextAppearance,
                R.style.Torviria_VCoordinatorLayout_CollapsedTitle));

        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vexpandedTitleTextColor)) {
            collapsingTextHelper.setExpandedTitleTextColor(VResUtils.getColorStateList(context2,
                    a.getResourceId(R.styleable.VCollapsingToolbarLayout_vexpandedTitleTextColor, 0)));
        }

        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vcollapsedTitleTextColor)) {
            collapsingTextHelper.setCollapsedTitleTextColor(VResUtils.getColorStateList(context2,
                    a.getResourceId(R.styleable.VCollapsingToolbarLayout_vcollapsedTitleTextColor, 0)));
        }
        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vtitleMaxLines)) {
            int maxLine = a.getInt(R.styleable.VCollapsingToolbarLayout_vtitleMaxLines, 1);
            collapsingTextHelper.setTitleMaxLines(maxLine);
        }

        collapsingTextHelper.setExpandedSubtitleTextAppearance(a.getResourceId(
                R.styleable.VCollapsingToolbarLayout_vexpandedSubtitleTextAppearance,
                R.style.Torviria_VCoordinatorLayout_ExpandedSubTitle));
        collapsingTextHelper.setCollapsedSubtitleTextAppearance(a.getResourceId(
                R.styleable.VCollapsingToolbarLayout_vcollapsedSubtitleTextAppearance,
                R.style.Torviria_VCoordinatorLayout_CollapsedSubTitle));

        // 处理副标题 color
        int expandedTextColor = R.styleable.VCollapsingToolbarLayout_vexpandedSubtitleTextColor;
        if (a.hasValue(expandedTextColor)) {
            collapsingTextHelper.setExpandedSubtitleTextColor(VResUtils.getColorStateList(context2, a.getResourceId(expandedTextColor, 0)));
        }
        // 处理副标题 collapsed color
        int collapsedTextColor = R.styleable.VCollapsingToolbarLayout_vcollapsedSubtitleTextColor;
        if (a.hasValue(collapsedTextColor)) {
            collapsingTextHelper.setCollapsedSubtitleTextColor(VResUtils.getColorStateList(context2, a.getResourceId(collapsedTextColor, 0)));
        }
        // 副标题 上间距
        collapsingTextHelper.setCollapsedSubtitleMarginTop(a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vcollapsedSubtitleMarginTop, 0));
        collapsingTextHelper.setExpandedSubtitleMarginTop(a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vexpandedSubtitleMarginTop, 0));

        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vsubtitleMaxLines)) {
            collapsingTextHelper.setSubtitleMaxLines(a.getInt(R.styleable.VCollapsingToolbarLayout_vsubtitleMaxLines, 1));
        }
        // 处理title，subtitle
        CharSequence title = a.getText(R.styleable.VCollapsingToolbarLayout_vtitle);
        // No toolbar has been looked up yet, so this call returns at once; the expanded size is
        // picked later when updateCollapsingBounds calls updateTitleText.
        updateTitleText(title);

        collapsingTextHelper.setTitle(title);
        // Content description mirrors the helper's title only while collapsing text is enabled and
        // is cleared to null otherwise.
        setContentDescription(collapseTextEnabled ? collapsingTextHelper.getTitle() : null);
        collapsingTextHelper.setSubtitle(a.getText(R.styleable.VCollapsingToolbarLayout_vsubtitle));
        setContentDescription(collapseTextEnabled ? collapsingTextHelper.getTitle() : null);

        scrimVisibleHeightTrigger = a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vscrimVisibleHeightTrigger, -1);

        // Default interpolators for text size and position; a position interpolator attribute
        // replaces the second one.
        collapsingTextHelper.setTextSizeInterpolator(MotionInterpolators.LINEAR_INTERPOLATOR_B);
        collapsingTextHelper.setPositionInterpolator(MotionInterpolators.LINEAR_INTERPOLATOR_C);
        if (a.hasValue(R.styleable.VCollapsingToolbarLayout_vtextPositionInterpolator)) {
            collapsingTextHelper.setPositionInterpolator(AnimationUtils.loadInterpolator(context2, a.getResourceId(
                    R.styleable.VCollapsingToolbarLayout_vtextPositionInterpolator, 0)));
        }

        // Fade length in milliseconds used by animateScrim, 600 unless the style sets it.
        scrimAnimationDuration = a.getInt(R.styleable.VCollapsingToolbarLayout_vscrimAnimationDuration, 600);
        // 设置滑出时背景颜色/图片
        setContentScrim(a.getDrawable(R.styleable.VCollapsingToolbarLayout_vcontentScrim));
        // 设置状态栏背景
        Drawable statusBarDrawable = a.getDrawable(R.styleable.VCollapsingToolbarLayout_vstatusBarScrim);
        // Same steps as setContentScrim: detach the old drawable, keep a mutated copy, match
        // drawable state, layout direction and visibility, and register this view as callback so
        // verifyDrawable accepts its invalidations.
        if (statusBarScrim != statusBarDrawable) {
            if (statusBarScrim != null) {
                statusBarScrim.setCallback(null);
            }
            statusBarScrim = statusBarDrawable == null ? null : statusBarDrawable.mutate();
            if (statusBarScrim != null) {
                if (statusBarScrim.isStateful()) {
                    statusBarScrim.setState(getDrawableState());
                }
                DrawableCompat.setLayoutDirection(statusBarScrim, ViewCompat.getLayoutDirection(this));
                statusBarScrim.setVisible(getVisibility() == VISIBLE, false);
                statusBarScrim.setCallback(this);
                statusBarScrim.setAlpha(scrimAlpha);
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
        /*textCollapseMode:根据文本折叠相关办法，扩展不同的处理，目前分
          0标题折叠、副标题浮现 ; 1标题折叠、副标题不变 ; 2标题返回初始态，副标题上移至标题位置*/
        textCollapseMode = a.getInt(R.styleable.VCollapsingToolbarLayout_vtextCollapseMode, 0);
        // Mode 1 keeps the subtitle fixed while the title collapses.
        collapsingTextHelper.setSubtitleFixed(textCollapseMode == 1);
        // ************************************处理APPBAR.(只能位于APPBAR的子view中才生效)*****************************************************
        ViewParent parent = getParent();
        // Lift-on-scroll is turned off for mode 1 when an app bar parent is already present;
        // updateOffsetListener repeats this check once an app bar is found.
        if (parent instanceof VAppBarLayout) {
            VAppBarLayout appbar = (VAppBarLayout) parent;
            if (textCollapseMode == 1 && appbar.isLiftOnScroll()) {
                appbar.setLiftOnScroll(false);
            }
        }
        // ************************************处理APPBAR.*****************************************************
        if (textCollapseMode == 1 && contentScrim == null) {
            setContentScrim(new ColorDrawable(Color.TRANSPARENT));
        }

        toolbarId = a.getResourceId(R.styleable.VCollapsingToolbarLayout_vtoolbarId, -1);
        searchMenuActionViewId = a.getResourceId(R.styleable.VCollapsingToolbarLayout_vsearchMenuActionViewId, -1);
        // appbar框架内的tabLayoutId，读取后未使用
        a.getResourceId(R.styleable.VCollapsingToolbarLayout_vTabLayoutId, -1);
        appBarLayoutId = a.getResourceId(R.styleable.VCollapsingToolbarLayout_vappbarLayoutId, -1);
        // 固定内容 位于 底部
        childViewPinGravity = a.getInt(R.styleable.VCollapsingToolbarLayout_vchildViewPinGravity, Gravity.BOTTOM);
        forceApplySystemWindowInsetTop = a.getBoolean(R.styleable.VCollapsingToolbarLayout_vforceApplySystemWindowInsetTop, false);
        extraMultilineHeightEnabled = a.getBoolean(R.styleable.VCollapsingToolbarLayout_vextraMultilineHeightEnabled, false);
        updateFromToolbar = a.getBoolean(R.styleable.VCollapsingToolbarLayout_isNeedUpdateFromToolbar, true);
        hasBackgroundAttr = a.hasValue(R.styleable.VCollapsingToolbarLayout_android_background);

        // Action-menu offsets default to the pair from VCoordinatorLayoutUtils, index 0 for
        // collapsed and index 1 for expanded.
        int[] vToolbarOffsets = VCoordinatorLayoutUtils.getToolbarOffsets(this.mContext);
        actionMenuCollapsedOffset = (a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vToolbarActionmenuviewCollapsedOffset, vToolbarOffsets[0]));
        actionMenuExpandedOffset = (a.getDimensionPixelSize(R.styleable.VCollapsingToolbarLayout_vToolbarActionmenuviewExpandedOffset, vToolbarOffsets[1]));
        drawableChildInvalidate = a.getBoolean(R.styleable.VCollapsingToolbarLayout_vdrawableChildInvalidate, false);

        a.recycle();
        // A ViewGroup skips its own drawing by default; this layout paints text and scrims in
        // draw, so drawing must stay enabled.
        setWillNotDraw(false);
        // ************************************处理顶部边距.******************************************************
        ViewCompat.setOnApplyWindowInsetsListener(this, new CollapsingInsetsListener(this));

        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.0");
    }

    /**
     * Chooses the expanded title size by wrapping: a title needing two or more lines at
     * expandedTextSize gets expandedTextSizeTwoLines. It returns early without a toolbar, for an
     * empty title, for the same string as last time, or before the collapsed bounds have a
     * positive width. lastTitle is written only after the width check, so a title skipped before
     * layout is handled later, while an unchanged title is not re-measured even if the width
     * changes.
     */
    private void updateTitleText(CharSequence title) {
        if(toolbar == null){
            return;
        }
        // 如果已经处理过标题是相同的（避免重复处理），就直接return
        if (VStringUtils.isEmpty(title + "") || (lastTitle != null && lastTitle.equals(title + ""))) {
            return;
        }

        final CollapsingTextHelper helper = collapsingTextHelper;

        int collapsedBoundRectWidth = helper.getCollapsedBounds().width();
        if (collapsedBoundRectWidth <= 0) {
            return;
        }

        lastTitle = title + "";
        // 标题在展开字号下超过一行时使用两行字号
        helper.setExpandedTitleTextSize(helper.getLineCount(title, expandedTextSize) >= 2 ? expandedTextSizeTwoLines : expandedTextSize); // 设置标题展开文本字体大小
    }

    /**
     * Copies the toolbar's title into the helper only when collapsing text is on and the helper
     * has no title yet, so a title from XML or an earlier sync is kept.
     */
    private void syncTitleFromToolbar() {
        if(getToolbar() == null){
            return;
        }
        if (collapseTextEnabled) {//只有开启折叠文本才会更新标题同步
            if (TextUtils.isEmpty(collapsingTextHelper.getTitle())) {//无标题内容
                CharSequence realTitle = toolbar == null ? null : toolbar.getToolbarTitle();
                updateTitleText(realTitle);//显示toolbar的title
                collapsingTextHelper.setTitle(realTitle);
                setContentDescription(collapseTextEnabled ? collapsingTextHelper.getTitle() : null);
            }
        }
    }

    /**
     * Adds the dummy view sized like the toolbar when collapsing text is enabled, removes it otherwise.
     */
    final void updateDummyView() {
        // Work is skipped only when collapsing text is off and no placeholder was ever created.
        if (collapseTextEnabled || (dummyView != null)) {
            if (collapseTextEnabled) {
                if (getToolbar() == null || toolbar.getLayoutParams() == null) {
                    return;
                }
                // A child already declared with the fixed placeholder id is reused before a new
                // view is created and given that same id.
                if (dummyView == null) {// dummyView 延时加载
                    dummyView = findViewById(R.id.torviria_vcoordinatorlayout_dummyview_rom14_0);
                }
                // dummyView再findViewById之后，如果还是为null，就说明xml中没找到
                if (dummyView == null) {
                    dummyView = new View(getContext());
                    dummyView.setId(R.id.torviria_vcoordinatorlayout_dummyview_rom14_0);
                }
                // Width is the toolbar's layout-params width, which may be a MATCH_PARENT or
                // WRAP_CONTENT constant, and height is the toolbar's reported height.
                int[] dummyViewSize = new int[]{toolbar.getLayoutParams().width, toolbar.getToolbarHeight()};
                // Added once; later calls, such as after a toolbar height change, only resize it.
                if (dummyView.getParent() == null) {
                    this.addView(dummyView, dummyViewSize[0], dummyViewSize[1]);
                }
                VViewUtils.setWidthHeight(dummyView, dummyViewSize[0], dummyViewSize[1]);
            } else {
                // With collapsing text off the placeholder is removed from whichever parent holds
                // it, but the reference is kept so enabling again can re-add it.
                ViewParent viewParent = dummyView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) viewParent;
                    viewGroup.removeView(dummyView);
                }
            }
        }
    }

    /**
     * Updates the collapsed and expanded bounds using the current dummy view bounds.
     *
     * @param dummyViewBounds the bounds of this layout
     */
    private void updateCollapsingBounds(Rect dummyViewBounds) {
        // Nothing is computed until collapsing text is on and updateDummyView has produced the
        // placeholder.
        if (!collapseTextEnabled || dummyView == null) {// 只有开启折叠效果才会处理
            return;
        }
        // Recorded for draw, which skips the collapsing text while the placeholder is detached or
        // not VISIBLE.
        boolean hasDummyView = ViewCompat.isAttachedToWindow(dummyView) && dummyView.getVisibility() == View.VISIBLE;
        dummyViewVisible = hasDummyView;

        final boolean isRtl = VDisplayUtils.isRtl(getContext());

        Rect myRect = new Rect();
        //1.计算dummyView区域相对于父区域的rect值
        VViewUtils.getDescendantRect(this, dummyView, myRect);
        VToolbar toolbar = this.toolbar;
        //2.计算toolbar中标题、副标题相对于toolbar的边距
        Rect titleMargin = toolbar == null ? new Rect() : new Rect(calculateToolbarTextRect(toolbar, (VFontLimitedTextView) toolbar.getTitleTextView(), true));
        Rect subtitleMargin = toolbar == null ? new Rect() : calculateToolbarTextRect(toolbar, (VFontLimitedTextView) toolbar.getSubtitleTextView(), false);
        // The pinned child is the reference when present, otherwise the toolbar.
        View refView = pinnedView == null ? toolbar : pinnedView;
        // Shifts the placeholder rect down to where the reference view's bottom meets this
        // layout's bottom. Example: layout height 300 and a reference laid out at top 0 with
        // height 56 and bottom margin 0 give 244.
        int bottomOffset = getBottomOffset(refView);
        //3.计算Title实际显示区域相对于父区域的上下左右边界值
        int mainLeftMargin = titleMargin.left;
        int mainRightMargin = titleMargin.right;
        int mainTopMargin = titleMargin.top;
        int mainBottomMargin = titleMargin.bottom;
        // Expanded bounds are the shifted placeholder rect inset by the title's margins inside the
        // toolbar, e.g. a placeholder spanning 0 to 1080 with margins 48 and 120 gives left 48 and
        // right 960.
        int expandedLeft = myRect.left + mainLeftMargin;
        int expandedTop = myRect.top + bottomOffset + mainTopMargin;
        int expandedRight = myRect.right - mainRightMargin;
        int expandedbottom = myRect.bottom + bottomOffset - mainBottomMargin;
        //4.设置Title展开态的实际显示区域边界
        Rect mTmpRect = new Rect();
        mTmpRect.set(expandedLeft, expandedTop, expandedRight, expandedbottom);
        CollapsingTextHelper mainTitleCollapsingTextHelper = this.collapsingTextHelper;
        mainTitleCollapsingTextHelper.setExpandedBounds(mTmpRect);// title相对于dummyView的展开位置

        //5.subTitle的上边界偏移
        bottomOffset = getBottomOffset(this.pinnedView == null ? this.toolbar : this.pinnedView);
        //6.计算subTitle实际显示区域相对于父区域的上下左右边界值
        int subLeftMargin = isRtl ? subtitleMargin.right : subtitleMargin.left;
        int subRightMargin = isRtl ? subtitleMargin.left : subtitleMargin.right;
        int suBrTopMargin = subtitleMargin.top;
        int suBrBottomMargin = subtitleMargin.bottom;
        //7.设置subTitle的实际显示区域边界
        mainTitleCollapsingTextHelper.setSubTitleCollapsedBound(myRect.left + subLeftMargin, myRect.top + bottomOffset + suBrTopMargin, myRect.right - subRightMargin, myRect.bottom + bottomOffset - suBrBottomMargin);
        //8.计算系统导航栏icon的合适边距
        Rect collapsedRect = new Rect();
        VToolbar toolbarTmp = this.toolbar;
        int[] ints = new int[4];
        // Fallback collapsed margins from the navigation type: each listed type code gives one
        // fixed dp value for all four sides; otherwise type 62 uses the toolbar's navigation
        // margins plus 15 dp on overseas builds or 18 dp elsewhere, and any other type leaves all
        // four at 0.
        if (toolbarTmp != null) {
            Context mContext = toolbarTmp.getContext();
            ResponsiveState co = toolbarTmp.getResponsiveState();
            float uiScale = toolbarTmp.getUiScale();
            int d = toolbarTmp.getNavigationType();
            int dp2Px = -1;
            if (d == 48) {
                dp2Px = VResUtils.dp2Px(mContext, 16.0f);
            } else if (d == 50) {
                dp2Px = VResUtils.dp2Px(mContext, 24.0f);
            } else if (d == 52) {
                dp2Px = VResUtils.dp2Px(mContext, 28.0f);
            } else if (d == 53) {
                dp2Px = VResUtils.dp2Px(mContext, 30.0f);
            } else if (d == 54) {
                dp2Px = VResUtils.dp2Px(mContext, 32.0f);
            } else if (d == 55) {
                dp2Px = VResUtils.dp2Px(mContext, 38.0f);
            } else if (d == 56) {
                dp2Px = VResUtils.dp2Px(mContext, 40.0f);
            }
            if (dp2Px > 0) {
                ints[0] = dp2Px;
                ints[1] = dp2Px;
                ints[2] = dp2Px;
                ints[3] = dp2Px;
            } else {
                int[] margins = ToolbarUtils.getNavigationMargins(toolbarTmp, uiScale, co, mContext);
                if (VRomVersionUtils.isAarOverSeas()) {
                    int dp2Px2 = VResUtils.dp2Px(mContext, 15.0f);
                    if (d == 62) {
                        ints[0] = margins[0] + dp2Px2;
                        ints[1] = margins[1] + dp2Px2;
                        ints[2] = margins[2] + dp2Px2;
                        ints[3] = margins[3] + dp2Px2;
                    }
                } else {
                    int dp2Px3 = VResUtils.dp2Px(mContext, 18.0f);
                    if (d == 62) {
                        ints[0] = margins[0] + dp2Px3;
                        ints[1] = margins[1] + dp2Px3;
                        ints[2] = margins[2] + dp2Px3;
                        ints[3] = margins[3] + dp2Px3;
                    }
                }
            }
        }
        //9.设置折叠态的实际显示区域
        int collapsedLeftMargin = this.expandedTitleMarginStart;
        // Integer.MAX_VALUE marks an unset margin, so the navigation-based value is used instead;
        // only the first two entries of ints are read.
        if (collapsedLeftMargin == Integer.MAX_VALUE) {
            collapsedLeftMargin = ints[0];
        }
        int collapsedRightMargin = this.expandedTitleMarginEnd;
        if (collapsedRightMargin == Integer.MAX_VALUE) {
            collapsedRightMargin = ints[1];
        }
        // Start and end swap for RTL, and the right edge is measured from this layout's full
        // width: width 1080 with start 48 and end 64 gives 48 to 1016 in LTR and 64 to 1032 in
        // RTL.
        int collapsedLeft = isRtl ? collapsedRightMargin : collapsedLeftMargin;
        int collapsedRight = dummyViewBounds.width() - (isRtl ? collapsedLeftMargin : collapsedRightMargin);
        // Top and bottom use the configured margins when set, else the toolbar title's top and
        // bottom margins; the bottom counts back from this layout's full height.
        int collapsedTop = this.expandedTitleMarginTop != Integer.MAX_VALUE ? myRect.top + this.expandedTitleMarginTop : myRect.top + titleMargin.top;
        int collapsedBottom = this.expandedTitleMarginBottom != Integer.MAX_VALUE ? dummyViewBounds.height() - this.expandedTitleMarginBottom : dummyViewBounds.height() - titleMargin.bottom;
        collapsedRect.set(collapsedLeft, collapsedTop, collapsedRight, collapsedBottom);
        // Must come before the updateTitleText call below, which returns early while the collapsed
        // width is not positive.
        collapsingTextHelper.setCollapsedBounds(collapsedRect);
        // 布局刷新，每次都更新主标题字号大小
        this.updateTitleText(this.collapsingTextHelper.getTitle());

        //10.重新计算文字绘制
        collapsingTextHelper.recalculate(true);
    }

    /**
     * Measures how far a toolbar text view sits from the toolbar's edges, in toolbar coordinates,
     * and returns the shared titleMarginRect. A null or unattached view yields a new empty rect.
     * For the title the trailing side is measured to the action menu edge rather than to the text
     * view, so title bounds may reach the menu; RTL mirrors this on the left. Subtitle margins use
     * the view's own edges in both directions.
     */
    public final Rect calculateToolbarTextRect(VToolbar toolbar, VFontLimitedTextView titleTextView, boolean isTitle) {
        if (titleTextView == null || titleTextView.getParent() == null) {
            return new Rect();
        }
        Rect toolbarRect = this.toolbarRect;
        VViewUtils.getDescendantRect(toolbar, toolbar, toolbarRect);
        Rect titleRect = this.titleRect;
        VViewUtils.getDescendantRect(toolbar, titleTextView, titleRect);
        Rect actionViewRect = this.actionViewRect;
        VViewUtils.getDescendantRect(toolbar, toolbar.getMenuLayout(), actionViewRect);
        Rect titleMargin = this.titleMarginRect;
        // Top margin is the view's top inside the toolbar; the bottom margin is the toolbar height
        // minus the view's bottom.
        titleMargin.top = titleRect.top;
        if (isTitle) {
            if (this.rtl) {
                titleMargin.left = actionViewRect.right - toolbarRect.left;
                titleMargin.right = toolbarRect.right - titleRect.right;
            } else {
                titleMargin.left = titleRect.left - toolbarRect.left;
                titleMargin.right = toolbarRect.right - actionViewRect.left;
            }
        } else {
            if (this.rtl) {
                titleMargin.left = titleRect.left - toolbarRect.left;
                titleMargin.right = toolbarRect.right - titleRect.right;
            } else {
                titleMargin.left = titleRect.left - toolbarRect.left;
                titleMargin.right = toolbarRect.right - titleRect.right;
            }
        }
        titleMargin.bottom = toolbarRect.height() - titleRect.bottom;

        int edit_center_margin_topbottom_rom13_5 = VResUtils.getDimensionPixelSize(toolbar.getContext(), com.torviria.widget.toolbar.R.dimen.torviria_vtoolbar_edit_center_margin_topbottom_rom13_5);
        // offset adds the same dimension to both the top and bottom margin values and leaves left
        // and right unchanged.
        titleMargin.offset(0, edit_center_margin_topbottom_rom13_5);

        return titleMargin;
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A VToolbar added after construction triggers a fresh lookup, which also registers the
        // title callbacks and syncs the placeholder; an already cached toolbar is kept.
        super.addView(child, index, params);

        if (child instanceof VToolbar) {
            if (this.toolbar == null) {
                this.toolbarLookupPending = true;
                getToolbar();
            }
        }
    }

    /**
     * The (width, height) LayoutParams constructor does not set the collapse fields, so mode 0 and
     * the 0.5 parallax multiplier are set explicitly here and in the generators below.
     */
    @Override
    protected final VCollapsingToolbarLayoutBase.LayoutParams createDefaultLayoutParams() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.collapseMode = 0;
        lp.collapseParallaxMultiplier = 0.5f;
        return lp;
    }

    /**
     * checkLayoutParams accepts only this class's LayoutParams, so the framework converts other
     * params through this method and the later casts to LayoutParams hold.
     */
    @Override
    protected final FrameLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        LayoutParams lp = new LayoutParams(p);
        lp.collapseMode = 0;
        lp.collapseParallaxMultiplier = 0.5f;
        return lp;
    }

    @Override
    protected final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Children exist only now, so the toolbar lookup and the offset-listener attach run here;
     * attaching needs getAppBarLayout to resolve an app bar.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        findToolbar();
        updateOffsetListener(true, true);
    }

    /**
     * Keeps both scrim drawables' visibility in step with this view.
     */
    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        boolean show = visibility == VISIBLE;
        if (statusBarScrim != null && statusBarScrim.isVisible() != show) {
            statusBarScrim.setVisible(show, false);
        }
        final Drawable contentScrim = this.contentScrim;
        if (contentScrim != null && contentScrim.isVisible() != show) {
            contentScrim.setVisible(show, false);
        }
    }

    /**
     * Pushes the new drawable state to both scrims and the text helper, and redraws only when one
     * of them reports a change.
     */
    @Override
    protected final void drawableStateChanged() {
        super.drawableStateChanged();

        final int[] state = getDrawableState();
        boolean changed = false;

        Drawable d = statusBarScrim;
        if (d != null && d.isStateful()) {
            changed |= d.setState(state);
        }
        d = contentScrim;
        if (d != null && d.isStateful()) {
            changed |= d.setState(state);
        }
        CollapsingTextHelper helper = collapsingTextHelper;
        if (helper != null) {
            changed |= helper.setState(state);
        }

        if (changed) {
            invalidate();
        }
    }

    /**
     * Both scrims use this view as their callback, so their invalidation requests must be accepted
     * here.
     */
    @Override
    protected final boolean verifyDrawable(@NonNull Drawable who) {
        return super.verifyDrawable(who) || who == contentScrim || who == statusBarScrim;
    }

    /**
     * Order matters: the inset shift moves children first, recordLayout then stores their laid-out
     * positions, which getBottomOffset reads while text bounds are computed, and applyOffsets
     * afterwards re-applies the scroll offsets that layout reset. A search action view inside the
     * toolbar is then laid out by hand, centred on the toolbar's title content and moved with the
     * toolbar content scroll.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        // 未设置fitsSystemWindows的子view按顶部inset下移
        if (!systemInsets.isEmpty()) {
            int insetTop = systemInsets.top;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (!child.getFitsSystemWindows() && child.getTop() < insetTop) {
                    ViewCompat.offsetTopAndBottom(child, insetTop);
                }
            }
        }
        for (int i = 0; i < childCount; i++) {
            ViewOffsetHelper offsetHelper = ViewOffsetHelper.get(getChildAt(i));
            offsetHelper.recordLayout();//记录view的top、left的值
        }
        // Spans the parent's coordinates, but updateCollapsingBounds reads only its width and
        // height.
        Rect mDummyViewBounds = new Rect(left, top, right, bottom);
        // 重新计算margin和位置
        updateCollapsingBounds(mDummyViewBounds);

        // Runs after the bounds pass so updateTitleText inside it sees a positive collapsed width.
        syncTitleFromToolbar();

        updateScrimVisibility();
        for (int z = 0; z < childCount; z++) {
            ViewOffsetHelper offsetHelper = ViewOffsetHelper.get(getChildAt(z));
            offsetHelper.applyOffsets();
        }
        //特殊处理，toolbar内部出现了searchView
        View searchView = findViewById(searchMenuActionViewId);
        if (searchView != null && getToolbar() != null && this.toolbar != null && getToolbar().getTitleContentView() != null) {
            if (!ToolbarUtils.isViewShownIn(this, searchView)) {
                return;
            }
            Rect oldToolbarTitleRect = new Rect();
            VViewUtils.getDescendantRect(this, this.toolbar.getTitleContentView(), oldToolbarTitleRect);
            // The inner content view is looked up once and its height cached; while that height
            // reads 0 the lookup repeats on each layout.
            if (searchViewContentHeight == 0) {
                searchViewContent = searchView.findViewById(VResUtils.getIdentifier(this.mContext, "vigour_search_content", "id"));//方便获取高度值
                if (searchViewContent == null) {
                    VLogUtils.e("VCollapsingToolbarLayout", "updateSearchMenuActionViewTop: mSearchViewContent is null");
                    return;
                }
                searchViewContentHeight = searchViewContent.getMeasuredHeight();
            }
            Rect mSearchViewRect = new Rect();
            // Content rect is relative to the search view; the offset below moves its centre onto
            // the title content centre, e.g. title top 40 and height 60 (centre 70) with content
            // top 10 and height 40 give 70 - 20 - 10 = 40.
            VViewUtils.getDescendantRect((ViewGroup) searchView, searchViewContent, mSearchViewRect);

            /*****垂直居中偏移量******/
            float mTopAndBottomOffset = oldToolbarTitleRect.top + (oldToolbarTitleRect.height() / 2f) - mSearchViewRect.height() / 2f - mSearchViewRect.top;
            float translateOffset = 0;
            if (this.toolbar != null) {
                VCoordinatorLayout coordinator = this.coordinatorLayout;
                // The coordinator is resolved once and then cached in the field.
                if (coordinator == null) {
                    // 向上最多查找5层父布局
                    ViewParent parent = null;
                    // The loop stops at the first match, so the nearest VCoordinatorLayout within
                    // five levels is used.
                    for (int i = 0; i < 5; i++) {
                        if (parent == null) {
                            parent = getParent();
                        } else {
                            parent = parent.getParent();
                        }
                        if (parent instanceof VCoordinatorLayout) {
                            this.coordinatorLayout = (VCoordinatorLayout) parent;
                            break;
                        }
                    }
                    coordinator = this.coordinatorLayout;
                }
                if (coordinator != null) {
                    // Extra shift is the toolbar content scroll times a ratio stored as a tag on
                    // the coordinator, 0 when the tag is absent.
                    float translateHeightRatio = VStringUtils.safeUnboxFloat(this.coordinatorLayout.getTag(R.id.torviria_vcoordinatorlayout_translate_height_compat_id), 0.0f);
                    translateOffset = computeToolbarOffset(this) * translateHeightRatio;
                }
            }
            /*****完成偏移位移量*****/
            float finalOffsetY = mTopAndBottomOffset + translateOffset;
            float finalBottomY = searchView.getMeasuredHeight() + finalOffsetY;
            // Laid out at its full measured size, replacing the position the toolbar's own layout
            // gave it.
            searchView.layout(0, Math.round(finalOffsetY), searchView.getMeasuredWidth(), Math.round(finalBottomY));
        } else {
            VLogUtils.d("VCollapsingToolbarLayout", VResUtils.getIdResNameByValue(this.mContext, searchMenuActionViewId)
                    + " not found ");
        }
    }

    /**
     * The toolbar lookup comes first so the pinned child is known. With an unspecified height the
     * layout asks for at least expandedMinHeight, plus the top inset when forced: measured 200,
     * minimum 300 and inset 24 give 324. A multi-line expanded title then adds (lines - 1) times
     * the rounded line height, e.g. three lines of 40.4 px add 80.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findToolbar();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int topInset = systemInsets.top;
        if (mode == MeasureSpec.UNSPECIFIED) {
            // Let our parent know how tall we'd like to be
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(forceApplySystemWindowInsetTop && topInset > 0 ? (Math.max(getMeasuredHeight(), expandedMinHeight) + topInset) : Math.max(getMeasuredHeight(), expandedMinHeight), MeasureSpec.EXACTLY));
        }

        // Bounds are computed from the measured size here so the helper can count expanded lines
        // before layout runs.
        if (extraMultilineHeightEnabled && collapsingTextHelper.getTitleMaxLines() > 1) {
            syncTitleFromToolbar();
            // 根据展开状态的字体大小，修改helper
            updateCollapsingBounds(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()));
            int lineCount = collapsingTextHelper.getExpandedLineCount();
            if (lineCount > 1) {
                extraMultilineHeight = (lineCount - 1) * Math.round(collapsingTextHelper.getExpandedLineHeight());
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(
                                Math.max(getMeasuredHeight(), expandedMinHeight) + extraMultilineHeight,
                                MeasureSpec.EXACTLY));
            }
        }

        // Minimum height becomes the pinned child's height plus its vertical margins, which also
        // feeds the scrim trigger and the scrollable height in OffsetListener.
        final View pinned = getPinnedView();
        if (pinned != null) {
            final int pinnedViewHeight;

            final ViewGroup.LayoutParams lp = pinned.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                pinnedViewHeight = pinned.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            } else {
                pinnedViewHeight = pinned.getMeasuredHeight();
            }

            if (getMinimumHeight() != pinnedViewHeight) {
                setMinimumHeight(pinnedViewHeight);
            }
        }
    }

    /**
     * The content scrim covers the whole layout, or in mode 1 with collapsing text only down to
     * the toolbar's bottom.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (contentScrim != null) {
            View vToolbar = getToolbar();
            contentScrim.setBounds(0, 0, w, textCollapseMode == 1 && vToolbar != null && collapseTextEnabled ? vToolbar.getBottom() : h);
        }
    }

    public final boolean isCollapseTextEnabled() {
        return collapseTextEnabled;
    }

    /**
     * Returns the cached app bar, else a direct VAppBarLayout parent, else a view with
     * appBarLayoutId found under the grandparent. A miss returns null without caching, so the next
     * call searches again.
     */
    public final VAppBarLayout getAppBarLayout() {
        if (appBarLayout != null) {
            return appBarLayout;
        }
        ViewParent parent = this.getParent();
        if (parent instanceof VAppBarLayout) {
            return appBarLayout = (VAppBarLayout) parent;
        }
        if (parent instanceof View && parent.getParent() instanceof View) {
            appBarLayout = (VAppBarLayout) ((View) parent.getParent()).findViewById(appBarLayoutId);
        }
        return appBarLayout;
    }

    /**
     * Forwards breakpoint changes to the app bar's window size info; a null breakpoint or a
     * missing app bar is ignored.
     */
    @Override
    public final void onBreakPointChange(BreakPoint gridOp) {
        VLogUtils.d("VCollapsingToolbarLayout", "onBreakPointChange: gridOp = " + gridOp);
        if (gridOp == null) return;
        VAppBarLayout appBar = getAppBarLayout();
        if (appBar == null) return;
        appBar.setWindowSizeInfo(gridOp);
    }

    /**
     * Scrims show once the visible height, height plus the negative offset, drops below the
     * trigger: height 400, trigger 133 and offset -300 give 100 < 133, so shown. The change
     * animates only after the first layout and outside edit mode.
     */
    final void updateScrimVisibility() {
        if (contentScrim != null || statusBarScrim != null) {
            int max = currentOffset + getHeight(); //scrim触发阈值
            final int thresholdScrimTriggerHeight = getScrimTriggerHeight();
            boolean b = max < thresholdScrimTriggerHeight;
            if((scrimsAreShown != b)){
                setScrimsShown(b,ViewCompat.isLaidOut(this) && !isInEditMode());
            }
        }
    }

    //设置遮罩是否显示
    private void setScrimsShown(boolean shown, boolean animate) {
        // The target flag is updated right away even while a fade still runs, so
        // updateScrimVisibility does not restart the same fade.
        final boolean wasScrimsShown = scrimsAreShown;
        if (wasScrimsShown == shown) return;
        if (animate) {
            findToolbar();
            animateScrim(shown ? 0xFF : 0x0);
        } else {
            setScrimAlpha(shown ? 0xFF : 0x0);
        }
        scrimsAreShown = shown;
    }

    /**
     * Fade length in milliseconds read from the style in the constructor.
     */
    private long scrimAnimationDuration;

    /**
     * Fades from the current alpha to 0 or 255. The interpolator is chosen only when the animator
     * is created, from the direction of that first fade, and kept afterwards; cancelling a running
     * fade lets the next one start from the alpha reached so far.
     */
    private void animateScrim(int targetAlpha) {
        if (scrimAnimator == null) {
            scrimAnimator = new ValueAnimator();
            scrimAnimator.setInterpolator(targetAlpha > scrimAlpha
                    ? MotionInterpolators.FAST_OUT_LINEAR_IN : MotionInterpolators.LINEAR_OUT_SLOW_IN);
            scrimAnimator.addUpdateListener(new ScrimVNightModeFollowerListener(this));
        } else if (scrimAnimator.isRunning()) {
            scrimAnimator.cancel();
        }

        scrimAnimator.setDuration(scrimAnimationDuration);
        scrimAnimator.setIntValues(scrimAlpha, targetAlpha);
        scrimAnimator.start();
    }

    /**
     * Also invalidates the toolbar when a content scrim exists, since drawChild paints that scrim
     * right before the pinned child or toolbar, then redraws this view.
     */
    final void setScrimAlpha(int alpha) {
        if (alpha != scrimAlpha) {
            if (contentScrim != null) {
                final VToolbar vToolbar = this.toolbar;
                if (vToolbar != null) {
                    ViewCompat.postInvalidateOnAnimation(vToolbar);
                }
            }
            scrimAlpha = alpha;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Sets the drawable to use as the content scrim.
     */
    public final void setContentScrim(@Nullable Drawable drawable) {
        // The old drawable's callback is cleared so it stops invalidating this view; the new one
        // is mutated so its alpha changes stay on this instance.
        if (contentScrim != drawable) {
            if (contentScrim != null) {
                contentScrim.setCallback(null);
            }
            contentScrim = (drawable != null) ? drawable.mutate() : null;
            if (contentScrim != null) {
                int width = getWidth();
                int height = getHeight();
                View vToolbar = getToolbar();
                boolean setBoundHeight = textCollapseMode == 1 && vToolbar != null && collapseTextEnabled;
                // 遮罩的宽度 = view.width,遮罩的高度=toolbar.bottom
                contentScrim.setBounds(0, 0, width, setBoundHeight ? vToolbar.getBottom() : height);
                contentScrim.setCallback(this);
                contentScrim.setAlpha(scrimAlpha);
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Applies the toolbar's background alpha to the app bar parent's background or, without that
     * parent, to this view's. Skipped when sync is off, there is no toolbar or its background sync
     * is disabled, a background attribute was declared, or the app bar has a custom background.
     */
    @Override
    public final void callbackUpdateVToolbarBackgroundAlpha(float alpha) {
        if (!updateFromToolbar || getToolbar() == null || !this.getToolbar().isBackgroundSyncEnabled()) {
            return;
        }
        if (this.hasBackgroundAttr) {
            return;
        }
        View background = this;
        ViewParent parent = this.getParent();
        if (parent instanceof VAppBarLayout) {
            background = (View) parent;
            if (((VAppBarLayout) background).isCustomBackground()) {
                return;
            }
        }
        Drawable drawable = background.getBackground();
        VViewUtils.setDrawableAlpha(drawable, alpha);
        VViewUtils.setBackground(background, drawable);
    }

    /**
     * Moves the toolbar's new background onto the app bar, or onto this view when the app bar is
     * not the direct parent, and returns true when it handled it. An app bar must be resolvable,
     * directly or by id, before anything is changed.
     */
    @Override
    public final boolean callbackUpdateVToolbarBackground(Drawable drawable) {//toolbar背景一旦发生变化会触发，则需要改为parent的背景
        if (!updateFromToolbar || getToolbar() == null || !this.getToolbar().isBackgroundSyncEnabled()) {
            return false;
        }
        if (hasBackgroundAttr) return false;// 自定义了background背景时不处理
        {
            if (getAppBarLayout() == null || getAppBarLayout().isCustomBackground()) {
                return false;
            }
        }

        ViewParent parent = getParent();
        if (!(parent instanceof VAppBarLayout)) {
            VViewUtils.setBackground(this, drawable == null ? null : drawable);
            return true;
        }
        VAppBarLayout appBarLayout = (VAppBarLayout) parent;

        if (appBarLayout.isCustomBackground()) {
            return true;
        }

        VViewUtils.setBackground(appBarLayout, drawable == null ? null : drawable);//设置背景

        // 防止多个UI组件进行alpha变更时本类存在多变量alpha叠加
        VViewUtils.setBackground(this, null);
        // Children marked followAppbarLayoutBg also drop their own backgrounds, leaving only the
        // app bar's background visible.
        for (int i = 0; i < appBarLayout.getChildCount(); i++) {
            View child = appBarLayout.getChildAt(i);
            if (child == null) continue;
            VAppBarLayout.LayoutParams lp = child.getLayoutParams() instanceof VAppBarLayout.LayoutParams ? (VAppBarLayout.LayoutParams) child.getLayoutParams() : null;
            boolean followAppbarLayoutBg = lp != null && lp.followAppbarLayoutBg;
            if (followAppbarLayoutBg) {
                VViewUtils.setBackground(child, null);
            }
        }
        return true;
    }

    /**
     * super.draw draws the children, with the content scrim already painted in drawChild when a
     * toolbar exists; without a toolbar the scrim is painted here over all children. The
     * collapsing text and then the status bar scrim come last, on top.
     */
    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        findToolbar();
        if (getToolbar() == null && contentScrim != null && scrimAlpha > 0) {
            contentScrim.mutate().setAlpha(scrimAlpha);
            contentScrim.draw(canvas);
        }
        if (collapseTextEnabled && dummyViewVisible) {
            // 根据标题模式进行剪切绘制
            if (getToolbar() != null && contentScrim != null && scrimAlpha > 0 && textCollapseMode == 1) {//需要剪切
                final CollapsingTextHelper collapsingTextHelper = this.collapsingTextHelper;
                // In mode 1 the text is clipped out of the scrim area while it sits above its
                // collapsed draw position.
                if (collapsingTextHelper.getCurrentDrawY() < collapsingTextHelper.getCollapsedDrawY()) {
                    final int count = canvas.save();
                    canvas.clipRect(contentScrim.getBounds(), Region.Op.DIFFERENCE); //剪切titles
                    collapsingTextHelper.draw(canvas);
                    canvas.restoreToCount(count);
                } else {
                    collapsingTextHelper.draw(canvas);
                }
            } else {
                this.collapsingTextHelper.draw(canvas);
            }
        }

        if (statusBarScrim != null && scrimAlpha > 0) {
            final int topInset = systemInsets.top;
            if (topInset > 0) {
                // Bounds move down with the scroll so the scrim stays over the inset: offset -100
                // and inset 24 give top 100 and bottom 124.
                statusBarScrim.setBounds(0, -currentOffset, getWidth(), topInset - currentOffset);
                statusBarScrim.mutate().setAlpha(scrimAlpha);
                statusBarScrim.draw(canvas);
            }
        }
    }

    /**
     * The scrim is painted immediately before the pinned child, or before the toolbar when no
     * pinned child is set, so it covers earlier children but stays under that child and later
     * ones.
     */
    @Override
    protected final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // 在固定的子view（或toolbar）之前绘制内容遮罩
        boolean invalidated = false;
        if (contentScrim != null && scrimAlpha > 0) {
            final View pinned = this.pinnedView;
            // The conditional operator binds last: the pinned test applies when a pinned child
            // other than this view exists, otherwise the toolbar test.
            if (pinned != null && pinned != this ? child == pinned : child == getToolbar()) {
                boolean setBoundHeight = textCollapseMode == 1 && child != null && collapseTextEnabled;
                contentScrim.setBounds(0, 0, getWidth(), setBoundHeight ? child.getBottom() : getHeight());
                contentScrim.mutate().setAlpha(scrimAlpha);
                contentScrim.draw(canvas);
                invalidated = true;
            }
        }
        boolean bd = super.drawChild(canvas, child, drawingTime);
        if (drawableChildInvalidate) {
            child.invalidate();
        }
        return invalidated || bd;
    }

    /**
     * Re-registers the offset listener and applies the forced fits-system-windows flag before
     * requesting insets, so the insets listener gets a fresh pass.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateOffsetListener(true, true);
        ViewCompat.setFitsSystemWindows(this, forceApplySystemWindowInsetTop);
        ViewCompat.requestApplyInsets(this);
    }

    /**
     * The listener is removed but kept, so a later attach re-adds the same instance without
     * repeating the initial collapse setup.
     */
    @Override
    protected final void onDetachedFromWindow() {
        // Remove our OnOffsetChangedListener if possible and it exists
        updateOffsetListener(false, false);
        super.onDetachedFromWindow();
    }

    final int getSystemTopInset() {
        return systemInsets.top;
    }

    /**
     * An explicit trigger plus the multi-line extra wins. Otherwise twice the minimum height plus
     * the top inset, capped at the height: minimum 56 and inset 24 give min(136, height). Without
     * a minimum height a third of the height is used.
     */
    public final int getScrimTriggerHeight() {
        if (scrimVisibleHeightTrigger >= 0) {
            return scrimVisibleHeightTrigger + extraMultilineHeight;
        }
        final int topInset = systemInsets.top;

        // Otherwise use a third of our height
        final int minHeight = ViewCompat.getMinimumHeight(this);
        if (minHeight > 0) {//希望的最小高度>0
            return Math.min((minHeight * 2) + topInset, getHeight());//与现在获取的高度做比较，取小
        }
        return getHeight() / 3;//否则取当前高度的1/3
    }

    /**
     * Tags set on this layout are copied to every child; for the clear-material key, children
     * whose tag reads true get their material cleared.
     */
    @Override
    public final void setTag(int key, Object tag) {
        super.setTag(key, tag);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            VViewUtils.setTag(child, key, tag);
            int tag_child_view_clear_material = com.torviria.core.R.id.tag_child_view_clear_material;
            if (key == tag_child_view_clear_material && VStringUtils.safeUnboxBoolean(VViewUtils.getTag(child, tag_child_view_clear_material), false)) {
                VBlurUtils.clearMaterial(child);
            }
        }
    }

    /**
     * The title, subtitle, color, alpha and visibility callbacks all re-run updateToolbarTitles,
     * which re-reads everything from the toolbar instead of using the passed value.
     */
    @Override
    public final void callbackUpdateTitle(CharSequence title) {
        updateToolbarTitles();
    }

    @Override
    public final void callbackUpdateSubTitle(CharSequence subTitle) {
        updateToolbarTitles();
    }

    @Override
    public final void callbackUpdateTitleColor(ColorStateList color) {
        updateToolbarTitles();
    }

    @Override
    public final void callbackUpdateCenterTitle(CharSequence title) {
        updateToolbarTitles();
    }

    @Override
    public final void callbackUpdateCenterTitleColor(ColorStateList color) {
        updateToolbarTitles();
    }

    @Override
    public final void callbackUpdateCenterTitleViewAplha(float alpha) {
        updateToolbarTitles();
    }

    @Override
    public final void callbackUpdateTitleTextViewVisibility(float alpha) {
        updateToolbarTitles();
    }

    @Override
    public final void callbackUpdateTitleTextViewAplha(float alpha) {
        updateToolbarTitles();
    }

    /**
     * A new toolbar height resizes the placeholder to match.
     */
    @Override
    public final void callbackVToolbarHeightChange(int newHeightPx, int oldHeightPx) {
        updateDummyView();
    }

    /**
     * With collapsing text only the titles are re-synced. Otherwise the cached appBarLayout field
     * is used, so nothing happens before getAppBarLayout or the offset listener has set it; edit
     * mode sets collapsing state 1 with expansion off, and leaving it restores 1 when locked, else
     * 0, with the app bar's expand setting.
     */
    @Override
    public final void callSetEditMode(boolean editMode) {
        if (collapseTextEnabled) {
            updateToolbarTitles();
        } else {
            if (this.appBarLayout == null) {
                return;
            }
            if (editMode) {
                this.appBarLayout.setCollapsingState(1, false);
            } else {
                boolean enable = appBarLayout.isExpandEnabled();
                this.appBarLayout.setCollapsingState(this.appBarLayout.isCollapsingToolbarLocked() ? 1 : 0, enable);
            }
        }
    }

    // 向VToolbar同步各种title值
    private void updateToolbarTitles() {
        // Copies text, typefaces, collapsed size and colors of the toolbar's title and subtitle
        // into the helper, leaving the expanded title size to updateTitleText; does nothing unless
        // collapsing text and toolbar sync are both on.
        if (!collapseTextEnabled || !updateFromToolbar) {
            return;
        }
        if(getToolbar() == null){
            return;
        }
        // 取得vToolbar 中的真正标题
        final TextView newMainTitle = toolbar.getTitleTextView(), newSubTitle = toolbar.getSubtitleTextView();
        //设置主标题
        CharSequence mainTitleNew = newMainTitle == null ? null : newMainTitle.getText();
        updateTitleText(mainTitleNew);
        collapsingTextHelper.setTitle(mainTitleNew);
        setContentDescription(collapseTextEnabled ? collapsingTextHelper.getTitle() : null);
        // Style is copied only for a non-empty title; an empty one keeps the previously copied
        // style.
        if (!VStringUtils.isEmpty(mainTitleNew + "")) {
            collapsingTextHelper.setCollapsedTitleTypeface(newMainTitle.getTypeface());
            collapsingTextHelper.setExpandedTitleTypeface(newMainTitle.getTypeface());
            collapsingTextHelper.setCollapsedTitleTextSize(newMainTitle.getTextSize());
            collapsingTextHelper.setCollapsedTitleTextColor(newMainTitle.getTextColors());
            collapsingTextHelper.setExpandedTitleTextColor(newMainTitle.getTextColors());
        }
        //设置副标题
        CharSequence subTitleNew = newSubTitle == null ? null : newSubTitle.getText();
        collapsingTextHelper.setSubtitle(subTitleNew);
        setContentDescription(collapseTextEnabled ? collapsingTextHelper.getTitle() : null);
        if (!VStringUtils.isEmpty(subTitleNew + "")) {
            collapsingTextHelper.setSubtitleTypeface(newSubTitle.getTypeface());
            collapsingTextHelper.setSubtitleTextSize(newSubTitle.getTextSize());
            collapsingTextHelper.setCollapsedSubtitleTextColor(newSubTitle.getTextColors());
            collapsingTextHelper.setExpandedSubtitleTextColor(newSubTitle.getTextColors());
        }
        //隐藏toolbar中的标题视图
        VViewUtils.setVisibility(toolbar.getTitleTextView(), View.INVISIBLE);
        // INVISIBLE rather than GONE keeps these views laid out, so calculateToolbarTextRect can
        // still read their positions while the helper draws the text.
        VViewUtils.setVisibility(toolbar.getSubtitleTextView(), View.INVISIBLE);
        VViewUtils.setVisibility(toolbar.getCenterTitleView(), View.INVISIBLE);
    }

    /**
     * Returns the cached pinned child or caches the first non-ViewStub child in collapseMode 1;
     * with none the scan repeats on every call, and findToolbar clears the cache.
     */
    public final View getPinnedView() {
        if (pinnedView != null) {
            return pinnedView;
        }
        for (int i = 0, z = getChildCount(); i < z; i++) {
            View child = getChildAt(i);
            if (child instanceof ViewStub) continue;
            if (((LayoutParams) child.getLayoutParams()).collapseMode == 1) {
                return pinnedView = child;
            }
        }
        return null;
    }

    /**
     * Inflated children get LayoutParams that read the collapse attributes.
     */
    @Override
    public final FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected final FrameLayout.LayoutParams generateDefaultLayoutParams() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.collapseMode = 0;
        lp.collapseParallaxMultiplier = 0.5f;
        return lp;
    }

    /**
     * Per-child collapse settings read by OffsetListener: mode 1 holds the child in place during
     * scroll, mode 2 moves it by the multiplier times the scroll, and 0 leaves it alone.
     */
    public static class LayoutParams extends VCollapsingToolbarLayoutBase.LayoutParams {

        // 0:无 1:固定(pin) 2:视差(parallax)
        int collapseMode;
        float collapseParallaxMultiplier;

        public LayoutParams(@NonNull Context c, @Nullable AttributeSet attrs) {
            super(c, attrs);
            collapseMode = 0;
            collapseParallaxMultiplier = 0.5f;

            TypedArray a = c.obtainStyledAttributes(attrs,
                    R.styleable.VCollapsingToolbarLayout_Layout);
            collapseMode = a.getInt(
                    R.styleable.VCollapsingToolbarLayout_Layout_vlayout_collapseMode,
                    0);
            collapseParallaxMultiplier = a.getFloat(
                    R.styleable.VCollapsingToolbarLayout_Layout_vlayout_collapseParallaxMultiplier,
                    0.5f);
            a.recycle();
        }

        /**
         * Leaves the collapse fields at their Java defaults, 0 and 0.0; the layout's generators
         * set them afterwards.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Receives app bar scroll updates and drives every scroll-dependent effect; the start and end
     * callbacks pass phase 0 and 2 to collapseToolbarLayout around the phase 1 sent on each
     * change.
     */
    private final class OffsetListener implements VAppBarLayout.OnOffsetChangedListener {
        OffsetListener() {
        }

        @Override
        public void onOffsetChanged(int verticalOffset, VAppBarLayout appBarLayout) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();

            currentOffset = verticalOffset;
            // 更新 offset percent
            offsetPercent = updateOffsetPercent(VCollapsingToolbarLayout.this, verticalOffset);
            VCoordinatorLayoutUtils.collapseToolbarLayout(VCollapsingToolbarLayout.this, offsetPercent, 1);
            VCollapsingToolbarLayout.this.appBarLayout = appBarLayout;
            final int insetTop = getSystemTopInset();

            for (int i = 0, z = getChildCount(); i < z; i++) {
                View child = getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                final ViewOffsetHelper offsetHelper = ViewOffsetHelper.get(child);

                switch (lp.collapseMode) {
                    case 1:
                        // Pin cancels the scroll up to the child's bottom gap, e.g. offset -80
                        // with gap 150 gives 80; parallax with offset -80 and multiplier 0.5 gives
                        // 40.
                        offsetHelper.setOffsetTopAndBottom(MathUtils.clamp(-verticalOffset, 0, getBottomOffset(child)));
                        break;
                    case 2:
                        offsetHelper.setOffsetTopAndBottom(Math.round(-verticalOffset * lp.collapseParallaxMultiplier));
                        break;
                    default:
                        break;
                }
            }

            updateScrimVisibility();

            if (statusBarScrim != null && insetTop > 0) {
                postInvalidateOnAnimation();
            }
            // 计算实际的滑动范围
            final int heightWithoutTop = getHeight() - getMinimumHeight() - insetTop;
            // Update the collapsing text's fraction
            final int expandRange = getHeight() - getScrimTriggerHeight();
            // heightWithoutTop is the scrollable part: height 400, minimum 100 and inset 0 give
            // 300. With trigger 133, expandRange is 267, so the expansion fraction is min(1,
            // 267/300) = 0.89, and the scroll fraction is the absolute offset over 300.
            float percentage = Math.min(1, 1f * expandRange / heightWithoutTop); // expandFraction
            final CollapsingTextHelper collapsingTextHelper = VCollapsingToolbarLayout.this.collapsingTextHelper;
            collapsingTextHelper.setExpansionFraction(percentage);
            collapsingTextHelper.setCurrentOffset(currentOffset + heightWithoutTop);
            collapsingTextHelper.setScrollFraction((float) Math.abs(verticalOffset) / heightWithoutTop);
            // Toolbar translation, content scroll and the final invalidate happen only when
            // children pin to the bottom.
            if (childViewPinGravity != Gravity.BOTTOM) return;
            if (getToolbar() != null) {
                float offsetYDelt = computeToolbarOffset(VCollapsingToolbarLayout.this);
                // The toolbar is pushed down by the scroll still remaining, e.g. range 200 and
                // offset -50 give 150, while its content scrolls by computeToolbarOffset.
                float vtoolbarOffsetY_Delta = offsetPercent > 0 ? (totalScrollRange) : (totalScrollRange + verticalOffset);
                if (DebugConfig.DEBUG) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("verticalOffset  = " + verticalOffset + ";");
                    sb.append("totalScrollRange" + "  = " + totalScrollRange + ";");
                    sb.append("vtoolbarOffsetY" + "  = " + vtoolbarOffsetY_Delta + ";");
                    sb.append("offsetYDelt" + "  = " + offsetYDelt + ";");
                    sb.append("currentOffsetPercent" + "  = " + offsetPercent + ";");
                    VLogUtils.d("VCollapsingToolbarLayout", "onOffsetChanged: sb = " + sb.toString());
                }

                getToolbar().setTranslationY(vtoolbarOffsetY_Delta);
                getToolbar().scrollTo(0, (int) offsetYDelt);

                updateTextAlpha(VCollapsingToolbarLayout.this);
            } else if (getPinnedView() != null) {
                // Without a toolbar the pinned child gets the same translation.
                float vtoolbarOffsetY_Delta = offsetPercent > 0 ? (totalScrollRange) : (totalScrollRange + verticalOffset);
                getPinnedView().setTranslationY(vtoolbarOffsetY_Delta);
            }
            invalidate();
        }

        @Override
        public void onOffsetChangedStart() {
            // Skipped while the percent is NaN; otherwise the title offsets are refreshed before
            // the start phase is sent.
            if (Float.isNaN(offsetPercent)) {
                return;
            }
            updateTitleItems(VCollapsingToolbarLayout.this);
            VCoordinatorLayoutUtils.collapseToolbarLayout(VCollapsingToolbarLayout.this, offsetPercent, 0);
        }

        @Override
        public void onOffsetChangedEnd() {
            if (Float.isNaN(offsetPercent)) {
                return;
            }
            VCoordinatorLayoutUtils.collapseToolbarLayout(VCollapsingToolbarLayout.this, offsetPercent, 2);
        }
    }

    // 更新字体alpha值
    static void updateTextAlpha(VCollapsingToolbarLayout self) {
        // Mode 1 fades the title with the scroll: alpha is 255 times clamp(1 + offsetPercent, 0,
        // 1), so -0.25 gives 191; other modes keep 255.
        float collapseFraction = 1;
        if (self.textCollapseMode == 1) {
            collapseFraction = Math.min(Math.max(0, 1 - self.offsetPercent * -1), 1);
        }
        int mainTextAlpha = (int) (collapseFraction * 255);
        self.collapsingTextHelper.setTitleAlpha(mainTextAlpha);
    }

    // 根据 actionMenuCollapsedOffset 和 actionMenuExpandedOffset 计算toolbar的偏移
    static float computeToolbarOffset(VCollapsingToolbarLayout self) {
        // Moves linearly from the negative expanded offset at percent 0 to the negative collapsed
        // offset at -1: expanded 10, collapsed 30 and percent -0.5 give -20, and a positive
        // percent keeps the expanded value.
        float offsetYDelt = 0;
        if (self.offsetPercent > 0) {
            offsetYDelt = -self.actionMenuExpandedOffset;
        } else {
            offsetYDelt = -self.actionMenuExpandedOffset + self.offsetPercent * (self.actionMenuCollapsedOffset - self.actionMenuExpandedOffset);
        }
        return offsetYDelt;
    }

    // 更新offsetPercent
    static float updateOffsetPercent(VCollapsingToolbarLayout self, int offset) {
        // A zero scroll range yields 0 instead of dividing by zero; the appBarLayout field must
        // already be set.
        int scrollRange = self.appBarLayout.getTotalScrollRange();
        float offsetPercent;
        self.currentOffset = offset;
        if (scrollRange == 0) {
            offsetPercent = 0;
        } else {
            offsetPercent = 1.0f * self.currentOffset / scrollRange;
        }
        self.offsetPercent = offsetPercent;
        return offsetPercent;
    }

    // 更新子标题的位置
    static void updateTitleItems(VCollapsingToolbarLayout self) {
        // Prepares the title and subtitle CollapseItems at scroll start. Mode 2 runs once, because
        // titleOffsetSet then stays true; other modes recompute the subtitle padding each time.
        // Work happens only when the title item has collapsing enabled.
        if(self.getToolbar() == null){
            return;
        }
        if(!self.titleOffsetSet){
            VToolbarTitleView titleTextView = (VToolbarTitleView) self.getToolbar().getTitleTextView();
            if (titleTextView != null) {
                CollapseItem collapseItem = titleTextView.getCollapsingItem();
                if (collapseItem.isCollapsingEnabled()) {
                    collapseItem.setTextCollapseMode(self.textCollapseMode);
                    // Copy of the title paint at the first expanded size, so measuring leaves the
                    // view's own paint unchanged.
                    TextPaint textPaint = new TextPaint(titleTextView.getPaint());//cloned
                    textPaint.setTextSize(collapseItem.getExpandedTextSizes()[0]);
                    Layout titleLayout = null;
                    try {
                        Layout compareLayout = titleTextView.getLayout();
                        Layout.Alignment alignment = compareLayout == null ? Layout.Alignment.ALIGN_NORMAL : compareLayout.getAlignment();
                        if (compareLayout == null) {
                            VLogUtils.e("VCollapsingToolbarLayout", "titleTextView's layout is null, use ALIGN_NORMAL");
                        }
                        // A one-line layout at width 100 gives the height of a single line; any
                        // exception leaves the layout null and that height 0.
                        titleLayout = StaticLayout.Builder.obtain(titleTextView.getText(), 0, titleTextView.getText().length(), textPaint, 100)
                                .setAlignment(alignment)
                                .setLineSpacing(titleTextView.getLineSpacingExtra(), titleTextView.getLineSpacingMultiplier())
                                .setIncludePad(titleTextView.getIncludeFontPadding())
                                .setEllipsize(titleTextView.getEllipsize())
                                .setMaxLines(1).build();//计算单行高度
                    } catch (Exception e) {
                    }
                    Rect tmpRect = new Rect();
                    int titleLayoutHeight = 0;
                    if (titleLayout != null) {//取到这个值后，就可以用来修改副标题的具体位置
                        titleLayout.getLineBounds(0, tmpRect);
                        titleLayoutHeight = tmpRect.height();
                    }
                    // 处理子标题位置
                    VToolbarSubTitleView subTitleView = (VToolbarSubTitleView) self.getToolbar().getSubtitleTextView();
                    if (self.textCollapseMode == 2) {//模式2：将subtitle偏移到title位置
                        self.titleOffsetSet = true;
                        if (titleLayout != null) {
                            boolean setTextLayout = collapseItem.getExpandedTextSizes()[0] != collapseItem.getCollapsedTextSizes()[0];
                            int titleLayoutYTop = titleTextView.getTop();
                            // Gap that centres the text vertically in the toolbar, minus 1 dp
                            // overseas: toolbar 56 and text height 30 give 13. With equal expanded
                            // and collapsed sizes the offset is 13 minus the title top, e.g. top
                            // 10 gives 3; otherwise it adds the scroll range and the title top and
                            // subtracts the gap.
                            final int centerTitleDelt = (self.getToolbar().getMeasuredHeight() - (setTextLayout ? titleLayoutHeight : titleTextView.getHeight())) / 2 - (VReflectionUtils.isOverSeas() ? VPixelUtils.dp2Px(1.0f) : 0);
                            collapseItem.setOffsetY(setTextLayout ? self.appBarLayout.getTotalScrollRange() + titleLayoutYTop - centerTitleDelt : centerTitleDelt - titleLayoutYTop);
                            collapseItem.setFollowOffset(false);
                        }
                        // The subtitle then follows the scroll with no extra offset of its own.
                        if (subTitleView != null) {
                            CollapseItem subTitleCollapseItem = subTitleView.getCollapsingItem();
                            subTitleCollapseItem.setFollowOffset(true);
                            subTitleCollapseItem.setOffsetY(0);
                        }
                    } else if (subTitleView != null) {
                        CollapseItem subTitleCollapseItem = subTitleView.getCollapsingItem();
                        // Other modes pad the subtitle by half the gap between the title view
                        // height and one line, e.g. 60 and 40 give 10.
                        subTitleCollapseItem.setPaddingOffset((titleTextView.getHeight() - titleLayoutHeight) / 2);
                    }
                }
            }
        }
    }

    // 查找toolbar及其所在的直接子view
    private void findToolbar() {
        // Runs only while a lookup is pending, so repeated getToolbar calls with no toolbar do not
        // rescan. It clears the cached toolbar and pinned child, then searches by toolbarId and
        // falls back to the first direct VToolbar child.
        if (!toolbarLookupPending) {
            return;
        }
        View toolbar = null;
        this.toolbar = null;
        pinnedView = null;
        toolbarLookupPending = false;
        if (toolbarId != -1) {
            // If we have an ID set, try and find it and it's parent.
            toolbar = findViewById(toolbarId);
            if (toolbar != null) {
                View pinVchild = toolbar;
                ViewParent parent;
                // Climbs from the toolbar to the direct child of this layout, which becomes
                // pinnedView; a toolbar that is itself a direct child is its own pinned view.
                for (parent = toolbar.getParent(); parent != this && parent != null; pinVchild = (parent instanceof View) ? ((View) parent) : pinVchild, parent = parent.getParent()) {
                }
                pinnedView = pinVchild;
            }
        }
        // If we didn't find an ID is there's a child which is a VToolbar
        if (toolbar == null) {
            // The fallback leaves pinnedView null, so getPinnedView later scans for a collapseMode
            // 1 child.
            for (int j = 0, z = getChildCount(); j < z; j++) {
                View child = getChildAt(j);
                if (child instanceof VToolbar) {
                    toolbar = child;
                    break;
                }
            }
        }

        if (toolbar instanceof VToolbar) {
            this.toolbar = (VToolbar) toolbar;
            this.toolbar.setOnClickListener(null);
        }
        if(this.toolbar != null){
            // Registers this view for title callbacks; each pending lookup with collapsing text on
            // also adds a new layout-change listener to the title view.
            this.toolbar.setTitleCallBack(this); //注册标题变化回调
            if (this.toolbar != null && this.toolbar.getTitleTextView() != null && this.collapseTextEnabled) {
                this.toolbar.getTitleTextView().addOnLayoutChangeListener(new CollapsingLayoutChangeListener(this));
            }
            if (this.toolbar != null) {
                this.toolbar.addBreakPointChangeListener(this, true);
            }
        }
        // The placeholder is synced with the newly found toolbar.
        updateDummyView();
    }

    @Override
    public final View callbackGetBlurParentView() {
        return null;
    }

    @Override
    public final void callbacksetBlurParentView(View view, float materialRadius) {

    }

    /**
     * Looks the toolbar up lazily and returns null when none is found.
     */
    @Nullable
    public final VToolbar getToolbar() {
        if (toolbar == null) {
            findToolbar();
        }
        return toolbar;
    }

    /**
     * Gap between the view's laid-out bottom, including its bottom margin, and this layout's
     * bottom, using the top recorded by ViewOffsetHelper so scroll offsets do not change it:
     * height 300, top 0, view 56 and margin 8 give 236. The view's params must be this class's
     * LayoutParams.
     */
    private int getBottomOffset(@NonNull View view) {
        ViewOffsetHelper offsetHelper = ViewOffsetHelper.get(view);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        return (getHeight() - offsetHelper.getLayoutTop() - view.getHeight() - lp.bottomMargin);
    }

    //更新offset监听器
    private void updateOffsetListener(boolean attach, boolean needUpdateScrimProperty) {
        // Requires an app bar; without one neither attach nor detach happens.
        final VAppBarLayout vAppBarLayout = getAppBarLayout();
        if (vAppBarLayout == null) {
            return;
        }

        if (this.textCollapseMode == 1 && vAppBarLayout.isLiftOnScroll()) {
            vAppBarLayout.setLiftOnScroll(false);
        }
        if (attach) {
            // The listener is created once; only at creation, when requested and the percent is a
            // number, are the title items prepared and phase -1 applied.
            if (offsetListener == null) {
                offsetListener = new OffsetListener();
                if (needUpdateScrimProperty && !Float.isNaN(offsetPercent)) {
                    updateTitleItems(VCollapsingToolbarLayout.this);
                    VCoordinatorLayoutUtils.collapseToolbarLayout(VCollapsingToolbarLayout.this, offsetPercent, -1);
                }
            }
            vAppBarLayout.addOnOffsetChangedListener(offsetListener);
        } else {
            vAppBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
    }

}
