/*
 * A header-and-footer RecyclerView that, on foldable devices only, sets its left and right padding
 * to 16 dp. It keeps the existing top and bottom padding. The padding is reapplied after
 * inflation, before every measure and on every configuration change.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;

public class PaddingRecyclerView extends HeaderAndFooterRecyclerView {
    public PaddingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    public PaddingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * On either screen state the padding is 16 dp converted with the display density and rounded.
     * For example, density 2.75 gives 44 + 0.5, truncated to 44 px.
     */
    private void setConfig(Configuration newConfig) {
        if (SystemInfoUtils.isFoldableDevice()) {
            LogUtils.d("PaddingRecyclerView", "setConfig configuration: " + newConfig);
            int orientation = newConfig.orientation;
            int newPadding;
            if (!SystemInfoUtils.isFoldableMainScreenByConfig(newConfig)) {
                newPadding = (int)(16.0F * getContext().getResources().getDisplayMetrics().density + 0.5F);
                setPadding(newPadding ,this.getPaddingTop(), newPadding, this.getPaddingBottom());
            } else {
                newPadding = (int)(16.0F * getContext().getResources().getDisplayMetrics().density + 0.5F);
                setPadding(newPadding ,this.getPaddingTop(), newPadding, this.getPaddingBottom());
            }
        }
    }

    /**
     * Padding is applied before super.onMeasure so the measure pass already uses the current
     * value.
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Configuration newConfig = getResources().getConfiguration();
        setConfig(newConfig);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected final void onFinishInflate() {
        Configuration newConfig = getResources().getConfiguration();
        setConfig(newConfig);
        super.onFinishInflate();
    }

    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setConfig(newConfig);
    }
}
