/*
 * Chooses a RelativeLayout's background between android:background and the DarkView styleable's
 * dark_background, using the dark one while DarkModeUtils.isNightMode reports night mode.
 * initAttrs copies both attributes into fields, passes dark_model to DarkModeUtils when set, and
 * calls updateBackground once. onConfigurationChanged calls updateBackground again, so mode
 * changes after inflation are picked up. The TypedArrays are recycled during construction, so
 * later updates read only the fields.
 */
package com.vivo.space.core.widget.darkview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.core.R;

import com.vivo.space.lib.utils.DarkModeUtils;

/**
 * 夜间模式下的RelativeLayout
 *
 */
public class DarkRelativeLayout extends RelativeLayout {

    /**
     * * Light模式下背景色
     */
    private int backgroundResId;
    /**
     * Read only when android:background is a literal colour; otherwise it stays 0 and is ignored.
     * hasBackgroundColor tells whether a colour was read.
     */
    private int backgroundColor;
    private boolean hasBackgroundColor;


    /**
     * * 黑夜模式背景设置
     */
    private int darkBackgroundResId;
    /**
     * Set only when dark_background is a literal colour; hasDarkBackgroundColor tells whether a
     * colour was read.
     */
    private int darkBackgroundColor;
    private boolean hasDarkBackgroundColor;


    private int darkModel;

    /**
     * Retained for the night mode check that updateBackground repeats on configuration changes.
     */
    private Context context;


    public DarkRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DarkRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Called after the super constructor applied android:background; updateBackground here then
     * replaces that with the choice for the current mode.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        // background设置
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.background });
        // An @color or @drawable reference yields its id for setBackgroundResource; a literal
        // colour leaves -1 and uses backgroundColor instead.
        backgroundResId = typedArray.getResourceId(0, -1);
        if (backgroundResId == -1) {
            backgroundColor = typedArray.getColor(0, -1);
            hasBackgroundColor = typedArray.hasValue(0);
        }
        // 新增的DarkView系列属性
        TypedArray darkTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DarkView);
        darkModel = darkTypedArray.getInt(R.styleable.DarkView_dark_model, -1);
        darkBackgroundResId = darkTypedArray.getResourceId(R.styleable.DarkView_dark_background, -1);
        if (darkBackgroundResId == -1) {
            darkBackgroundColor = darkTypedArray.getColor(R.styleable.DarkView_dark_background, -1);
            hasDarkBackgroundColor = darkTypedArray.hasValue(R.styleable.DarkView_dark_background);
        }
        // dark_model is -1 when unset, so DarkModeUtils is only called for values of 0 or more,
        // before the first updateBackground.
        if (darkModel >= 0) {
            DarkModeUtils.applyDarkModel(darkModel, this);
        }
        updateBackground();
        typedArray.recycle();
        // Safe point to recycle: every needed value has been copied into fields above.
        darkTypedArray.recycle();
    }

    private void updateBackground() {
        // Layout editor previews use only the light background and never call DarkModeUtils.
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
            // Only a given dark_background enables the night branch. Example:
            // background=@drawable/panel and dark_background=#202020 give panel by day and #202020
            // at night; dropping dark_background gives panel in both.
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
                        // No light background makes the view transparent on every update,
                        // replacing any background set from code.
                        setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        }
    }

    /**
     * Each configuration change, whatever its cause, reapplies the stored backgrounds.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackground();
    }
}
