package com.torviria.core.utils;

import android.graphics.drawable.GradientDrawable;

/** A filled rectangle whose chosen corners are rounded at one radius. */
public class VRoundedCornerDrawable extends GradientDrawable {
    private float radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomRight = true;
    private boolean bottomLeft = true;

    public VRoundedCornerDrawable() {
        setShape(RECTANGLE);
    }

    public VRoundedCornerDrawable(int radius, int color) {
        this();
        setColor(color);
        setRadius(radius);
    }

    /** A rounded rectangle with an outline strokeWidth wide. */
    public VRoundedCornerDrawable(int radius, int color, int strokeColor, int strokeWidth) {
        this(radius, color);
        setStroke(strokeWidth, strokeColor);
    }

    public void setRadius(int radius) {
        setCornerRadius(radius);
    }

    @Override
    public void setCornerRadius(float radius) {
        this.radius = radius;
        applyCorners();
    }

    /** Which corners are rounded: top left, top right, bottom right, bottom left. */
    public void setCorner(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        applyCorners();
    }

    private void applyCorners() {
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }
}
