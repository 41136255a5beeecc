package com.torviria.widget.vcoordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The frame a collapsing toolbar layout builds on: children added without layout params get the
 * subclass's defaults (createDefaultLayoutParams), which carry the collapse settings.
 */
public abstract class VCollapsingToolbarLayoutBase extends FrameLayout {

    public VCollapsingToolbarLayoutBase(Context context) {
        super(context);
    }

    public VCollapsingToolbarLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VCollapsingToolbarLayoutBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The layout params of a collapsing layout's child. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** The params a child added without any gets. */
    protected abstract LayoutParams createDefaultLayoutParams();

    @Override
    public void addView(View child, int index) {
        if (child.getLayoutParams() == null) {
            addView(child, index, createDefaultLayoutParams());
        } else {
            super.addView(child, index);
        }
    }
}
