/*
 * Abstract list-row container: it holds title, summary, subtitle and description text views, an
 * icon, a badge, a progress bar and one end accessory (none, arrow, switch or a caller-supplied
 * view), and it can paint a bottom divider. The constructor resolves a ContextBridge and reads
 * dimensions into shared static and instance fields. It then builds the divider paint and calls
 * initChildren so subclasses create their views, and ViewStyler applies XML attributes after that.
 * Most methods first check isSupportedRom and, when it fails, return early or hand the call to
 * fallbackBase. Spacing, indents and corner flags live in protected fields for subclasses.
 * applyStyle sets them by card position and then calls updateItemStyle, which pushes the corners
 * into the background and recomputes the divider bounds from the laid-out children.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VColorUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSvgColorUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.components.switches.VLoadingMoveBoolButton;

import com.torviria.core.utils.VAccessibilityUtils;
import app.beldedex.ClickSelectorDrawable;
import app.dalromex.Colorable;
import listitemapi.FallbackBase;
import listitemapi.FallbackListener;
import listitemapi.ListItemApi;
import listitemapi.NoOpGuard;
import style.ViewStyler;
import symbol.SymbolDrawableFactory;
import symbol.SymbolDrawableFactory.SymbolDrawableParams;

import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class VListBase extends ViewGroup implements ListItemApi, Colorable {
    //region 静态常量
    protected static final boolean debugOn = VLogUtils.sIsDebugOn;
    //endregion

    //region 静态变量
    /**
     * 外边框间距
     */
    public static int marginStartEnd;
    /**
     * 外边框间距 针对pad
     */
    public static int marginStartEndPad;
    /**
     * 反射
     */
    private static Method measureTextMethod = null;
    /**
     * Reflection handles shared by every instance: measureTextWidth looks each one up the first
     * time it is needed and reuses it afterwards, and only API 33 uses solvedMeasureMethod.
     */
    private static Method solvedMeasureMethod = null;
    /**
     * Static, so the value written by the most recently constructed row applies to all rows in the
     * process.
     */
    protected static boolean useFLayoutMeasure = false; // 是否使用 measureTextUseFLayout 测量文本
    /**
     * Static and rewritten by each constructor call from VDeviceUtils.isPad(); it chooses between
     * the pad and phone dimensions during construction.
     */
    protected static boolean isPad = false;
    //endregion

    //region 成员变量
    protected boolean followSystemColor = VThemeIconUtils.getFollowSystemColor(); //是否跟随系统颜色
    protected boolean followSystemFillet = VThemeIconUtils.getFollowSystemFillet(); //是否跟随系统圆角
    /**
     * Accessory codes used throughout: 1 none, 2 arrow, 3 switch, 4 custom view. setAccessoryView
     * changes the code, and getAccessoryWidth and getAccessoryView branch on it.
     */
    protected int itemType = 1;//右侧控件类型：1无、2箭头、3开关、4自定义，默认无
    protected float cornerRadius; // 圆角半径
    protected boolean showDivider = false; // 是否显示分割线
    private boolean alignDividerToText = true; // 分割线是否对齐文本
    protected int primaryIndent;//主内容卡片缩进
    protected int secondaryIndent;//次内容卡片边缩进
    protected int unusedSpacing;
    protected int contentStart;    // 内容区域起始边距
    protected int contentEnd;    // 内容区域结束边距
    /**
     * Always recomputed as contentEnd minus switchAdjust whenever contentEnd changes; for example
     * contentEnd 48 and switchAdjust 6 give 42. getAccessoryWidth uses it as the trailing gap
     * after the switch.
     */
    protected int switchEnd;    // switch特殊处理  contentEnd-switchAdjust
    /**
     * Child views created by the subclass in initChildren. Most uses check them for null, but
     * setTitle and the global-theme path of applyAlpha read titleView directly, so it must exist.
     */
    protected ClickableSpanTextView titleView; // 标题TextView
    protected ClickableSpanTextView summaryView; // 摘要/副标题TextView
    protected ClickableSpanTextView subtitleView; // 补充说明TextView
    protected ClickableSpanTextView descriptionView; // 描述文字TextView
    protected ImageView icon; // 通用图标
    protected ImageView badgeView; // 角标
    protected VProgressBar progressBar; // 进度条
    protected View customView; // 自定义右侧View
    /**
     * Last value passed to applyStyle; it is stored only when the style-15 branch runs.
     */
    protected int styleType = 0;//样式，如单卡、群卡
    private boolean nativeIdFlag; // 原生ID开关
    /**
     * Divider rectangle in this view's coordinates; updateDividerRect fills it and onDraw paints
     * it.
     */
    protected float dividerLeft; // 分割线左边界坐标
    protected float dividerRight; // 分割线右边界坐标
    protected float dividerTop; // 分割线上边界坐标
    protected float dividerBottom; // 分割线下边界坐标
    /**
     * Corner flags that setBackgroundDrawable hands to a ClickSelectorDrawable background;
     * applyCornerRadius and applyStyle set them.
     */
    private boolean roundTopCorners; // 是否圆角顶部
    private boolean roundBottomCorners; // 是否圆角底部
    private boolean roundStartCorners; // 是否圆角起始端
    private boolean roundEndCorners; // 是否圆角结束端
    //endregion

    //region 成员变量
    protected boolean applyGlobalTheme = false;    // 是否应用全局主题
    /**
     * Color resource ids for the four text levels. setViewDefaultColor and onConfigurationChanged
     * read them, but this class never assigns them, so they stay 0 until something sets these
     * protected fields.
     */
    protected int primaryTextColorRes;
    protected int secondaryTextColorRes;
    protected int tertiaryTextColorRes;
    protected int quaternaryTextColorRes;
    /**
     * Chosen in setViewDefaultColor. onConfigurationChanged tints with whatever value it last
     * held, which is 0 before the first choice.
     */
    protected int arrowColorRes = 0; // 箭头颜色
    protected int iconTitleMargin;//图标到标题间距
    protected int iconNaviIconMargin;//图标到导航图标间距
    protected int middleMargin;
    protected int summaryMarginEnd;// 摘要文本右边距
    private int switchAdjust;// 开关控件边距调整值
    /**
     * Only the night bits of the configuration uiMode are kept, so onConfigurationChanged can tell
     * a real day/night switch from other configuration changes.
     */
    protected int uiModeNight; // UI模式（日/夜）
    /**
     * Inset that applyStyle gives to the outer edge of a single card, or to the first or last card
     * of a group.
     */
    private int cardStyleBleed = 0;
    //endregion

    //region 成员变量
    protected float drawnCornerRadius = cornerRadius; // 绘图圆角半径
    /**
     * Resource used for the painted divider color until applyDynamicColor or setDividerColor
     * replaces it.
     */
    protected int dividerColorRes = R.color.torviria_vlistitem_divider_color; // 分割线颜色资源
    protected Paint dividerPaint; // 分割线画笔
    /**
     * Set to true when day/night changes; this class does not read it.
     */
    protected boolean needsRefresh = true; // 刷新标志
    /**
     * Created only when a global theme supplies a divider drawable. In that case updateDividerRect
     * lays this view out, and onDraw paints no rectangle.
     */
    protected View themeDividerView; // 分割线主题风格
    protected Drawable themeDividerDrawable;
    /**
     * When true, enabling or disabling a custom accessory, or the children of one, also changes
     * their alpha through applyAlpha.
     */
    private boolean alphaAdjust = true; // 透明度调整开关
    /**
     * Makes applyStyle set the default content padding only on its first call; later calls leave
     * the current padding alone.
     */
    private boolean defaultMarginApplied;
    //endregion

    //region 成员变量
    protected int startMargin = 0;//默认内容边距
    /**
     * Filled from dimensions in the constructor; getBadgeWidth adds badgeMargin to the badge's
     * measured width.
     */
    protected int badgeSize = 0;//角标尺寸
    protected int badgeMargin = 0;//角标间距
    //endregion

    //region 杂项
    protected FallbackBase fallbackBase;
    /**
     * On unsupported ROMs, most methods call getClass() on fallbackBase and return. That call
     * needs fallbackBase to be non-null, and setAccessoryView forwards its arguments to
     * fallbackBase.
     */
    protected NoOpGuard fallbackStyle;
    protected FallbackListener fallbackListener;
    /**
     * Reusable scratch map from a vector path name to a fill color. It is cleared before each
     * arrow recolor, so it holds one entry at a time.
     */
    private HashMap<String, Integer> tintMap = new HashMap<>();
    /**
     * -1 means not yet computed. The value is computed once from the title's color at first use
     * and never reset, so a later change to the title color does not alter the alpha chosen in
     * applyAlpha.
     */
    private int cachedTextGray = -1; // 标题文字灰度缓存
    /**
     * Drawable used for the arrow each time it is recolored, in setViewDefaultColor, the
     * dynamic-color callbacks and onConfigurationChanged.
     */
    protected int arrowDrawableRes; // 箭头drawable资源
    protected VLoadingMoveBoolButton switchButton;// 开关按钮
    protected boolean disableTintFlag = false;
    protected ImageView arrowView; // 箭头图标
    protected float dividerHeight; // 分割线高度
    /**
     * Passed unchanged as the last two arguments of every SymbolDrawableFactory.createDrawable
     * call in this class.
     */
    protected boolean drawableFlagA = false;
    protected boolean drawableFlagB = false;
    /**
     * Cached in the constructor from isGreaterThanVos6_0; it chooses how setViewDefaultColor
     * colors the arrow.
     */
    private boolean vos6OrAbove = false;
    /**
     * Resolved first in the constructor. Most resource, ROM and theme lookups in this class go
     * through it.
     */
    protected ContextBridge contextBridge;
    //endregion

    protected void ensureInitialized() {
        // Does nothing on a supported ROM. getIcon checks the ROM before calling this, so from
        // there the branch is not reached.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
        }
    }

    /**
     * Chains to the four-argument constructor with defStyleAttr and defStyleRes both 0.
     */
    public VListBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected final void childMeasure(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Measures one child inside this view's padding. A MATCH_PARENT dimension becomes EXACTLY
        // the measured size minus padding. The size comes from getMeasuredWidth and
        // getMeasuredHeight, so it is only meaningful after this view has set its own measured
        // dimension in the current pass.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Without layout params the child is capped AT_MOST to the padded inner box. For example,
        // width 400 with 16 padding on each side gives AT_MOST 368, and Math.max stops a negative
        // size when the padding exceeds the width.
        if (lp == null) {
            VLogUtils.d("vlistitem_6.1.0.1", "getLayoutParams is null , childMeasure error");
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST));
            return;
        }
        int childWidthMeasureSpec;
        if (lp.width == LayoutParams.MATCH_PARENT) {
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        } else {
            // getChildMeasureSpec removes the horizontal padding from the parent spec and combines
            // it with lp.width, which is WRAP_CONTENT or a fixed pixel size here.
            childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        }
        int childHeightMeasureSpec;
        if (lp.height == LayoutParams.MATCH_PARENT) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        } else {
            childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    protected final int getBadgeWidth() {
        // Space the badge needs next to the title: its measured width plus badgeMargin, for
        // example 24 + 8 = 32. It is 0 when the badge is absent or not VISIBLE, and INVISIBLE also
        // counts as 0.
        return badgeView != null && badgeView.getVisibility() == VISIBLE ? badgeView.getMeasuredWidth() + badgeMargin : 0;
    }

    protected final int getAccessoryWidth() {
        // Space reserved at the end for the current accessory: its measured width plus a trailing
        // gap. The switch uses switchEnd, while the arrow and custom view use contentEnd; for
        // example a 52-wide switch with switchEnd 42 needs 94. Only a missing or GONE view gives
        // 0, an INVISIBLE one still counts, and the accessory must already be measured.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return 0;
        }
        switch (itemType) {
            case 3:
                return switchButton == null || switchButton.getVisibility() == View.GONE ? 0 : switchButton.getMeasuredWidth() + switchEnd;
            case 4:
                return customView == null || customView.getVisibility() == View.GONE ? 0 : customView.getMeasuredWidth() + contentEnd;
            case 2:
                return arrowView == null || arrowView.getVisibility() == View.GONE ? 0 : arrowView.getMeasuredWidth() + contentEnd;
            default:
                return 0;
        }
    }

    protected final View getAccessoryView() {
        // Returns the accessory for itemType only when it is a direct child of this view and not
        // GONE, so a detached or hidden accessory gives null.
        switch (itemType) {
            case 1:
                return null;
            case 2:
                return isViewAttached(arrowView) ? arrowView : null;
            case 3:
                return isViewAttached(switchButton) ? switchButton : null;
            case 4:
                return isViewAttached(customView) ? customView : null;
            default:
                return null;
        }
    }

    public final boolean isViewAttached(View view) {
        // INVISIBLE counts as attached. Only a null view, a view with another parent, or a GONE
        // view returns false.
        return view != null && view.getParent() == this && view.getVisibility() != GONE;
    }

    /**
     * 显示或隐藏分隔线
     * 设置是否显示分隔线及其对齐方式
     *
     * @param show        true 显示分隔线，false 不显示
     * @param alignToText true 分隔线对齐文本，false 对齐到控件边缘
     */
    public final void setDividerOptions(boolean show, boolean alignToText) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // Only stores the flags. The divider bounds and the theme divider view change on the next
        // updateDividerRect, and nothing is invalidated here.
        showDivider = show;
        alignDividerToText = alignToText;
    }

    public VListBase(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VListBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must come first: isSupportedRom and the resource lookups below use contextBridge.
        contextBridge = ResMapManager.byRomVer(context);
        // On an unsupported ROM, construction stops here. initChildren never runs, every child
        // field stays null, and the divider paint is never built.
        if (!isSupportedRom(context)) {
            return;
        }
        applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(contextBridge);
        vos6OrAbove = VRomVersionUtils.isGreaterThanVos6_0(contextBridge);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.1");
        iconTitleMargin = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_icon_title_margin_rom13_5);
        // These static margins are overwritten by every construction and shared by all instances.
        marginStartEnd = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_margin_start_end_rom13_5);//默认外边距
        marginStartEndPad = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_margin_start_end_pad_rom13_5);//默认外边距 针对pad
        useFLayoutMeasure = VRomVersionUtils.getMergedRomVersion(context) >= 14f || isSupportedRom(contextBridge);
        isPad = VDeviceUtils.isPad();
        // The pad dimension takes priority; on phones, style 16 and older styles each have their
        // own middle margin.
        middleMargin = VResUtils.getDimensionPixelSize(contextBridge, isPad ? R.dimen.torviria_vlistitem_middle_margin_pad_rom13_5 : (VRomVersionUtils.isDomesticStyle16(contextBridge) ? R.dimen.torviria_vlistitem_middle_margin_rom16 : R.dimen.torviria_vlistitem_middle_margin_rom13_5));
        summaryMarginEnd = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_summary_margin_end_rom13_5);
        switchAdjust = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_switch_adjust_rom13_5);
        badgeMargin = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_title_badge_margin_rom13_5);
        badgeSize = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_badge_size_rom13_5);
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
        } else {
            // Start and end get the same margin, pad or phone. switchEnd is derived from it, and
            // startMargin keeps the start value as the padding that applyStyle restores on
            // non-style-15 ROMs.
            if (isPad) {
                contentStart = marginStartEndPad;
                contentEnd = marginStartEndPad;
                switchEnd = contentEnd - switchAdjust;
            } else {
                contentStart = marginStartEnd;
                contentEnd = marginStartEnd;
                switchEnd = contentEnd - switchAdjust;
            }
            startMargin = contentStart;
        }
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
        } else {
            // The divider is shown by default only on merged ROM version 15 or later, or when
            // isGreaterThanVos6_0 holds; applyStyle and setDividerOptions can change this later.
            showDivider = VRomVersionUtils.getMergedRomVersion(contextBridge) >= 15 || VRomVersionUtils.isGreaterThanVos6_0(contextBridge);
            dividerHeight = (isPad ? contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_vlistitem_divider_line_height_pad_rom15_0) : contextBridge.getResources().getDimensionPixelSize(R.dimen.torviria_vlistitem_divider_line_height_rom13_5));
            // The anti-alias flag given here is turned off again below by setAntiAlias(false), so
            // the divider rectangle is drawn with hard edges.
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (applyGlobalTheme) {
                // Looks up a themed divider drawable by name. An id of 0 means the theme has none,
                // and then only the painted divider is used.
                int resIdentifier = VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_linear_view_divider_light", "drawable", "vivo");
                if (resIdentifier != 0) {
                    // Inflated with attachToRoot false and then added, so it becomes a child that
                    // is measured with the others; updateDividerRect places it.
                    themeDividerView = LayoutInflater.from(contextBridge).inflate(R.layout.torviria_card_theme_divider_rom15_0, this, false);
                    addView(themeDividerView);
                    // If loading the drawable throws, the error is logged and the divider view
                    // stays added without that background.
                    try {
                        themeDividerDrawable = VResUtils.getDrawable(getContext(), resIdentifier);
                        if (themeDividerDrawable != null) {
                            themeDividerView.setBackground(themeDividerDrawable);
                        }
                    } catch (Exception e) {
                        VLogUtils.e("vlistitem_6.1.0.1", "GlobalTheme getDrawable error:", e);
                    }
                }
            }
            // The starting color comes from dividerColorRes; applyDynamicColor or setDividerColor
            // can replace it later.
            dividerPaint.setColor(VResUtils.getColor(contextBridge, dividerColorRes));
            dividerPaint.setStrokeWidth(dividerHeight);
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setAntiAlias(false);
        }
        if (isSupportedRom(contextBridge)) {
            cardStyleBleed = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_card_style_bleed);
        }
        // Runs after every dimension and the divider paint exist, so subclass setup can read them.
        // ViewStyler runs afterwards, so XML attributes apply to the children already created.
        initChildren();
        // A ViewGroup skips onDraw by default; without this line the painted divider would never
        // appear.
        setWillNotDraw(false);
        // Records the starting night bits so onConfigurationChanged can compare them.
        int uiMode = contextBridge.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        uiModeNight = uiMode;
        VReflectionUtils.setNightMode(this, 0);
        // 解析 XML 自定义属性
        ViewStyler.getInstance().applyAttributes(this, attrs, defStyleAttr, defStyleRes);

        VLogUtils.d("VListBase", "vlistitem_6.1.0.1");
    }

    public void setDescription(CharSequence text) {
        // Only non-empty text calls ensureDescription, which creates the view on demand. Null or
        // empty text hides an existing view and leaves a missing one uncreated.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            ensureDescription();
        }
        if (descriptionView != null) {
            descriptionView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            descriptionView.setText(text);
        }
    }

    /**
     * 在设置非空描述文本前调用
     */
    protected abstract void ensureDescription();

    public void setTitle(CharSequence text) {
        // Null or empty text hides the title; otherwise it is shown. updateTitlePosition then lets
        // a subclass move the title after the text change.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        titleView.setText(text);
        updateTitlePosition();
    }

    protected final void setChildEnabled(View child, boolean enabled) {
        // Null children are skipped, so callers can pass optional views without checking them
        // first.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        if (child != null) {
            applyAlpha(child, enabled);
            child.setEnabled(enabled);
        }
    }

    protected final void applyAlpha(View view, boolean enable) {
        // The enabled alpha is always 1. The disabled alpha depends on the theme: with a global
        // theme, a title gray above 215 (light text) gives 0.45 and anything else 0.4; without
        // one, night mode gives 0.4 and day gives 0.3.
        if (view == null) {
            VLogUtils.d("vlistitem_6.1.0.1", "view is null");
            return;
        }
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        if (applyGlobalTheme) {
            // Under a global theme the title's color at the first call is cached, so titleView
            // must exist by then.
            if (cachedTextGray == -1) {
                // 缓存标题文字颜色的灰度值
                cachedTextGray = (int) VColorUtils.getColorGray(titleView.getCurrentTextColor());
            }
            if (cachedTextGray > 215) {
                view.setAlpha(enable ? 1 : 0.45f);
            } else {
                view.setAlpha(enable ? 1f : 0.4f);
            }
        } else {
            if (VThemeIconUtils.isNightMode(contextBridge)) {
                view.setAlpha(enable ? 1f : 0.4f);
            } else {
                view.setAlpha(enable ? 1f : 0.3f);
            }
        }
    }

    public void setAccessoryType(int accessoryType) {
        // Rejects code 4 because a custom accessory needs a view; any other code goes to
        // setAccessoryView with a null view.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        if (accessoryType == 4) {
            throw new IllegalArgumentException("this interface can only pass default types");
        }
        setAccessoryView(accessoryType, null);
    }

    public void setAccessoryLayout(int accessoryType, int layoutRes) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // Inflating without a parent leaves the root with no layout params, so setAccessoryView
        // gives it default ones.
        View view = LayoutInflater.from(contextBridge).inflate(layoutRes, null);
        if (view == null) {
            return;
        }
        setAccessoryView(accessoryType, view);
    }

    /**
     * Swaps the accessory so that only one of arrow, switch and custom view stays VISIBLE and the
     * others become GONE. Repeating the current non-custom code returns early, while code 4 always
     * reruns so a new view can replace the old one.
     */
    @Override
    public void setAccessoryView(int accessoryType, View view) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.setAccessoryView(accessoryType, view);
            return;
        }
        if (accessoryType == 4 && view == null) {
            throw new IllegalArgumentException("custom view can't be null");
        }
        if (itemType == accessoryType && accessoryType != 4) {
            return;
        }

        // All three visibilities start as GONE; each case turns on only its own view, so the
        // previous accessory is hidden below.
        itemType = accessoryType;
        int switchViewVisibility = GONE;
        int arrowViewVisibility = GONE;
        int customViewVisibility = GONE;
        switch (accessoryType) {
            case 1:
                break;
            case 2:
                arrowViewVisibility = VISIBLE;
                break;
            case 3:
                if (!isSupportedRom(contextBridge)) {
                    fallbackBase.getClass();
                } else {
                    // The switch is created once, on demand, and kept as a child; later type
                    // changes only hide it.
                    if (switchButton == null) {
                        switchButton = new VLoadingMoveBoolButton(contextBridge);
                        // A new switch takes on this row's disabled state.
                        if (!isEnabled()) {
                            switchButton.setEnabled(false);
                        }
                        if (switchButton != null) {
                            switchButton.setFollowSystemColor(followSystemColor);
                        }
                        // Given a fixed id and added as GONE, so it stays hidden until its
                        // visibility is set after the switch.
                        switchButton.setId(R.id.switch_btn);
                        switchButton.setVisibility(GONE);
                        LayoutParams switchButtonlayoutParams = generateDefaultLayoutParams();
                        addView(switchButton, switchButtonlayoutParams);
                    }
                }

                switchViewVisibility = VISIBLE;
                break;
            case 4:
                // The previous custom view is removed from its parent before the new one is
                // stored, so a swap leaves only one custom child.
                if (customView != null && customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                customView = view;
                // A disabled row also disables the new view, and dims it when alphaAdjust is on.
                if (!isEnabled()) {
                    if (alphaAdjust) {
                        applyAlpha(customView, false);
                    }
                    customView.setEnabled(false);
                }
                // The caller's id is kept; only a view without one (-1, View.NO_ID) gets
                // R.id.widget.
                int widgetId = R.id.widget;
                if (customView.getId() != -1) {
                    widgetId = customView.getId();
                }
                if (!isSupportedRom(contextBridge)) {
                    fallbackBase.getClass();
                } else {
                    if (customView != null) {
                        // Removing the view from any current parent lets addView succeed, because
                        // addView throws IllegalStateException for a view that already has a
                        // parent.
                        if (customView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) customView.getParent()).removeView(customView);
                        }
                        customView.setId(widgetId);
                        // Keeps the view's own layout params when it has them, otherwise uses
                        // default ones.
                        LayoutParams layoutParams = customView.getLayoutParams() == null ? generateDefaultLayoutParams() : customView.getLayoutParams();
                        addView(customView, layoutParams);
                    }
                }
                customViewVisibility = VISIBLE;
                break;
        }

        // Applied to all three views, so the old accessory is hidden. arrowView is never created
        // here; it is only shown or hidden if the subclass made it.
        if (switchButton != null) {
            switchButton.setVisibility(switchViewVisibility);
        }
        if (arrowView != null) {
            arrowView.setVisibility(arrowViewVisibility);
        }
        if (customView != null) {
            customView.setVisibility(customViewVisibility);
        }
    }

    public final void setCornerRadius(float radius, boolean applyToTopCorners, boolean applyToBottomCorners, boolean applyToStartCorners, boolean applyToEndCorners) {
        // Stores the radius in both cornerRadius and drawnCornerRadius; applyCornerRadius then
        // records the corner flags and reapplies the background.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        cornerRadius = radius;
        drawnCornerRadius = cornerRadius;
        applyCornerRadius(radius, applyToTopCorners, applyToBottomCorners, applyToStartCorners, applyToEndCorners);
    }

    protected final void applyCornerRadius(float radius, boolean applyToTopCorners, boolean applyToBottomCorners, boolean applyToStartCorners, boolean applyToEndCorners) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        cornerRadius = radius;
        roundTopCorners = applyToTopCorners;
        roundBottomCorners = applyToBottomCorners;
        roundStartCorners = applyToStartCorners;
        roundEndCorners = applyToEndCorners;
        // Setting the same background again goes through setBackgroundDrawable, which passes the
        // new radius and corners to a ClickSelectorDrawable.
        Drawable bg = super.getBackground();
        if (bg != null) {
            setBackground(bg);
        }
    }

    public final void setSecondaryIndent(int indent) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // Only stores the value; unlike setContentStart and setContentEnd, no layout is requested
        // here.
        secondaryIndent = indent;
    }

    public final void setPrimaryIndent(int indent) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        primaryIndent = indent;
    }

    public final void setContentEnd(int paddingEnd) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // Keeps switchEnd in step: for example, paddingEnd 40 with switchAdjust 6 gives switchEnd
        // 34.
        contentEnd = paddingEnd;
        switchEnd = contentEnd - switchAdjust;
        requestLayout();
    }

    public final void setContentStart(int paddingStart) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // Only the start side changes; switchEnd depends on the end side, so it is not touched.
        contentStart = paddingStart;
        requestLayout();
    }

    public final void setContentPadding(int allPadding) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // Both sides get the same value and switchEnd is derived again before a new layout is
        // requested.
        contentStart = allPadding;
        contentEnd = allPadding;
        switchEnd = contentEnd - switchAdjust;
        requestLayout();
    }

    public final ImageView getIcon() {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return null;
        }
        // Returns null on an unsupported ROM; otherwise returns whatever icon the subclass
        // created, which may be null.
        ensureInitialized();
        return icon;
    }

    public final void setDividerColor(int colorResId) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        dividerColorRes = colorResId;
        // Replaces any color set by applyDynamicColor. Nothing is invalidated here, so the new
        // color shows on the next draw.
        dividerPaint.setColor(VResUtils.getColor(contextBridge, dividerColorRes));
    }

    public final void setFollowSystemColor(boolean follow) {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // Only a real change reapplies dynamic colors and passes the flag on to an existing
        // switch.
        if (followSystemColor != follow) {
            followSystemColor = follow;
            applyDynamicColor();
            if (switchButton != null) {
                switchButton.setFollowSystemColor(followSystemColor);
            }
        }
    }

    public final void refreshDynamicColor(boolean refresh) {
        // A false argument does nothing; true reruns applyDynamicColor.
        if (!refresh) {
            return;
        }
        applyDynamicColor();
    }

    @Override
    public final boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void setEnabled(boolean enable) {
        // super runs before the ROM check, so the row's own enabled state changes even on
        // unsupported ROMs.
        super.setEnabled(enable);
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // Each standard child gets both its enabled state and an alpha through setChildEnabled;
        // null children are skipped there.
        setChildEnabled(titleView, enable);
        setChildEnabled(summaryView, enable);
        setChildEnabled(subtitleView, enable);
        setChildEnabled(descriptionView, enable);
        setChildEnabled(null, enable);
        setChildEnabled(icon, enable);
        setChildEnabled(badgeView, enable);
        setChildEnabled(progressBar, enable);
        setChildEnabled(arrowView, enable);
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
        } else {
            // For a custom ViewGroup only its direct children are toggled, not the group itself or
            // deeper descendants.
            if (customView instanceof ViewGroup) {
                ViewGroup cvg = (ViewGroup) customView;
                int count = cvg.getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View cc = cvg.getChildAt(i);
                        cc.setEnabled(enable);
                        if (alphaAdjust) {
                            applyAlpha(cc, enable);
                        }
                    }
                }
            } else if (customView != null) {
                customView.setEnabled(enable);
                if (alphaAdjust) {
                    applyAlpha(customView, enable);
                }
            }
        }
        // The switch gets its enabled state without the alpha change that the other children
        // receive.
        if (switchButton != null) {
            switchButton.setEnabled(enable);
        }
    }

    /**
     * 应用动态颜色适配到视图组件
     * <p>
     * 该方法根据系统主题色彩调整文本和图标颜色。
     * 包括标题、摘要、小标题等文本颜色，以及箭头图标和分隔线的颜色。
     * </p>
     */
    protected void applyDynamicColor() {
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
        }
        // Nothing is recolored unless isOverSeas() returns true. The three callbacks give the day
        // palette, the night palette and the resource defaults, and followSystemColor is passed
        // along with them.
        if (VReflectionUtils.isOverSeas()) {
            VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {

                // Day palette from neutral tones: tone 10 for the title, tone 70 for the other
                // texts and the arrow, and tone 10 with its alpha set to 38 of 255 (about 15%) for
                // the divider.
                @Override
                public void setMyDynamicColor() {
                    // 设置标题文本颜色为动态颜色
                    VViewUtils.setTextColor(titleView, VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10));
                    // 设置摘要文本颜色为动态颜色
                    VViewUtils.setTextColor(summaryView, VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70));
                    // 设置小标题文本颜色为动态颜色
                    VViewUtils.setTextColor(subtitleView, VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70));

                    VViewUtils.setTextColor(descriptionView, VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70));
                    // 如果箭头视图存在
                    if (arrowView != null) {
                        // Under a global theme the arrow keeps its themed drawable and is not
                        // recolored.
                        if (!applyGlobalTheme) {
                            // 获取动态颜色值用于箭头图标
                            int myDynamicColorByType = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
                            // 获取箭头drawable资源
                            Drawable arrowDrawable = VResUtils.getDrawable(contextBridge, arrowDrawableRes);
                            // The map is cleared so that only the arrow entry is passed to
                            // getVectorDrawableAfterFillColor.
                            if (tintMap != null) {
                                tintMap.clear();
                                tintMap.put("ARROW_RIGHT_NORMAL", myDynamicColorByType);
                            }
                            // 应用颜色到矢量图
                            Drawable vectorDrawable = VSvgColorUtils.getVectorDrawableAfterFillColor(arrowDrawable, tintMap);
                            // 设置符号类型
                            SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                            SymbolDrawableParams params = new SymbolDrawableParams();
                            params.setIconCode(1074472);
                            params.setSymbolType(SymbolType.VLISTITEM_ARROW);
                            params.setColorType(ColorType.ICON_G6);
                            params.setColorAdapt(true);
                            params.setSizeAdapt(true);
                            params.setDrawable(vectorDrawable);
                            // The colored vector is wrapped by the symbol factory, and applyColor
                            // sets the same dynamic color on the result before it is shown.
                            Drawable symbolDrawable = (Drawable) factory.createDrawable(contextBridge, params, drawableFlagA, drawableFlagB);
                            SymbolDrawableFactory.getInstance().applyColor(0, myDynamicColorByType, symbolDrawable);
                            arrowView.setImageDrawable(symbolDrawable);
                        }
                    }
                    // 如果分隔线画笔存在
                    if (dividerPaint != null) {
                        // 获取动态颜色值用于分隔线
                        int myDynamicColorByType = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
                        dividerPaint.setColor(VResUtils.setAlphaComponent(myDynamicColorByType, 38));
                    }
                }

                // Night palette with the same structure as the day one: tone 90 for the title,
                // tone 50 for the other texts and the arrow, and tone 90 with alpha 51 of 255
                // (20%) for the divider.
                @Override
                public void setMyDynamicColorNightMode() {
                    // 设置标题文本颜色为动态颜色
                    VViewUtils.setTextColor(titleView, VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90));
                    // 设置摘要文本颜色为动态颜色
                    VViewUtils.setTextColor(summaryView, VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50));
                    // 设置小标题文本颜色为动态颜色
                    VViewUtils.setTextColor(subtitleView, VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50));
                    // 设置描述文本颜色为动态颜色
                    VViewUtils.setTextColor(descriptionView, VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50));
                    // 如果箭头视图存在
                    if (arrowView != null) {
                        if (!applyGlobalTheme) {
                            int myDynamicColorByType = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50);
                            // 获取箭头drawable资源
                            Drawable arrowDrawable = VResUtils.getDrawable(contextBridge, arrowDrawableRes);
                            if (tintMap != null) {
                                tintMap.clear();
                                tintMap.put("ARROW_RIGHT_NORMAL", myDynamicColorByType);
                            }
                            // 应用颜色到矢量图
                            Drawable vectorDrawable = VSvgColorUtils.getVectorDrawableAfterFillColor(arrowDrawable, tintMap);
                            // 设置符号类型
                            SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                            SymbolDrawableParams params = new SymbolDrawableParams();
                            params.setIconCode(1074472);
                            params.setSymbolType(SymbolType.VLISTITEM_ARROW);
                            params.setColorType(ColorType.ICON_G6);
                            params.setColorAdapt(true);
                            params.setSizeAdapt(true);
                            params.setDrawable(vectorDrawable);
                            Drawable symbolDrawable = (Drawable) factory.createDrawable(contextBridge, params, drawableFlagA, drawableFlagB);
                            SymbolDrawableFactory.getInstance().applyColor(0, myDynamicColorByType, symbolDrawable);
                            arrowView.setImageDrawable(symbolDrawable);
                        }
                    }
                    // 如果分隔线画笔存在
                    if (dividerPaint != null) {
                        // 获取动态颜色值用于分隔线
                        int myDynamicColorByType = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
                        dividerPaint.setColor(VResUtils.setAlphaComponent(myDynamicColorByType, 51));
                    }
                }

                // Restores the resource colors for the texts and the arrow. An exception stops the
                // remaining steps and is only logged.
                @Override
                public void setViewDefaultColor() {
                    try {
                        // 应用主文本颜色
                        VViewUtils.setTextColorResId(titleView, primaryTextColorRes);
                        // 应用次要文本颜色
                        VViewUtils.setTextColorResId(summaryView, secondaryTextColorRes);
                        // 应用第三级文本颜色
                        VViewUtils.setTextColorResId(subtitleView, tertiaryTextColorRes);
                        // 应用第四级文本颜色
                        VViewUtils.setTextColorResId(descriptionView, quaternaryTextColorRes);

                        // The arrow is recolored only while it is visible.
                        if (arrowView != null && arrowView.getVisibility() == VISIBLE) {
                            // 获取箭头原始drawable
                            Drawable originalDrawable = VResUtils.getDrawable(contextBridge, arrowDrawableRes);
                            boolean isHighContrastMode = VAccessibilityUtils.isAccessibilityEnabled(contextBridge);
                            // 根据版本选择颜色资源
                            arrowColorRes = vos6OrAbove && isHighContrastMode ? R.color.torviria_vlistitem_arrow_color_accessbility_vos7_0 : R.color.torviria_vlistitem_arrow_color_rom13_0;
                            if (!applyGlobalTheme) {
                                // When isGreaterThanVos6_0 holds, the arrow color is filled into
                                // the vector through tintMap; otherwise the whole drawable is
                                // tinted with SRC_IN.
                                if (vos6OrAbove) {
                                    // 应用颜色到箭头
                                    if (tintMap != null) {
                                        tintMap.clear();
                                        tintMap.put("ARROW_RIGHT_NORMAL", contextBridge.getResources().getColor(arrowColorRes));
                                    }
                                    Drawable coloredDrawable = VSvgColorUtils.getVectorDrawableAfterFillColor(originalDrawable, tintMap);
                                    // 设置符号类型
                                    SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                                    SymbolDrawableParams params = new SymbolDrawableParams();
                                    params.setIconCode(1074472);
                                    params.setSymbolType(SymbolType.VLISTITEM_ARROW);
                                    params.setColorType(ColorType.ICON_G6);
                                    params.setColorAdapt(true);
                                    params.setSizeAdapt(true);
                                    params.setDrawable(coloredDrawable);
                                    Drawable symbolDrawable = (Drawable) factory.createDrawable(contextBridge, params, drawableFlagA, drawableFlagB);
                                    // 无障碍模式下单独着色
                                    if (isHighContrastMode) {
                                        SymbolDrawableFactory.getInstance().applyColor(0, contextBridge.getResources().getColor(R.color.torviria_vlistitem_arrow_color_accessbility_vos7_0), symbolDrawable);
                                    }
                                    arrowView.setImageDrawable(symbolDrawable);
                                } else {
                                    // 应用颜色到箭头
                                    Drawable coloredDrawable = VViewUtils.tintDrawableColor(originalDrawable, ColorStateList.valueOf(VResUtils.getColor(contextBridge, arrowColorRes)), PorterDuff.Mode.SRC_IN);
                                    // 设置符号类型
                                    SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                                    SymbolDrawableParams params = new SymbolDrawableParams();
                                    params.setIconCode(1074472);
                                    params.setSymbolType(SymbolType.VLISTITEM_ARROW);
                                    params.setColorType(ColorType.ICON_G6);
                                    params.setColorAdapt(true);
                                    params.setSizeAdapt(true);
                                    params.setDrawable(coloredDrawable);
                                    Drawable symbolDrawable = (Drawable) factory.createDrawable(contextBridge, params, drawableFlagA, drawableFlagB);
                                    arrowView.setImageDrawable(symbolDrawable);
                                }
                            } else {
                                // Under a global theme the arrow shows the raw drawable with no
                                // tint.
                                arrowView.setImageDrawable(originalDrawable);
                            }
                        }
                    } catch (Exception e) {
                        VLogUtils.d("vlistitem_6.1.0.1", "setViewDefaultColor failed");
                    }
                }
            });
        }
    }

    /**
     * Backgrounds set through setBackground also arrive here. On a supported ROM, a
     * ClickSelectorDrawable first gets the current corner flags and the radius cut to an int (12.7
     * becomes 12).
     */
    @Override
    public final void setBackgroundDrawable(Drawable background) {
        if (!isSupportedRom(contextBridge)) {
            // Unsupported ROMs set the background unchanged.
            super.setBackgroundDrawable(background);
            return;
        }
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
        } else {
            if (background instanceof ClickSelectorDrawable) {
                ((ClickSelectorDrawable) background).setRadiusAndCorners((int) cornerRadius, roundTopCorners, roundBottomCorners, roundStartCorners, roundEndCorners);
            }
        }
        super.setBackgroundDrawable(background);
    }

    protected final void updateDividerRect() {
        // Bounds come from the children's laid-out positions, so this must run after layout. In
        // LTR the divider runs from the text's left edge to the view's width; in RTL it runs from
        // 0 to the text's right edge. With alignment off it spans the full width. The title is
        // preferred to the summary, and if neither is shown the aligned edge keeps its previous
        // value.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
        } else {
            // Skipped until the view has a non-zero measured size.
            if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                if (isLayoutRtl()) {
                    dividerLeft = 0;
                    if (alignDividerToText) {
                        if (titleView != null && titleView.getVisibility() != GONE) {
                            dividerRight = titleView.getRight();
                        } else {
                            if (summaryView != null && summaryView.getVisibility() != GONE) {
                                dividerRight = summaryView.getRight();
                            }
                        }
                    } else {
                        dividerRight = getMeasuredWidth();//视图宽度
                    }
                } else {
                    dividerRight = getMeasuredWidth();//视图宽度
                    if (alignDividerToText) {
                        if (titleView != null && titleView.getVisibility() != GONE) {
                            dividerLeft = titleView.getLeft();
                        } else {
                            if (summaryView != null && summaryView.getVisibility() != GONE) {
                                dividerLeft = summaryView.getLeft();
                            }
                        }
                    } else {
                        dividerLeft = 0;
                    }
                }
                // Bottom band of height dividerHeight: for example, height 72 and dividerHeight 1
                // give top 71 and bottom 72.
                dividerTop = getMeasuredHeight() - dividerHeight;//底部上方分割线
                dividerBottom = getMeasuredHeight();//视图底部

                // The theme divider uses its own measured height instead of dividerHeight, so it
                // must be measured before this runs.
                if (showDivider && themeDividerView != null) {
                    // 关闭内边距裁剪，使分割线可绘制到内边距区域
                    setClipToPadding(false);
                    themeDividerView.setVisibility(VISIBLE); // 确保可见
                    themeDividerView.layout(
                            (int) dividerLeft,
                            getMeasuredHeight() - themeDividerView.getMeasuredHeight(),
                            (int) dividerRight,
                            getMeasuredHeight()
                    );
                } else {
                    if (themeDividerView != null) {
                        // Hiding the theme divider turns padding clipping back on.
                        setClipToPadding(true);
                        themeDividerView.setVisibility(GONE);
                    }

                }
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is painted only without a global theme; with one, themeDividerView shows
        // the divider instead.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        if (showDivider && !applyGlobalTheme) {
            VReflectionUtils.setCanvasNightMode(canvas, 0);
            canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
        }
    }

    /**
     * Reacts only to day/night switches. Only VISIBLE text views are recolored, so a view hidden
     * during the switch keeps its old color until it is set again.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        int uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != uiModeNight) {
            uiModeNight = uiMode;
            needsRefresh = true;
            if (!isSupportedRom(contextBridge)) {
                fallbackBase.getClass();
            } else {
                // 刷新主文本
                if (titleView != null && titleView.getVisibility() == VISIBLE) {
                    titleView.setTextColor(VResUtils.getColor(contextBridge, primaryTextColorRes));
                }
                // 刷新次要文本
                if (summaryView != null && summaryView.getVisibility() == VISIBLE) {
                    summaryView.setTextColor(VResUtils.getColor(contextBridge, secondaryTextColorRes));
                }
                // 刷新第三级文本
                if (subtitleView != null && subtitleView.getVisibility() == VISIBLE) {
                    subtitleView.setTextColor(VResUtils.getColor(contextBridge, tertiaryTextColorRes));
                }
                // 刷新第四级文本
                if (descriptionView != null && descriptionView.getVisibility() == VISIBLE) {
                    descriptionView.setTextColor(VResUtils.getColor(contextBridge, quaternaryTextColorRes));
                }
                // 刷新箭头颜色
                if (arrowView != null && arrowView.getVisibility() == VISIBLE) {
                    Drawable arrowDrawable = VResUtils.getDrawable(contextBridge, arrowDrawableRes);
                    if (!applyGlobalTheme) {
                        // Style 16 keeps the raw drawable; other styles tint it with arrowColorRes
                        // using SRC_IN.
                        arrowDrawable = VRomVersionUtils.isDomesticStyle16(contextBridge) ? arrowDrawable : VViewUtils.tintDrawableColor(arrowDrawable, ColorStateList.valueOf(VResUtils.getColor(contextBridge, arrowColorRes)), PorterDuff.Mode.SRC_IN);
                        SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                        SymbolDrawableParams params = new SymbolDrawableParams();
                        params.setIconCode(1074472);
                        params.setSymbolType(SymbolType.VLISTITEM_ARROW);
                        params.setColorType(ColorType.ICON_G6);
                        params.setColorAdapt(true);
                        params.setSizeAdapt(true);
                        params.setDrawable(arrowDrawable);
                        Drawable symbolDrawable = (Drawable) factory.createDrawable(contextBridge, params, drawableFlagA, drawableFlagB);
                        arrowView.setImageDrawable(symbolDrawable);
                    } else {
                        arrowView.setImageDrawable(arrowDrawable);
                    }
                }
            }
        }
    }

    public final boolean isSupportedRom(Context context) {
        // True when isOverSeas() is false, or otherwise when isGreaterThanVos6_0 holds for the
        // given context; the context is used only for that version check.
        return !VReflectionUtils.isOverSeas() || VRomVersionUtils.isGreaterThanVos6_0(context);
    }

    protected final boolean isNativeIdEnabled(ContextBridge context) {
        // A true value is cached and returned at once on later calls. A false value, a missing key
        // or a failed lookup returns false and repeats the manifest lookup next time.
        if (nativeIdFlag) {
            return nativeIdFlag;
        }
        try {
            // Reads the boolean meta-data key torviria.listitem.nativeId from this package's
            // ApplicationInfo.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object obj = info.metaData.get("torviria.listitem.nativeId");
                if (obj != null) {
                    String str = obj.toString();
                    if (!TextUtils.isEmpty(str)) {
                        // parseBoolean gives true only for the text true, ignoring case; any other
                        // text stays false.
                        nativeIdFlag = Boolean.parseBoolean(str);
                        VLogUtils.i("getIsNativeID mIsNativeID : " + nativeIdFlag);
                        return nativeIdFlag;
                    }
                }
            }
        } catch (Exception e) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.e("vlistitem_6.1.0.1", "getIsNativeID error = ", e);
            }
        }
        return nativeIdFlag;
    }

    /**
     * Places the child between start and end, centered vertically within height below
     * paddingTop.
     */
    protected final void layoutViewVertically(View child, int start, int end, int height, int paddingTop) {
        if (child == null) {
            return;
        }
        int childHeight = child.getMeasuredHeight();
        // Centers the child in the band from paddingTop to height: for example, height 100,
        // paddingTop 10 and child 40 give top 10 + (100 - 10 - 40) / 2 = 35 and bottom 75. Integer
        // division rounds down, and a child taller than the band starts above paddingTop.
        int top = paddingTop + (height - paddingTop - childHeight) / 2;
        child.layout(start, top, end, top + childHeight);
    }

    /**
     * 重设 TextView 测量规格
     * <p>
     * 使用 AT_MOST 模式限制最大宽度。
     * </p>
     *
     * @param view     目标 TextView
     * @param maxWidth 最大允许宽度
     */
    protected final void measureTextView(TextView view, int maxWidth) {
        if (view == null) {
            return;
        }
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // The height is UNSPECIFIED so that wrapped text can take all the lines it needs.
        view.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    protected final float measureTextWidth(ClickableSpanTextView tv) {
        // Estimates the width of tv's text on one line plus its start and end compound drawables.
        // With useFLayoutMeasure, a declared Paint method is found by reflection and cached; on
        // API 33 it is looked up only if the TextView's check method returns true. If the method
        // is unavailable the call throws, and the catch falls back to Paint.measureText.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return 0f;
        }
        float textWidth;
        Paint textPaint = tv.getPaint();
        // toString drops any spans, so only the plain characters are measured with the view's
        // paint.
        String text = tv.getText().toString();
        if (useFLayoutMeasure) {
            try {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                    if (solvedMeasureMethod == null) {
                        solvedMeasureMethod = TextView.class.getDeclaredMethod("isSolvedMeasureTextUseFLayoutNE");
                        solvedMeasureMethod.setAccessible(true);
                    }
                    if ((boolean) solvedMeasureMethod.invoke(tv)) {
                        if (measureTextMethod == null) {
                            Class[] classTypes = new Class[1];
                            classTypes[0] = String.class;
                            measureTextMethod = Paint.class.getDeclaredMethod("measureTextUseFLayout", classTypes);
                            measureTextMethod.setAccessible(true);
                        }
                    }
                } else {
                    if (measureTextMethod == null) {
                        Class[] classTypes = new Class[1];
                        classTypes[0] = String.class;
                        measureTextMethod = Paint.class.getDeclaredMethod("measureTextUseFLayout", classTypes);
                        measureTextMethod.setAccessible(true);
                    }
                }
                // The reflective call returns a boxed value; parsing its string form gives the
                // float width.
                textWidth = Float.parseFloat(measureTextMethod.invoke(textPaint, text).toString());
            } catch (Exception e) {
                textWidth = textPaint.measureText(text);
                if (debugOn) {
                    androidx.multidex.b_2.b(e, new StringBuilder("measureTextUseFLayout error:"), "VListBase");
                }
            }
        } else {
            textWidth = textPaint.measureText(text);
        }
        // Indexes 0 and 2 are the left and right drawables. Each adds its intrinsic width plus the
        // shared padding; for example, text 120, a 24-wide left icon and padding 8 give 152.
        Drawable[] drawables = tv.getCompoundDrawables();
        int compoundDrawablePadding = tv.getCompoundDrawablePadding();
        if (null != drawables[0]) {
            textWidth = textWidth + drawables[0].getIntrinsicWidth() + compoundDrawablePadding;
        }
        if (null != drawables[2]) {
            textWidth = textWidth + drawables[2].getIntrinsicWidth() + compoundDrawablePadding;
        }
        return textWidth;
    }

    /**
     * 初始化所有子视图组件
     * 子类必须实现此方法来初始化其所需的UI组件
     */
    protected abstract void initChildren();

    /**
     * 标题文本设置后调用: items that place the title by its text (content and grid items) move it;
     * a heading keeps its place.
     */
    protected void updateTitlePosition() {
    }

    /**
     * The space between the icon and the navigation icon. Layout is requested only when it
     * changes.
     */
    public void setVmarginIconAndNaviIcon(int margin) {
        // Ignored on unsupported ROMs and when the value is unchanged.
        if (isSupportedRom(contextBridge) && iconNaviIconMargin != margin) {
            iconNaviIconMargin = margin;
            requestLayout();
        }
    }

    /**
     * Brings the row's look in line with its style once applyStyle has set it: the background
     * takes the current corners and radius, and the divider its place. Headings override it to
     * keep their plain look.
     */
    protected void updateItemStyle() {
        Drawable bg = super.getBackground();
        if (bg != null) {
            setBackground(bg);
        }
        // The divider is recomputed from the current child positions, and invalidate makes onDraw
        // paint it again.
        updateDividerRect();
        invalidate();
    }

    /**
     * 设置样式
     *
     * @param styleType 1单卡、2群卡Start、3群卡End、其他群卡中间
     */
    public final void applyStyle(int styleType) {

        // Only style-15 ROMs get card styling. Other ROMs just apply startMargin as the content
        // padding on the first call.
        if (!isSupportedRom(contextBridge)) {
            fallbackBase.getClass();
            return;
        }
        // rom15 风格
        if (VRomVersionUtils.isDomesticStyle15(contextBridge)) {
            this.styleType = styleType;
            // Single card: both indents set to cardStyleBleed, no divider, all four corner flags
            // set. Code 2: primary indent only, a divider, top and bottom flags set. Code 3:
            // secondary indent only, no divider, start and end flags set. Any other value: no
            // indents, a divider, no flags.
            switch (styleType) {
                case 1://单卡
                    setPrimaryIndent(cardStyleBleed);
                    setSecondaryIndent(cardStyleBleed);
                    setDividerOptions(false, true);
                    roundTopCorners = true;
                    roundBottomCorners = true;
                    roundStartCorners = true;
                    roundEndCorners = true;
                    break;
                case 2://群卡：Start
                    setPrimaryIndent(cardStyleBleed);
                    setSecondaryIndent(0);
                    setDividerOptions(true, true);
                    roundTopCorners = true;
                    roundBottomCorners = true;
                    roundStartCorners = false;
                    roundEndCorners = false;
                    break;
                case 3://群卡：End
                    setPrimaryIndent(0);
                    setSecondaryIndent(cardStyleBleed);
                    setDividerOptions(false, true);
                    roundTopCorners = false;
                    roundBottomCorners = false;
                    roundStartCorners = true;
                    roundEndCorners = true;
                    break;
                default://群卡：中间
                    setPrimaryIndent(0);
                    setSecondaryIndent(0);
                    setDividerOptions(true, true);
                    roundTopCorners = false;
                    roundBottomCorners = false;
                    roundStartCorners = false;
                    roundEndCorners = false;
                    break;
            }
            // The style-15 card margin is applied on the first call only; later restyling keeps
            // whatever padding is in place.
            if (!defaultMarginApplied) {
                setContentPadding(VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vlistitem_card_margin_start_end_rom15_0));
                defaultMarginApplied = true;
            }
            // Runs after the fields change, so the background receives the new corner flags; the
            // radius itself is not changed here.
            updateItemStyle();
        } else if (!defaultMarginApplied) {
            // startMargin held contentStart from the constructor, so both sides get that start
            // value.
            setContentPadding(startMargin);
            updateItemStyle();
            defaultMarginApplied = true;
        }

    }
}
