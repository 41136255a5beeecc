package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.components.progressindicator.VProgressIndicator;
import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * The app's progress bar and loading spinner: VProgressIndicator with the app's colours (the
 * brand colour for the progress, a track colour for day and one for night) and sizes set in
 * pixels.
 */
public class SpaceVProgressBar extends VProgressIndicator {

    private int cornerRadius;

    public SpaceVProgressBar(Context context) {
        this(context, null);
    }

    public SpaceVProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceVProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressColors(int progressColor, int trackColor) {
        setIndicatorColors(progressColor);
        setTrackColor(trackColor);
    }

    /**
     * Draws the progress as a gradient through the colours.
     */
    public void applyColorsByProgress(int... colors) {
        setIndicatorColors(colors);
    }

    /**
     * The track in dayColor, or nightColor while the view is in night mode.
     */
    public void setTrackColors(int dayColor, int nightColor) {
        setTrackColor(LibExtendHelper.isContextNightMode(getContext()) ? nightColor : dayColor);
    }

    /**
     * The progress in the brand colour of the current theme.
     */
    public void updateColorsByTheme() {
        setIndicatorColors(LibExtendHelper.getThemeColor(getContext()));
    }

    public void setTrackHeight(int height) {
        setTrackThickness(height);
    }

    public void setProgressHeight(int height) {
        setTrackThickness(height);
    }

    public void setBarHeight(int height) {
        setTrackThickness(height);
    }

    public void setProgressRadius(int radius) {
        setCornerRadius(radius);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        setTrackCornerRadius(radius);
    }
}
