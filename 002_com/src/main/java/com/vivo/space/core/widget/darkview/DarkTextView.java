/*
 * Switches both the background and the text colour of a text view between light values from
 * android:background and android:textColor and dark values from the DarkView styleable's
 * dark_background and dark_text_color, using the dark ones while DarkModeUtils.isNightMode reports
 * night mode. initAttrs copies the attributes into fields, passes dark_model to DarkModeUtils when
 * set, then calls updateBackground and updateTextColor. onConfigurationChanged calls the same pair
 * again. Unlike the background fields of the other views here, a background colour's presence is
 * judged by comparing with fixed values, transparent for light and -1 for dark, rather than by
 * hasValue.
 */
package com.vivo.space.core.widget.darkview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.core.R;
import com.vivo.space.lib.widget.ComCompleteTextView;

import com.vivo.space.lib.utils.DarkModeUtils;

/**
 * 夜间模式下的TextView
 *
 */
public class DarkTextView extends ComCompleteTextView {
    /**
     * * Light模式下背景色
     */
    private int backgroundResId;
    private int backgroundColor;
    /**
     * From android:textColor; hasTextColor records whether it was given. For a colour state list
     * getColor returns its default colour, so per-state colours are not kept.
     */
    private int textColor;
    private boolean hasTextColor;

    /**
     * * 黑夜模式背景设置
     */
    private int darkBackgroundResId;
    private int darkBackgroundColor;
    /**
     * From dark_text_color. When hasDarkTextColor is false, the light colour is used in night mode too.
     */
    private int darkTextColor;
    private boolean hasDarkTextColor;

    private int darkModel;

    /**
     * Kept so both update methods can check night mode again on configuration changes.
     */
    private Context context;

    public DarkTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DarkTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        // background设置
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textColor, android.R.attr.background });
        // Indices 0 and 1 follow the order of the attribute array above: textColor, then
        // background.
        textColor = typedArray.getColor(0, -1);
        hasTextColor = typedArray.hasValue(0);
        backgroundResId = typedArray.getResourceId(1, -1);
        if (backgroundResId == -1) {
            // With no background, or a literal one, this defaults to transparent, so a transparent
            // literal and an absent background end the same way.
            backgroundColor = typedArray.getColor(1, Color.TRANSPARENT);
        }
        // 新增的DarkView系列属性
        TypedArray darkTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DarkView);
        darkModel = darkTypedArray.getInt(R.styleable.DarkView_dark_model, -1);
        // Defaults to -1 when absent; hasDarkTextColor, not this value, decides whether it is
        // used.
        darkTextColor = darkTypedArray.getColor(R.styleable.DarkView_dark_text_color, -1);
        hasDarkTextColor = darkTypedArray.hasValue(R.styleable.DarkView_dark_text_color);
        darkBackgroundResId = darkTypedArray.getResourceId(R.styleable.DarkView_dark_background, -1);
        if (darkBackgroundResId == -1) {
            // An absent dark_background leaves -1, which updateBackground reads as no dark colour.
            // A resource reference leaves this at 0, but the resource id is checked first.
            darkBackgroundColor = darkTypedArray.getColor(R.styleable.DarkView_dark_background, -1);
        }
        // dark_model is -1 when missing, so only values of 0 or more are passed on, before either
        // update runs.
        if (darkModel >= 0) {
            DarkModeUtils.applyDarkModel(darkModel, this);
        }
        updateBackground();
        updateTextColor();
        typedArray.recycle();
        darkTypedArray.recycle();
    }

    /**
     * Example: textColor=#333333 with no dark_text_color gives #333333 in both modes; with neither
     * attribute the text is black in both.
     */
    private void updateTextColor() {
        boolean isHasDarkTextColor = hasDarkTextColor;
        if (isHasDarkTextColor && DarkModeUtils.isNightMode(context)) {
            setTextColor(darkTextColor);
        } else {
            if (hasTextColor) {
                setTextColor(textColor);
            } else {
                // A missing android:textColor falls back to black on every update, replacing any
                // colour set from code or style.
                setTextColor(Color.BLACK);
            }
        }
    }

    private void updateBackground() {
        if (isInEditMode()) {
            if (backgroundResId != -1) {
                setBackgroundResource(backgroundResId);
            } else {
                if (backgroundColor != Color.TRANSPARENT) {
                    setBackgroundColor(backgroundColor);
                } else {
                    setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            // Here -1 from the getColor default stands for no dark colour, since no hasValue flag
            // is kept for it.
            boolean isHasDarkBackground = (darkBackgroundResId != -1 || darkBackgroundColor != -1);
            if (isHasDarkBackground && DarkModeUtils.isNightMode(context)) {
                if (darkBackgroundResId != -1) {
                    setBackgroundResource(darkBackgroundResId);
                } else {
                    if (darkBackgroundColor != -1) {
                        setBackgroundColor(darkBackgroundColor);
                    } else {
                        setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                if (backgroundResId != -1) {
                    setBackgroundResource(backgroundResId);
                } else {
                    if (backgroundColor != Color.TRANSPARENT) {
                        setBackgroundColor(backgroundColor);
                    } else {
                        setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        }
    }

    /**
     * Text colour is reset along with the background on each configuration change, so a
     * setTextColor call from code lasts only until the next one.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackground();
        updateTextColor();
    }
}
