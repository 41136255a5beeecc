/*
 * Computes the rectangle, in parent coordinates, where the indicator is drawn for a given tab
 * view.
 */
package com.torviria.widget.tabs.internal;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

import com.torviria.core.utils.VPixelUtils;

class TabIndicatorHelper {
    /**
     * 计算指示器的矩形范围。
     *
     * @param vTabLayout     所属的 tab 布局
     * @param tab            tab 视图，为 null 时返回空矩形
     * @param positionOffset 用于计算文字宽度的缩放进度
     * @return 指示器矩形
     */
    static RectF calculateIndicatorRect(VTabLayoutInternal vTabLayout, @Nullable View tab, float positionOffset) {
        RectF target;
        // A null tab yields an empty rectangle at 0,0.
        if (tab == null) {
            target = new RectF();
        } else if (!vTabLayout.indicatorFullWidth && tab instanceof VTabLayoutInternal.TabView) {
            VTabLayoutInternal.TabView tabView = (VTabLayoutInternal.TabView) tab;
            int textWidth = tabView.getTextWidthForScale(positionOffset);
            // 指示器高度
            int contentHeight = tabView.getContentHeight();
            // 最小指示器宽度
            int indicatorWidth = Math.max(textWidth, VPixelUtils.dp2Px(24));
            int left = tabView.getLeft();
            int centerX = (left + tabView.getRight()) / 2;
            int top = tabView.getTop();
            int centerY = (top + tabView.getBottom()) / 2;
            int halfWidth = indicatorWidth / 2;
            // The rectangle is centered on the tab. With left 100, right 300 and width 60, it
            // spans 170 to 230 across and contentHeight around centerY. Integer division can drop
            // a pixel for odd sizes.
            target = new RectF((float) (centerX - halfWidth), (float) (centerY - contentHeight / 2)
                    , (float) (centerX + halfWidth), (float) (centerY + contentHeight / 2));
        } else {
            target = new RectF((float) tab.getLeft(), (float) tab.getTop(), (float) tab.getRight(), (float) tab.getBottom());
        }

        return target;
    }

    public TabIndicatorHelper() {
    }
}
