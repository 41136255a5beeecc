/*
 * Sizes each navigation item to one fifth of the width stored statically by
 * NavFixWidthParentLayout, and falls back to normal LinearLayout measuring until that width is
 * known.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NavItemLayout extends LinearLayout {
    public NavItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Split the shared parent width evenly across five items
        if (NavFixWidthParentLayout.sParentWidth > 0) {
            // Integer division drops any remainder, so 1082 px gives each item exactly 216 px and
            // leaves 2 px unused; the height spec is passed through unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(NavFixWidthParentLayout.sParentWidth / 5, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
