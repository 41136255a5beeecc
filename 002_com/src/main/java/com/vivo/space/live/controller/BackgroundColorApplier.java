/*
 * Recolors the backgrounds of registered views to one of two fixed colors picked by an active
 * flag. Register views with addView before calling applyColor.
 */
package com.vivo.space.live.controller;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.dimen.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class BackgroundColorApplier {
    private final ArrayList views = new ArrayList();

    public final void addView (View view) {
        views.add(view);
    }

    private static final int activeColor = ResourceUtils.getColor2(2131100037);
    private static final int inactiveColor = ResourceUtils.getColor2(2131099923);

    public final void applyColor(boolean active) {
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            View next = (View) iterator.next();
            int color = active ? activeColor : inactiveColor;

            // Views without a background are skipped rather than given one.
            if (next.getBackground() == null) {
                continue;
            }

            // mutate() gives this view its own drawable state, so the color change does not spread
            // to other views that share the same background.
            Drawable drawable = next.getBackground().mutate();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            }
            next.setBackground(drawable);
        }
    }
}
