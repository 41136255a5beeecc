package com.vivo.space.forum.activity;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colours a text view from a colour resource; a view that is missing is skipped.
 */
public final class TextColorUtils {
    private TextColorUtils() {
    }

    public static void applyTextColor(Context context, int colorResId, TextView textView) {
        if (textView == null || colorResId == 0) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(context, colorResId));
    }
}
