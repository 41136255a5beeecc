/*
 * Builds a tab indicator for the face panel. createView makes a fixed-width FrameLayout with the
 * given drawable centered at a fixed square size, and picks a normal and a selected background
 * color from two color pairs by the result of e_2.c(context). It keeps that layout so setSelected2
 * can switch between the two colors. setSelected2 does nothing before createView runs. Each
 * createView call replaces the kept layout, so only the newest view follows selection.
 */
package com.vivo.space.component.widget.input.face;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.e_2;

import com.vivo.space.component.widget.tabhost.TabWidget;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

public final class FaceTabIndicator implements TabWidget.TabIndicatorFactory {
    private Drawable drawable;
    private FrameLayout layout;
    /**
     * Both colors stay white until createView replaces them from resources.
     */
    private int normalColor = Color.WHITE;
    private int selectedColor = Color.WHITE;

    /**
     * Instantiates a new face tab indicator.
     *
     * @param drawable  the image drawable
     */
    public FaceTabIndicator(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public View createView(Context context) {
        Resources res = context.getResources();
        normalColor = res.getColor(e_2.c(context) ? R.color
                .color_282828 : R.color.color_ffd4d9dc);
        selectedColor = res.getColor(e_2.c(context) ? R.color.color_1e1e1e : R.color
                .color_ffeeeeee);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.dp58),
                LinearLayout.LayoutParams.MATCH_PARENT));
        LibExtendHelper.setViewNightMode(0, root);
        ImageView view = new ImageView(context);
        view.setImageDrawable(drawable);
        // FIT_XY stretches the drawable into the square without keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        int size = res.getDimensionPixelSize(R.dimen.dp23);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        root.addView(view, params);
        // Each new indicator starts with the unselected color until setSelected2 is called.
        root.setBackgroundColor(normalColor);
        layout = root;
        return root;
    }

    /**
     * setSelected.
     *
     * @param isSelected Whether selected or not
     */
    public void setSelected2(boolean isSelected) {
        if (layout == null) {
            return;
        }
        layout.setBackgroundColor(isSelected ? selectedColor : normalColor);
    }
}
