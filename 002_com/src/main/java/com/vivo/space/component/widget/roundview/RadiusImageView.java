package com.vivo.space.component.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded image view of the component layouts: core's RadiusImageView, with the shorter
 * calls its screens use.
 */
public class RadiusImageView extends com.vivo.space.core.widget.RadiusImageView {

    /** The corner radius the view had before setRadiusEnabled first turned it off; -1 until then. */
    private int enabledCornerRadius = -1;

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setOval() {
        setOval(true);
    }

    public final void applyOvalShape() {
        setOval(true);
    }

    public final void setCircle() {
        setCircle(true);
    }

    /**
     * Rounds the image into a circle, as avatars and badges show.
     */
    public final void applyRadius() {
        setCircle(true);
    }

    /**
     * A GIF changes frames under the same drawable, so its bitmap is read again on each draw.
     */
    public final void setGifMode(boolean gif) {
        setAutoUpdateBitmap(gif);
    }

    public final void setIsGif(boolean gif) {
        setGifMode(gif);
    }

    /**
     * Draws the image with the plain corner radius of setCornerRadius: no oval (a circle set before
     * stays a circle).
     */
    public final void enableCornerRadius() {
        setOval(false);
    }

    /**
     * The thin frame the post image items draw around a cover: 1 px of color_E6E6E6, or none.
     */
    public final void setBorderVisible(boolean visible) {
        setBorderColor(getResources().getColor(com.vivo.space.lib.R.color.color_E6E6E6));
        setBorderWidth(visible ? getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.px1) : 0);
    }

    /**
     * Rounds the corners with the view's own corner radius (from its layout or setCornerRadius),
     * or draws them square.
     */
    public final void setRadiusEnabled(boolean enabled) {
        if (enabledCornerRadius < 0) {
            enabledCornerRadius = getCornerRadius();
        }
        setCornerRadius(enabled ? enabledCornerRadius : 0);
    }
}
