package com.vivo.common.widget.popup;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a popup's list container: the whole view with one corner radius, so clipping to it
 * rounds the list's corners.
 */
final class RoundedOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}
