/*
 * ConstraintLayout whose background follows the dark-mode state. The light background comes from
 * android:background and the dark one from the DarkView dark_background attribute. The
 * constructors copy these attributes into fields and apply them once. onConfigurationChanged
 * applies them again, so a mode switch reaches the live view.
 */
package com.vivo.space.lib.widget.darkView;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.lib.R;

import com.vivo.space.lib.utils.DarkModeUtils;

public class DarkConstraintLayout extends ConstraintLayout {

    private int lightBackgroundId;
    private int lightBackgroundColor;
    private int darkBackgroundId;
    private int darkBackgroundColor;
    private int darkModel;
    /**
     * Held so the dark-mode check can run again after construction.
     */
    private Context context;

    public DarkConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DarkConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        int[] styledAttrs = new int[]{
                android.R.attr.background
        };
        TypedArray light = context.obtainStyledAttributes(attrs, styledAttrs);
        // -1 marks an attribute that is not set
        lightBackgroundId = light.getResourceId(0, -1);
        // A literal like #FF0000 is not a resource reference, so getResourceId gives -1 and
        // getColor supplies 0xFF0000 with full alpha. A reference keeps its id, and the color is
        // never read.
        if (lightBackgroundId == -1) {
            lightBackgroundColor = light.getColor(0, -1);
        }

        TypedArray dark = context.obtainStyledAttributes(attrs, R.styleable.DarkView);
        darkModel = dark.getInt(R.styleable.DarkView_dark_model, -1);
        darkBackgroundId = dark.getResourceId(R.styleable.DarkView_dark_background, -1);
        if (darkBackgroundId == -1) {
            darkBackgroundColor = dark.getColor(R.styleable.DarkView_dark_background, -1);
        }

        // setNightMode runs only for a non-negative dark_model, and it runs before the background
        // is chosen.
        if (darkModel >= 0) {
            DarkModeUtils.setNightMode(darkModel, this);
        }
        applyBackground();

        // Recycling waits until every value has been copied, because applyBackground reads the
        // fields rather than the arrays.
        light.recycle();
        dark.recycle();
    }

    private void applyBackground() {
        // An id beats a color in both branches. With no dark value set, the light background is
        // used even in dark mode, and with nothing set the background is transparent.
        boolean hasDark = darkBackgroundId != -1 || darkBackgroundColor != -1;
        if (hasDark && DarkModeUtils.isDarkMode(context)) {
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

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyBackground();
    }
}
