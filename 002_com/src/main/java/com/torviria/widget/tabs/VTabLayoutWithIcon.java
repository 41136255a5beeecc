/*
 * Wraps a VTabLayout in a RelativeLayout with up to three icons aligned to the end, all built in
 * the constructor from the XML style attribute. This layout takes over the background, blur and
 * bottom divider, which the inner tab layout has switched off. The tab layout sits at the start
 * and START_OF the icon row, and the row's bottom is aligned with the tab layout's bottom. During
 * a collapsing scroll, collapsingOthers passes the offset to the tab layout and scales the icons
 * between their expanded and collapsed widths. A uiMode change in the configuration reapplies
 * blur. Hover collection reports each tab view and the three icons with sizes in dp.
 */
package com.torviria.widget.tabs;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import app.blur.BooleanCallback;
import app.collapse.CollapseItem;
import app.collapse.CollapseListener;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;

import hover.HoverTargetProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 带右侧图标的TabLayout
 */
public class VTabLayoutWithIcon extends RelativeLayout implements HoverTargetProvider, CollapseListener {
    private static final String TAG = "VTabLayoutWithIcon";
    /**
     * Read once in the constructor. While it is true, neither setBackgroundColorResId nor the blur
     * end callback applies the solid background color.
     */
    private boolean globalThemeApplied = false;
    long lastUpdateTime = 0;

    /**
     * Style code taken from the inner tab layout. The value 10 gives wrap-content width and
     * separate expanded and collapsed icon widths; any other value fills the width and uses one
     * icon width for both.
     */
    protected int tabLayoutType = 10; // tabLayout的样式
    /**
     * Height in pixels of the bottom strip drawn by onDraw. It stays 0 when no attributes are
     * given, and then nothing is drawn.
     */
    private float dividerHeight = 0;
    /**
     * Overwritten in the constructor by the ROM check, so the divider shows only when that check
     * reports a version below 5.0.
     */
    private boolean dividerVisible = true;
    private int orientation;
    private ContextBridge contextBridge;
    /**
     * uiMode seen at construction; onConfigurationChanged compares against it and updates it after
     * handling a change.
     */
    private int uiMode;
    /**
     * Layer-list drawable loaded when the current background is not a LayerDrawable. It must
     * contain a GradientDrawable layer with id vtablayout_background_drawable, or
     * updateBackgroundDrawableColor fails on the cast.
     */
    private int backgroundResId;
    /**
     * Upper clamp and scale divisor in updateIconWidth: an icon at this width has scale 1.
     */
    private float expandIconWidth;
    /**
     * Lower clamp in updateIconWidth; it equals expandIconWidth unless the style is 10.
     */
    private float collapseIconWidth;
    /**
     * The icon row's right margin is this minus titlePaddingStartEnd; on a pad the landscape value
     * is used instead.
     */
    private int firstIconPaddingEnd;
    private int firstIconPaddingEndLandscape;
    // 默认开
    private boolean blurEnabled = VBlurUtils.isTorviRiaSupportBlur(getContext())
            && VBlurUtils.getGlobalViewBlurEnabled();
    /**
     * Color used for the solid background whenever blur ends up not applied; a card style tab
     * layout gets the card color.
     */
    private int backgroundColorResId;
    // 为true时，uiMode变化后恢复纯色底的默认状态
    private boolean restoreOnUiModeChange = false;
    /**
     * Subtracted from the icon end padding to give the row margin, for example 24 - 16 = 8 px.
     */
    private int titlePaddingStartEnd;
    /**
     * Its color is set once in the constructor from the divider color resource, which may come
     * from the global theme.
     */
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 右侧的icon布局
     */
    private LinearLayout rightIconLayout;
    /**
     * All three icons start GONE. firstIcon is added last, so it sits at the end of the horizontal
     * row with secondIcon and thirdIcon before it.
     */
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    /**
     * Created with the context bridge and the style read from the attributes.
     */
    private VTabLayout tabLayout;
    /**
     * Copied from the tab layout. When false, collapsingOthers only logs and neither the tab
     * layout nor the icons react to scrolling.
     */
    private boolean collapsingTabLayout;

    public VTabLayoutWithIcon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTabLayoutWithIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        // True on ROMs below 5.0; later decides whether the bottom divider is drawn.
        boolean forceBackUp = VRomVersionUtils.isRomLessThanOS5_0(VRomVersionUtils.getCurrentRomVersion());
        // Created before the attrs check, so getCollapsingItem works even when no children were
        // built.
        collapsingItem = new CollapseItem();
        contextBridge = ResMapManager.byRomVer(context);
        globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(contextBridge);
        boolean isOverSeas = VRomVersionUtils.isOverSeas();
        // All child views are built only when attributes are given. With attrs null, tabLayout,
        // the icons and the icon row stay null.
        if (attrs != null) {
            // Reads the plain "style" attribute with no namespace and falls back to the title
            // style resource.
            int defStyleRes = attrs.getAttributeResourceValue(null, "style",
                    R.style.Vigour_Widget_VTabLayout_Title);
            orientation = contextBridge.getResources().getConfiguration().orientation;
            // The style is passed as defStyleRes with defStyleAttr 0, so it is the only source of
            // default attributes.
            tabLayout = new VTabLayout(contextBridge, null, 0, defStyleRes);
            int tabLayoutId = R.id.vigour_tabLayout;
            tabLayout.setId(tabLayoutId);
            /* >>===================================无障碍相关代码==================================== */
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // This wrapper is hidden from accessibility, while the tab layout is exposed and
            // ordered before it.
            tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // 调整tabLayout在无障碍遍历中的顺序
            VViewUtils.setAccessibilityTraversalBefore(tabLayout, this);
            /* <<===================================无障碍相关代码==================================== */
            collapsingTabLayout = tabLayout.isCollapsingEnabled();
            tabLayoutType = tabLayout.getTabStyle();
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "initView isCollapsingTabLayout:" + collapsingTabLayout + ", mTabLayoutType:" + tabLayoutType);
            }
            // 最外层布局
            LayoutParams layoutParams;
            // Style 10 wraps its content; other styles fill the width beside the icon row.
            if (tabLayoutType == 10) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            layoutParams.addRule(ALIGN_PARENT_START);
            // 背景都不需要了
            tabLayout.setBackgroundColorResId(0);
            // 关闭内部模糊并设置空背景
            tabLayout.setBlurEnabled(false);
            tabLayout.setBackground(null);
            // 禁止掉内部的divider
            tabLayout.setDividerAlpha(0.0f);
            // 低于OS5.0时绘制底部分割线
            dividerVisible = forceBackUp;
            // Picks the layer-list resource that updateBackgroundDrawableColor reloads when
            // needed.
            backgroundResId = VRomVersionUtils.isAarOverSeas() ? R.drawable.torviria_vtablayout_background_solid_vos5_0 : R.drawable.torviria_vtablayout_background_solid_rom13_0;
            // Overseas builds use one dimen; otherwise pads and phones each have their own divider
            // height.
            dividerHeight = VRomVersionUtils.isOverSeas()
                    ? VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_divider_height_vos5_0)
                    : VDeviceUtils.isPad() ? VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_divider_height_pad_rom15_0) : VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_divider_height_rom13_5);
            // With a global theme applied, the divider color may resolve to a theme identifier
            // instead of the default color resource.
            int dividerColorResId = VGlobalThemeUtils.getGlobalIdentifier(contextBridge,
                    R.color.torviria_vtablayout_divider_color_rom13_0, globalThemeApplied, "vigour_tmbsel_text_color_light",
                    "color",
                    "vivo");
            dividerPaint.setColor(VResUtils.getColor(contextBridge, dividerColorResId));
            // The START_OF rule is added to this same params object later in the constructor, so
            // it still applies when the layout is first measured.
            this.addView(tabLayout, layoutParams);

            // 保存当前的uiMode
            uiMode = contextBridge.getResources().getConfiguration().uiMode;
            // 仅背景
            backgroundColorResId = tabLayout.isCardStyle() ? R.color.torviria_vtablayout_bg_card_color_rom13_0
                    : R.color.torviria_vtablayout_bg_color_rom13_0;
            // The height for the current orientation is converted from dp and then both paddings
            // are added. For example, 48 dp at density 3 is 144 px, plus 6 + 6 gives 156 px. This
            // becomes the icon row height.
            int coordinatorMinHeight = VPixelUtils.dp2Px(tabLayout.getLayoutHeightForOrientation(orientation));
            // coordinatorMinHeight = tabLayout本身高度 + 上下padding
            coordinatorMinHeight = coordinatorMinHeight + tabLayout.getPaddingTop() + tabLayout.getPaddingBottom();
            titlePaddingStartEnd = VResUtils.getDimensionPixelSize(contextBridge, isOverSeas ? R.dimen.torviria_vtablayout_title_tab_padding_start_end_vos7_0 : R.dimen.torviria_vtablayout_title_tab_padding_start_end_rom16_0);
            VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_icon_padding_start_end_landscape);

            // For other styles both widths come from one dimen, so updateIconWidth always computes
            // the expanded width and the scale stays 1.
            if (tabLayoutType != 10) {
                expandIconWidth = VResUtils.getDimensionPixelOffset(contextBridge, R.dimen.torviria_vtablayout_sub_icon_width_rom16_0);
                collapseIconWidth = VResUtils.getDimensionPixelOffset(contextBridge, R.dimen.torviria_vtablayout_sub_icon_width_rom16_0);
            } else {
                expandIconWidth = VResUtils.getDimensionPixelOffset(contextBridge, isOverSeas ? R.dimen.torviria_vtablayout_expand_icon_width_vos7_0 : R.dimen.torviria_vtablayout_expand_icon_width_rom16_0);
                collapseIconWidth = VResUtils.getDimensionPixelOffset(contextBridge, isOverSeas ? R.dimen.torviria_vtablayout_collapse_icon_width_vos7_0 : R.dimen.torviria_vtablayout_collapse_icon_width_rom16_0);
            }
            firstIconPaddingEnd = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_first_icon_padding_end);
            firstIconPaddingEndLandscape = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_first_icon_padding_end_landscape);

            // The row stays GONE here, so it takes no space until it is made visible.
            rightIconLayout = new LinearLayout(contextBridge);
            // 默认隐藏
            rightIconLayout.setVisibility(View.GONE);
            int coordinatorId = R.id.right_linear_layout;
            rightIconLayout.setId(coordinatorId);
            rightIconLayout.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, coordinatorMinHeight);
            // Pads always use the landscape padding, whatever the orientation. For example, 20 -
            // 16 gives a 4 px margin.
            iconLp.rightMargin = (VDeviceUtils.isPad() ? firstIconPaddingEndLandscape
                    : firstIconPaddingEnd) - titlePaddingStartEnd;

            // Style 16 ROMs put the icons on the bottom edge; others center them vertically.
            int layoutEndGravity = VRomVersionUtils.isDomesticStyle16(contextBridge) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
            rightIconLayout.setGravity(layoutEndGravity);
            // tabLayout位于右侧图标布局的左侧
            layoutParams.addRule(RelativeLayout.START_OF, coordinatorId);
            VResUtils.getColor(contextBridge,
                    R.color.torviria_vtablayout_icon_fill_color_rom16_0);

            firstIcon = new ImageView(contextBridge);
            VViewUtils.setClickAnimByTouchListener(firstIcon);
            firstIcon.setScaleType(ImageView.ScaleType.CENTER);
            firstIcon.setId(R.id.vigour_first_icon);
            firstIcon.setVisibility(GONE);
            // Only the icon heights take this main-height dimen. The row's own height was already
            // fixed from the earlier value.
            if (VRomVersionUtils.isDomesticStyle16(contextBridge) && tabLayoutType == 10) {
                coordinatorMinHeight = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_coordinator_main_height_rom16_0);
            }
            RelativeLayout.LayoutParams firstIconLp = new RelativeLayout.LayoutParams((int) expandIconWidth,
                    coordinatorMinHeight);
            // Caps the first icon's width at its height.
            firstIcon.setMaxWidth(coordinatorMinHeight);
            secondIcon = new ImageView(contextBridge);
            VViewUtils.setClickAnimByTouchListener(secondIcon);
            secondIcon.setId(R.id.vigour_second_icon);
            secondIcon.setScaleType(ImageView.ScaleType.CENTER);
            secondIcon.setVisibility(GONE);
            RelativeLayout.LayoutParams secondIconLp = new RelativeLayout.LayoutParams((int) expandIconWidth,
                    coordinatorMinHeight);
            thirdIcon = new ImageView(contextBridge);
            VViewUtils.setClickAnimByTouchListener(thirdIcon);
            thirdIcon.setId(R.id.vigour_third_icon);
            thirdIcon.setScaleType(ImageView.ScaleType.CENTER);
            thirdIcon.setVisibility(GONE);
            RelativeLayout.LayoutParams thirdIconLp = new RelativeLayout.LayoutParams((int) expandIconWidth,
                    coordinatorMinHeight);
            // Adding them in third, second, first order places firstIcon nearest the end edge.
            rightIconLayout.addView(thirdIcon, thirdIconLp);
            rightIconLayout.addView(secondIcon, secondIconLp);
            rightIconLayout.addView(firstIcon, firstIconLp);
            /* >>===================================无障碍相关代码==================================== */
            // 按照焦点顺序调整coordinator的布局位置
            VViewUtils.setAccessibilityTraversalBefore(rightIconLayout, this);
            /* <<===================================无障碍相关代码==================================== */
            /* start====================无障碍====================*/
            // 增加可聚焦属性
            firstIcon.setFocusable(true);
            secondIcon.setFocusable(true);
            thirdIcon.setFocusable(true);
            /* end====================无障碍====================*/
            iconLp.addRule(ALIGN_PARENT_END);
            iconLp.addRule(ALIGN_BOTTOM, tabLayoutId);
            this.addView(rightIconLayout, iconLp);

            /* >>===================================无障碍相关代码==================================== */
            // 图标的无障碍代理
            firstIcon.setAccessibilityDelegate(new AccessibilityTimeDelegate(this));
            secondIcon.setAccessibilityDelegate(new AccessibilityTimeDelegate(this));
            thirdIcon.setAccessibilityDelegate(new AccessibilityTimeDelegate(this));
            /* <<===================================无障碍相关代码==================================== */

            tabLayout.setAccessibilityDelegate(new AccessibilityLogDelegate(this, tabLayout));
            // Runs last so that setBlurEnabled can set the background once all children exist. If
            // blur is not applied, the end callback falls back to the solid color.
            tabLayout.updatePadDisplay();
            setBlurEnabled(blurEnabled);
        }
    }

    @Override
    protected final boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected final boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public final void collectHoverTargets(View layout, ArrayList<View> views, ArrayList<Integer> widths, ArrayList<Integer> heights) {
        VTabLayoutWithIcon tabLayoutWithIcon = (VTabLayoutWithIcon) layout;
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            VTabLayoutInternal.Tab tabAt = tabLayout.getTabAt(i);
            VTabLayoutInternal.TabView tabView = tabAt.view;
            if (tabView != null) {
                collectViewSize(tabView, views, widths, heights);
            }
        }
        collectViewSize(this.firstIcon, views, widths, heights);
        collectViewSize(this.secondIcon, views, widths, heights);
        collectViewSize(this.thirdIcon, views, widths, heights);
        HoverTargetProvider.TargetCollector.collect(views, tabLayoutWithIcon);
    }

    // 记录view及其宽高（dp）
    private void collectViewSize(View view, ArrayList<View> views, ArrayList<Integer> widths, ArrayList<Integer> heights) {
        // The three lists grow together, so index i in each describes the same view. For example,
        // 144 px at density 3 is recorded as 48 dp.
        VCollectionUtils.addItem(views, view);
        int[] arr = VViewUtils.getViewWidthHeight(view);
        int wDp = VPixelUtils.px2dp(this.contextBridge, arr[0]);
        int hDp = VPixelUtils.px2dp(this.contextBridge, arr[1]);
        VCollectionUtils.addItem(widths, wDp);
        VCollectionUtils.addItem(heights, hDp);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only records the orientation; sizes computed in the constructor are left as they are.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
        }
        // uiMode变化（如深色模式切换）
        if (uiMode != newConfig.uiMode) {
            // 重新应用模糊设置
            setBlurEnabled(blurEnabled);
            VResUtils.getColor(contextBridge,
                    R.color.torviria_vtablayout_icon_fill_color_rom16_0);
            if (firstIcon != null) {
                firstIcon.getVisibility();
            }
            if (secondIcon != null) {
                secondIcon.getVisibility();
            }
            if (thirdIcon != null) {
                thirdIcon.getVisibility();
            }
            // 模式变化，纯色底做恢复默认的操作
            if (restoreOnUiModeChange) {
                restoreOnUiModeChange = true;
                // 1、模糊关闭
                setBlurEnabled(false);
                // 2、恢复背景色
                setBackground(null);
                // 3、恢复右侧图标布局的边距
                if (rightIconLayout != null) {
                    LayoutParams layoutParams = (LayoutParams) rightIconLayout.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.setMarginEnd(0);
                        rightIconLayout.setLayoutParams(layoutParams);
                    }
                }
                if (tabLayout != null) {
                    // 4、恢复tabLayout状态
                    tabLayout.restoreDefaultState();
                    // 5、关闭tabLayout内部的divider
                    tabLayout.setDividerAlpha(0.0f);
                }
            }
            // Updated only after handling, so each uiMode change is processed once.
            uiMode = newConfig.uiMode;
        }
    }

    public final void setBackgroundColorResId(
            @ColorRes
            int textColor) {
        // The resource is stored even when it isn't applied now, so a later fallback to the solid
        // background uses it.
        backgroundColorResId = textColor;
        // 模糊后不应该再修改背景色
        if (!globalThemeApplied && !blurEnabled) {
            int textColorInt = VResUtils.getColor(contextBridge, textColor);
            updateBackgroundDrawableColor(textColorInt);
        }
    }

    private void updateBackgroundDrawableColor(@ColorInt int newBackgroundColor) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "setBackgroundColorResId color: #" + Integer.toHexString(newBackgroundColor));
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "updateBackgroundDrawableColor: " + "#" + Integer.toHexString(newBackgroundColor));
        }
        // 背景不是LayerDrawable时重新加载背景资源
        Drawable drawable = getBackground();
        LayerDrawable layerDrawable;
        // Reuses the current layer drawable so only its color layer changes; otherwise a fresh
        // copy of backgroundResId is loaded.
        if (drawable instanceof LayerDrawable) {
            layerDrawable = (LayerDrawable) drawable;
        } else {
            layerDrawable = (LayerDrawable) VResUtils.getDrawable(contextBridge, backgroundResId);
        }
        GradientDrawable colorLayerDrawable = (GradientDrawable) layerDrawable
                .findDrawableByLayerId(R.id.vtablayout_background_drawable);
        // The new color is written into the color layer and the whole layer drawable is set back
        // as the background.
        colorLayerDrawable.setColor(newBackgroundColor);
        setBackground(layerDrawable);
    }

    public final void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        // The callback receives whether blur was actually applied. When it was not, and no global
        // theme is active, the solid background color is restored.
        BooleanCallback endCallback = blurApplied -> {
            if (!blurApplied) {
                if (!globalThemeApplied) {
                    updateBackgroundDrawableColor(VResUtils.getColor(contextBridge, backgroundColorResId));
                }
            }
        };
        // 未应用模糊时恢复纯色背景
        VBlurUtils.setBlurEffect(this, 2, false, enabled, globalThemeApplied, false, 1, endCallback);
    }

    // 标题的折叠总共需要这几个方法
    @Override
    public final void collapsingPrepare(View view) {

    }

    @Override
    public final void collapsingOthers(float offset, int scrollRange) {
        if (!collapsingTabLayout) {
            VLogUtils.d(TAG, "setCoordinatorOffsetChanged isCollapsingTabLayout = false");
        } else if (tabLayout != null) {
            // Passes the offset on with false, then scales the icons with the same offset.
            tabLayout.setCoordinatorOffsetChanged(offset, false);
            // 根据偏移量缩放右侧图标
            updateIconWidth(offset);
        }
    }

    private void updateIconWidth(float offset) {
        if (firstIcon == null) {
            VLogUtils.e("IconAnimation", "ImageView is null. Aborting update.");
            return;
        }

        // 1. 根据偏移量计算宽度值：expand + (expand - collapse) * offset
        float currentWidthFloat = (float) ((expandIconWidth - collapseIconWidth) * (double) offset) + expandIconWidth;

        // 限制在收起宽度与展开宽度之间
        float clampedWidth;
        // Clamping keeps the width between the collapsed and expanded widths. An offset of -2
        // gives 20, which is clamped to 30. An offset of 0.5 gives 45, which is clamped to 40.
        if (currentWidthFloat < collapseIconWidth) {
            clampedWidth = collapseIconWidth;
        } else if (currentWidthFloat > expandIconWidth) {
            clampedWidth = expandIconWidth;
        } else {
            clampedWidth = currentWidthFloat;
        }

        // 2. 将 float 类型的宽度值转换为 int 类型
        int currentWidth = (int) clampedWidth;

        // 3. 计算目标缩放比例
        Drawable drawable = firstIcon.getDrawable();

        // Only firstIcon's drawable is checked; when it is null, no icon's scale changes.
        if (drawable != null) {
            // 获取 Drawable 的固有宽度和高度。这是计算缩放比例的基础。
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            // 如果固有尺寸无效，使用 View 的当前尺寸作为备用
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                intrinsicWidth = firstIcon.getWidth(); // View 的当前测量宽度
                intrinsicHeight = firstIcon.getHeight(); // View 的当前测量高度
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "Intrinsic dimensions invalid, using view dimensions: " + intrinsicWidth + "x" + intrinsicHeight);
                }
            }

            // 确保我们拥有有效的尺寸
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                float targetWidth = currentWidth;
                // 计算缩放比例
                // 缩放比例 = 目标宽度 / 展开宽度
                float scaleFactor = targetWidth / expandIconWidth;

                // 以图标中心为缩放中心
                float centerX = firstIcon.getWidth() / 2.0f;
                float centerY = firstIcon.getHeight() / 2.0f;

                if (firstIcon != null) {
                    firstIcon.setPivotX(centerX);
                    firstIcon.setPivotY(centerY);
                    firstIcon.setScaleX(scaleFactor);
                    firstIcon.setScaleY(scaleFactor);
                }
                if (secondIcon != null) {
                    secondIcon.setPivotX(centerX);
                    secondIcon.setPivotY(centerY);
                    secondIcon.setScaleX(scaleFactor);
                    secondIcon.setScaleY(scaleFactor);
                }
                if (thirdIcon != null) {
                    thirdIcon.setPivotX(centerX);
                    thirdIcon.setPivotY(centerY);
                    thirdIcon.setScaleX(scaleFactor);
                    thirdIcon.setScaleY(scaleFactor);
                }

                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "Scaling: BaseW=" + intrinsicWidth + ", TargetW=" + currentWidth + ", Scale=" + scaleFactor);
                }

            } else {
                VLogUtils.e(TAG, "Both intrinsic and view dimensions are invalid. Aborting update.");
            }
        } else {
            VLogUtils.w(TAG, "Drawable is null. Cannot update icon.");
        }
    }


    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws a strip dividerHeight tall along the bottom, for example from y 298 to 300 across
        // the full width when the height is 300 and the divider is 2. It is skipped when hidden,
        // zero or taller than the view.
        if (dividerVisible && dividerHeight > 0 && dividerHeight <= getHeight()) {
            canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
        }
    }

    /**
     * A single instance built in the constructor and reused by every getCollapsingItem call.
     */
    CollapseItem collapsingItem;

    @Override
    public final CollapseItem getCollapsingItem(float i, int scrollRange) {
        collapsingItem.setExpanded(true);
        collapsingItem.setView(this);
        return collapsingItem;
    }

}
