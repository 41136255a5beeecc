/*
 * View whose height is always set to the status bar height from StatusBarUtils, while its width is
 * measured normally from the parent's spec.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vivo.live.baselibrary.livebase.utils.StatusBarUtils;

public class StatusBarView extends View {
    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with an EXACTLY spec, so any layout_height set in XML has no
        // effect.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(StatusBarUtils.getStatusBarHeight(), MeasureSpec.EXACTLY));
    }
}
