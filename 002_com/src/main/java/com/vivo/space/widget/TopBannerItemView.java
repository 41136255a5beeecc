/*
 * Sizes a rounded banner item and its children to the screen type reported by ScreenSizeUtil.
 * Types 2 and 3 get a fixed 446.5 × 178 dp frame with a 446.5 × 168 dp first child, negative
 * horizontal child padding from dp20_13 and clipping turned off, so children may draw outside the
 * frame. Every other type fills its parent, uses dp46_67 padding and restores clipping. The same
 * rules are reapplied on inflation, on attach and on each configuration change, so a screen-type
 * change such as a fold switches the layout.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.screen.ScreenSizeUtil;
import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RoundRelativeLayout;

public class TopBannerItemView extends RoundRelativeLayout {

    private Context context;
    private Resources resources;
    public TopBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
    }

    public TopBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyLayoutParams();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyLayoutParams();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        // Only screen types 2 and 3 take the fixed-size branch.
        if (screenType == 2 || screenType == 3) {
            setClipChildren(false);
            setClipToPadding(false);
            // Negative left and right padding on each child, kept together with the clipping
            // changes above.
            int padding = -resources.getDimensionPixelOffset(R.dimen.dp20_13);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setPadding(padding, child.getPaddingTop(), padding, child.getPaddingBottom());
            }
            // The null check covers a view that has no layout params from a parent yet.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = dpToPx(context, 446.5f);
                layoutParams.height = dpToPx(context, 178);
            }
            if (getChildCount() > 0) {
                // The first child's params are changed without a null check.
                ViewGroup.LayoutParams childParams = getChildAt(0).getLayoutParams();
                childParams.width = dpToPx(context, 446.5f);
                childParams.height = dpToPx(context, 168);
            }
        } else {
            setClipChildren(true);
            setClipToPadding(true);
            // The positive padding insets every child's content on the left and right.
            int padding = resources.getDimensionPixelOffset(R.dimen.dp46_67);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setPadding(padding, child.getPaddingTop(), padding, child.getPaddingBottom());
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (getChildCount() > 0) {
                ViewGroup.LayoutParams childParams = getChildAt(0).getLayoutParams();
                childParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                childParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

    }

    /**
     * Rounds to the nearest pixel. For example, 446.5 dp at density 3.0 gives 1339.5 + 0.5, which
     * is 1340 px.
     */
    protected int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
