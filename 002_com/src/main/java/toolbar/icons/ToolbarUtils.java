/*
 * Static helpers that choose toolbar dimensions, colors, text weights and padding by branching on
 * region and style checks from VRomVersionUtils, on the ResponsiveState and float values a
 * VToolbar exposes, and on a small integer uiMode code. Most methods look up R.dimen or R.color
 * ids and convert dimensions to pixels through VResUtils. They then return the values or push them
 * into a CollapseItem, a text view or a menu-limit model. Several uiMode predicates route through
 * matchesUiMode, which the sizing and padding methods also share. The only mutable state is the
 * lazily filled marqueeUnsupported cache, and getToolbarPadding relies on getPaddingOffsetDp
 * returning Integer.MIN_VALUE for an unrecognized code.
 */
package toolbar.icons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.appcompat.widget.VActionMenuViewInternal;
import androidx.appcompat.widget.view.VFontLimitedTextView;
import androidx.appcompat.widget.view.VMenuItemImpl;
import androidx.appcompat.widget.view.VToolbarTitleView;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.a_2;
import com.vivo.space.forum.widget.LogCallback;
import app.collapse.CollapseItem;
import app.grid.GridSystemFactory;
import app.grid.ResponsiveState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** VToolbar helper methods. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ToolbarUtils {

    /**
     * Process-wide cache of whether reflection failed to find TextView's no-argument startMarquee
     * method. It is null until setupMarqueeText first runs, and this class assigns it only while
     * it is still null. Because it is public and static, any other writer changes the outcome of
     * later marquee setup.
     */
    public static Boolean marqueeUnsupported;

    /**
     * Fills a two-slot array with expanded (index 0) and collapsed (index 1) symbol font sizes in
     * pixels and hands it to the callback; each size is read as a dimension and passed through
     * resetFontsizeIfneeded. Only the isDomesticStyle16 path assigns the slots; otherwise both
     * stay 0f and the callback receives zeros. Within that path, overseas builds pick padtablet or
     * phone vos7_0 dimens by deviceGrid with limit argument 3, and other builds use the rom16_0
     * dimens with 4 and ignore deviceGrid.
     */
    public static void applySymbolFontSize(VToolbar toolbar, CollapseItem callback) {
        Context context = toolbar.getContext();
        float[] symbolSizes = new float[2];
        // J() must not return null here: deviceGrid is read without a check, even on paths that
        // never use isTablet.
        ResponsiveState policyInfo = toolbar.J();
        boolean isTablet = policyInfo.deviceGrid == 2;
        if (VRomVersionUtils.isDomesticStyle16(context)) {
            if (VRomVersionUtils.isOverSeas()) {
                if (isTablet) {
                    symbolSizes[0] =
                            VFontSizeLimitUtils.resetFontsizeIfneeded(
                                    context,
                                    VResUtils.getDimensionPixelSize(
                                            context,
                                            R.dimen
                                                    .torviria_vtoolbar_padtablet_expanded_symbol_font_size_vos7_0),
                                    3);
                    symbolSizes[1] =
                            VFontSizeLimitUtils.resetFontsizeIfneeded(
                                    context,
                                    VResUtils.getDimensionPixelSize(
                                            context,
                                            R.dimen
                                                    .torviria_vtoolbar_padtablet_collapsed_symbol_font_size_vos7_0),
                                    3);
                } else {
                    symbolSizes[0] =
                            VFontSizeLimitUtils.resetFontsizeIfneeded(
                                    context,
                                    VResUtils.getDimensionPixelSize(
                                            context,
                                            R.dimen
                                                    .torviria_vtoolbar_expanded_symbol_font_size_vos7_0),
                                    3);
                    symbolSizes[1] =
                            VFontSizeLimitUtils.resetFontsizeIfneeded(
                                    context,
                                    VResUtils.getDimensionPixelSize(
                                            context,
                                            R.dimen
                                                    .torviria_vtoolbar_collapsed_symbol_font_size_vos7_0),
                                    3);
                }
            } else {
                symbolSizes[0] =
                        VFontSizeLimitUtils.resetFontsizeIfneeded(
                                context,
                                VResUtils.getDimensionPixelSize(
                                        context,
                                        R.dimen
                                                .torviria_vtoolbar_expanded_symbol_font_size_rom16_0),
                                4);
                symbolSizes[1] =
                        VFontSizeLimitUtils.resetFontsizeIfneeded(
                                context,
                                VResUtils.getDimensionPixelSize(
                                        context,
                                        R.dimen
                                                .torviria_vtoolbar_collapsed_symbol_font_size_rom16_0),
                                4);
            }
        }
        // Arguments go collapsed first and expanded second, the reverse of the array's index
        // order, so swapping them would invert the two states.
        callback.setValues(symbolSizes[1], symbolSizes[0]);
    }

    /**
     * Builds two lists of menu item text sizes, expanded and collapsed. Each list gets a min
     * dimension and then a max dimension through LogCallback.addProduct with a factor of 1.0f, and
     * both lists are converted to float arrays for collapseItem.setSizes. Unlike
     * applySymbolFontSize there is no isDomesticStyle16 gate: overseas builds always use the
     * vos7_0 dimens and all other builds use the rom16_0 dimens.
     */
    public static void applyMenuItemTextSize(VToolbar toolbar, CollapseItem collapseItem) {
        ArrayList<Float> expandedSizes = new ArrayList<>();
        ArrayList<Float> collapsedSizes = new ArrayList<>();
        Context context = toolbar.getContext();
        if (VRomVersionUtils.isOverSeas()) {
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_menuitem_text_size_min_vos7_0),
                    1.0f,
                    expandedSizes);
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_menuitem_text_size_max_vos7_0),
                    1.0f,
                    expandedSizes);
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_collapsed_menuitem_text_size_min_vos7_0),
                    1.0f,
                    collapsedSizes);
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_collapsed_menuitem_text_size_max_vos7_0),
                    1.0f,
                    collapsedSizes);
        } else {
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_menuitem_text_size_min_rom16_0),
                    1.0f,
                    expandedSizes);
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_menuitem_text_size_max_rom16_0),
                    1.0f,
                    expandedSizes);
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_collapsed_menuitem_text_size_min_rom16_0),
                    1.0f,
                    collapsedSizes);
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_collapsed_menuitem_text_size_max_rom16_0),
                    1.0f,
                    collapsedSizes);
        }
        // toFloatArray turns any null element into 0f, so each array has the same length as its
        // list.
        collapseItem.setSizes(toFloatArray(expandedSizes), toFloatArray(collapsedSizes));
    }

    /**
     * Produces width/height pairs for menu item views: finalSizes from the expanded dimens and
     * initialSizes from the collapsed dimens, passed to initEndSizes and initStartSizes in that
     * order. A uiMode that fails matchesUiMode for a positive match (-1, 4, 5 or 6) gets
     * WRAP_CONTENT for all four values and returns early.
     */
    public static void applyMenuItemViewSize(
            VToolbar toolbar, int uiMode, CollapseItem menuItemViewCallback) {
        Context context = toolbar.getContext();
        float[] finalSizes = new float[2];
        float[] initialSizes = new float[2];
        // Example: uiMode 5 makes matchesUiMode return false, so all four sizes become
        // WRAP_CONTENT (-2 stored as a float). uiMode 2 passes and continues below.
        boolean visible = matchesUiMode(uiMode, true);
        if (!visible) {
            finalSizes[0] = LayoutParams.WRAP_CONTENT;
            finalSizes[1] = LayoutParams.WRAP_CONTENT;
            initialSizes[0] = LayoutParams.WRAP_CONTENT;
            initialSizes[1] = LayoutParams.WRAP_CONTENT;
            menuItemViewCallback.initEndSizes(finalSizes);
            menuItemViewCallback.initStartSizes(initialSizes);
            return;
        }
        // uiMode 0 and 1 get a fixed width and height. Every other accepted mode (2, 3 or any
        // unlisted value) keeps a WRAP_CONTENT width so the view can size to its content, and only
        // the height is fixed.
        if (VRomVersionUtils.isOverSeas()) {
            if (uiMode == 0 || uiMode == 1) {
                finalSizes[0] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_expanded_menuitem_view_width_vos7_0);
                finalSizes[1] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_expanded_menuitem_view_height_vos7_0);
            } else {
                finalSizes[0] = LayoutParams.WRAP_CONTENT;
                finalSizes[1] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_expanded_menuitem_view_height_vos7_0);
            }
        } else {
            if (uiMode == 0 || uiMode == 1) {
                finalSizes[0] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_expanded_menuitem_view_width_rom16_0);
                finalSizes[1] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_expanded_menuitem_view_height_rom16_0);
            } else {
                finalSizes[0] = LayoutParams.WRAP_CONTENT;
                finalSizes[1] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_expanded_menuitem_view_height_rom16_0);
            }
        }
        // The collapsed pair follows the same uiMode split as the expanded pair above but reads
        // the collapsed dimens.
        if (VRomVersionUtils.isOverSeas()) {
            if (uiMode == 0 || uiMode == 1) {
                initialSizes[0] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_collapsed_menuitem_view_width_vos7_0);
                initialSizes[1] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_collapsed_menuitem_view_height_vos7_0);
            } else {
                initialSizes[0] = LayoutParams.WRAP_CONTENT;
                initialSizes[1] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_collapsed_menuitem_view_height_vos7_0);
            }
        } else {
            if (uiMode == 0 || uiMode == 1) {
                initialSizes[0] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_collapsed_menuitem_view_width_rom16_0);
                initialSizes[1] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_collapsed_menuitem_view_width_rom16_0);
            } else {
                initialSizes[0] = LayoutParams.WRAP_CONTENT;
                initialSizes[1] =
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_collapsed_menuitem_view_width_rom16_0);
            }
        }
        // initEndSizes receives the expanded sizes and initStartSizes the collapsed ones, the same
        // pairing that applyLogoSize uses.
        menuItemViewCallback.initEndSizes(finalSizes);
        menuItemViewCallback.initStartSizes(initialSizes);
    }

    /**
     * Returns true only when every check passes: A() equals 1, a center view exists, J() is
     * non-null with a deviceGrid other than 2, there are not two buttons, and the context is not
     * isDomesticStyle16. Each failed check returns false immediately. This is the only method here
     * that checks J() for null.
     */
    public static boolean shouldUseSpacedLayout(
            VToolbar toolbar,
            boolean hasCenterView,
            boolean hasTwoButtons) {
        if (toolbar.A() != 1) {
            return false;
        }
        if (!hasCenterView) {
            return false;
        }

        ResponsiveState policyInfo = toolbar.J();
        if (policyInfo == null || policyInfo.deviceGrid == 2) {
            return false;
        }

        if (hasTwoButtons) {
            return false;
        }

        return !VRomVersionUtils.isDomesticStyle16(toolbar.getContext());
    }

    /**
     * Returns 4 for isDomesticStyle16 overseas builds and 5 for other isDomesticStyle16 builds.
     * For the rest it returns 5 when isMaxDisplay(context, 6) is true and 6 when it is false.
     * Example: a non-domestic16 context where isMaxDisplay returns false gives 6.
     */
    public static int getMaxMenuItemCount(VToolbar toolbar) {
        Context context = toolbar.getContext();
        int min = 5;
        if (VRomVersionUtils.isDomesticStyle16(context)) {
            if (VRomVersionUtils.isOverSeas()) {
                min = 4;
            }
        } else {
            boolean maxDisplay = VFontSizeLimitUtils.isMaxDisplay(context, 6);
            if (!maxDisplay) {
                min = 6;
            }
        }
        return min;
    }

    /**
     * Writes three limits through k, l and m on the a_2 model, and the first matching case
     * returns. isDomesticStyle16 contexts get 3, 4, 4 overseas and 4, 5, 5 otherwise, decided by
     * VReflectionUtils.isOverSeas rather than VRomVersionUtils. Otherwise deviceGrid 2 gets 6 for
     * all three, isMaxDisplay(context, 6) gets 5, and anything left gets 6. J() must be non-null
     * once the domestic16 test fails.
     */
    public static void applyMenuItemLimits(VToolbar toolbar, a_2 menuItemModel) {
        Context context = toolbar.getContext();
        if (VRomVersionUtils.isDomesticStyle16(context)) {
            menuItemModel.k(VReflectionUtils.isOverSeas() ? 3 : 4);
            VReflectionUtils.isOverSeas();
            menuItemModel.l(VReflectionUtils.isOverSeas() ? 4 : 5);
            menuItemModel.m(VReflectionUtils.isOverSeas() ? 4 : 5);
            return;
        }
        ResponsiveState policyInfo = toolbar.J();
        if (policyInfo.deviceGrid == 2) {
            menuItemModel.k(6);
            menuItemModel.l(6);
            menuItemModel.m(6);
            return;
        }
        if (VFontSizeLimitUtils.isMaxDisplay(toolbar.getContext(), 6)) {
            menuItemModel.k(5);
            menuItemModel.l(5);
            menuItemModel.m(5);
            return;
        }
        menuItemModel.k(6);
        menuItemModel.l(6);
        menuItemModel.m(6);
    }

    /**
     * Returns a pixel margin. Aar-overseas builds ignore landStyle and choose the vos7_0 dimen
     * when K() is at least 7, then the vos6_0 dimen when isGreaterThanVos5_0 holds, and the vos5_0
     * dimen otherwise. Every other build uses the rom13_5 landstyle or regular dimen according to
     * landStyle.
     */
    public static int getNavigationTitleMargin(VToolbar toolbar, boolean landStyle) {
        Context context = toolbar.getContext();
        float systemVersionName = toolbar.K();
        if (VRomVersionUtils.isAarOverSeas()) {
            int id;
            if (systemVersionName >= 7) {
                id = R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_vos7_0;
            } else if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
                id = R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_vos6_0;
            } else {
                id = R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_vos5_0;
            }
            return VResUtils.getDimensionPixelSize(context, id);
        }
        return VResUtils.getDimensionPixelSize(
                context,
                landStyle
                        ? R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5
                        : R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_rom13_5);
    }

    /**
     * Returns a dimension resource id, not pixels, so the caller must resolve it. Aar-overseas
     * returns one fixed landstyle vos5_0 id before policyInfo is read, so a null policyInfo is
     * tolerated only on that path. Otherwise deviceGrid 2 selects the padtablet id by
     * systemVersionName of at least 16, and the remaining cases choose by landStyle.
     */
    public static int getMenuItemMarginRes(float systemVersionName, ResponsiveState policyInfo, boolean landStyle) {
        if (VRomVersionUtils.isAarOverSeas()) {
            return R.dimen.torviria_vtoolbar_landstyle_menu_item_margin_vos5_0;
        }

        if (policyInfo.deviceGrid == 2) {
            return systemVersionName >= 16
                    ? R.dimen.torviria_vtoolbar_padtablet_menu_item_margin_rom16_0
                    : R.dimen.torviria_vtoolbar_padtablet_menu_item_margin_rom13_5;
        }

        return landStyle
                ? R.dimen.torviria_vtoolbar_landstyle_menu_item_margin_rom13_5
                : R.dimen.torviria_vtoolbar_menu_item_margin_rom13_5;
    }

    @Size(3)
    public static int[] getMenuItemIconSizes(VToolbar toolbar) {
        Context context = toolbar.getContext();
        int[] sizes = new int[3];
        if (VRomVersionUtils.isAarOverSeas()) {
            sizes[0] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_iconsize_vos7_0);
            sizes[1] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_iconsize_landstyle_vos7_0);
            sizes[2] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_iconsize_needbg_vos7_0);
        } else {
            double osVersion = toolbar.K();
            sizes[0] = VResUtils.getDimensionPixelSize(context, osVersion > 15.0 ? R.dimen.torviria_vtoolbar_menu_item_iconsize_rom16_0 : R.dimen.torviria_vtoolbar_menu_item_iconsize_rom13_5);
            sizes[1] = VResUtils.getDimensionPixelSize(context, osVersion > 15.0 ? R.dimen.torviria_vtoolbar_menu_item_iconsize_landstyle_rom16_0 : R.dimen.torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5);
            sizes[2] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_iconsize_needbg_rom16_0);
        }
        return sizes;
    }

    /**
     * Builds a symmetric padding Rect, with left equal to right and top equal to bottom.
     * deviceGrid is read up front but changes only the horizontal dimen, and only on aar-overseas
     * builds; other builds use the rom13_5 pair on every device.
     */
    public static Rect getMenuItemTextPadding(VToolbar toolbar) {
        Context context = toolbar.getContext();
        ResponsiveState policyInfo = toolbar.J();
        boolean isPadTablet = policyInfo.deviceGrid == 2;


        if (VRomVersionUtils.isAarOverSeas()) {
            Rect rect = new Rect();
            if (isPadTablet) {
                rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_padtablet_menu_item_text_padding_start_end_vos7_0);
            } else {
                rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_text_padding_start_end_vos5_0);
            }
            rect.top = rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0);
            return rect;
        }
        Rect rect = new Rect();
        rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5);
        rect.top = rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5);
        return rect;
    }

    /**
     * Uses the same symmetric layout as getMenuItemTextPadding. The horizontal value comes from
     * the edit start padding dimen, and the vertical value is shared with the menu item text
     * padding dimens.
     */
    public static Rect getEditPadding(VToolbar toolbar) {
        Context context = toolbar.getContext();
        if (VRomVersionUtils.isAarOverSeas()) {
            Rect rect = new Rect();
            rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_edit_start_padding_vos5_0);
            rect.top = rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0);
            return rect;
        }
        Rect rect = new Rect();
        rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_edit_start_padding_rom13_5);
        rect.top = rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5);
        return rect;
    }

    /**
     * Chooses background padding for a menu item by uiMode. matchesUiMode(uiMode, false) holds for
     * 4, 5, 6 and unlisted values and selects the text-background dimens. Failing that,
     * matchesUiMode(uiMode, true) holds for 0 to 3 and selects the icon-background dimens. uiMode
     * -1 fails both, so the Rect stays all zero. Example: uiMode 2 is not a default mode but is a
     * positive match, so it gets icon padding.
     */
    public static Rect getMenuUiModePadding(VToolbar toolbar, int uiMode) {
        Context context = toolbar.getContext();
        float osVersion = toolbar.K();
        Rect rect = new Rect();
        if (!VRomVersionUtils.isAarOverSeas()) {
			if (matchesUiMode(uiMode, false)) {
				rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_rom14_0);
				rect.top = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_top_rom14_0);
				rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_rom14_0);
			} else if (matchesUiMode(uiMode, true)) {
				rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_rom14_0);
				rect.top = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_top_rom14_0);
				rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_rom14_0);
			}
			return rect;
        }
        // Aar-overseas with K() of at least 7 repeats the same uiMode split with vos7_0 dimens.
        // Below 7, one vos5_0 set is used for every uiMode, including -1.
        if (osVersion >= 7) {
            if (matchesUiMode(uiMode, false)) {
                rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_vos7_0);
                rect.top = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_top_vos7_0);
                rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_vos7_0);
            } else if (matchesUiMode(uiMode, true)) {
                rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_vos7_0);
                rect.top = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_top_vos7_0);
                rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_vos7_0);
            }
            return rect;
        }
        rect.left = rect.right = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0);
        rect.top = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0);
        rect.bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0);
        return rect;
    }

    /**
     * Configures a single-line text view either as an endless marquee with a fading edge or as
     * end-ellipsized text with no fading edge. The marquee is chosen only when the startMarquee
     * lookup succeeded, the context is isDomesticStyle16 and f0() is true.
     */
    public static void setupMarqueeText(VFontLimitedTextView textView, VToolbar toolbar) {
        VViewUtils.setMaxLines(textView, 1);
        // The reflective lookup runs once and its result is stored in marqueeUnsupported for later
        // calls, so a missing method sends every later call to the ellipsis branch.
        if (marqueeUnsupported == null) {
            Method method = VReflectionUtils.getDeclaredMethod(TextView.class, "startMarquee", new Class[0]);
            marqueeUnsupported = method == null;
        }

        // safeUnboxBoolean falls back to false on null, which would count as supported. The block
        // above has already set the field, so that fallback is not reached here.
        boolean useMarquee =
                !VStringUtils.safeUnboxBoolean(marqueeUnsupported, false)
                        && VRomVersionUtils.isDomesticStyle16(toolbar.getContext())
                        && toolbar.f0();

        if (useMarquee) {
            VViewUtils.setEllipsize(textView, TextUtils.TruncateAt.MARQUEE);
            VViewUtils.setSingleLine(textView, true);
            // -1 is TextView's value for repeating the marquee without limit.
            VViewUtils.setMarqueeRepeatLimit(textView, -1);
            // The fading edge length is written only when it differs from the current region's
            // dimen: vos7_0 for aar-overseas and rom16_0 otherwise.
            if (textView.getFadingEdgeLength()
                    != (VRomVersionUtils.isAarOverSeas()
                            ? VResUtils.getDimensionPixelSize(toolbar.getContext(), R.dimen.torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0)
                            : VResUtils.getDimensionPixelSize(toolbar.getContext(), R.dimen.torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0))) {
                textView.setFadingEdgeLength(
                        VRomVersionUtils.isAarOverSeas()
                                ? VResUtils.getDimensionPixelSize(toolbar.getContext(), R.dimen.torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0)
                                : VResUtils.getDimensionPixelSize(toolbar.getContext(), R.dimen.torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0));
            }
        } else {
            VViewUtils.setEllipsize(textView, TextUtils.TruncateAt.END);
            VViewUtils.setSingleLine(textView, true);
            // Setting the fade to 0 undoes a length left by an earlier marquee setup on the same
            // view.
            textView.setFadingEdgeLength(0);
        }
    }

    /**
     * Maps the S() theme style to a menu icon color resource and returns the caller's iconColor
     * for unlisted styles. Domestic contexts use rom16_0 colors when isDomesticStyle16 holds, keep
     * the caller's color when isOS4_0(K()) holds, and otherwise use rom15_0 colors. Non-domestic
     * contexts use vos5_0 colors. The base style and the black style share one entry.
     */
    public static int resolveMenuIconColor(VToolbar toolbar, @ColorRes int iconColor) {
        int themeMode = toolbar.S();
        float rom = toolbar.K();
        Context context = toolbar.getContext();
        if (VRomVersionUtils.isDomesticStyle(context)) {
            if (themeMode == R.style.Torviria_VToolBar_BlackStyle || themeMode == R.style.Torviria_VToolBar) {
                iconColor =
                        VRomVersionUtils.isDomesticStyle16(context)
                                ? R.color.torviria_vtoolbar_menu_icon_color_rom16_0
                                : (VRomVersionUtils.isOS4_0(rom)
										? iconColor
										: R.color.torviria_vtoolbar_menu_icon_color_rom15_0);
            } else if (themeMode == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                iconColor =
                        VRomVersionUtils.isDomesticStyle16(context)
                                ? R.color.torviria_vtoolbar_menu_icon_color_black_style_nonight_rom16_0
                                : (VRomVersionUtils.isOS4_0(rom)
										? iconColor
										: R.color.torviria_vtoolbar_menu_icon_color_black_style_nonight_rom15_0);
            } else if (themeMode == R.style.Torviria_VToolBar_WhiteStyle) {
                iconColor =
                        VRomVersionUtils.isDomesticStyle16(context)
                                ? R.color.torviria_vtoolbar_menu_icon_color_white_style_rom16_0
                                : (VRomVersionUtils.isOS4_0(rom)
										? iconColor
										: R.color.torviria_vtoolbar_menu_icon_color_white_style_rom15_0);
            } else if (themeMode == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                iconColor =
                        VRomVersionUtils.isDomesticStyle16(context)
                                ? R.color.torviria_vtoolbar_menu_icon_color_white_style_nonight_rom16_0
                                : (VRomVersionUtils.isOS4_0(rom)
										? iconColor
										: R.color.torviria_vtoolbar_menu_icon_color_white_style_nonight_rom15_0);
            }
            return iconColor;
        }
        // Non-domestic path: the choice depends only on the theme style, and K() is not consulted.
        if (themeMode == R.style.Torviria_VToolBar_BlackStyle
                || themeMode == R.style.Torviria_VToolBar) {
            iconColor = R.color.torviria_vtoolbar_menu_icon_color_vos5_0;
        } else if (themeMode == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
            iconColor = R.color.torviria_vtoolbar_menu_icon_color_black_style_nonight_vos5_0;
        } else if (themeMode == R.style.Torviria_VToolBar_WhiteStyle) {
            iconColor = R.color.torviria_vtoolbar_menu_icon_color_white_style_vos5_0;
        } else if (themeMode == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
            iconColor = R.color.torviria_vtoolbar_menu_icon_color_white_style_nonight_vos5_0;
        }
        return iconColor;
    }

    /**
     * Returns {minWidth, minHeight} in pixels for the navigation view, from vos5_0 dimens on
     * aar-overseas and rom13_5 dimens elsewhere.
     */
    @Size(2)
    public static int[] getNavigationViewMinSize(VToolbar toolbar) {
        Context context = toolbar.getContext();
        int[] sizes = new int[2];
        if (VRomVersionUtils.isAarOverSeas()) {
            sizes[0] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_navigationview_minwidth_vos5_0);
            sizes[1] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_navigationview_minheight_vos5_0);
        } else {
            sizes[0] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_navigationview_minwidth_rom13_5);
            sizes[1] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_navigationview_minheight_rom13_5);
        }
        return sizes;
    }

    /**
     * Landscape counterpart of getNavigationViewMinSize, with the same {width, height} order and
     * the same region split.
     */
    @Size(2)
    public static int[] getLandNavigationViewMinSize(VToolbar toolbar) {
        Context context = toolbar.getContext();
        int[] sizes = new int[2];
        if (VRomVersionUtils.isAarOverSeas()) {
            sizes[0] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0);
            sizes[1] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0);
        } else {
            sizes[0] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5);
            sizes[1] = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5);
        }
        return sizes;
    }

    /**
     * Swaps in a ramless color resource only when the build is aar-overseas, the device has a
     * ramless screen and the incoming id passes isAvailableResId. In every other case, and for
     * theme styles not listed, the input id is returned unchanged. resolveTitleTextColor routes
     * its non-domestic result through here.
     */
    public static int adjustRamlessTextColor(VToolbar toolbar, @ColorRes int titleTextColor) {
        if (VRomVersionUtils.isAarOverSeas() && VDeviceUtils.isRamLessScreen()) {
            if (VResUtils.isAvailableResId(titleTextColor)) {
                if (toolbar.S() == R.style.Torviria_VToolBar_BlackStyle
                        || toolbar.S() == R.style.Torviria_VToolBar) {
                    titleTextColor = R.color.torviria_vtoolbar_title_text_color_ramless_vos5_0;
                } else if (toolbar.S() == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                    titleTextColor =
                            R.color
                                    .torviria_vtoolbar_title_text_color_ramless_black_style_nonight_vos5_0;
                } else if (toolbar.S() == R.style.Torviria_VToolBar_WhiteStyle) {
                    titleTextColor =
                            R.color.torviria_vtoolbar_menu_text_color_ramless_vos5_0;
                } else if (toolbar.S() == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                    titleTextColor =
                            R.color
                                    .torviria_vtoolbar_menu_text_color_ramless_black_style_nonight_vos5_0;
                }
            }
        }
        return titleTextColor;
    }

    /**
     * Picks a subtitle color resource per S() theme style, but returns the caller's textColor
     * whenever W() is true. So res matters only when W() is false. Unlisted styles leave res equal
     * to textColor, which gives the same result either way.
     */
    public static int resolveSubtitleTextColor(VToolbar toolbar, @ColorRes int textColor) {
        int res = textColor;
        Context context = toolbar.getContext();
        float osVersion = toolbar.K();
        boolean exist = toolbar.W();
        if (toolbar.S() == R.style.Torviria_VToolBar_BlackStyle
                || toolbar.S() == R.style.Torviria_VToolBar) {
            // For each style the choice runs the same way. isDomesticStyle16 gives vos7_0 when
            // isGreaterThanVos6_0 holds and rom16_0 otherwise. A non-domestic context gives
            // rom15_0. A domestic context below 16 gives rom13_5 when isRomLessThanOS5_0(K())
            // holds and rom15_0 otherwise. The three branches below follow this shape.
            res =
                    VRomVersionUtils.isDomesticStyle16(context)
                            ? (VRomVersionUtils.isGreaterThanVos6_0(context)
									? R.color.torviria_vtoolbar_subtitle_text_color_vos7_0
									: R.color.torviria_vtoolbar_subtitle_text_color_rom16_0)
                            : (!VRomVersionUtils.isDomesticStyle(context)
									? R.color.torviria_vtoolbar_subtitle_text_color_rom15_0
									: (VRomVersionUtils.isRomLessThanOS5_0(osVersion)
											? R.color.torviria_vtoolbar_subtitle_text_color_rom13_5
											: R.color.torviria_vtoolbar_subtitle_text_color_rom15_0));
        } else if (toolbar.S() == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
            res =
                    VRomVersionUtils.isDomesticStyle16(context)
                            ? (VRomVersionUtils.isGreaterThanVos6_0(context)
									? R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_vos7_0
									: R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom16_0)
                            : (!VRomVersionUtils.isDomesticStyle(context)
									? R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom15_0
									: (VRomVersionUtils.isRomLessThanOS5_0(osVersion)
											? R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom13_5
											: R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom15_0));
        } else if (toolbar.S() == R.style.Torviria_VToolBar_WhiteStyle) {
            res =
                    VRomVersionUtils.isDomesticStyle16(context)
                            ? (VRomVersionUtils.isGreaterThanVos6_0(context)
									? R.color.torviria_vtoolbar_subtitle_text_color_white_style_vos7_0
									: R.color.torviria_vtoolbar_subtitle_text_color_white_style_rom16_0)
                            : (!VRomVersionUtils.isDomesticStyle(context)
									? R.color.torviria_vtoolbar_subtitle_text_color_white_style_rom15_0
									: (VRomVersionUtils.isRomLessThanOS5_0(osVersion)
											? R.color.torviria_vtoolbar_subtitle_text_color_white_style_rom13_5
											: R.color.torviria_vtoolbar_subtitle_text_color_white_style_rom15_0));
        } else if (toolbar.S() == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
            res =
                    VRomVersionUtils.isDomesticStyle16(context)
                            ? (VRomVersionUtils.isGreaterThanVos6_0(context)
									? R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_vos7_0
									: R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom16_0)
                            : (!VRomVersionUtils.isDomesticStyle(context)
									? R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom15_0
									: (VRomVersionUtils.isRomLessThanOS5_0(osVersion)
											? R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom13_5
											: R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom15_0));
        }
        return exist ? textColor : res;
    }

    /**
     * Resolves a pair of subtitle size dimens (index 0 min, index 1 max) and converts both to
     * pixels. The max is set as the fixed size, and uniform autosizing over the two values is
     * added only when isDomesticStyle16, X() and k0() all hold.
     */
    public static void applySubtitleTextSize(VFontLimitedTextView textView, VToolbar toolbar) {
        Context context = toolbar.getContext();
        float osVersion = toolbar.K();
        int[] subtitleMinMax = new int[2];
        // Overseas builds choose by deviceGrid alone. The padtablet case puts one dimen in both
        // slots, so min equals max.
        if (VRomVersionUtils.isOverSeas()) {
            ResponsiveState policyInfo = toolbar.J();
            if (policyInfo.deviceGrid == 2) {
                subtitleMinMax[0] = R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_vos7_0;
                subtitleMinMax[1] = R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_vos7_0;
            } else {
                subtitleMinMax[0] = R.dimen.torviria_vtoolbar_subtitle_text_size_min_vos5_0;
                subtitleMinMax[1] = R.dimen.torviria_vtoolbar_subtitle_text_size_max_vos5_0;
            }
        } else {
            if (toolbar.u()) {
                subtitleMinMax[0] =
                        R.dimen.torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5;
                subtitleMinMax[1] =
                        R.dimen.torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5;
            } else {
                subtitleMinMax[0] = R.dimen.torviria_vtoolbar_subtitle_text_size_min_rom13_5;
                subtitleMinMax[1] = R.dimen.torviria_vtoolbar_subtitle_text_size_max_rom13_5;
            }

            // On non-overseas builds, deviceGrid 2 with K() of at least 16 overrides whatever the
            // u() check picked; below 16 the earlier choice stands.
            ResponsiveState policyInfo = toolbar.J();
            if (policyInfo.deviceGrid == 2) {
                if (osVersion >= 16) {
                    subtitleMinMax[0] =
                            R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_min_rom16_0;
                    subtitleMinMax[1] =
                            R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_max_rom16_0;
                }
            }
        }

        float[] subtitleTextSizePx =
                new float[] {
                    VResUtils.getDimensionPixelSize(context, subtitleMinMax[0]),
                    VResUtils.getDimensionPixelSize(context, subtitleMinMax[1])
                };


        // The max slot is applied first, so the view has a size even when autosizing is skipped.
        // Example: presets of 12px and 14px give a 14px size, and autosizing may then step down to
        // 12px.
        VViewUtils.setTextSize(textView, TypedValue.COMPLEX_UNIT_PX, subtitleTextSizePx[1]);
        if (VRomVersionUtils.isDomesticStyle16(context) && toolbar.X() && toolbar.k0()) {
            VViewUtils.setAutoSizeTextTypeUniformWithPresetSizes(
                    textView,
                    subtitleTextSizePx,
                    TypedValue.COMPLEX_UNIT_PX);
        }
    }

    /**
     * Walks a decision tree to a min/max pair of title size dimens, then converts and applies them
     * as applySubtitleTextSize does. The max becomes the fixed size, and the pair becomes autosize
     * presets under isDomesticStyle16, X() and k0(). The tree splits on aar-overseas first, then
     * deviceGrid 2, then A() equal to 1, then u(), then K() thresholds. subtitleExist is read only
     * on non-aar paths where A() is not 1 and K() is at least 14, and on tablet and plain phone
     * paths a K() of 16 or more takes precedence.
     */
    public static void applyTitleTextSize(VToolbar toolbar, VToolbarTitleView textView, boolean subtitleExist) {
        Context context = toolbar.getContext();
        float osVersion = toolbar.K();
        ResponsiveState policyInfo = toolbar.J();
        boolean isTabletDevice = policyInfo.deviceGrid == 2;

        int[] titleSizeRes = new int[2];
        // Aar-overseas: tablets get a min/max pair chosen by A(). Phones with A() equal to 1 get
        // one dimen in both slots, the vos7_0 dimen from K() 7 and the vos5_0 dimen below. Other
        // phones get a min/max pair from 7 and a single vos5_0 dimen below.
        if (VRomVersionUtils.isAarOverSeas()) {
            if (isTabletDevice) {
                int titleRes;
                if (toolbar.A() == 1) {
                    titleRes = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_min_vos7_0;
                    titleSizeRes[0] = titleRes;
                    titleSizeRes[1] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_max_vos7_0;
                } else {
                    titleRes = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_min_vos7_0;
                    titleSizeRes[0] = titleRes;
                    titleSizeRes[1] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_max_vos7_0;
                }
            } else if (toolbar.A() == 1) {
                int titleRes;
                if (osVersion >= 7) {
                    titleRes = R.dimen.torviria_vtoolbar_first_title_text_size_vos7_0;
                } else {
                    titleRes = R.dimen.torviria_vtoolbar_first_title_text_size_vos5_0;
                }
                titleSizeRes[0] = titleRes;
                titleSizeRes[1] = titleRes;
            } else {
                int titleRes;
                if (osVersion >= 7) {
                    titleRes = R.dimen.torviria_vtoolbar_second_title_text_size_min_vos7_0;
                    titleSizeRes[0] = titleRes;
                    titleSizeRes[1] = R.dimen.torviria_vtoolbar_second_title_text_size_max_vos7_0;
                } else {
                    titleRes = R.dimen.torviria_vtoolbar_second_title_text_size_vos5_0;
                    titleSizeRes[0] = titleRes;
                    titleSizeRes[1] = titleRes;
                }
            }
        } else if (isTabletDevice) {
            // Non-aar tablets with A() equal to 1 pick by K(): 16 or more gives the rom16_0
            // min/max pair, then rom15_0 from 15, rom14_0 from 14, and rom13_5 below. Otherwise
            // K() of 16 or more gives a pair, 14 or more picks the with-subtitle dimen when
            // subtitleExist is true, and anything lower falls to rom13_5. Example: K() 15.5 with
            // A() 2 takes the 14 branch.
            if (toolbar.A() == 1) {
                int titleRes;
                if (osVersion >= 16) {
                    titleRes = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_min_rom16_0;
                    titleSizeRes[0] = titleRes;
                    titleSizeRes[1] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_max_rom16_0;
                } else if (osVersion >= 15) {
                    titleRes = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom15_0;
                    titleSizeRes[0] = titleRes;
                    titleSizeRes[1] = titleRes;
                } else if (osVersion >= 14) {
                    titleRes = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom14_0;
                    titleSizeRes[0] = titleRes;
                    titleSizeRes[1] = titleRes;
                } else {
                    titleRes = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom13_5;
                    titleSizeRes[0] = titleRes;
                    titleSizeRes[1] = titleRes;
                }
            } else if (osVersion >= 16) {
                int titleRes = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_min_rom16_0;
                titleSizeRes[0] = titleRes;
                titleSizeRes[1] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_max_rom16_0;
            } else if (osVersion >= 14) {
                int titleRes = subtitleExist
                        ? R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_with_subtitle_rom14_0
                        : R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom14_0;
                titleSizeRes[0] = titleRes;
                titleSizeRes[1] = titleRes;
            } else {
                int titleRes = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom13_5;
                titleSizeRes[0] = titleRes;
                titleSizeRes[1] = titleRes;
            }
        } else if (toolbar.A() == 1) {
            // Non-aar phones with A() equal to 1 use a single dimen, rom14_0 from K() 14 and
            // rom13_5 below, with no subtitle variant.
            int titleRes;
            if (osVersion >= 14) {
                titleRes = R.dimen.torviria_vtoolbar_first_title_text_size_rom14_0;
            } else {
                titleRes = R.dimen.torviria_vtoolbar_first_title_text_size_rom13_5;
            }
            titleSizeRes[0] = titleRes;
            titleSizeRes[1] = titleRes;
        } else if (toolbar.u()) {
            // The u() branch comes before the K() 16 check, so landstyle phones here never reach
            // the rom16_0 min/max pair. From K() 14 they choose by subtitleExist.
            int titleRes;
            if (osVersion >= 14) {
                titleRes = subtitleExist
                        ? R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0
                        : R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_rom14_0;
                titleSizeRes[0] = titleRes;
                titleSizeRes[1] = titleRes;
            } else {
                titleRes = R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_rom13_5;
                titleSizeRes[0] = titleRes;
                titleSizeRes[1] = titleRes;
            }
        } else if (osVersion >= 16) {
            int titleRes = R.dimen.torviria_vtoolbar_second_title_text_size_min_rom16_0;
            titleSizeRes[0] = titleRes;
            titleSizeRes[1] = R.dimen.torviria_vtoolbar_second_title_text_size_max_rom16_0;
        } else if (osVersion >= 14) {
            int titleRes = subtitleExist
                    ? R.dimen.torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0
                    : R.dimen.torviria_vtoolbar_second_title_text_size_rom14_0;
            titleSizeRes[0] = titleRes;
            titleSizeRes[1] = titleRes;
        } else {
            int titleRes = R.dimen.torviria_vtoolbar_second_title_text_size_rom13_5;
            titleSizeRes[0] = titleRes;
            titleSizeRes[1] = titleRes;
        }


        // Both dimens become pixels before use. On single-dimen branches the two entries are
        // equal, so autosizing has only one preset to use.
        float[] titleTextSizePx =
                new float[] {
                    VResUtils.getDimensionPixelSize(context, titleSizeRes[0]),
                    VResUtils.getDimensionPixelSize(context, titleSizeRes[1])
                };
        VViewUtils.setTextSize(textView, TypedValue.COMPLEX_UNIT_PX, titleTextSizePx[1]);
        if (VRomVersionUtils.isDomesticStyle16(context) && toolbar.X() && toolbar.k0()) {
            VViewUtils.setAutoSizeTextTypeUniformWithPresetSizes(
                    textView,
                    titleTextSizePx,
                    TypedValue.COMPLEX_UNIT_PX);
        }
    }

    /**
     * Picks a min/max pair of button text size dimens. Aar-overseas chooses by deviceGrid 2 and
     * then K() of at least 7; other builds choose by K() of at least 16. Single-dimen branches put
     * the same id in both slots. The max is applied as the fixed size, and presets are added when
     * isDomesticStyle16 and X() hold; unlike the title and subtitle helpers, k0() is not required.
     */
    @SuppressLint("RestrictedApi")
    public static void applyButtonTextSize(VFontLimitedTextView textView, VToolbar toolbar) {
        float osVersion = toolbar.K();
        Context context = toolbar.getContext();
        ResponsiveState policyInfo = toolbar.J();
        boolean isPadTablet = policyInfo.deviceGrid == 2;

        int[] buttonSizeRes = new int[2];
        if (VRomVersionUtils.isAarOverSeas()) {
            if (isPadTablet) {
                int buttonRes = R.dimen.torviria_vtoolbar_padtablet_button_text_size_min_vos7_0;
                buttonSizeRes[0] = buttonRes;
                buttonSizeRes[1] = R.dimen.torviria_vtoolbar_padtablet_button_text_size_max_vos7_0;
            } else if (osVersion >= 7) {
                int buttonRes = R.dimen.torviria_vtoolbar_button_text_size_min_vos7;
                buttonSizeRes[0] = buttonRes;
                buttonSizeRes[1] = R.dimen.torviria_vtoolbar_button_text_size_max_vos7;
            } else {
                int buttonRes = R.dimen.torviria_vtoolbar_button_text_size_vos6;
                buttonSizeRes[0] = buttonRes;
                buttonSizeRes[1] = buttonRes;
            }
        } else if (osVersion >= 16) {
            int buttonRes = R.dimen.torviria_vtoolbar_button_text_size_min_rom16_0;
            buttonSizeRes[0] = buttonRes;
            buttonSizeRes[1] = R.dimen.torviria_vtoolbar_button_text_size_max_rom16_0;
        } else {
            int buttonRes = R.dimen.torviria_vtoolbar_button_text_size_rom13_5;
            buttonSizeRes[0] = buttonRes;
            buttonSizeRes[1] = buttonRes;
        }

        float[] textSizePx =
                new float[] {
                    VResUtils.getDimensionPixelSize(context, buttonSizeRes[0]),
                    VResUtils.getDimensionPixelSize(context, buttonSizeRes[1])
                };
        VViewUtils.setTextSize(textView, TypedValue.COMPLEX_UNIT_PX, textSizePx[1]);
        if (VRomVersionUtils.isDomesticStyle16(context) && toolbar.X()) {
            VViewUtils.setAutoSizeTextTypeUniformWithPresetSizes(
                    textView,
                    textSizePx,
                    TypedValue.COMPLEX_UNIT_PX);
        }
    }

    /**
     * Sets the title weight through setTextWeightCustom. Aar-overseas gets 600 when deviceGrid is
     * 2 and 500 otherwise. Other builds get 60 on deviceGrid 2 with K() of at least 16, and 75
     * otherwise.
     */
    public static void applyTitleTextWeight(VFontLimitedTextView textView, VToolbar toolbar) {
        ResponsiveState policyInfo = toolbar.J();
        boolean isTabletDevice = policyInfo.deviceGrid == 2;
        if (VRomVersionUtils.isAarOverSeas()) {
            VTextWeightUtils.setTextWeightCustom(textView, isTabletDevice ? 600 : 500);
        } else {
            if (isTabletDevice && toolbar.K() >= 16f) {
                VTextWeightUtils.setTextWeightCustom(textView, 60);
            } else {
                VTextWeightUtils.setTextWeightCustom(textView, 75);
            }
        }
    }

    /**
     * Sets the subtitle weight. Aar-overseas gets 400. Other deviceGrid 2 devices get 40 from K()
     * 16, and below that 60 or 55 depending on u(). Remaining devices go through
     * setTextWeightRom14 with 60 or 40 depending on u(). J() is read only outside aar-overseas.
     */
    public static void applySubtitleTextWeight(TextView textView, VToolbar toolbar) {
        if (VRomVersionUtils.isAarOverSeas()) {
            VTextWeightUtils.setTextWeightCustom(textView, 400);
        } else {
            ResponsiveState policyInfo = toolbar.J();
            if (policyInfo.deviceGrid == 2) {
                if (toolbar.K() >= 16f) {
                    VTextWeightUtils.setTextWeightCustom(textView, 40);
                } else {
                    if (toolbar.u()) {
                        VTextWeightUtils.setTextWeightCustom(textView, 60);
                    } else {
                        VTextWeightUtils.setTextWeightCustom(textView, 55);
                    }
                }
            } else {
                if (toolbar.u()) {
                    VTextWeightUtils.setTextWeightRom14(textView, 60);
                } else {
                    VTextWeightUtils.setTextWeightRom14(textView, 40);
                }
            }
        }
    }

    /**
     * Returns the pixel gap between title and subtitle, or 0 when there is no subtitle, before J()
     * is read. Aar-overseas picks by deviceGrid 2 alone. Other tablets check A() equal to 2 first,
     * then K() thresholds of 16 and 14. Other phones use a rom14_0 or rom13_5 dimen when A() is 1
     * and a single rom16_0 dimen otherwise. Example: a non-aar phone with A() 2 and K() 13 still
     * gets the rom16_0 second-title offset.
     */
    public static int getTitleSubtitleOffset(VToolbar toolbar, boolean subtitleExist) {
        if (!subtitleExist) {
            return 0;
        }
        ResponsiveState policyInfo = toolbar.J();
        boolean isTabletDevice = policyInfo.deviceGrid == 2;
        float osVersion = toolbar.K();

        Context context = toolbar.getContext();

        if (VRomVersionUtils.isAarOverSeas()) {
            int offsetRes = isTabletDevice
                    ? R.dimen.torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_vos7_0
                    : R.dimen.torviria_vtoolbar_second_title_and_subtitle_offset_vos5_0;
            return VResUtils.getDimensionPixelSize(context, offsetRes);
        }

        if (isTabletDevice) {
            if (toolbar.A() == 2) {
                return VResUtils.getDimensionPixelSize(
                        context,
                        osVersion >= 16
                                ? R.dimen.torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom16_0
                                : R.dimen.torviria_vtoolbar_second_title_and_subtitle_offset_rom16_0);
            } else if (osVersion >= 16) {
                return VResUtils.getDimensionPixelSize(
                        context,
                        R.dimen.torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom16_0);
            } else if (osVersion >= 14) {
                return VResUtils.getDimensionPixelSize(
                        context,
                        R.dimen.torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom14_0);
            } else {
                return VResUtils.getDimensionPixelSize(
                        context,
                        R.dimen.torviria_vtoolbar_first_title_and_subtitle_offset_rom13_5);
            }
        } else if (toolbar.A() == 1) {
            return VResUtils.getDimensionPixelSize(
                    context,
                    osVersion >= 14
                            ? R.dimen.torviria_vtoolbar_first_title_and_subtitle_offset_rom14_0
                            : R.dimen.torviria_vtoolbar_first_title_and_subtitle_offset_rom13_5);
        } else {
            return VResUtils.getDimensionPixelSize(
                    context,
                    R.dimen.torviria_vtoolbar_second_title_and_subtitle_offset_rom16_0);
        }
    }

    /**
     * Maps the S() theme style to a title color resource. Domestic contexts use rom16_0 for
     * isDomesticStyle16, and otherwise rom13_5 or rom15_0 depending on isOS4_0(K()). When W() is
     * true, that result goes to getGlobalIdentifier with a window title color name. Non-domestic
     * contexts use vos5_0 colors and return through adjustRamlessTextColor. Unlisted styles keep
     * the caller's id.
     */
    public static int resolveTitleTextColor(VToolbar toolbar, @ColorRes int titleTextColor) {
        Context context = toolbar.getContext();
        float systemVersionName = toolbar.K();
        boolean subtitleExist = toolbar.W();
        int themeMode = toolbar.S();
        if (VRomVersionUtils.isDomesticStyle(context)) {
            if (themeMode == R.style.Torviria_VToolBar_BlackStyle
                    || themeMode == R.style.Torviria_VToolBar) {
                titleTextColor =
                        VRomVersionUtils.isDomesticStyle16(context)
                                ? R.color.torviria_vtoolbar_title_text_color_rom16_0
                                : (VRomVersionUtils.isOS4_0(systemVersionName)
										? R.color.torviria_vtoolbar_title_text_color_rom13_5
										: R.color.torviria_vtoolbar_title_text_color_rom15_0);
            } else if (themeMode == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                titleTextColor =
                        VRomVersionUtils.isDomesticStyle16(context)
                                ? R.color.torviria_vtoolbar_title_text_color_black_style_nonight_rom16_0
                                : (VRomVersionUtils.isOS4_0(systemVersionName)
										? R.color.torviria_vtoolbar_title_text_color_black_style_nonight_rom13_5
										: R.color.torviria_vtoolbar_title_text_color_black_style_nonight_rom15_0);
            } else if (themeMode == R.style.Torviria_VToolBar_WhiteStyle) {
                titleTextColor =
                        VRomVersionUtils.isDomesticStyle16(context)
                                ? R.color.torviria_vtoolbar_title_text_color_white_style_rom16_0
                                : (VRomVersionUtils.isOS4_0(systemVersionName)
										? R.color.torviria_vtoolbar_title_text_color_white_style_rom13_5
										: R.color.torviria_vtoolbar_title_text_color_white_style_rom15_0);
            } else if (themeMode == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                titleTextColor =
                        VRomVersionUtils.isDomesticStyle16(context)
                                ? R.color.torviria_vtoolbar_title_text_color_white_style_nonight_rom16_0
                                : (VRomVersionUtils.isOS4_0(systemVersionName)
										? R.color.torviria_vtoolbar_title_text_color_white_style_nonight_rom13_5
										: R.color.torviria_vtoolbar_title_text_color_white_style_nonight_rom15_0);
            }
        } else {
            if (themeMode == R.style.Torviria_VToolBar_BlackStyle
                    || themeMode == R.style.Torviria_VToolBar) {
                titleTextColor = R.color.torviria_vtoolbar_title_text_color_vos5_0;
            } else if (themeMode == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                titleTextColor = R.color.torviria_vtoolbar_title_text_color_black_style_nonight_vos5_0;
            } else if (themeMode == R.style.Torviria_VToolBar_WhiteStyle) {
                titleTextColor = R.color.torviria_vtoolbar_title_text_color_white_style_vos5_0;
            } else if (themeMode == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                titleTextColor = R.color.torviria_vtoolbar_title_text_color_white_style_nonight_vos5_0;
            }
            // The non-domestic path returns here and never reaches the global-identifier lookup
            // below.
            return adjustRamlessTextColor(toolbar, titleTextColor);
        }

        // Only domestic contexts reach this point, and with W() false the chosen resource id is
        // returned as is.
        int res = titleTextColor;
        if (subtitleExist) {
            res =
                    VGlobalThemeUtils.getGlobalIdentifier(
                            context,
                            titleTextColor,
                            subtitleExist,
                            "window_Title_Color_light",
                            "color",
                            "vivo");
        }
        return res;
    }

    /**
     * Returns four pixel paddings: index 0 start and 1 end for the normal state, 2 start and 3 end
     * for the edit state. If getPaddingOffsetDp recognizes the gravity code from O(), its dp
     * offset is added to the base dimens and the method returns without insets or cutout.
     * Otherwise a prior offset is chosen from deviceGrid, desktop mode, flip-fold, window mode and
     * systemVersionName. That offset, a landscape cutout and the Y() inset for each side are then
     * added.
     */
    public static int[] getToolbarPadding(
            VToolbar toolbar, float systemVersionName, ResponsiveState policyInfo, Context context) {
        int gravity = toolbar.O();
        int[] paddingRes = new int[2];
        int[] opPaddingRes = new int[2];
        boolean isLandStyle = toolbar.u();
        int[] paddingSpace = new int[4];
        // Y() must return a non-null Rect. Only its left and right are used, added to the start
        // and end slots respectively.
        Rect insets = toolbar.Y();
        int insetLeft = insets.left;
        int insetRight = insets.right;
        if (VRomVersionUtils.isAarOverSeas()) {
            if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
                paddingRes[0] = R.dimen.torviria_vtoolbar_padding_start_vos6_0;
                paddingRes[1] = R.dimen.torviria_vtoolbar_padding_end_vos6_0;
            } else {
                paddingRes[0] = R.dimen.torviria_vtoolbar_padding_start_vos5_0;
                paddingRes[1] = R.dimen.torviria_vtoolbar_padding_end_vos5_0;
            }
            if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
                opPaddingRes[0] = opPaddingRes[1] = R.dimen.torviria_vtoolbar_editmode_padding_startend_vos6_0;
            } else {
                opPaddingRes[0] = opPaddingRes[1] = R.dimen.torviria_vtoolbar_edit_padding_startend_vos5_0;
            }
            // Recognized codes are 48 to 61. Any other value yields Integer.MIN_VALUE, which sends
            // control to the prior-padding branch below.
            int offset = getPaddingOffsetDp(gravity);
            if (offset != Integer.MIN_VALUE) {
                paddingSpace[0] = VResUtils.getDimensionPixelSize(context, paddingRes[0]);
                paddingSpace[1] = VResUtils.getDimensionPixelSize(context, paddingRes[1]);
                paddingSpace[2] = VResUtils.getDimensionPixelSize(context, opPaddingRes[0]);
                paddingSpace[3] = VResUtils.getDimensionPixelSize(context, opPaddingRes[1]);
                int offsetPaddingPx = VResUtils.dp2Px(context, offset);
                paddingSpace[0] += offsetPaddingPx;
                paddingSpace[1] += offsetPaddingPx;
                paddingSpace[2] += offsetPaddingPx;
                paddingSpace[3] += offsetPaddingPx;
                return paddingSpace;
            }
            int priorPaddingPx;
            // The aar-overseas prior offset reuses the gravity table with fixed codes. Code 53 is
            // used for deviceGrid 2 or custom desktop mode, and for windowMode 16 when neither u()
            // nor i0() holds; code 51 is used otherwise. On this path getPaddingOffsetDp(53) gives
            // 4 dp and 51 gives 0 dp.
            if (policyInfo.deviceGrid != 2 && !GridSystemFactory.isCustomDesktopMode(context)) {
                if (policyInfo.deviceGrid == 8) {
                    priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(51));
                } else if (!toolbar.u() && !toolbar.i0() && policyInfo.windowMode == 16) {
                    priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(53));
                } else {
                    priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(51));
                }
            } else {
                priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(53));
            }
            // Landscape adds 3 dp on this path. Example: with an unrecognized gravity, deviceGrid
            // 1, no landscape and windowMode 16, the start slot becomes the start dimen plus 4 dp
            // in pixels plus insets.left.
            int cutoutPadding = VResUtils.dp2Px(context, isLandStyle ? 3f : 0f);
            paddingSpace[0] = VResUtils.getDimensionPixelSize(context, paddingRes[0]) + cutoutPadding + priorPaddingPx + insetLeft;
            paddingSpace[2] = VResUtils.getDimensionPixelSize(context, opPaddingRes[0]) + cutoutPadding + priorPaddingPx + insetLeft;
            paddingSpace[1] = VResUtils.getDimensionPixelSize(context, paddingRes[1]) + cutoutPadding + priorPaddingPx + insetRight;
            paddingSpace[3] = VResUtils.getDimensionPixelSize(context, opPaddingRes[1]) + cutoutPadding + priorPaddingPx + insetRight;
            return paddingSpace;
        }
        // Non-aar builds use one rom13_5 start/end pair for both the normal and the edit slots.
        paddingRes[0] = R.dimen.torviria_vtoolbar_padding_start_rom13_5;
        paddingRes[1] = R.dimen.torviria_vtoolbar_padding_end_rom13_5;
        paddingSpace[0] = VResUtils.getDimensionPixelSize(context, paddingRes[0]);
        paddingSpace[1] = VResUtils.getDimensionPixelSize(context, paddingRes[1]);
        paddingSpace[2] = paddingSpace[0];
        paddingSpace[3] = paddingSpace[1];
        int offset = getPaddingOffsetDp(gravity);
        if (offset != Integer.MIN_VALUE) {
            int offsetPaddingPx = VResUtils.dp2Px(context, offset);
            paddingSpace[0] += offsetPaddingPx;
            paddingSpace[1] += offsetPaddingPx;
            paddingSpace[2] += offsetPaddingPx;
            paddingSpace[3] += offsetPaddingPx;
            return paddingSpace;
        }
        int priorPaddingPx;
        // Non-aar prior offset, first match wins. deviceGrid 2 or desktop mode uses code 53 (6
        // dp), flip-fold uses 51 (2 dp), and deviceGrid 8 uses 50 (0 dp). A systemVersionName of
        // 11 or more uses 53 or 50 according to the u()/i0()/windowMode test, 3 or more uses 48
        // (-8 dp), 2.6 or more uses 50, and anything lower uses 48. A negative result pulls the
        // padding inward.
        if (policyInfo.deviceGrid != 2 && !GridSystemFactory.isCustomDesktopMode(context)) {
            if (VDeviceUtils.isFlipFold(context)) {
                priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(51));
            } else if (policyInfo.deviceGrid == 8) {
                priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(50));
            } else if (systemVersionName >= 11) {
                priorPaddingPx = !toolbar.u() && !toolbar.i0() && policyInfo.windowMode == 16
                        ? VResUtils.dp2Px(context, getPaddingOffsetDp(53))
                        : VResUtils.dp2Px(context, getPaddingOffsetDp(50));
            } else if (systemVersionName >= 3) {
                priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(48));
            } else if (systemVersionName >= 2.6) {
                priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(50));
            } else {
                priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(48));
            }
        } else {
            priorPaddingPx = VResUtils.dp2Px(context, getPaddingOffsetDp(53));
        }
        // Landscape adds 6 dp here instead of the 3 dp used on aar-overseas. Start and end get the
        // same extra, apart from each side's own inset.
        int cutoutPadding = toolbar.u() ? VResUtils.dp2Px(context, 6f) : 0;
        int startExtra = insetLeft + priorPaddingPx + cutoutPadding;
        paddingSpace[0] += startExtra;
        paddingSpace[2] += startExtra;
        int endExtra = priorPaddingPx + cutoutPadding + insetRight;
        paddingSpace[1] += endExtra;
        paddingSpace[3] += endExtra;
        return paddingSpace;
    }

    /**
     * Derives a second color from color according to textAlpha. The result of
     * generateStateListColors is returned, with the derived color in the first two positions and
     * the original color in the third. textAlpha 0 applies colorPlusAlpha with 0.3f. 1 mixes 70
     * percent of each channel with 30 percent white and rounds. -1 keeps 30 percent of each
     * channel and truncates. Any other value uses color unchanged. Cases 1 and -1 keep the
     * original alpha.
     */
    public static android.content.res.ColorStateList createStateColorList(
            int color, int textAlpha) {
        int normalColor;
        if (textAlpha == 0) {
            normalColor = VViewUtils.colorPlusAlpha(color, 0.3f);
        } else if (textAlpha == 1) {
            // Example: a red channel of 100 gives 0.7 * 100 + 0.3 * 255 = 146.5, which Math.round
            // turns into 147.
            float f0 = 0.7f * android.graphics.Color.red(color) + 0.3f * android.graphics.Color.red(Color.WHITE);
            float f1 = 0.7f * android.graphics.Color.green(color) + 0.3f * android.graphics.Color.green(Color.WHITE);
            float f2 = 0.7f * android.graphics.Color.blue(color) + 0.3f * android.graphics.Color.blue(Color.WHITE);
            normalColor = Color.argb(android.graphics.Color.alpha(color), Math.round(f0), Math.round(f1), Math.round(f2));
        } else if (textAlpha == -1) {
            // Example: a red channel of 100 gives (int) 30.0 = 30. A channel of 255 gives 76.5,
            // which the cast truncates to 76.
            normalColor =
                    Color.argb(
                            android.graphics.Color.alpha(color),
                            (int) (0.3f * android.graphics.Color.red(color)),
                            (int) (0.3f * android.graphics.Color.green(color)),
                            (int) (0.3f * android.graphics.Color.blue(color)));
        } else {
            normalColor = color;
        }
        return VViewUtils.generateStateListColors(normalColor, normalColor, color);
    }

    /**
     * True only for a non-null view whose direct parent is the given parent and whose visibility
     * is not GONE. INVISIBLE views still count.
     */
    public static boolean isViewAttachedAndVisible(ViewParent parent, View view) {
        return view != null && view.getParent() == parent && view.getVisibility() != View.GONE;
    }

    /**
     * Returns a new Rect copied from the drawable's bounds, so the caller can modify it without
     * moving the drawable. A null drawable yields an empty Rect at the origin.
     */
    public static Rect getDrawableBounds(Drawable drawable) {
        Rect bounds = new Rect();
        if (drawable == null) {
            return bounds;
        }
        bounds.set(drawable.getBounds());
        return bounds;
    }

    /**
     * Recolors a menu item background by uiMode. mutate() runs first so the color and stroke
     * changes stay on this drawable and do not reach others sharing its constant state. Solid
     * modes 3 and 6 are filled with color and lose the stroke. Outline modes 2 and 5 get a
     * transparent fill and a stroke in color. Other modes only get the SRC_IN tint mode. A null
     * background returns immediately.
     */
    public static void applyBackgroundTint(Context context, GradientDrawable background, int uiMode, ColorStateList color) {
        if (background == null) {
            return;
        }

        background.mutate();
        background.setTintMode(PorterDuff.Mode.SRC_IN);
        if (isSolidStyle(uiMode)) {
            background.setStroke(0, 0);
            background.setColor(color);
        } else if (isOutlineStyle(uiMode)) {
            background.setColor(Color.TRANSPARENT);
            background.setStroke(
                    VResUtils.getDimensionPixelSize(
                            context, R.dimen.torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0),
                    color);
        }
    }

    /**
     * Returns {width, height}. BitmapDrawable uses its minimum width and height, and other
     * drawables use their intrinsic values, which are -1 when the drawable has none. A null
     * drawable gives {0, 0}.
     */
    public static int[] getDrawableSize(Drawable drawable) {
        int[] size = new int[2];
        if (drawable == null) {
            return size;
        }
        size[0] =
                drawable instanceof BitmapDrawable
                        ? drawable.getMinimumWidth()
                        : drawable.getIntrinsicWidth();
        size[1] =
                drawable instanceof BitmapDrawable
                        ? drawable.getMinimumHeight()
                        : drawable.getIntrinsicHeight();
        return size;
    }

    /**
     * Copies the list into a primitive array of VCollectionUtils.size(list) elements, replacing
     * null entries with 0f.
     */
    private static float[] toFloatArray(ArrayList<Float> list) {
        int size = VCollectionUtils.size(list);
        float[] values = new float[size];
        for (int i = 0; i < size; i++) {
            values[i] = VStringUtils.safeUnboxFloat(list.get(i), 0f);
        }
        return values;
    }

    /**
     * Returns a color int for edit buttons. With rom14SecondLine it first resolves a global title
     * button text resource. If that yields 0, which also covers fully transparent black, it falls
     * back to the torviria edit button theme color, whose default is the theme main color. Without
     * rom14SecondLine the theme color lookup is used directly.
     */
    public static int getEditButtonTextColor(Context context, boolean rom14SecondLine) {
        int color;
        if (rom14SecondLine) {
            color =
                    VResUtils.getColor(
                            context,
                            VGlobalThemeUtils.getGlobalIdentifier(
                                    context,
                                    -1,
                                    true,
                                    "title_btn_text_defualt_normal_light"));
            if (color == 0) {
                color =
                        VThemeIconUtils.getThemeColor(
                                context,
                                "torviria.toolbar.edit_button_text_color",
                                VThemeIconUtils.getThemeMainColor(context));
            }
        } else {
            color = VThemeIconUtils.getThemeColor(context, "torviria.toolbar.edit_button_text_color", VThemeIconUtils.getThemeMainColor(context));
        }
        return color;
    }

    /**
     * Returns the font-metric line height of a TextView child, bottom minus top. It returns 0f in
     * every other case: a non-TextView child, a non-domestic16 context, or a language other than
     * Burmese. Example: a top of -30 and a bottom of 8 give 38.
     */
    public static float getTextLineHeight(VToolbar toolbar, View childView) {
        if (!(childView instanceof TextView)) {
            return 0.0f;
        }
        Context context = toolbar.getContext();
        float textHeight = 0.0f;
        if (VRomVersionUtils.isDomesticStyle16(context)) {
            if (VResUtils.isLanguageBurmese(context)) {
                TextView textView = (TextView) childView;
                Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
                textHeight = metrics.bottom - metrics.top;
            }
        }
        return textHeight;
    }

    /**
     * Maps a code from 48 to 61 to a dp offset and returns Integer.MIN_VALUE for anything else, so
     * callers can tell an unknown code from a 0 offset. On aar-overseas every value is exactly 2
     * dp below the other builds' value; for example, 55 gives 12 against 14, and 50 gives -2
     * against 0. Codes 50 and 51 leave offsetDp at its initial 0 on one side.
     */
    private static int getPaddingOffsetDp(int grivity) {
        int offsetDp = 0;
        if (grivity == 48) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? -10 : -8;
        } else if (grivity == 49) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? -6 : -4;
        } else if (grivity == 50) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? -2 : offsetDp;
        } else if (grivity == 51) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? offsetDp : 2;
        } else if (grivity == 52) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 2 : 4;
        } else if (grivity == 53) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 4 : 6;
        } else if (grivity == 54) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 6 : 8;
        } else if (grivity == 55) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 12 : 14;
        } else if (grivity == 56) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 14 : 16;
        } else if (grivity == 57) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 17 : 19;
        } else if (grivity == 58) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 20 : 22;
        } else if (grivity == 59) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 74 : 76;
        } else if (grivity == 60) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 100 : 102;
        } else if (grivity == 61) {
            offsetDp = VRomVersionUtils.isAarOverSeas() ? 202 : 204;
        } else {
            return Integer.MIN_VALUE;
        }
        return offsetDp;
    }

    /**
     * Only optimizationVersion 65521 selects the rom14_0 accessibility string; for any other value
     * the id 0 is passed to getString unchanged.
     */
    public static String getAccessibilityMoreText(int optimizationVersion, Context context) {
        int stringId = 0;
        if (optimizationVersion == 65521) {
            stringId = R.string.torviria_vtoolbar_accessibility_more_rom14_0;
        }
        return VResUtils.getString(context, stringId);
    }

    /**
     * Finds the menu item bound to a view. A VMenuItemImpl stored in the tag comes first, then the
     * mMenuItemImpl held in VActionMenuViewInternal.LayoutParams. Returns null when the view is
     * null or neither source holds an item.
     */
    public static VMenuItemImpl getMenuItemFromView(View view) {
        if (view == null) {
            return null;
        }
        Object currentTag = view.getTag(R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0);
        if (currentTag instanceof VMenuItemImpl) {
            return (VMenuItemImpl) currentTag;
        }
        VMenuItemImpl menuItemImpl = null;
        LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof VActionMenuViewInternal.LayoutParams) {
            VActionMenuViewInternal.LayoutParams actionLp = (VActionMenuViewInternal.LayoutParams) layoutParams;
            if (actionLp.mMenuItemImpl != null) {
                menuItemImpl = actionLp.mMenuItemImpl;
            }
        }
        return menuItemImpl;
    }

    /**
     * Searches for itemId in two passes: first the live children of actionMenuView in index order
     * through getMenuItemFromView, then the list from getStoreViews. The first match in each pass
     * wins, so a child hides a stored item with the same id. Returns null when neither pass finds
     * a match.
     */
    @Nullable
    public static VMenuItemImpl findMenuItemById(VActionMenuViewInternal actionMenuView, int itemId) {
        VMenuItemImpl targetMenuItem = null;
        for (int i = 0; i < actionMenuView.getChildCount(); i++) {
            VMenuItemImpl menuItem = getMenuItemFromView(actionMenuView.getChildAt(i));
            if (menuItem != null && menuItem.getItemId() == itemId) {
                targetMenuItem = menuItem;
                break;
            }
        }
        if (targetMenuItem == null) {
            // getStoreViews must return a non-null list here, because its size is read without a
            // check.
            List<VMenuItemImpl> storeMenuItemList = actionMenuView.getStoreViews();
            for (int i = 0; i < storeMenuItemList.size(); i++) {
                VMenuItemImpl menuItem = storeMenuItemList.get(i);
                if (menuItem.getItemId() == itemId) {
                    return menuItem;
                }
            }
        }
        return targetMenuItem;
    }

    /**
     * Builds a new background with a corner radius of 100 dp when VReflectionUtils reports
     * overseas, or getFilletByStyle(context, 102, true) otherwise, and a size of -1 by -1. Outline
     * modes 2 and 5 get a stroke. Every other uiMode gets a fill, including -1 and the solid
     * modes.
     */
    public static GradientDrawable createMenuItemBackground(Context context, int uiMode, ColorStateList textColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(
                VReflectionUtils.isOverSeas()
                        ? VResUtils.dp2Px(context, 100f)
                        : VThemeIconUtils.getFilletByStyle(
                                context, 102, true));
        // -1 is GradientDrawable's value for no intrinsic size, so the drawable takes its
        // dimensions from the bounds it is given.
        bg.setSize(-1, -1);
        if (isOutlineStyle(uiMode)) {
            bg.setStroke(
                    VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0), textColor);
        } else {
            bg.setColor(textColor);
        }
        return bg;
    }

    /**
     * Returns a color int for menu text. With rom14SecondLine it resolves the window title color
     * identifier, passes that id into the title button text lookup, and reads the resulting color.
     * Unlike getEditButtonTextColor, it does not retry when the result is 0. Without
     * rom14SecondLine it uses the torviria menu text theme color, whose default is the theme main
     * color.
     */
    public static int getMenuTextColor(Context context, boolean rom14SecondLine) {
        return rom14SecondLine
                ? (VResUtils.getColor(
                        context,
                        VGlobalThemeUtils.getGlobalIdentifier(
                                context,
                                VGlobalThemeUtils.getGlobalIdentifier(
                                        context,
                                        "window_Title_Color_light",
                                        "color",
                                        "vivo"),
                                true,
                                "title_btn_text_defualt_normal_light")))
                : VThemeIconUtils.getThemeColor(
                        context,
                        "torviria.toolbar.menu_text_color",
                        VThemeIconUtils.getThemeMainColor(context));
    }

    /**
     * True only for a non-null toolbar with a0() true, W() false and an isDomesticStyle15 context.
     * The checks run in that order and stop at the first failure.
     */
    public static boolean isCompactRom15Layout(VToolbar toolbar) {
        if (toolbar == null) {
            return false;
        }
        if (!toolbar.a0()) {
            return false;
        }
        if (toolbar.W()) {
            return false;
        }
        return VRomVersionUtils.isDomesticStyle15(toolbar.getContext());
    }

    /**
     * Central uiMode classifier. -1 gives false for both flags. 4, 5 and 6 match only when
     * positiveMatch is false, and 0 to 3 match only when it is true. Any other value gives true
     * for both. Example: matchesUiMode(7, true) and matchesUiMode(7, false) are both true, so an
     * unlisted mode counts as visible and as default at the same time.
     */
    private static boolean matchesUiMode(int uiMode, boolean positiveMatch) {
        if (uiMode == -1) {
            return false;
        }
        if (uiMode == 4
                || uiMode == 5
                || uiMode == 6) {
            return !positiveMatch;
        }
        if (uiMode == 0
                || uiMode == 1
                || uiMode == 2
                || uiMode == 3) {
            return positiveMatch;
        }
        return true;
    }

    /**
     * Tests whether the event's rounded x and y fall inside the view's hit rectangle. getHitRect
     * reports that rectangle in the parent's coordinates, so the event must use the same space.
     * Rect.contains excludes the right and bottom edges. A null view or event gives false.
     */
    public static boolean isTouchInsideView(MotionEvent event, View view) {
        if (view == null || event == null) {
            return false;
        }
        Rect hitRect = new Rect();
        view.getHitRect(hitRect);
        return hitRect.contains(
                Math.round(event.getX()),
                Math.round(event.getY()));
    }

    /**
     * True only for uiMode 0, which passes the matchesUiMode check.
     */
    public static boolean isFirstMenuType(int uiMode) {
        if (!matchesUiMode(uiMode, true)) {
            return false;
        }
        return uiMode == 0;
    }

    /**
     * True only for uiMode 1 or 2, both of which pass matchesUiMode.
     */
    public static boolean isSecondaryMenuType(int uiMode) {
        if (!matchesUiMode(uiMode, true)) {
            return false;
        }
        return uiMode == 1
                || uiMode == 2;
    }

    /**
     * True for 0 to 3 and any unlisted value; false for -1 and 4 to 6.
     */
    public static boolean isMenuTypeVisible(int uiMode) {
        return matchesUiMode(uiMode, true);
    }

    /**
     * Filled covers the outline pair 2 and 5 together with the solid pair 3 and 6, without a
     * matchesUiMode check.
     */
    public static boolean isFilledStyle(int uiMode) {
        return uiMode == 5
                || uiMode == 6
                || uiMode == 2
                || uiMode == 3;
    }

    /**
     * Solid modes are 3 and 6, the ones applyBackgroundTint fills with color.
     */
    public static boolean isSolidStyle(int uiMode) {
        return uiMode == 6
                || uiMode == 3;
    }

    /**
     * Outline modes are 2 and 5, the ones drawn with a stroke in applyBackgroundTint and
     * createMenuItemBackground.
     */
    public static boolean isOutlineStyle(int uiMode) {
        return uiMode == 5
                || uiMode == 2;
    }

    /**
     * True for 4 to 6 and any unlisted value; false for -1 and 0 to 3.
     */
    public static boolean isDefaultUiMode(int uiMode) {
        return matchesUiMode(uiMode, false);
    }

    /**
     * True only for uiMode 3, which passes matchesUiMode.
     */
    public static boolean isIconOnlyStyle(int uiMode) {
        if (!matchesUiMode(uiMode, true)) {
            return false;
        }
        return uiMode == 3;
    }

    /**
     * Does nothing for a null toolbar; otherwise passes e0() and C() together with the callback to
     * setSystemColorOS4.
     */
    public static void applySystemColor(Context context, VToolbar toolbar, VThemeIconUtils.ISystemColorRom14 systemColor) {
        if (toolbar == null) {
            return;
        }
        VThemeIconUtils.setSystemColorOS4(context, toolbar.e0(), systemColor, toolbar.C());
    }

    /**
     * Builds expanded and collapsed title size lists and hands both to collapseItem.setSizes. The
     * expanded list gets a min, then a middle entry when i0() is true, then a max, so it has two
     * or three entries; the collapsed list gets one. Overseas builds choose padtablet or phone
     * vos7_0 dimens by deviceGrid 2. Other builds use rom16_10 dimens for expanded and a rom16_0
     * dimen for collapsed.
     */
    public static void applyTitleTextSizes(VToolbar toolbar, CollapseItem collapseItem) {
        ArrayList<Float> expandedSizes = new ArrayList<>();
        ArrayList<Float> collapsedSizes = new ArrayList<>();
        Context context = toolbar.getContext();
        boolean hasMiddle = toolbar.i0();
        if (VRomVersionUtils.isOverSeas()) {
            ResponsiveState policyInfo = toolbar.J();
            if (policyInfo.deviceGrid == 2) {
                LogCallback.addProduct(
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen
                                        .torviria_vtoolbar_padtablet_expanded_title_text_size_min_vos7_0),
                        1.0f,
                        expandedSizes);
                if (hasMiddle) {
                    LogCallback.addProduct(
                            VResUtils.getDimensionPixelSize(
                                    context,
                                    R.dimen
                                            .torviria_vtoolbar_expanded_title_text_size_middle_vos7_0),
                            1.0f,
                            expandedSizes);
                }
                LogCallback.addProduct(
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen
                                        .torviria_vtoolbar_padtablet_expanded_title_text_size_max_vos7_0),
                        1.0f,
                        expandedSizes);
                LogCallback.addProduct(
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen
                                        .torviria_vtoolbar_padtablet_collapsed_title_text_size_vos7_0),
                        1.0f,
                        collapsedSizes);
            } else {
                LogCallback.addProduct(
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_expanded_title_text_size_min_vos7_0),
                        1.0f,
                        expandedSizes);
                if (hasMiddle) {
                    LogCallback.addProduct(
                            VResUtils.getDimensionPixelSize(
                                    context,
                                    R.dimen
                                            .torviria_vtoolbar_expanded_title_text_size_middle_vos7_0),
                            1.0f,
                            expandedSizes);
                }
                LogCallback.addProduct(
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_expanded_title_text_size_max_vos7_0),
                        1.0f,
                        expandedSizes);
                LogCallback.addProduct(
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen.torviria_vtoolbar_collapsed_title_text_size_vos7_0),
                        1.0f,
                        collapsedSizes);
            }
        } else {
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_title_text_size_min_rom16_10),
                    1.0f,
                    expandedSizes);
            if (hasMiddle) {
                LogCallback.addProduct(
                        VResUtils.getDimensionPixelSize(
                                context,
                                R.dimen
                                        .torviria_vtoolbar_expanded_title_text_size_middle_rom16_10),
                        1.0f,
                        expandedSizes);
            }
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_title_text_size_max_rom16_10),
                    1.0f,
                    expandedSizes);
            LogCallback.addProduct(
                    VResUtils.getDimensionPixelSize(
                            context, R.dimen.torviria_vtoolbar_collapsed_title_text_size_rom16_0),
                    1.0f,
                    collapsedSizes);
        }
        // When d0() is true, the expanded list is replaced by a copy of the collapsed one, so both
        // arrays passed below hold the same single entry.
        if (toolbar.d0()) {
            expandedSizes.clear();
            expandedSizes.addAll(collapsedSizes);
        }
        collapseItem.setSizes(toFloatArray(expandedSizes), toFloatArray(collapsedSizes));
    }

    /**
     * Passes square sizes to collapseItem: the expanded icon size twice to initFinalSizes and the
     * collapsed size twice to initInitialSizes. The dimens are vos7_0 overseas and rom16_0
     * otherwise.
     */
    public static void applyLogoIconSize(VToolbar toolbar, CollapseItem collapseItem) {
        float[] logoIconSize = new float[2];
        Context context = toolbar.getContext();
        if (VRomVersionUtils.isOverSeas()) {
            logoIconSize[0] =
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_logoview_icon_size_vos7_0);
            logoIconSize[1] =
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_collapsed_logoview_icon_size_vos7_0);
        } else {
            logoIconSize[0] =
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_logoview_icon_size_rom16_0);
            logoIconSize[1] =
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_collapsed_logoview_icon_size_rom16_0);
        }
        collapseItem.initFinalSizes(new float[] {logoIconSize[0], logoIconSize[0]});
        collapseItem.initInitialSizes(new float[] {logoIconSize[1], logoIconSize[1]});
    }

    /**
     * Follows the same pattern as applyLogoIconSize for the logo view itself, but sends the
     * expanded square to initEndSizes and the collapsed square to initStartSizes.
     */
    public static void applyLogoSize(VToolbar toolbar, CollapseItem collapseItem) {
        float[] logoSize = new float[2];
        Context context = toolbar.getContext();
        if (VRomVersionUtils.isOverSeas()) {
            logoSize[0] =
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_logoview_widthheight_vos7_0);
            logoSize[1] =
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_collapsed_logoview_heightheight_vos7_0);
        } else {
            logoSize[0] =
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_expanded_logoview_widthheight_rom16_0);
            logoSize[1] =
                    VResUtils.getDimensionPixelSize(
                            context,
                            R.dimen.torviria_vtoolbar_collapsed_logoview_heightheight_rom16_0);
        }
        collapseItem.initEndSizes(new float[] {logoSize[0], logoSize[0]});
        collapseItem.initStartSizes(new float[] {logoSize[1], logoSize[1]});
    }
}
