/*
 * Builds a bottom navigation bar by wrapping a VMenuViewLayout and configuring it from
 * VNavigationBarMenuInternal attributes. The constructor picks a context (the wrapped one under
 * the global theme, or one from ResMapManager.byRomVer otherwise), reads the attributes, passes
 * each present value to the menu layout, and then adds the layout to fill this frame. The public
 * setters then work on the layout's children, which they cast to NavigationBarItemView. The
 * text-color setters share applyTextColors, which records the selected and normal colors in fields
 * along with tinting icons.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.resmap.ResMapManager;

import app.menu.NavigationBarItemView;
import defaults.VNavigationDefaults;

public abstract class VNavigationBarMenuBase extends FrameLayout {

    /**
     * Merged ROM version, read once in the constructor; every isAarOverSeasMergeRom check here
     * uses it to choose between the overseas resources and the rom13/rom14/rom15 ones.
     */
    private float romVersion;
    protected Context themedContext;
    protected VMenuViewLayout menuLayout;
    /**
     * Both colors stay 0 until applyTextColors runs with the matching flag.
     */
    protected int selectedTextColor = 0;
    protected int normalTextColor = 0;
    /**
     * Set only when itemTextColor is present in the attributes; otherwise it stays 0.
     */
    protected int itemTextColorResId;
    @Nullable
    private ColorStateList rippleColor;
    public VNavigationBarMenuBase(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        Context wrapContext = getContext();
        boolean isApplyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(wrapContext);
        // Without the global theme, resources are resolved through the context that ResMapManager
        // builds for the ROM version, and that context is also used by applyTextColors later.
        themedContext = isApplyGlobalTheme ? wrapContext : ResMapManager.byRomVer(wrapContext);
        romVersion = VRomVersionUtils.getMergedRomVersion(wrapContext);
        TypedArray a;
        // The TypedArray comes from the same source as themedContext, so attribute values and
        // resource colors follow the same theme choice.
        if(isApplyGlobalTheme) {
            a = wrapContext.obtainStyledAttributes(attrs, com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal, defStyleAttr, 0);
        }else {
            a = ResMapManager.obtainTypedArray(ResMapManager.byRomVer(wrapContext), attrs, com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal, defStyleAttr, 0);
        }
        // The cast means this class only works when the concrete instance is a
        // VBottomNavigationView; any other subclass fails here with ClassCastException.
        menuLayout = new VMenuViewLayout(getContext(), (VBottomNavigationView)this);
        if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemIconTint)) {
            menuLayout.setItemTextColor(a.getColorStateList(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemIconTint));
        } else {
            menuLayout.setItemTextColor(menuLayout.createDefaultTextColor());
        }
        // The fallback size comes from the ROM style: the domestic style 16 check wins first, then
        // the overseas merge ROM, and the rom15 dimension otherwise.
        if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemIconSize)) {
            menuLayout.setItemIconSize(a.getDimensionPixelSize(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemIconSize,
                    getResources().getDimensionPixelSize(VRomVersionUtils.isDomesticStyle16(themedContext) ? com.torviria.widget.navigation.R.dimen.design_bottom_navigation_icon_size_rom16_0
                            : ( VDeviceUtils.isAarOverSeasMergeRom(romVersion) ? com.torviria.widget.navigation.R.dimen.origin_navigation_item_icon_size_vos6_0 :
                            com.torviria.widget.navigation.R.dimen.design_bottom_navigation_icon_size_rom15_0))));
        }

        if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemTextAppearanceInactive)) {
            int inactiveStyle = a.getResourceId(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemTextAppearanceInactive, 0);
            // Only the stock Rom14 inactive style is remapped. On a pad, an overseas merge ROM
            // gets 0 and any other ROM gets the pad style. On a phone, an overseas ROM gets the
            // Vos5 style and any other ROM keeps Rom14. Any other style id is passed through
            // unchanged.
            if (inactiveStyle == com.torviria.widget.navigation.R.style.Vigour_TextAppearance_VBottomNavigationView_Inactive_Rom14_0) {
                inactiveStyle = VDeviceUtils.isPad()
                        ? (VDeviceUtils.isAarOverSeasMergeRom(romVersion) ? 0 : com.torviria.widget.navigation.R.style.Origin_VBottomNavigationView_Pad)
                        : (VDeviceUtils.isAarOverSeasMergeRom(romVersion)
                        ? com.torviria.widget.navigation.R.style.Vigour_TextAppearance_VBottomNavigationView_Inactive_Vos5_0 : com.torviria.widget.navigation.R.style.Vigour_TextAppearance_VBottomNavigationView_Inactive_Rom14_0);
            }
            menuLayout.setItemTextAppearanceInactive(inactiveStyle);
        }

        if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemTextAppearanceActive)) {
            int activeStyle = a.getResourceId(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemTextAppearanceActive, 0);
            // Same remapping as the inactive style, using the Active variants of the Vos5 and
            // Rom14 styles.
            if (activeStyle == com.torviria.widget.navigation.R.style.Vigour_TextAppearance_VBottomNavigationView_Active_Rom14_0) {
                activeStyle = VDeviceUtils.isPad()
                        ? (VDeviceUtils.isAarOverSeasMergeRom(romVersion) ? 0 : com.torviria.widget.navigation.R.style.Origin_VBottomNavigationView_Pad)
                        : (VDeviceUtils.isAarOverSeasMergeRom(romVersion)
                        ? com.torviria.widget.navigation.R.style.Vigour_TextAppearance_VBottomNavigationView_Active_Vos5_0 : com.torviria.widget.navigation.R.style.Vigour_TextAppearance_VBottomNavigationView_Active_Rom14_0);
            }

            menuLayout.setItemTextAppearanceActive(activeStyle);
        }



        if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemTextColor)) {
            // The raw resource id is kept along with the resolved list; setSelectedTextColor tints
            // the icons and stores the selected-state color.
            this.itemTextColorResId = a.getResourceId(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemTextColor, 0);
            this.setSelectedTextColor(a.getColorStateList(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemTextColor));
        }
        if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemPaddingTop)) {
            // The itemPaddingTop attribute value is passed to setItemIconPaddingStart.
            menuLayout.setItemIconPaddingStart(a.getDimensionPixelSize(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemPaddingTop, 0));
        }

        if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemPaddingBottom)) {
            menuLayout.setItemPaddingBottom(a.getDimensionPixelSize(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemPaddingBottom, 0));
        }

        if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_elevation)) {
            super.setElevation(a.getDimensionPixelSize(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_elevation, 0));
        }
        // A non-zero itemBackground resource takes priority, and the ripple color is then not read
        // at all.
        int backgroundResId = a.getResourceId(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemBackground, 0);
        if (backgroundResId != 0) {
            menuLayout.setItemIconResId(backgroundResId);
        } else {
            int defaultCone = VNavigationDefaults.defaultColor;
            ColorStateList rippleColorList = null;
            if (a.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemRippleColor)) {
                int rippleColorId = a.getResourceId(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemRippleColor, 0);
                // A color resource is resolved through ContextCompat first; the second lookup
                // below covers values that are not resource references, for example an inline
                // color.
                rippleColorList = rippleColorId != 0 ? ContextCompat.getColorStateList(wrapContext, rippleColorId) : null;
            }
            if (rippleColorList == null) {
                rippleColorList = a.getColorStateList(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemRippleColor);
            }

            // The field is compared by reference, so only a change to a different list (including
            // to null) updates it; a null list clears the background of every item already in the
            // layout.
            if (this.rippleColor != rippleColorList) {
                this.rippleColor = rippleColorList;
                if (rippleColorList == null) {
                    for(int i = 0; i < menuLayout.getChildCount(); ++i) {
                        NavigationBarItemView itemView = (NavigationBarItemView)menuLayout.getChildAt(i);
                        ViewCompat.setBackground(itemView, null);
                    }
                }
            }
        }

        // The indicator style is a style resource that is read on its own with the
        // VNavigationBarActiveIndicator attributes, not part of the view's attribute set.
        int indicatorTextId = a.getResourceId(com.torviria.widget.navigation.R.styleable.VNavigationBarMenuInternal_itemActiveIndicatorStyle, 0);
        if (indicatorTextId != 0) {
            int defaultColorl;
            menuLayout.enableSmallLabels();
            TypedArray indicatorAttributes = wrapContext.obtainStyledAttributes(indicatorTextId, com.torviria.widget.navigation.R.styleable.VNavigationBarActiveIndicator);
            // The indicator's width is used as the items' top padding, its height as the active
            // indicator height, and its horizontal margin as the items' horizontal padding; a
            // missing value gives 0.
            menuLayout.setItemPaddingTop(indicatorAttributes.getDimensionPixelSize(com.torviria.widget.navigation.R.styleable.VNavigationBarActiveIndicator_android_width, 0));
            menuLayout.setActiveIndicatorHeight(indicatorAttributes.getDimensionPixelSize(com.torviria.widget.navigation.R.styleable.VNavigationBarActiveIndicator_android_height, 0));
            menuLayout.setItemPaddingHorizontal(indicatorAttributes.getDimensionPixelOffset(com.torviria.widget.navigation.R.styleable.VNavigationBarActiveIndicator_marginHorizontal, 0));
            defaultColorl = VNavigationDefaults.defaultColor;
            ColorStateList indicatorColor = null;
            if (indicatorAttributes.hasValue(com.torviria.widget.navigation.R.styleable.VNavigationBarActiveIndicator_android_color)) {
                int selectableItemColorResId = indicatorAttributes.getResourceId(com.torviria.widget.navigation.R.styleable.VNavigationBarActiveIndicator_android_color, 0);
                // Resolved like the ripple color: a resource reference through ContextCompat
                // first, then the plain color value.
                indicatorColor = selectableItemColorResId != 0 ? ContextCompat.getColorStateList(wrapContext, selectableItemColorResId) : null;
            }
            if (indicatorColor == null) {
                indicatorColor = indicatorAttributes.getColorStateList(com.torviria.widget.navigation.R.styleable.VNavigationBarActiveIndicator_android_color);
            }

            // Each existing item drops its indicator background once an indicator style is
            // configured.
            for(int i = 0; i < menuLayout.getChildCount(); ++i) {
                NavigationBarItemView itemView = (NavigationBarItemView)menuLayout.getChildAt(i);
                itemView.clearIndicatorBackground();
            }

            // The nested TypedArray is recycled separately, before the outer one; neither may be
            // read after its recycle call.
            indicatorAttributes.recycle();
        }
        a.recycle();

        // -1 is MATCH_PARENT for both width and height. FrameLayout converts these LinearLayout
        // params into its own type when the view is added.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        addView(menuLayout, params);
    }
    public Context getHostContext() {
        return getContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Whatever mode is passed, the layout is switched to labeled whenever its current label
     * visibility mode is not 1.
     */
    public void updateLayoutForMode(int mode) {
        if (menuLayout.getLabelVisibilityMode() != 1) {
            menuLayout.setLabelVisibilityLabeled();
        }

    }

    public final int getMenuCount() {
        return this.menuLayout.getChildCount();
    }

    public final VMenuViewLayout getMenuLayout() {
        return this.menuLayout;
    }

    /**
     * The index is fixed at 2. With two children, for example, 2 > 1 and the call throws instead
     * of returning.
     */
    public final NavigationBarItemView getThirdItem() {
        int childCount = this.menuLayout.getChildCount();
        byte pos = 2;
        if (pos > childCount - 1) {
            throw new IllegalArgumentException("out of the button's size");
        } else {
            View child = this.menuLayout.getChildAt(pos);
            return (NavigationBarItemView)child;
        }
    }

    /**
     * Both flags are false, so this only tints the icons and leaves the stored text colors
     * unchanged.
     */
    public final void setBaseColors(@NonNull ColorStateList trackColor) {
        applyTextColors(trackColor, false, false);
    }

    /**
     * Tints the icons and records both the selected-state and the normal-state colors.
     */
    public final void setTextColors(@NonNull ColorStateList trackColor) {
        applyTextColors(trackColor, true, true);
    }

    /**
     * Sets only the flag that records the selected-state color; normalTextColor is unchanged.
     */
    public final void setSelectedTextColor(@NonNull ColorStateList trackColor) {
        applyTextColors(trackColor, true, false);
    }

    /**
     * The icon tint is always applied first. Each flag then stores one color taken from the list
     * for a single-state set, with a ROM-specific color resource as the fallback when the list has
     * no entry for that state.
     */
    private void applyTextColors(@NonNull ColorStateList trackColor, boolean baseColor, boolean selColor) {
        menuLayout.setItemIconTint(trackColor);
        float romVersion = this.romVersion;
        Context context = themedContext;
        if(baseColor){
            this.selectedTextColor = trackColor.getColorForState(new int[]{16842913}, VResUtils.getColor(context, VDeviceUtils.isAarOverSeasMergeRom(romVersion) ? com.torviria.widget.navigation.R.color.torviria_bottomnavigationview_item_select_text_color_vos5_0
                    : com.torviria.widget.navigation.R.color.torviria_bottomnavigationview_item_select_text_color_rom13));
        }
        if(selColor) {
            // The negated state id makes ColorStateList match items where that state is absent,
            // giving the unselected color.
            this.normalTextColor = trackColor.getColorForState(new int[]{-16842913}, VResUtils.getColor(context, VDeviceUtils.isAarOverSeasMergeRom(romVersion) ? com.torviria.widget.navigation.R.color.torviria_bottomnavigationview_item_normal_text_color_vos5_0
                    : com.torviria.widget.navigation.R.color.torviria_bottomnavigationview_item_normal_text_color_rom13));
        }
    }

    /**
     * Uses the same fixed index 2 and the same size check as getThirdItem.
     */
    public final void setThirdItemIcon(int resItem) {
        View child;
        int childCount = this.menuLayout.getChildCount();
        byte pos = 2;
        if (pos > childCount - 1) {
            throw new IllegalArgumentException("out of the button's size");
        } else {
            child = this.menuLayout.getChildAt(pos);
            ((NavigationBarItemView)child).setIconResource(resItem);
        }
    }



    /**
     * Sets orientation value 1 on every current item; items added later are not affected.
     */
    public final void setAllLabelMode() {
        int i = 0;
        for(VMenuViewLayout layout = this.menuLayout; i < layout.getChildCount(); ++i) {
            NavigationBarItemView itemView;
            View child = layout.getChildAt(i);
            itemView = (NavigationBarItemView)child;
            itemView.setItemOrientation(1);
        }

    }

    /**
     * The value is passed to each current item's setIconLabelGap2, not used as a layout width.
     */
    public final void setAllItemsWidth(int w) {
        int i = 0;
        for(VMenuViewLayout layout = this.menuLayout; i < layout.getChildCount(); ++i) {
            NavigationBarItemView itemView;
            View child = layout.getChildAt(i);
            itemView = (NavigationBarItemView)child;
            itemView.setIconLabelGap2(w);
        }

    }

    /**
     * Only the upper bound is checked. A negative pos makes getChildAt return null, and the null
     * check then skips the update. The title becomes a content-description suffix, not visible
     * text.
     */
    public final void setItemTitle(int pos, String title) {
        int childCount = this.menuLayout.getChildCount();
        if (pos > childCount - 1) {
            throw new IllegalArgumentException("out of the button's size");
        } else {
            View item = this.menuLayout.getChildAt(pos);
            NavigationBarItemView itemView = (NavigationBarItemView)item;
            if (itemView != null) {
                itemView.setContentDescriptionSuffix(title);
            }

        }
    }

    public interface MenuMarker {
    }
}
