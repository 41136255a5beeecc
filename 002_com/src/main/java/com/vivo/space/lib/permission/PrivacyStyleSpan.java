/*
 * Renders a span of text in bold with a highlight color. The draw and measure callbacks apply the
 * same typeface and color, so the text is measured in the same bold face it is drawn in. The color
 * depends on SystemInfoUtils.isIqoo() and on e_2.c(context), which together pick one of four color
 * resources.
 */
package com.vivo.space.lib.permission;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import androidx.collection.e_2;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.device.SystemInfoUtils;

public class PrivacyStyleSpan extends StyleSpan {
    private Context context;

    public PrivacyStyleSpan(Context context) {
        super(Typeface.BOLD);
        this.context = context;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        applyBoldColor(ds);
    }

    @Override
    public final void updateMeasureState(TextPaint ds) {
        applyBoldColor(ds);
    }

    protected final void applyBoldColor(TextPaint paint) {
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // With a null context only the bold typeface is applied, and the paint keeps its existing
        // color.
        if (context != null) {
            int boldColor;
            if (SystemInfoUtils.isIqoo()) {
                int helperState = LibExtendHelper.MODE_DEFAULT;
                if (e_2.c(context)) {
                    boldColor = context.getResources().getColor(R.color.color_F1BB30);
                } else {
                    boldColor = context.getResources().getColor(R.color.color_F0B419);
                }
            } else {
                int helperState = LibExtendHelper.MODE_DEFAULT;
                if (e_2.c(context)) {
                    boldColor = context.getResources().getColor(R.color.color_546fff);
                } else {
                    boldColor = context.getResources().getColor(R.color.color_415fff);
                }
            }
            paint.setColor(boldColor);
        }
    }
}
