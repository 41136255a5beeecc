/*
 * Finds which child of this container is the first or last one meaningfully visible on screen,
 * judged by each child's on-screen top and measured height. Both searches compare child positions
 * against a header offset fixed at construction (status bar height plus a dp60 toolbar dimension)
 * and against the bottom of the direct parent View. A child cut off at an edge still counts when
 * more than half of its measured height lies on the visible side of that edge. Both methods return
 * -1 when the parent is not a View or no child qualifies.
 */
package com.vivo.space.shop.classify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

import app.util.AppUtils;

public class ClassifyTabContainer extends SpaceLinearLayout {
    /**
     * Screen y of the lower edge of the status bar plus toolbar, above which children are treated
     * as covered; it is computed once in the constructor and never refreshed.
     */
    private final int headerOffset;

    public ClassifyTabContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyTabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int statusbarHeight = AppInfoUtils.getStatusBarHeight(context);
        AppUtils.getInstance();
        int toolbarHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp60);
        headerOffset = statusbarHeight + toolbarHeight;
    }

    /**
     * 获取当前可见的第一个子视图的索引
     *
     * @return 顶部 View 的索引 , -1 代表未找到
     */
    public final int getTopVisibleChildIndex() {
        // 本布局 直接父布局不为 View 的话不继续执行
        ViewParent parentView = getParent();
        if (!(parentView instanceof View)) {
            return -1;
        }

        // 获取当前容器的子元素个数
        int childCount = getChildCount();
        // 父布局底部
        int parentBottom = ((View) parentView).getBottom();
        // 停靠元素底部
        int headerBottom = headerOffset + parentBottom;

        // 遍历所有可见子元素,找到可见的第一个元素后结束
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (null == childView) {
                continue;
            }
            int itemHeight = childView.getMeasuredHeight();
            int[] loc = new int[2];
            // Screen coordinates are used so that the child's top can be compared directly with
            // headerOffset, which is measured from the top of the screen; loc[1] holds that top y.
            childView.getLocationOnScreen(loc);
            // 子元素的坐标
            int childTop = loc[1];

            // 子元素的底部
            int childBottom = childTop + childView.getMeasuredHeight();

            // 顶部 显示了 50% 以上都 认为是被点击的顶部元素
            if (childTop >= headerOffset && childBottom <= headerBottom) {
                // A child lying wholly between headerOffset and headerBottom is returned at once;
                // headerBottom is the parent's bottom pushed down by headerOffset.
                return i;
            } else if (childTop < headerOffset && childBottom > headerOffset) {
                if (itemHeight > 0) {
                    // Share of the child still showing below the header; e.g. headerOffset 200,
                    // top 150, height 80 gives (230-200)/80 = 0.375 and the loop moves on, while
                    // top 170 gives 50/80 = 0.625 and returns this index.
                    float p = ((childBottom - headerOffset) * 1.0f / itemHeight);
                    if (p > 0.5) {
                        return i;
                    }
                }
            }
        }
        // Reached when there are no children or none passes either the full-fit test or the
        // more-than-half test.
        return -1;
    }

    /**
     * 获取当前可见的最后一个子视图的索引
     *
     * @return 底部 View 的索引 , -1 代表未找到
     */
    public final int getBottomVisibleChildIndex() {
        // 本布局 直接父布局不为 View 的话不继续执行
        ViewParent parentView = getParent();
        if (!(parentView instanceof View)) {
            return -1;
        }

        // 获取当前容器的子元素个数
        int childCount = getChildCount();
        // 父布局底部
        int parentBottom = ((View) parentView).getBottom();

        // 反序遍历所有可见子元素,找到可见的第一个元素后结束
        for (int i = childCount - 1; i >= 0; i--) {
            // Walking from the last child means the first match found is the lowest qualifying
            // child.
            View childView = getChildAt(i);
            if (null == childView) {
                continue;
            }
            int itemHeight = childView.getMeasuredHeight();
            int[] loc = new int[2];
            childView.getLocationOnScreen(loc);
            // 子元素的坐标
            int childTop = loc[1];
            // 子元素的底部
            int childBottom = childTop + childView.getMeasuredHeight();
            // Unlike the top search, the lower limit here is the parent's bottom itself, and the
            // child must also start at or below headerOffset.
            if (childTop >= headerOffset && childBottom <= parentBottom) {
                return i;
            } else if (childBottom > parentBottom && childTop < parentBottom) {
                if (itemHeight > 0) {
                    // Share of the child above the parent's bottom; e.g. parentBottom 1000, top
                    // 960, height 60 gives 40/60 ≈ 0.67 and returns i, while top 980 gives 20/60 ≈
                    // 0.33 and the scan continues upward.
                    float p = ((parentBottom - childTop) * 1.0f / itemHeight);
                    if (p > 0.5) {
                        return i;
                    }
                }
            }
        }
        // No child fits within or more than half above the parent's bottom.
        return -1;
    }
}
