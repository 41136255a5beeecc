/*
 * Text view built on ComCompleteTextView whose text color and background follow the dark-mode
 * state. The constructors read android:textColor and android:background as light values and
 * DarkView's dark_text_color and dark_background as dark values, then apply the background and the
 * text color. onConfigurationChanged applies both again, so a later mode change updates the live
 * view.
 */
package com.vivo.space.lib.widget.darkView;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.ComCompleteTextView;

import com.vivo.space.lib.utils.DarkModeUtils;

public class DarkTextView extends ComCompleteTextView {

    private int lightTextColor;
    private int darkTextColor;

    private int lightBackgroundId;
    private int lightBackgroundColor;
    private int darkBackgroundId;
    private int darkBackgroundColor;
    private int darkModel;
    /**
     * Kept for the dark-mode checks repeated in onConfigurationChanged.
     */
    private Context context;

    public DarkTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DarkTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        int[] styledAttrs = new int[]{
                android.R.attr.textColor,
                android.R.attr.background
        };
        // Indices into light follow styledAttrs: 0 is textColor and 1 is background.
        TypedArray light = context.obtainStyledAttributes(attrs, styledAttrs);
        // -1 marks an attribute that is not set
        lightTextColor = light.getColor(0, -1);

        lightBackgroundId = light.getResourceId(1, -1);
        if (lightBackgroundId == -1) {
            // A plain color such as #222222 is not a reference, so the id is -1 and getColor gives
            // 0xFF222222.
            lightBackgroundColor = light.getColor(1, -1);
        }

        TypedArray dark = context.obtainStyledAttributes(attrs, R.styleable.DarkView);
        darkModel = dark.getInt(R.styleable.DarkView_dark_model, -1);
        darkTextColor = dark.getColor(R.styleable.DarkView_dark_text_color, -1);

        darkBackgroundId = dark.getResourceId(R.styleable.DarkView_dark_background, -1);
        if (darkBackgroundId == -1) {
            darkBackgroundColor = dark.getColor(R.styleable.DarkView_dark_background, -1);
        }

        // setNightMode is called only for a non-negative dark_model, and before either color is
        // applied.
        if (darkModel >= 0) {
            DarkModeUtils.setNightMode(darkModel, this);
        }
        applyBackground();
        applyTextColor();

        light.recycle();
        dark.recycle();
    }

    private void applyTextColor() {
        // Dark text needs both a dark_text_color and dark mode. Otherwise the light textColor is
        // used, or black when none was given.
        boolean hasDarkTextColor = darkTextColor != -1;
        if (hasDarkTextColor && DarkModeUtils.isDarkMode(context)) {
            setTextColor(darkTextColor);
        } else {
            if (lightTextColor != -1) {
                setTextColor(lightTextColor);
            } else {
                setTextColor(Color.BLACK);
            }
        }
    }

    private void applyBackground() {
        // A resource id beats a color. Without a dark value, the light background applies even in
        // dark mode, and transparent is the last resort.
        boolean hasDarkBackground = darkBackgroundId != -1 || darkBackgroundColor != -1;
        if (hasDarkBackground && DarkModeUtils.isDarkMode(context)) {
            if (darkBackgroundId != -1) {
                setBackgroundResource(darkBackgroundId);
            } else if (darkBackgroundColor != -1) {
                setBackgroundColor(darkBackgroundColor);
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            if (lightBackgroundId != -1) {
                setBackgroundResource(lightBackgroundId);
            } else if (lightBackgroundColor != -1) {
                setBackgroundColor(lightBackgroundColor);
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Both the background and the text color are re-evaluated, in the same order as at
     * construction.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyBackground();
        applyTextColor();
    }
}
