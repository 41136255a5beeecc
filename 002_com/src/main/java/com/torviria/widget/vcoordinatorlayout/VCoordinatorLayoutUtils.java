/*
 * Drives a collapsing toolbar's child views from a scroll progress value and picks style- and
 * version-dependent dimension resources for the coordinator layout. collapseToolbarLayout is the
 * gated entry point to collapsingChildView. collapsingChildView walks the view tree depth-first
 * and, for each CollapsingView, applies the interpolated layout size and text size held by its
 * CollapsingItem. The remaining static getters branch on VRomVersionUtils and VDeviceUtils checks
 * to choose one dimension resource. The array-returning getters build a new two-element array on
 * each call.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;

import java.util.Arrays;

import collapsing.AutoSizeTextLayout;
import collapsing.CollapsingItem;
import collapsing.CollapsingTextHelper;
import collapsing.CollapsingView;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class VCoordinatorLayoutUtils {

    /**
     * Each CollapsingView asks for its item for this progress and scroll type and stores the
     * percent before anything else. If the item is not in its expanded state, the method returns
     * at once, so that view's own children are not visited either. A view that is both a
     * CollapsingView and a ViewGroup is handled first and then recursed into.
     */
    public static void collapsingChildView(View view, float percentF, int scrollType) {
        if (view instanceof CollapsingView) {
            CollapsingView collapsingItem = (CollapsingView) view;
            CollapsingItem collapsingItem2 = collapsingItem.getCollapsingItem(percentF, scrollType);
            collapsingItem2.setPercent(percentF);
            //判断是否在折叠还是展开内容区间，不在区间内则不再处理子view
            if (!collapsingItem2.isExpandedState()) {
                return;
            }
            // Runs the view's preparation hook before any size or text value is written to the
            // item's target view.
            collapsingItem.collapsingPrepare(view);
            if (collapsingItem2.isExpandedState()) {//判断是否在折叠还是展开内容区间
                View v = collapsingItem2.getView();
                // The buffer is filled and read only inside the DEBUG branch below.
                StringBuffer stringBuffer = new StringBuffer();
                if (CollapsingTextHelper.DEBUG) {
                    VLogUtils.d("VCoordinatorLayoutUtils", "collapsingChildViewInternal: sb = " + stringBuffer.append("view  = " + VStringUtils.getObjectSimpleName(v) + "@" + v.hashCode() +
                            ",id=" + VResUtils.getIdResNameByValue(v) + ";").append("percentF  = " + percentF + ";").append("【isCollapseViewWidthHeightEnable  = " + collapsingItem2.isExpanded() + ";")
                            .append("lerpViewWidthHeight  = " + Arrays.toString(collapsingItem2.getLayoutSizes()) + "】;")
                            .append("【isCollapseTextSizeEnable  = " + collapsingItem2.isExpandedAnimatable() + ";").append("getLerpTextSizeScaleRadio  = " + collapsingItem2.getAutoSizeScale() + ";")
                            .append("getCloseTextSize  = " + collapsingItem2.getCurrentValue() + ";")
                            .append("getExpandedTextSize  = " + collapsingItem2.getCollapsedValue() + ";").append("getCollapsedTextSize  = " + collapsingItem2.getExpandedValue() + ";")
                            .append("isCloseCollapsed  = " + collapsingItem2.isFullyCollapsed() + ";").append("isCloseExpanded  = " + collapsingItem2.isFullyExpanded() + ";")
                            .append("getLerpTextSize  = " + collapsingItem2.getRoundedCollapsed() + ";】"));
                    if (percentF == 0) {
                        VLogUtils.d("VCoordinatorLayoutUtils", "collapsingChildViewInternal: 展开完毕");
                    } else if (percentF == -1) {
                        VLogUtils.d("VCoordinatorLayoutUtils", "collapsingChildViewInternal: 折叠完毕");
                    }
                }
                // Width and height are written only when the item reports size collapsing and the
                // size array has at least two entries, index 0 being width and index 1 height,
                // cast down to int.
                if (collapsingItem2.isExpanded()) {
                    float[] size = collapsingItem2.getLayoutSizes();
                    if (VCollectionUtils.size(size) >= 2) {
                        //折叠view宽高属性设置
                        VViewUtils.setWidthHeight(v, (int) size[0], (int) size[1]);
                    }

                }
                // Text sizing applies only when the item allows it and its view is a TextView. A
                // plain layout gets the rounded collapsed size. An AutoSizeTextLayout gets the
                // item's current size array when it has sizes. Otherwise autosizing is switched
                // off on the view before the current value is applied as a fixed size.
                if (collapsingItem2.isExpandedAnimatable() && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (!(tv.getLayout() instanceof AutoSizeTextLayout)) {
                        CollapsingTextHelper.setTextSize(collapsingItem2, collapsingItem2.getRoundedCollapsed());
                    } else {
                        if (collapsingItem2.hasSizes()) {
                            //设置auto size功能库的属性
                            float[] currentsizeArray = collapsingItem2.getCurrentSizes();
                            CollapsingTextHelper.setAutoSizeTextSizes(collapsingItem2, currentsizeArray, TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                        } else {
                            //autosize功能库相关配置
                            VViewUtils.setAutoSizeTextTypeWithDefaults(tv, TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                            CollapsingTextHelper.setTextSize(collapsingItem2, collapsingItem2.getCurrentValue());
                        }
                    }
                }
            }
            // After the item's own view is updated, the rest of the collapsing work runs, then the
            // view is invalidated so it redraws at the new progress.
            collapsingItem.collapsingOthers(percentF, scrollType);
            view.invalidate();
        }
        // Recurses with the same percent and scroll type into every direct child, in child index
        // order.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                collapsingChildView(viewGroup.getChildAt(i), percentF, scrollType);
            }
        }
    }

    /**
     * 判断是否为海外样式
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static boolean isOverseasStyle(Context context) {
        // Returns the plain negation of VRomVersionUtils.isDomesticStyle.
        if (VRomVersionUtils.isDomesticStyle(context)) return false;
        return true;
    }

    /**
     * Does nothing for a null layout, when its collapse-text flag is on, or when the style is not
     * domestic. Only when all three checks pass is the whole layout tree walked.
     */
    public static void collapseToolbarLayout(VCollapsingToolbarLayout collapsingToolbarLayout, float percentF, int scrollType) {
        if (collapsingToolbarLayout == null) {
            return;
        }
        if (collapsingToolbarLayout.isCollapseTextEnabled()) return;
        if (!VRomVersionUtils.isDomesticStyle(collapsingToolbarLayout.getContext())) return;
        collapsingChildView(collapsingToolbarLayout, percentF, scrollType);
    }

    /**
     * With the overseas flag, a pad uses its own dimension whatever the version, and a phone
     * switches at version 7.0, so 6.5 selects the vos5_0 height and 7.0 the vos7_0 height. Without
     * it the switch is at 16.0, so 15.5 selects rom13_5 and 16.0 selects rom16_0.
     */
    public static int getExpandedHeight(Context context, float version) {
        int expandedHeight;
        if (VRomVersionUtils.isOverSeas()) {
            if (VDeviceUtils.isPad()) {
                expandedHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_padtablet_expanded_height_vos7_0);
            } else {
                if (version >= 7.0) {
                    expandedHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos7_0);
                } else {
                    expandedHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos5_0);
                }
            }
        } else {
            if (version >= 16.0) {
                expandedHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom16_0);
            } else {
                expandedHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom13_5);
            }
        }
        return expandedHeight;
    }

    /**
     * Return left and right margin from the expanded title
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static int[] getExpandedTitleMargins(Context context) {
        int leftMargin;
        int rightMargin;
        int[] marginPadding = new int[2];
        // The result is [start margin, end margin]. Both come from the vos6_0 pair when
        // isGreaterThanVos5_0 is true, otherwise from the vos5_0 pair.
        if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
            leftMargin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_expendedtitle_marginstart_vos6_0);
            rightMargin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_expendedtitle_marginend_vos6_0);
        } else {
            leftMargin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_expendedtitle_marginstart_vos5_0);
            rightMargin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_expendedtitle_marginend_vos5_0);
        }
        marginPadding[0] = leftMargin;
        marginPadding[1] = rightMargin;

        return marginPadding;
    }

    /**
     * Return the top margin of the expanded title
     */

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static int getExpandedTitleMarginTop(Context context) {
        int expendedTitleMarginTop;
        // Uses the same isGreaterThanVos5_0 split as getExpandedTitleMargins, so the top margin
        // and the side margins always come from the same resource generation.
        if (VRomVersionUtils.isGreaterThanVos5_0(context)) {
            expendedTitleMarginTop = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_expendedtitle_margintop_vos6_0);
        } else {
            expendedTitleMarginTop = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_expendedtitle_margintop_vos5_0);
        }
        return expendedTitleMarginTop;
    }

    /**
     * 判断是否为国内样式
     */
    public static boolean isDomesticStyle(Context context) {
        // Gives the same result as VRomVersionUtils.isDomesticStyle for the same context.
        if (!VRomVersionUtils.isDomesticStyle(context)) return false;
        return true;
    }


    public static int getAppBarOverScrollDown(Context context) {
        // Non-domestic styles get an overscroll distance of 0. Otherwise the rom16_0 dimension is
        // returned.
        if (!VRomVersionUtils.isDomesticStyle(context)) return 0;//非国内rom不需要改变
        if (!isDomesticStyle(context)) return 0;
        return VResUtils.getDimensionPixelSize(context,
                R.dimen.torviria_vcoordinatorlayout_vappbarlayout_ovserscroll_down_rom16_0);
    }

    public static int[] getToolbarOffsets(Context context) {
        int toolbarCollapsedOffset;
        int toolbarExpandedOffset;
        int[] toolbarOffset = new int[2];
        // The result is [collapsed offset, expanded offset]. The vos5_0 pair is used only when
        // isAarOverSeas is true and the merged ROM version is below 7. For example, overseas at
        // version 6 gives vos5_0, while overseas at version 7 or any non-overseas build gives
        // rom16_0.
        if (VRomVersionUtils.isAarOverSeas() && VRomVersionUtils.getMergedRomVersion(context) < 7) {
            toolbarCollapsedOffset = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_vos5_0);
            toolbarExpandedOffset = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vtoolbar_expanded_offset_vos5_0);
        } else {
            toolbarCollapsedOffset = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_rom16_0);
            toolbarExpandedOffset = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcoordinatorlayout_vtoolbar_expanded_offset_rom16_0);
        }
        toolbarOffset[0] = toolbarCollapsedOffset;
        toolbarOffset[1] = toolbarExpandedOffset;
        return toolbarOffset;
    }

}
