/*
 * Measures a horizontal row so that each child gets exactly one fifth of a computed total width.
 * On a pad in screen state 0 it falls back to the normal LinearLayout measure. Otherwise the total
 * is the styled fixed width if it is positive; if not, it is the screen width minus a margin on
 * each side, read from the decor view on screens wider than 1584. The total is stored in the
 * static sParentWidth, which all instances share, before the children are measured.
 */
package com.vivo.space.widget;

import com.vivo.space.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.drm.e0;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ScreenUtils;

public class NavFixWidthParentLayout extends LinearLayout {

    /** The width the last measure spread over five items; NavItemLayout takes a fifth of it. */
    public static int sParentWidth;

    private int mFixedWidth;

    /**
     * Reads the fixed width from the styled attributes; with no value set it stays 0, which makes
     * onMeasure derive the width from the screen.
     */
    public NavFixWidthParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavFixWidthParentLayout);
        this.mFixedWidth = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean useDefault;
        int totalWidth;
        int screenMode = screen.ScreenUtils.getScreenState(getContext());
        boolean isLandscape = true;
        getResources().getConfiguration();
        // On this path sParentWidth keeps whatever value an earlier measure left in it.
        if (device.DeviceUtils.isPad(getContext()) && screenMode == 0) {
            useDefault = true;
        } else {
            useDefault = false;
        }
        if (useDefault) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (this.mFixedWidth > 0) {
            totalWidth = this.mFixedWidth;
        } else {
            Configuration config = getResources().getConfiguration();
            // The cast needs the view to be inflated with an Activity context; any other context
            // throws ClassCastException here.
            int width = ScreenUtils.getScreenWidth((Activity) getContext());
            if (config.orientation != 2) {
                isLandscape = false;
            }
            Context activityContext = getContext();
            int margin = BaseNavigationView.getMarginForScreen(getContext(), config);
            if (width > 1584) {
                View decorView = ((Activity) activityContext).getWindow().getDecorView();
                int decorHeight = decorView.getMeasuredHeight();
                int decorWidth = decorView.getMeasuredWidth();
                // Takes the longer decor side in landscape and the shorter one in portrait, so the
                // width follows the current orientation.
                float realWidth = isLandscape ? Math.max(decorHeight, decorWidth) : Math.min(decorHeight, decorWidth);
                String tag = "getRealWidth realWidth: " + realWidth + " getMargin(config): " + margin + " config\uff1a" + config;
                LogUtils.log("NavFixWidthParentLayout", tag);
                // For example, a 2000x1200 decor in landscape with a margin of 40 gives 2000 - 80
                // = 1920.
                totalWidth = (int) (realWidth - ((float) (margin * 2)));
            } else {
                int currentWidth = ScreenUtils.getScreenWidth((Activity) activityContext);
                String tag2 = "getRealWidth width: " + currentWidth + " getMargin(config): " + margin + " config\uff1a" + config;
                LogUtils.log("NavFixWidthParentLayout", tag2);
                totalWidth = currentWidth - (margin * 2);
            }
            e0.b(totalWidth, "onMeasure width", "NavFixWidthParentLayout");
        }
        sParentWidth = totalWidth;
        int childCount = getChildCount();
        // Truncates the result: a total of 1084 gives 216 per item, and the remaining 4 pixels go
        // unused.
        int itemWidth = (int) (((float) totalWidth) / 5.0f);
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        // The width grows with the child count rather than with the total, so three children take
        // three fifths of it.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(itemWidth * childCount, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public NavFixWidthParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavFixWidthParentLayout);
        this.mFixedWidth = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }
}
