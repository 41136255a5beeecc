/*
 * Gives a view a rounded-rectangle outline that covers its full bounds, with the tab layout's
 * indicatorCornerRadius as the radius. G2CornerUtil is asked to shape the outline first, and
 * Outline.setRoundRect is used only when that call returns false.
 */
package com.torviria.widget.tabs.internal;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.widget.tabs.VTabLayout;

final class RoundRectOutlineProvider extends ViewOutlineProvider {
    final VTabLayout tabLayout;

    RoundRectOutlineProvider(VTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // 获取视图的宽度和高度
        int width = view.getWidth();
        int height = view.getHeight();
        // 圆角矩形的左上角和右下角坐标
        int left = 0;
        int top = 0;
        // The bounds start at 0,0 because an outline is given in the view's own coordinates, not
        // its parent's.
        int right = width;
        int bottom = height;
        // The field is read through the VTabLayoutInternal type to reach indicatorCornerRadius.
        VTabLayoutInternal internal = this.tabLayout;

        if (!G2CornerUtil.setOutLineG2RoundRect(outline, left, top, right, bottom, internal.indicatorCornerRadius, view)) {
            // 设置圆角矩形轮廓
            outline.setRoundRect(left, top, view.getWidth(), view.getHeight(), internal.indicatorCornerRadius);
        }
    }
}
