package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.dividerline.VDivider;

/**
 * The app's divider line: VDivider, with the colour calls its screens use.
 */
public class SpaceVDivider extends VDivider {

    public SpaceVDivider(Context context) {
        super(context);
    }

    public SpaceVDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceVDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * VDivider takes its style from the theme attribute alone, so no style resource is applied.
     */
    public SpaceVDivider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the line colour, a colour value.
     */
    public void c(int color) {
        setDividerColor(color);
    }

    public void r(int color) {
        setDividerColor(color);
    }

    /**
     * Sets the line colour from colour resources.
     */
    public void s(int... colorRes) {
        setDividerColors(colorRes);
    }

    public void setDividerColorRes(int colorRes) {
        setDividerColors(colorRes);
    }
}
