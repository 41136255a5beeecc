/*
 * Builds and drives one item of a bottom navigation bar: an icon (optionally inside a container),
 * a highlight indicator view, an optional badge, and two label views that show the same title at
 * different text sizes. The constructor inflates a layout chosen by platform style, looks up the
 * child views and installs listeners that keep the badge aligned with the icon and look up the
 * enclosing menu layout on accessibility clicks. Selection flows through updateLayoutForSelection,
 * which scales and fades the indicator, places the icon and picks which label is visible from
 * labelVisibilityMode and shifting. Setters that change any of those inputs call it again with the
 * stored selection. Orientation and top margin come from updateLayoutForState, fed a window mode
 * read through the enclosing VMenuViewLayout, which is found by walking up the parent chain on
 * attach.
 */
package app.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.PointerIconCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.navigation.VNavigationBarItemViewInternal;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.navigation.R;
import com.torviria.widget.navigation.VMenuTextView;
import com.torviria.widget.navigation.VMenuViewLayout;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;

import resources.BlankDetectBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import badge.VNavigationDefaults;
import com.google.android.material.internal.TextDrawableHelper;

/**
 * A FrameLayout holding the inflated item layout. The label group and icon target are laid out
 * with LinearLayout params, the icon view and indicator with FrameLayout params, and several
 * methods cast to those types directly.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class NavigationBarItemView extends FrameLayout implements VNavigationBarItemViewInternal {

    /**
     * Merged into the drawable state only while the item is clickable and selected, so
     * checked-state selectors in the background react to selection.
     */
    private static final int[]             CHECKED_STATE_SET      = {android.R.attr.state_checked};
    // The scale applied to the active indicator.
    private final static ItemScaleCalculator DEFAULT_SCALE_CALCULATOR = new ItemScaleCalculator();
    /**
     * Stays -1 until setMenuItemPosition is called. It is only stored and returned, never used for
     * layout here.
     */
    private              int               menuItemPosition       = -1;
    /**
     * Supplies the indicator's vertical scale in updateLayoutForSelection. The default instance
     * returns 1 for any progress, and setLabelVisibilityMode resets the field to it.
     */
    @NonNull
    private              ItemScaleCalculator itemScaleCalculator      = DEFAULT_SCALE_CALCULATOR;
    /**
     * Indicator size inputs, all in pixels and all combined by updateIndicatorSize. The width is
     * an upper bound that the item width minus twice the horizontal padding can lower.
     */
    private              int               indicatorWidth         = 0;
    private              int               indicatorHeight        = 0;
    private              int               indicatorHorizontalPadding = 0;
    /**
     * Level passed to the font-size limiter when a label text appearance is applied.
     */
    private              int               fontSizeLevel          = 4;
    private Context context;
    /**
     * Read once in the constructor; isAarOverSeasMergeRom on it chooses badge color, inflated
     * layout and top margin resources.
     */
    private          float                        romVersion;
    /**
     * Starts at 0, so a new item uses the mode-0 branch of updateLayoutForSelection until another
     * mode is set. The value -1 makes that method fall through to the shifting checks.
     */
    private          int                          labelVisibilityMode;
    private          int                          itemId                 = 0;
    /**
     * Only consulted when labelVisibilityMode is -1.
     */
    private          boolean                      shifting;
    private          int                          itemTopMargin;
    /**
     * Seeded from the inflated label group padding so it can be restored after inactive states set
     * that padding to 0.
     */
    private          int                          bottomPadding;
    /**
     * Last value given to updateLayoutForSelection. Setters replay it, and onCreateDrawableState
     * reads it to add the checked state.
     */
    private          boolean                      selected;
    private final    int                          badgeColor;
    private final    int                          badgeTextColor;
    private final    int                          badgeRadiusWithText;
    private final    int                          badgeRadiusWithoutText;
    private          float                        badgeTextSize;
    @Nullable
    private          Drawable                     iconDrawable;
    @Nullable
    private          Drawable                     wrappedIconDrawable;
    @Nullable
    private          ColorStateList               iconTint;
    @Nullable
    private          VBadgeDrawable               badgeDrawable;
    /**
     * May be absent from a layout, in which case getIconTarget falls back to the icon view for
     * margins and gravity.
     */
    @Nullable
    private final    FrameLayout                  iconContainer;
    private          LinearLayout                 itemRoot;
    @Nullable
    private final    View                         activeIndicator;
    private final    ImageView                    iconView;
    private final    ViewGroup                    labelGroup;
    /**
     * Both labels carry the same title; only one is visible at a time, and the other is scaled to
     * the visible one's size so swapping them does not jump.
     */
    private final    VMenuTextView                smallLabel;
    private final    VMenuTextView                largeLabel;
    /**
     * Created lazily on the first setBadgeDrawable and reused for later badges.
     */
    private BlankDetectBean              badgeTextAppearance;
    /**
     * Appended after a comma to the accessibility description, but only while a visible badge is
     * set.
     */
    private          String                       contentDescriptionSuffix;
    private          String                       title;

    /**
     * Cache filled by findMenuViewLayout; onConfigurationChanged and onAttachedToWindow read
     * through it for the window mode.
     */
    private VMenuViewLayout menuViewLayout;
    /**
     * Derived by computeTextScales from the two label sizes. textSizeDiff shifts the icon in the
     * default selected layout, and the ratios scale the hidden label.
     */
    private float          textSizeDiff;
    private float          smallToLargeRatio;
    private float          largeToSmallRatio;

    public NavigationBarItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        // The merged version value picks, through isAarOverSeasMergeRom, the badge color here and
        // the layout inflated below.
        romVersion = VRomVersionUtils.getMergedRomVersion(context);
        boolean domesticStyle16 = VRomVersionUtils.isDomesticStyle16(context);
        Resources resources = context.getResources();
        badgeColor = ContextCompat.getColor(context,
                VDeviceUtils.isAarOverSeasMergeRom(romVersion) ? R.color.torviria_badgedrawable_colortype_red_vos5_0 : R.color.torviria_bottomnavigationview_item_badge_color_rom13);
        badgeTextColor = ContextCompat.getColor(context, R.color.torviria_bottomnavigationview_item_badge_text_color_rom13);
        badgeRadiusWithText = resources.getDimensionPixelOffset(R.dimen.origin_navigation_item_badge_radius_with_text_rom13_5);
        badgeRadiusWithoutText = resources.getDimensionPixelOffset(R.dimen.origin_navigation_item_badge_radius_without_text_rom13_5);
        // The dimension is read without display metrics and then converted with dp2Px, so the
        // resource value is treated as a dp number before becoming pixels.
        badgeTextSize = VResUtils.getDimensionNoMetrics(context, R.dimen.origin_navigation_item_badge_text_size_rom13_5);
        badgeTextSize = VPixelUtils.dp2Px(context, badgeTextSize);
        // Picks the style-16 layout first, otherwise one of the two others by the merge check.
        // Attaching to this means every findViewById below depends on this call coming first.
        LayoutInflater.from(context).inflate(domesticStyle16 ?
                R.layout.torviria_vbottomnavigation_item_rom16_0 :
                VDeviceUtils.isAarOverSeasMergeRom(romVersion) ? R.layout.torviria_vbottomnavigation_item_vos6_0 : R.layout.torviria_vbottomnavigation_item_rom15_0, this, true);

        iconContainer = (FrameLayout) findViewById(R.id.vivo_navigation_bar_item_icon_container);
        itemRoot = findViewById(R.id.vivo_navigation_bar_item_root);
        activeIndicator = findViewById(R.id.vivo_navigation_bar_item_active_indicator_view);
        iconView = findViewById(R.id.vivo_navigation_bar_item_icon_view);
        labelGroup = findViewById(R.id.vivo_navigation_bar_item_labels_group);
        smallLabel = findViewById(R.id.vivo_navigation_bar_item_small_label_view);
        largeLabel = findViewById(R.id.vivo_navigation_bar_item_large_label_view);
        // Pads on style 16 with the overseas flag get the lighter weight 50; every other case uses
        // 60.
        boolean isLarge = false;
        if (VDeviceUtils.isPad() && VRomVersionUtils.isDomesticStyle16(context) && VReflectionUtils.isOverSeas()) {
            isLarge = true;
        }
        if (isLarge) {
            VTextWeightUtils.setTextWeightRom14(smallLabel, 50);
            VTextWeightUtils.setTextWeightRom14(largeLabel, 50);
        } else {
            VTextWeightUtils.setTextWeightRom14(smallLabel, 60);
            VTextWeightUtils.setTextWeightRom14(largeLabel, 60);
        }
        // Deferred with post so it runs after the item has been measured. The width given to both
        // labels is the measured width minus twice the maximum side padding: 200 px wide with a 16
        // px padding gives 168 px.
        post(new Runnable() {
            @Override
            public void run() {
                float maxpaddingDp = VResUtils.getDimensionNoMetrics(context, R.dimen.origin_navigation_item_padding_left_right_vos5);
                int maxpadding = (int) VPixelUtils.dp2Px(context, maxpaddingDp);
                int size = getMeasuredWidth() - (2 * maxpadding);
                smallLabel.l(size);
                largeLabel.l(size);
            }
        });
        VReflectionUtils.setNightMode(activeIndicator, 0);
        VReflectionUtils.setNightMode(iconView, 0);
        setBackgroundResource(R.drawable.mtrl_navigation_bar_item_background);
        // Default top margin for the icon target; setItemTopMargin may replace it later.
        itemTopMargin = getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_margin);
        bottomPadding = labelGroup.getPaddingBottom();
        // The labels are hidden from accessibility because the item itself reports the title in
        // onInitializeAccessibilityNodeInfo; otherwise the title would be read twice.
        ViewCompat.setImportantForAccessibility(smallLabel, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(largeLabel, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        setFocusable(true);
        // Ratios from the inflated sizes; setSmallTextAppearance and setLargeTextAppearance
        // recompute them when the sizes change.
        computeTextScales(smallLabel.getTextSize(), largeLabel.getTextSize());

        if (iconView != null) {
            // Re-seats the badge whenever the icon is laid out again, so the badge follows size or
            // position changes. Nothing happens while the icon is not visible.
            iconView.addOnLayoutChangeListener(
                    new OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(
                                View view,
                                int left,
                                int top,
                                int right,
                                int bottom,
                                int oldLeft,
                                int oldTop,
                                int oldRight,
                                int oldBottom) {
                            if (iconView.getVisibility() == View.VISIBLE) {
                                updateBadgeBounds(NavigationBarItemView.this, iconView);
                            }
                        }
                    });
        }
        // After the platform handles a click action, the enclosing menu layout is looked up and
        // cached, and an empty announcement is sent.
        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                boolean result = super.performAccessibilityAction(host, action, args);
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    refreshMenuViewLayout(NavigationBarItemView.this);
                    announceForAccessibility("");
                }
                return result;
            }
        });
    }

    /**
     * 设置marquee
     */
    public static void setMarqueeEnabled(TextView view) {
        // Marquee scrolling in a TextView needs a single line and a focused or selected view,
        // hence the focus flags. Any exception is logged and swallowed, so callers never see a
        // failure.
        VLogUtils.d("vbottomnavigationview_6.1.0.2", "setMarquee view=" + view);
        try {
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        } catch (Exception e) {
            VLogUtils.d("vbottomnavigationview_6.1.0.2", "setMarquee error:" + e);
        }
    }

    /**
     * Applies scale and visibility together so a label is resized to match its counterpart at the
     * moment it is hidden or shown.
     */
    private static void setScaleAndVisibility(
            @NonNull View view, float scaleX, float scaleY, int visibility) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setVisibility(visibility);
    }

    /**
     * Writes the same value to the top and bottom margins. When nothing differs it returns early,
     * avoiding a setLayoutParams call and the layout request it triggers.
     */
    private static void setMarginAndGravity(
            @NonNull View view, int topMargin, int gravity) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams.topMargin == topMargin &&
                layoutParams.bottomMargin == topMargin &&
                layoutParams.gravity == gravity) {
            return;
        }
        layoutParams.topMargin = layoutParams.bottomMargin = topMargin;
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Clamps the indicator to the room left in the item: indicatorWidth 64, item width 80 and
     * padding 12 give min(64, 56) = 56. The height is applied unchanged. Before the first layout
     * getWidth() is 0, and onSizeChanged reapplies the size with the real width.
     */
    private void updateIndicatorSize(int outWidth) {
        if (activeIndicator == null) return;
        int width = Math.min(indicatorWidth, outWidth - (indicatorHorizontalPadding * 2));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activeIndicator.getLayoutParams();
        params.height = indicatorHeight;
        params.width = width;
        activeIndicator.setLayoutParams(params);
    }

    /**
     * Replaces only the bottom padding and keeps the other three sides.
     */
    private static void setViewBottomPadding(@NonNull View view, int bottomPadding) {
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                bottomPadding);
    }

    /**
     * Uses the icon's drawing rectangle, in its own coordinates, as the badge bounds and then
     * calls D with the icon and null. Items without a badge are left untouched.
     */
    static void updateBadgeBounds(NavigationBarItemView item, ImageView icon) {
        VBadgeDrawable badge = item.badgeDrawable;
        if (badge != null) {
            Rect oldLocation = new Rect();
            icon.getDrawingRect(oldLocation);
            badge.setBounds(oldLocation);
            badge.D(icon, null);
        }
    }

    /**
     * Called for its side effect of filling the menuViewLayout cache; the found layout is not
     * returned.
     */
    static void refreshMenuViewLayout(NavigationBarItemView navigationBarItemView) {
        View vgroup = navigationBarItemView;
        navigationBarItemView.findMenuViewLayout(vgroup);
    }

    /**
     * For a small size of 12 px and a large size of 14 px: textSizeDiff = -2, smallToLargeRatio =
     * 14/12 ≈ 1.167 and largeToSmallRatio = 12/14 ≈ 0.857. Equal sizes make both ratios 1.
     */
    private void computeTextScales(float smallLabelTextSize, float largeLabelTextSize) {
        textSizeDiff = smallLabelTextSize - largeLabelTextSize;
        smallToLargeRatio = largeLabelTextSize * 1.0f / smallLabelTextSize;
        largeToSmallRatio = smallLabelTextSize * 1.0f / largeLabelTextSize;
    }

    /**
     * Tolerance compare, so ratios from float division of equal sizes still count as unit scale.
     */
    private static boolean isUnitScale(float scale) {
        return Math.abs(scale - 1f) < 0.000001;
    }

    /**
     * Baseline calculator: returns 1 for any progress and width.
     */
    private static class ItemScaleCalculator{
        protected float computeScale(
                @FloatRange(from = 0.0, to = 1.0) float progress, @FloatRange(from = 0.0, to = 1.0) float availabeWidth) {
            return 1f;
        }
    }

    /**
     * Maps progress linearly from 0.4 at 0 to 1.0 at 1, the same curve updateLayoutForSelection
     * uses for the indicator's horizontal scale.
     */
    private static final class ActiveScaleCalculator extends ItemScaleCalculator{
        @Override
        protected float computeScale(
                @FloatRange(from = 0.0, to = 1.0) float progress, @FloatRange(from = 0.0, to = 1.0) float availabeWidth) {
            return progress * 0.6f + 0.4f;
        }
    }

    @NonNull
    private View getIconTarget() {
        // The container is preferred so margins and gravity move the icon together with its
        // surroundings.
        return iconContainer == null ? iconView : iconContainer;
    }

    /**
     * Recursively walks from the given view up through its View parents and caches the first
     * VMenuViewLayout found, including the start view itself. Once cached, it returns immediately.
     * Reaching a non-View parent returns null without caching, so a later call searches again.
     */
    private VMenuViewLayout findMenuViewLayout(View navigationBarItemView) {
        if (menuViewLayout == null && navigationBarItemView != null) {
            if (navigationBarItemView instanceof VMenuViewLayout) {
                return menuViewLayout = (VMenuViewLayout) navigationBarItemView;
            }
            ViewParent parent = navigationBarItemView.getParent();
            if (parent instanceof View) {
                navigationBarItemView = (View) parent;
            } else {
                navigationBarItemView = null;
            }
            return findMenuViewLayout(navigationBarItemView);
        }
        return menuViewLayout;
    }

    public void setMenuItemPosition(int itemPosition) {
        this.menuItemPosition = itemPosition;
    }

    /**
     * Identity comparison against the caller's drawable, not the wrapped copy shown in the icon
     * view.
     */
    public boolean isIconDrawable(Drawable drawable) {
        return iconDrawable == drawable;
    }

    public int getMenuItemPosition() {
        return menuItemPosition;
    }

    /**
     * Sets the size of the ImageView displaying the icon for the item.
     *
     * @param iconSize The size of the ImageView displaying the icon for the item.
     */
    public void setItemIconSize(int iconSize) {
        // Sets a square size on the icon view. setIconDrawable may replace it only when it matches
        // one of its two resource sizes exactly.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.height = layoutParams.width = iconSize;
        iconView.setLayoutParams(layoutParams);
    }

    /**
     * Sets the margin between the icon and label in this item.
     *
     * @param margin the margin between the icon and label in this item in pixels.
     */
    public void setIconLabelGap(int margin) {
        // In a horizontal item root (orientation 0) the gap is a left margin, otherwise a top
        // margin; the other margin is zeroed so switching orientation does not leave both set.
        View labelGroup = this.labelGroup;
        if (labelGroup == null) {
            VLogUtils.d("VNavigationBarItemViewInternal", "setIconLabelGap() labelGroup null");
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
            if (itemRoot.getOrientation() == 0) {
                params.topMargin = 0;
                params.leftMargin = margin;
            } else {
                params.topMargin = margin;
                params.leftMargin = 0;
            }

            labelGroup.setLayoutParams(params);
        }
    }

    public void setIconDrawable(@Nullable Drawable drawable) {
        // Passing the same instance again is a no-op, so tint and size are not reapplied for it.
        if (drawable == iconDrawable) {
            return;
        }
        iconDrawable = drawable;
        if (drawable != null) {
            // A new drawable from the constant state keeps the mutate below from changing other
            // users of the same resource. Drawables without a constant state are wrapped as is.
            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState != null) {
                drawable = constantState.newDrawable();
            }
            drawable = DrawableCompat.wrap(drawable).mutate();
            wrappedIconDrawable = drawable;
            ColorStateList tint = iconTint;
            if (tint != null) {
                DrawableCompat.setTintList(drawable, tint);
            }
        }
        //新在图标，要自动适配
        ImageView iconView = this.iconView;
        // Automatic sizing only applies while the icon has one of the two resource sizes, so a
        // size set through setItemIconSize to any other value is kept. Drawables whose class name
        // contains FontSymbolDrawable or FontSymbolSpan get the sizeRom16 size, all others the
        // sizeRom15 size.
        int width = iconView.getLayoutParams().width;
        int height = iconView.getLayoutParams().height;
        int sizeRom16 = VResUtils.getDimensionPixelSize(context, R.dimen.design_bottom_navigation_icon_size_rom16_0);
        int sizeRom15 = VResUtils.getDimensionPixelSize(context, R.dimen.design_bottom_navigation_icon_size_rom15_0);
        if ((width == sizeRom16 && height == sizeRom16 || width == sizeRom15 && height == sizeRom15) && drawable != null) {
            String className = drawable.getClass().getName();
            int targetSize;
            if (!className.contains("FontSymbolDrawable") && !className.contains("FontSymbolSpan")) {
                targetSize = VResUtils.getDimensionPixelSize(context, R.dimen.design_bottom_navigation_icon_size_rom15_0);
            } else {
                targetSize = VResUtils.getDimensionPixelSize(context, R.dimen.design_bottom_navigation_icon_size_rom16_0);
            }

            int currentWidth = iconView.getLayoutParams().width;
            int currentHeight = iconView.getLayoutParams().height;
            if (currentWidth != targetSize || currentHeight != targetSize) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                layoutParams.width = targetSize;
                layoutParams.height = targetSize;
                iconView.setLayoutParams(layoutParams);
            }
        }
        // Shows the wrapped copy, or clears the icon when null was passed.
        iconView.setImageDrawable(drawable);
    }

    public void setItemBackground(@Nullable Drawable background) {
        // Each item gets its own mutated copy, so state changes on one item's background do not
        // show on others sharing the same drawable. A drawable without a constant state is used
        // directly.
        Drawable tmpBg = background;
        if(background != null) {
            Drawable.ConstantState constantState = background.getConstantState();
            if(constantState != null){
                tmpBg = constantState.newDrawable().mutate();
            }
        }
        ViewCompat.setBackground(this, tmpBg);
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int id) {
        itemId = id;
        // Also used as the view id, so the item can be found by its menu item id.
        setId(id);
    }

    /**
     * Like setItemTopMargin and setShifting, it only relays out when the value actually changes.
     */
    public void setLabelPaddingBottom(int paddingBottom) {
        if (bottomPadding != paddingBottom) {
            bottomPadding = paddingBottom;
            updateLayoutForSelection(selected);
        }
    }

    public void setItemTopMargin(int margin) {
        if (itemTopMargin != margin) {
            itemTopMargin = margin;
            updateLayoutForSelection(selected);
        }
    }

    public void setItemOrientation(int orientation) {
        Context context = this.context;
        // On merge versions the early exit checks only for missing views, so the same orientation
        // is re-applied and margins reset. On other versions an unchanged orientation returns
        // without work.
        boolean isMergeRom = VDeviceUtils.isAarOverSeasMergeRom(VRomVersionUtils.getMergedRomVersion(context));
        View labelGroup = this.labelGroup;
        LinearLayout itemRoot = this.itemRoot;
        if (isMergeRom) {
            if (itemRoot == null || labelGroup == null) return;
        } else {
            if (itemRoot == null || labelGroup == null || itemRoot.getOrientation() == orientation)
                return;
        }
        isMergeRom = VDeviceUtils.isAarOverSeasMergeRom(VRomVersionUtils.getMergedRomVersion(context));
        // The icon-to-text margin resource is remapped per version by ResMapManager before being
        // read.
        int margin = getResources().getDimensionPixelSize(ResMapManager.byRomVer(context).getResMapId(
                isMergeRom ?
                        R.dimen.origin_navigation_item_text_icon_margin_vos5_0 :
                        R.dimen.origin_navigation_item_text_icon_margin_rom13_5));
        itemRoot.setOrientation(orientation);
        View iconContainer = this.iconContainer;
        // Vertical stacking centers the labels under the icon with a top gap. Horizontal places
        // them beside it, centered vertically with a left gap. In both cases the icon container is
        // centered horizontally.
        if (orientation == LinearLayout.VERTICAL) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = margin;
            params.leftMargin = 0;
            labelGroup.setLayoutParams(params);
            // 适配容器高亮背景图
            if (iconContainer != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                iconContainer.setLayoutParams(layoutParams);
            }
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            params.topMargin = 0;
            params.leftMargin = margin;
            labelGroup.setLayoutParams(params);
            if (iconContainer != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                iconContainer.setLayoutParams(layoutParams);
            }
        }
    }

    public void setShifting(boolean shifting) {
        if (this.shifting != shifting) {
            this.shifting = shifting;
            updateLayoutForSelection(selected);
        }
    }

    public void setLabelVisibilityMode(int labelVisibilityMode) {
        if (this.labelVisibilityMode != labelVisibilityMode) {
            this.labelVisibilityMode = labelVisibilityMode;
            // The calculator is reset and the indicator resized before the relayout so the new
            // mode starts from default scales.
            itemScaleCalculator = DEFAULT_SCALE_CALCULATOR;
            updateIndicatorSize(getWidth());
            updateLayoutForSelection(selected);
        }
    }

    public void setTitle(@Nullable String title) {
        // True only when the title switches between empty and non-empty: "" to "Home" gives true,
        // "Home" to "Mail" gives false. Only that switch needs a relayout, because mode 1 hides
        // the label group for empty text.
        boolean labelVisibilityChanged = !TextUtils.isEmpty(title) != !TextUtils.isEmpty(this.title);
        this.title = title;
        smallLabel.setText(title);
        largeLabel.setText(title);
        CharSequence largeLabelContentDescription = null;
        // The local description is null, so the content description always becomes the title here.
        if (!TextUtils.isEmpty(largeLabelContentDescription)) {
        } else {
            setContentDescription(title);
        }
        if (labelVisibilityChanged) {
            updateLayoutForSelection(selected);
        }
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setIconTintList(@Nullable ColorStateList tintList) {
        // Stored so setIconDrawable tints future icons too. A null list clears the tint on the
        // current copy.
        iconTint = tintList;
        if (wrappedIconDrawable != null) {
            DrawableCompat.setTintList(wrappedIconDrawable, tintList);
            wrappedIconDrawable.invalidateSelf();
        }
    }

    public void setTextColors(@Nullable ColorStateList color) {
        // Null is ignored, so the previous label colors stay in place.
        if (color != null) {
            smallLabel.setTextColor(color);
            largeLabel.setTextColor(color);
        }
    }

    public void setLargeTextAppearance(@StyleRes int textAppearance) {
        // Order matters: the style sets the text size, the limiter may cap it for non-overseas
        // builds, and only then are the ratios recomputed, so they reflect the size actually
        // drawn. The weight is applied last because the style can reset it.
        TextViewCompat.setTextAppearance(largeLabel, textAppearance);
        final VMenuTextView view = largeLabel;
        if (!VDeviceUtils.isAarOverSeas()) {
            fontSizeLevel = fontSizeLevel;
            if (view != null) {
                if (context != null) {
                    VFontSizeLimitUtils.resetFontsizeIfneeded(context, view, fontSizeLevel);
                }
            }
        }
        computeTextScales(smallLabel.getTextSize(), largeLabel.getTextSize());
        if (!VDeviceUtils.isAarOverSeas()) {
            if (VDeviceUtils.isPad()) {
                VTextWeightUtils.setTextWeight65(largeLabel);
            } else {
                VTextWeightUtils.setTextWeight70(largeLabel);
            }
        }
    }

    public void setSmallTextAppearance(@StyleRes int textAppearance) {
        // Same sequence as for the large label: style, then size limit, then ratio recomputation,
        // then weight.
        TextViewCompat.setTextAppearance(smallLabel, textAppearance);
        final VMenuTextView view = smallLabel;
        if (!VDeviceUtils.isAarOverSeas()) {
            fontSizeLevel = fontSizeLevel;
            if (view != null) {
                if (context != null) {
                    VFontSizeLimitUtils.resetFontsizeIfneeded(context, view, fontSizeLevel);
                }
            }
        }
        computeTextScales(smallLabel.getTextSize(), largeLabel.getTextSize());
        if (!VDeviceUtils.isAarOverSeas()) {
            if (VDeviceUtils.isPad()) {
                VTextWeightUtils.setTextWeight65(smallLabel);
            } else {
                VTextWeightUtils.setTextWeight70(smallLabel);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        smallLabel.setEnabled(enabled);
        largeLabel.setEnabled(enabled);
        iconView.setEnabled(enabled);
        // Enabled items show a hand pointer; disabled ones fall back to the default pointer.
        if (enabled) {
            ViewCompat.setPointerIcon(
                    this, PointerIconCompat.getSystemIcon(getContext(), PointerIconCompat.TYPE_HAND));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Half the badge's minimum height is reserved above and below the icon. The icon's
        // measured width is used as its height, which assumes a square icon. Example: badge 16 →
        // offset 8, icon top margin 6 → max 8, icon 24, plus 8, label top margin 4, label height
        // 18, bottom margin 0, giving 62.
        int badgeHeightOffset =
                badgeDrawable != null ? badgeDrawable.getMinimumHeight() / 2 : 0;
        View labelGroup = this.labelGroup;
        ViewGroup.LayoutParams params = labelGroup.getLayoutParams();
        View imageGroup = this.iconView;
        int height = Math.max(
                badgeHeightOffset, ((LinearLayout.LayoutParams) getIconTarget().getLayoutParams()).topMargin)
                + imageGroup.getMeasuredWidth()
                + badgeHeightOffset
                + ((LinearLayout.LayoutParams) params).topMargin
                + labelGroup.getMeasuredHeight()
                + ((LinearLayout.LayoutParams) params).bottomMargin;
        return height;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        View labelGroup = this.labelGroup;
        LinearLayout.LayoutParams labelGroupParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        // The label needs its measured width plus side margins, for example 2 + 40 + 2 = 44.
        int labelMinWidth = labelGroupParams.leftMargin
                + labelGroup.getMeasuredWidth()
                + labelGroupParams.rightMargin;
        // The badge overhang per side is its minimum width minus the value from j, and it is used
        // when that overhang is larger than the icon target's own margin.
        int badgeOffset =
                badgeDrawable == null ? 0 : (badgeDrawable.getMinimumWidth() - badgeDrawable.j());
        LinearLayout.LayoutParams iconTargetParams =
                (LinearLayout.LayoutParams) getIconTarget().getLayoutParams();
        View imageGroup = this.iconView;
        // For example, an overhang of 10 with zero margins and a 24 px icon gives 10 + 24 + 10 =
        // 44. The larger of the icon and label widths wins.
        int iconWidth = Math.max(badgeOffset, iconTargetParams.leftMargin)
                + imageGroup.getMeasuredWidth()
                + Math.max(badgeOffset, iconTargetParams.rightMargin);
        return Math.max(iconWidth, labelMinWidth);
    }

    /**
     * Configures the badge through reflection on private members: cornerRadius, textDrawableHelper
     * with its textPaint, and setTextAppearance. Each step is in its own try, so a failure is
     * logged and later steps still run. The badge is attached to the icon at the end, and nothing
     * happens when the icon view is absent.
     */
    public void setBadgeDrawable(@NonNull VBadgeDrawable badgeDrawable) {
        this.badgeDrawable = badgeDrawable;
        ImageView icon = this.iconView;
        if (icon != null) {
            //位置偏移
            NavigationBarItemView.this.setClipChildren(false);
            NavigationBarItemView.this.setClipToPadding(false);
            VBadgeDrawable badge = this.badgeDrawable;
            try {
                Field diameterField = VBadgeDrawable.class.getDeclaredField("cornerRadius");
                diameterField.setAccessible(true);
                // Writes the radius for a badge without text first; the radius for a badge with
                // text overwrites it further down.
                diameterField.set(badge, badgeRadiusWithoutText);
            } catch (Exception e) {
                VLogUtils.e(e.getMessage());
            }
            badge.invalidateSelf();

            // The text appearance is applied before the text size override below; otherwise the
            // appearance would replace the capped size.
            if (badgeTextAppearance == null) {
                badgeTextAppearance = new BlankDetectBean(getContext(), com.torviria.widget.vbadgedrawable.R.style.TorviRia_VBadgeDrawable_TextApperance_Rom13_5);
            }
            try {
                Method setTextAppearance = VBadgeDrawable.class.getDeclaredMethod("setTextAppearance", BlankDetectBean.class);
                setTextAppearance.setAccessible(true);
                setTextAppearance.invoke(this.badgeDrawable, this.badgeTextAppearance);
            } catch (Exception e) {
                VLogUtils.e(e.getMessage());
            }
            this.badgeDrawable.q(badgeColor);
            this.badgeDrawable.t(badgeTextColor);

            //适配超大字体
            VBadgeDrawable mItemDrawable = this.badgeDrawable;
            // The badge text size is capped at level 4 by the font-size limiter and written
            // straight into the helper's TextPaint.
            float textSize = badgeTextSize;
            try {
                Field textDrawableHelperField = VBadgeDrawable.class.getDeclaredField("textDrawableHelper");
                textDrawableHelperField.setAccessible(true);
                TextDrawableHelper textDrawableHelper = (TextDrawableHelper) textDrawableHelperField.get(mItemDrawable);
                Field textPaintField = TextDrawableHelper.class.getDeclaredField("textPaint");
                textPaintField.setAccessible(true);
                TextPaint paint = (TextPaint) textPaintField.get(textDrawableHelper);
                if (paint != null) {
                    paint.setTextSize(VFontSizeLimitUtils.getFontSizeIfNeeded(context, textSize, 4));
                }
            } catch (Exception e) {
                VLogUtils.e(e.getMessage());
            }
            try {
                Field diameterField = VBadgeDrawable.class.getDeclaredField("cornerRadius");
                diameterField.setAccessible(true);
                // This with-text radius is the value left in the field after the method finishes.
                diameterField.set(this.badgeDrawable, badgeRadiusWithText);
            } catch (Exception e) {
                VLogUtils.e(e.getMessage());
            }
            VBadgeDrawable typefaceDrawable = this.badgeDrawable;
            Typeface typeface = VTextWeightUtils.getTextWeight55();
            try {
                Field textDrawableHelperField = VBadgeDrawable.class.getDeclaredField("textDrawableHelper");
                textDrawableHelperField.setAccessible(true);
                TextDrawableHelper textDrawableHelper = (TextDrawableHelper) textDrawableHelperField.get(typefaceDrawable);
                Field textPaintField = TextDrawableHelper.class.getDeclaredField("textPaint");
                textPaintField.setAccessible(true);
                TextPaint paint = (TextPaint) textPaintField.get(textDrawableHelper);
                if (paint != null) {
                    paint.setTypeface(typeface);
                }
            } catch (Exception e) {
                VLogUtils.e(e.getMessage());
            }
            VBadgeDrawable mItemDrawable1 = this.badgeDrawable;
            // Anchors the badge to the icon view, after every property above has been set.
            VNavigationDefaults.attachBadgeDrawable(mItemDrawable1, icon);
        }
    }

    @NonNull
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state, which is merged only when the item is
        // both clickable and selected.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isClickable() && selected ) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the window mode through the cached menu layout, so it relies on onAttachedToWindow
        // having filled menuViewLayout.
        this.updateLayoutForState(menuViewLayout.j().h.i());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lookup must come before the next line, which dereferences the cached layout.
        this.findMenuViewLayout(this);
        this.updateLayoutForState(menuViewLayout.j().h.i());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The description starts as the title. With a visible badge it becomes title, comma,
        // suffix: title "Mail" and suffix "new" give "Mail, new".
        info.setContentDescription(title);
        String tmpContentDescription = title;
        Drawable badge = this.badgeDrawable;
        if (badge != null && badge.isVisible()) {
            CharSequence largeContentDescription = null;
            if (!TextUtils.isEmpty(largeContentDescription)) {
                tmpContentDescription = String.valueOf(tmpContentDescription);
            } else {
                tmpContentDescription = title;
            }
            tmpContentDescription = String.valueOf(tmpContentDescription);
            info.setContentDescription(tmpContentDescription + ", " + contentDescriptionSuffix);
        }

        AccessibilityNodeInfoCompat infoCompat = AccessibilityNodeInfoCompat.wrap(info);
        // Counts only visible item siblings before this one, so hidden items do not shift
        // positions. Siblings visible, gone, visible before this item give realPos 2. The parent
        // is cast to ViewGroup without a check.
        ViewGroup group = (ViewGroup)getParent();
        int index = group.indexOfChild(this);
        int realPos = 0;
        for(int i=0;i< index;i++){
            View child = group.getChildAt(i);
            if(child instanceof NavigationBarItemView && child.getVisibility() == VISIBLE){
                realPos += 1;
            }
        }
        // Reported as one row with realPos as the column index, span 1 each, and the selection
        // flag.
        infoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                0,
                1,
                realPos,1,
                false, isSelected()));
        // A selected item is announced as not clickable and loses the click action, since
        // selecting it again would do nothing; other items get a click action.
        if (isSelected()) {
            refreshMenuViewLayout(this);
            infoCompat.setClickable(false);
            infoCompat.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        } else {
            infoCompat.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(), null));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the indicator's layout params change after the current layout pass rather than
        // inside it.
        post(new Runnable() {
            @Override
            public void run() {
                updateIndicatorSize(w);
            }
        });
    }

    public void updateLayoutForState(int windowModeType) {
        Context context = getContext();
        boolean isPortrait = VDisplayUtils.isScreenOrientationPortrait(context);
        // Modes 2 and 4 always stack vertically and mode 8 always lays out horizontally. Any other
        // mode is horizontal in landscape and vertical in portrait.
        boolean isHorizontal = !(windowModeType == 2 || windowModeType == 4 || (windowModeType != 8 && isPortrait));
        setItemOrientation(isHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        View labelGroup = this.labelGroup;
        Context context2 = this.context;
        int margin;
        if (isHorizontal) {
            // The label gets an 8dp start margin only beside the icon; stacked labels get none.
            margin = (int) VPixelUtils.dp2Px(context2, 8);
        } else {
            margin = 0;
        }
        VViewUtils.setMarginStart(labelGroup, margin);
        LinearLayout itemRoot = this.itemRoot;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemRoot.getLayoutParams();
        boolean isMerge = VDeviceUtils.isAarOverSeasMergeRom(romVersion);
        Resources resources = ResMapManager.byRomVer(context2).getResources();
        float fontdp = romVersion;
        // The top margin comes from the resource chosen by the merge check. Pads on non-merge
        // versions instead use 20dp when horizontal or 14dp when vertical.
        int topMargin =
                resources.getDimensionPixelSize(
                        isMerge ?
                                R.dimen.origin_navigation_item_margin_top_vos5_0 :
                                R.dimen.origin_navigation_item_margin_top_rom14);
        if (!VDeviceUtils.isAarOverSeasMergeRom(fontdp) && VDeviceUtils.isPad()) {
            fontdp = isHorizontal ? 20 : 14;
            topMargin = (int) VPixelUtils.dp2Px(context2, fontdp);
        }
        layoutParams.topMargin = topMargin;
        itemRoot.setLayoutParams(layoutParams);
    }

    public void clearIndicatorBackground() {
        if(activeIndicator == null) return;
        activeIndicator.setBackgroundDrawable(null);
    }
    /**
     * requestLayout is needed because switching to GONE changes how much room the item takes.
     */
    public void setIndicatorVisible(boolean visible){
        if(activeIndicator != null){
            activeIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
            requestLayout();
        }
    }

    /**
     * Each indicator setter reapplies the size with the current width, which is 0 before the first
     * layout; onSizeChanged fixes it later.
     */
    public void setIndicatorHeight(int height){
        indicatorHeight = height;
        updateIndicatorSize(getWidth());
    }
    public void setIndicatorPadding(@Px int padding){
        indicatorHorizontalPadding = padding;
        updateIndicatorSize(getWidth());
    }
    public void setIndicatorWidth(int width){
        indicatorWidth = width;
        updateIndicatorSize(getWidth());
    }

    public void setContentDescriptionSuffix(String desc) {
        contentDescriptionSuffix = desc;
    }

    public void updateLayoutForSelection(boolean checked) {
        this.selected = checked;
        // Pivot the labels at their horizontal center and baseline.
        largeLabel.setPivotX(largeLabel.getWidth() / 2);
        largeLabel.setPivotY(largeLabel.getBaseline());
        smallLabel.setPivotX(smallLabel.getWidth() / 2);
        smallLabel.setPivotY(smallLabel.getBaseline());
        // calculate the active indicator
        float progress = checked ? 1f : 0f;
        if (activeIndicator != null) {
            activeIndicator.setScaleX(0.6f * progress + 0.4f);
            activeIndicator.setScaleY(itemScaleCalculator.computeScale(progress, progress));
            // Clamp the indicator alpha between the bounds of the current state
            float lowerAlpha = progress == 0f ? 0.8f : 0f;
            float upperAlpha = progress == 0f ? 1f : 0.2f;
            float alpha;
            if (progress < lowerAlpha) {
                alpha = lowerAlpha;
            } else if (progress > upperAlpha) {
                alpha = upperAlpha;
            } else {
                alpha = androidx.appcompat.graphics.drawable.a_2.a(upperAlpha, lowerAlpha, progress, lowerAlpha);
            }
            activeIndicator.setAlpha(alpha);
        }

        // Set the layout of the views depending on the current value sets.
        int stateId = labelVisibilityMode;
        if (stateId != -1) {
            // Mode 0 shows the large label only on the selected item, with the icon pinned to the
            // top; unselected items center the icon and hide the label without collapsing it.
            if (stateId == 0) {
                if (checked) {
                    // Show the label in the active state, and move the icon to the top.
                    setMarginAndGravity(
                            getIconTarget(), itemTopMargin, Gravity.CENTER_HORIZONTAL | Gravity.TOP);

                    setViewBottomPadding(labelGroup, bottomPadding);
                    largeLabel.setVisibility(View.VISIBLE);
                } else {
                    // Show the label in the inactive state and move the icon to the center.
                    setMarginAndGravity(
                            getIconTarget(),
                            itemTopMargin,
                            Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                    setViewBottomPadding(labelGroup, 0);
                    largeLabel.setVisibility(View.INVISIBLE);
                }

                smallLabel.setVisibility(View.INVISIBLE);
            } else if (stateId == 1) {
                // Equal label sizes use the small label alone. Otherwise the large label is shown,
                // and the two are swapped by scaling below.
                if(isUnitScale(smallToLargeRatio)){
                    smallLabel.setVisibility(View.VISIBLE);
                } else {
                    largeLabel.setVisibility(View.VISIBLE);
                }
                setMarginAndGravity(
                        getIconTarget(), 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // When selected, the label in use gets a marquee unless it is already focused,
                // since focusing it again would restart scrolling.
                if (checked) {
                    if (!isUnitScale(smallToLargeRatio)) {
                        setScaleAndVisibility(largeLabel, 1f, 1f, View.VISIBLE);
                        setScaleAndVisibility(smallLabel, smallToLargeRatio, smallToLargeRatio, View.INVISIBLE);
                    }
                    if(isUnitScale(smallToLargeRatio)) {
                        if(!smallLabel.isFocused()) {
                            setMarqueeEnabled(smallLabel);
                        }
                    } else {
                        if(!largeLabel.isFocused()) {
                            setMarqueeEnabled(largeLabel);
                        }
                    }
                } else {
                    // When unselected, the label in use is cut to one line ending in an ellipsis
                    // instead of scrolling.
                    if (!isUnitScale(largeToSmallRatio)) {
                        setScaleAndVisibility(largeLabel, largeToSmallRatio, largeToSmallRatio, View.INVISIBLE);
                        setScaleAndVisibility(smallLabel, 1f, 1f, View.VISIBLE);
                    }
                    if(isUnitScale(smallToLargeRatio)) {
                        smallLabel.setEllipsize(TextUtils.TruncateAt.END);
                        smallLabel.setMaxLines(1);
                    } else {
                        largeLabel.setEllipsize(TextUtils.TruncateAt.END);
                        largeLabel.setMaxLines(1);
                    }
                }
                // Hide the label group if no label is set.
                if (smallLabel.getText() == null || smallLabel.getText().equals("")) {
                    labelGroup.setVisibility(View.GONE);
                } else {
                    labelGroup.setVisibility(View.VISIBLE);
                }

            } else if (stateId == 2) {
                // Mode 2 hides both labels with GONE, so no space is kept for them.
                setMarginAndGravity(
                        getIconTarget(), itemTopMargin, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                largeLabel.setVisibility(View.GONE);
                smallLabel.setVisibility(View.GONE);
            }
        } else if (shifting) {
            // Only the selected item reveals its label.
            if (checked) {
                // Show the label in the active state, and move the icon to the top.
                setMarginAndGravity(
                        getIconTarget(), itemTopMargin, Gravity.CENTER_HORIZONTAL | Gravity.TOP);

                setViewBottomPadding(labelGroup, bottomPadding);
                largeLabel.setVisibility(View.VISIBLE);
            } else {
                // Show the label in the inactive state and move the icon to the center.
                setMarginAndGravity(
                        getIconTarget(), itemTopMargin, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                setViewBottomPadding(labelGroup, 0);
                largeLabel.setVisibility(View.INVISIBLE);
            }
            smallLabel.setVisibility(View.INVISIBLE);
        } else {
            // Default layout: the bottom padding is always kept, and selection moves the icon by
            // textSizeDiff. With a top margin of 8, small 12 and large 14, the selected margin is
            // 8 + (-2) = 6.
            setViewBottomPadding(labelGroup, bottomPadding);
            if (checked) {
                // Show the label in the active state, and move the icon to the top.
                setMarginAndGravity(
                        getIconTarget(),
                        (int) (itemTopMargin + textSizeDiff),
                        Gravity.CENTER_HORIZONTAL | Gravity.TOP);

                if (!isUnitScale(smallToLargeRatio)) {
                    setScaleAndVisibility(largeLabel, 1f, 1f, View.VISIBLE);
                    setScaleAndVisibility(smallLabel, smallToLargeRatio, smallToLargeRatio, View.INVISIBLE);
                }
            } else {
                // Show the label in the inactive state.
                setMarginAndGravity(
                        getIconTarget(),
                        itemTopMargin,
                        Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                if (largeToSmallRatio != 1f) {
                    setScaleAndVisibility(largeLabel, largeToSmallRatio, largeToSmallRatio, View.INVISIBLE);
                    setScaleAndVisibility(smallLabel, 1f, 1f, View.VISIBLE);
                }
            }
        }
        // Rebuilds the drawable state so the checked state from onCreateDrawableState takes
        // effect. setSelected also feeds isSelected, which the accessibility info reads.
        refreshDrawableState();
        setSelected(checked);
    }

    public void setIconResource(int resId) {
        // Goes through setIconDrawable, so the tint and automatic sizing apply to resource icons
        // as well.
        setIconDrawable(getContext().getDrawable(resId));
    }

    public void refreshRomVersion() {
        float romVersion = VRomVersionUtils.getMergedRomVersion(context);
        VDeviceUtils.isAarOverSeasMergeRom(romVersion);
    }
}
