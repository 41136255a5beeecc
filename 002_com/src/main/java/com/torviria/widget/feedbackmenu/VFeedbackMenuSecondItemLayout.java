/*
 * A RelativeLayout for second-level feedback menu items that picks its style from a domestic or
 * overseas theme when it is built. After the normal RelativeLayout pass, it moves a lone child so
 * that it sits in the horizontal centre.
 */
package com.torviria.widget.feedbackmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RelativeLayout;

import com.torviria.core.utils.VReflectionUtils;

/**
 * 二级菜单项布局 支持主题区分
 *
 */
public class VFeedbackMenuSecondItemLayout extends RelativeLayout {

    public VFeedbackMenuSecondItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is wrapped before it reaches the superclass, so the chosen style is in place
     * when the attributes are read. Styles taken from the caller's own theme are replaced for this
     * view.
     */
    public VFeedbackMenuSecondItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context,
                        VReflectionUtils.isOverSeas() ? R.style.VFeedbackMenuSecondItemLayoutOverseas
                                : R.style.VFeedbackMenuSecondItemLayoutDomestic), attrs,
                defStyleAttr);
    }
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs after the superclass has placed the child, so the centring overrides the
        // horizontal position that RelativeLayout gave it.
        layoutInternal(l, t, r, b);
    }
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Centers a single child horizontally, keeping its vertical position.
    private void layoutInternal(int l, int t, int r, int b) {
        int childCount = getChildCount();
        // With zero children or two or more, the RelativeLayout layout is left unchanged.
        if (childCount == 1) {
            View switchView = getChildAt(0);
            int parentWidth = r - l;
            // For example, a parent 300 wide with a child measured at 100 gives a left of 100 and
            // a right of 200.
            int switchViewLeft =
                    (parentWidth - switchView.getMeasuredWidth()) / 2;
            int switchViewRight = switchViewLeft + switchView.getMeasuredWidth();
            int switchViewTop = switchView.getTop();
            int switchViewBottom = switchView.getBottom();
            switchView.layout(switchViewLeft, switchViewTop, switchViewRight, switchViewBottom);
        }
    }

}
