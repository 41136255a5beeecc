/*
 * Sizes a VideoView so a 16:9 picture fills the screen, letting the overflowing side run past it,
 * and offsets the view with a translation. The constructor sets the translation once, while
 * onMeasure recomputes the target size on every measure from the screen size, minus the status bar
 * height in split-screen mode.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import screen.ScreenUtils;
import app.device.SystemInfoUtils;
import com.vivo.space.lib.utils.SystemUtils;

public class FullScreenVideoView extends VideoView {

    private Context context;

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Example: with screen width 1080, height 2400 and no split screen, display_height is 1080 and
     * display_width 2400, so height_new is 1350, shiftY is -135 and translationX becomes -135.
     */
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        boolean isGlobalSplitScreenMode = SystemInfoUtils.isSplitScreenMode(context);
        int statusHeight = isGlobalSplitScreenMode ? SystemUtils.getStatusBarHeight(context) : 0;
        int display_height = ScreenUtils.getScreenWidth(context);
        int display_width = ScreenUtils.getScreenHeight(context) - statusHeight;
        float height_new = display_width * 9f / 16;
        float shiftY = (display_height - height_new) / 2;
        float shiftX = display_width - display_height * 16f / 9;
        if (shiftY < 0) {
            setTranslationX(shiftY);
        } else if (shiftY > 0) {
            shiftX = shiftX / 2;
            if (shiftX < 0) {
                setTranslationY(shiftX);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fill the entire screen

        int height = MeasureSpec.getMode(widthMeasureSpec);
        boolean isGlobalSplitScreenMode = SystemInfoUtils.isSplitScreenMode(context);
        int statusHeight = isGlobalSplitScreenMode ? SystemUtils.getStatusBarHeight(context) : 0;
        int display_height = ScreenUtils.getScreenWidth(getContext());
        int display_width = ScreenUtils.getScreenHeight(context) - statusHeight;
        float height_new = display_width * 9f / 16;
        // With the same numbers, height_new 1350 exceeds 1080, so the width spec becomes 1350,
        // keeping the width mode; otherwise display_height * 16 / 9 replaces the height spec when
        // it exceeds display_width.
        if (height_new > display_height) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height_new), height);
        } else if (height_new < display_height) {
            float width_new = display_height * 16f / 9;
            if (width_new > display_width) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width_new), MeasureSpec.getMode(heightMeasureSpec));
            }
        }
        // getDefaultSize returns each spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
