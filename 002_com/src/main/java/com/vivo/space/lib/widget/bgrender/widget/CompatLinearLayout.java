/*
 * Builds a LinearLayout whose background comes from BackgroundDrawableHelper, keyed by an integer
 * scene read from the XML attributes and defaulting to 0. ThemeHelper.init() runs before the
 * helper is created. Enabling or disabling the layout is passed on to its children.
 */
package com.vivo.space.lib.widget.bgrender.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.space.lib.R;

import bgrender.BackgroundDrawableHelper;
import bgrender.ThemeHelper;

public class CompatLinearLayout extends LinearLayout {

    /**
     * Assigned only in the constructor from the layout attribute; it picks the background variant
     * and is never changed afterwards.
     */
    private int scene;

    public CompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompatLinearLayout);
            if (array != null) {
                // If the attribute is absent, the scene stays 0, the same value used when no attrs
                // are passed at all.
                scene = array.getInt(R.styleable.CompatLinearLayout_vivoCompatLinearLayoutScene, 0);
                array.recycle();
            }
        }
        ThemeHelper.init();
        BackgroundDrawableHelper drawableHelper = new BackgroundDrawableHelper(scene, context);
        setBackground(drawableHelper.getBackgroundDrawable());
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Every child is toggled, whether or not it is attached to a window yet.
            if (child != null) {
                child.setEnabled(enabled);
            }
        }
    }

}
