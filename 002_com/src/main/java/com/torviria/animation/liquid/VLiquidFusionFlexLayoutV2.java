/*
 * Maps fusion children into this container's coordinates even when they sit inside nested
 * wrappers, so applyFusionParams in the base class can measure them. computeViewBounds scales the
 * child's own rectangle about its pivot and then adds each ancestor's left/top and translation up
 * to this container. getFusionChildCount and getFusionChildAt read fusionChildren when it has
 * entries and otherwise fall back to the direct children.
 */
package com.torviria.animation.liquid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.graphics.drawable.a_2;

import java.util.ArrayList;

/**
 * 支持 Flex 子布局的流体融合动画容器（进阶版）。
 * <p>
 * 融合子项取自 {@link #fusionChildren}；该列表为空时回退到本容器的直接子 View。
 * 子项边界会累加其到本容器之间各级父 View 的位置与平移偏移。
 */
public class VLiquidFusionFlexLayoutV2 extends VLiquidFusionLayoutV2 {

    /**
     * When this list is non-empty it replaces the direct children as the fusion source, and its
     * size becomes the fusion child count.
     */
    private final ArrayList fusionChildren = new ArrayList();
    /**
     * This scratch accumulator is shared across calls, so it is zeroed before each ancestor walk.
     */
    private final float[] tempOffset = {0f, 0f};

    // ── Constructors ───────────────────────────────────────────────────────

    public VLiquidFusionFlexLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VLiquidFusionFlexLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 计算子 View 缩放后的边界，并累加其到本容器之间各级父 View 的 left/top 与 translationX/Y，
     * 使结果位于本容器的坐标系中。
     */
    @Override
    protected final void computeViewBounds(View child, float[] dst) {
        float pivotX = child.getPivotX();
        float pivotY = child.getPivotY();
        float sx = child.getScaleX();
        float sy = child.getScaleY();

        // Unlike the base class, this version ignores the scaleX/scaleY tags and always uses the
        // child's real scale.
        float left = a_2.a(1f, sx, pivotX, child.getLeft()) + child.getTranslationX();
        float top = a_2.a(1f, sy, pivotY, child.getTop()) + child.getTranslationY();
        float right = a_2.a(child.getWidth(), pivotX, sx, child.getLeft() + pivotX) + child.getTranslationX();
        float bottom = a_2.a(child.getHeight(), pivotY, sy, child.getTop() + pivotY) + child.getTranslationY();

        tempOffset[0] = 0f;
        tempOffset[1] = 0f;

        ViewParent ancestor = child.getParent();
        // The walk stops at this container or at the first parent that is not a View. For a child
        // at left 10 inside a wrapper with left 20 and translationX 5, the offset is 25, so left
        // becomes 35.
        while (ancestor instanceof View && ancestor != this) {
            View v = (View) ancestor;
            tempOffset[0] += v.getLeft() + v.getTranslationX();
            tempOffset[1] += v.getTop() + v.getTranslationY();
            ancestor = v.getParent();
        }

        left += tempOffset[0];
        top += tempOffset[1];
        right += tempOffset[0];
        bottom += tempOffset[1];

        dst[0] = left;
        dst[1] = top;
        dst[2] = right;
        dst[3] = bottom;
    }

    /**
     * 获取第 {@code index} 个融合子项。当 {@link #fusionChildren} 尚未填充时，
     * 回退到直接子 View（{@link #getChildAt(int)}）。
     */
    @Override
    protected final View getFusionChildAt(int index) {
        // Once the list has entries, an index outside its range gives null, and applyFusionParams
        // skips a null child without giving it a slot.
        return fusionChildren.isEmpty() ? getChildAt(index) : (index >= 0 && index < fusionChildren.size() ? (View) fusionChildren.get(index) : null);
    }

    /**
     * 融合子项数量。{@link #fusionChildren} 为空时返回直接子 View 数量。
     */
    @Override
    protected final int getFusionChildCount() {
        return fusionChildren.isEmpty() ? getChildCount() : fusionChildren.size();
    }
}
