/*
 * Gives a ConstraintLayout two backgrounds, one from android:background and one from the
 * dark_background attribute of the DarkView styleable, and shows the dark one only while
 * DarkModeUtils.isNightMode reports night mode. initAttrs copies both attributes into fields
 * during construction, passes dark_model to DarkModeUtils when it is set, then calls
 * updateBackground. onConfigurationChanged calls updateBackground again so the background follows
 * later mode switches. The fields are the only state the two calls share, because both TypedArrays
 * are recycled at the end of construction.
 */
package com.vivo.space.core.widget.darkview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.core.R;

import com.vivo.space.lib.utils.DarkModeUtils;

/**
 * 夜间模式下的ConstraintLayout
 *
 */
public class DarkConstraintLayout extends ConstraintLayout {

    /**
     * * Light模式下背景色
     */
    private int backgroundResId;
    /**
     * Read only when android:background is a literal colour; otherwise it stays 0 and is never
     * read. hasBackgroundColor records whether a colour was given.
     */
    private int backgroundColor;
    private boolean hasBackgroundColor;


    /**
     * * 黑夜模式背景设置
     */
    private int darkBackgroundResId;
    /**
     * Same rule as the light pair: set only when dark_background is a literal colour, and
     * hasDarkBackgroundColor records whether a colour was given.
     */
    private int darkBackgroundColor;
    private boolean hasDarkBackgroundColor;

    /**
     * 模式
     */
    private int darkModel;

    /**
     * Kept so that updateBackground, when called after construction, can ask DarkModeUtils about
     * night mode.
     */
    private Context context;

    public DarkConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DarkConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Both constructors call this after the super constructor has already applied
     * android:background, so the updateBackground call below replaces it with the background for
     * the current mode.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        // background设置
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.background });
        // A reference such as @color/bg or @drawable/bg yields its id and is later applied with
        // setBackgroundResource. Only a literal colour such as #FF0000 leaves -1 here and falls
        // through to the colour fields.
        backgroundResId = typedArray.getResourceId(0, -1);
        if (backgroundResId == -1) {
            hasBackgroundColor = typedArray.hasValue(0);
            backgroundColor = typedArray.getColor(0, -1);
        }
        // 新增的DarkView系列属性
        TypedArray darkTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DarkView);
        darkModel = darkTypedArray.getInt(R.styleable.DarkView_dark_model, -1);
        darkBackgroundResId = darkTypedArray.getResourceId(R.styleable.DarkView_dark_background, -1);
        if (darkBackgroundResId == -1) {
            hasDarkBackgroundColor = darkTypedArray.hasValue(R.styleable.DarkView_dark_background);
            darkBackgroundColor = darkTypedArray.getColor(R.styleable.DarkView_dark_background, -1);
        }
        // dark_model is -1 when absent, so any value of 0 or more is passed on, and this runs
        // before the first updateBackground.
        if (darkModel >= 0) {
            DarkModeUtils.applyDarkModel(darkModel, this);
        }
        updateBackground();
        // Recycled only after every needed value is copied into fields, which is why
        // updateBackground never reads the arrays.
        typedArray.recycle();
        darkTypedArray.recycle();
    }

    private void updateBackground() {
        // In the layout editor only the light background is shown, and DarkModeUtils is never
        // consulted.
        if (isInEditMode()) {
            if (backgroundResId != -1) {
                setBackgroundResource(backgroundResId);
            } else {
                if (hasBackgroundColor) {
                    setBackgroundColor(backgroundColor);
                } else {
                    setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            // Night mode uses a dark background only if dark_background was given; otherwise the
            // light one stays. Example: background=#FFFFFF with dark_background=@drawable/bg_dark
            // gives white by day and bg_dark at night.
            boolean isHasDarkBackground = (darkBackgroundResId != -1 || hasDarkBackgroundColor);
            if (isHasDarkBackground && DarkModeUtils.isNightMode(context)) {
                if (darkBackgroundResId != -1) {
                    setBackgroundResource(darkBackgroundResId);
                } else {
                    if (hasDarkBackgroundColor) {
                        setBackgroundColor(darkBackgroundColor);
                    } else {
                        setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                if (backgroundResId != -1) {
                    setBackgroundResource(backgroundResId);
                } else {
                    if (hasBackgroundColor) {
                        setBackgroundColor(backgroundColor);
                    } else {
                        // With no light background given, the view is set transparent on each
                        // update, replacing any background set from code.
                        setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        }
    }

    /**
     * Runs on every configuration change, not only night mode switches, and reapplies the stored
     * backgrounds each time.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackground();
    }
}
