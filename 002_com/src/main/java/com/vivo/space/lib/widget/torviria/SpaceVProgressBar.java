package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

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

    /**
     * Applies a progress bar style: its progressTint colours the progress, its
     * progressBackgroundTint the track and its minHeight sets the thickness. What the style leaves
     * out stays as it is.
     */
    public void setProgressStyle(int styleRes, Context context) {
        if (context == null) {
            context = getContext();
        }
        int[] attrs = {android.R.attr.minHeight, android.R.attr.progressTint, android.R.attr.progressBackgroundTint};
        Arrays.sort(attrs);
        TypedArray a = context.obtainStyledAttributes(styleRes, attrs);
        try {
            int progress = Arrays.binarySearch(attrs, android.R.attr.progressTint);
            if (a.hasValue(progress)) {
                setIndicatorColors(a.getColor(progress, 0));
            }
            int track = Arrays.binarySearch(attrs, android.R.attr.progressBackgroundTint);
            if (a.hasValue(track)) {
                setTrackColor(a.getColor(track, 0));
            }
            int height = Arrays.binarySearch(attrs, android.R.attr.minHeight);
            if (a.hasValue(height)) {
                setTrackThickness(a.getDimensionPixelSize(height, 0));
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Width and height of the loading spinner in pixels.
     */
    public void setProgressSize(int size) {
        setIndicatorSize(size);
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
