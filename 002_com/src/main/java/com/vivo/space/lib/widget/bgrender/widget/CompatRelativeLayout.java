/*
 * Builds a RelativeLayout whose background is produced by BackgroundDrawableHelper from an integer
 * scene. The scene is read from the XML attributes and defaults to 0. ThemeHelper.init() is called
 * before the helper is built, and enabling or disabling the layout is passed on to its direct
 * children.
 */
package com.vivo.space.lib.widget.bgrender.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.space.lib.R;

import bgrender.BackgroundDrawableHelper;
import bgrender.ThemeHelper;

public class CompatRelativeLayout extends RelativeLayout {

    /**
     * Set once during construction from the layout attribute and used only to choose the
     * background from the helper.
     */
    private int scene;

    public CompatRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompatRelativeLayout);
            if (array != null) {
                // If the attribute is missing, or attrs is null, scene stays at 0 and that default
                // background is used.
                scene = array.getInt(R.styleable.CompatRelativeLayout_vivoCompatRelativeLayoutScene, 0);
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
