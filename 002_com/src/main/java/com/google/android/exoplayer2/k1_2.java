package com.google.android.exoplayer2;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

import app.symbol.SymbolConfig;

// Outlined symbol-icon, string and log helpers of the app.
public final class k1_2 {
    private k1_2() {
    }

    /** Sets the symbol's weight from weightResId and returns the resources for the next settings. */
    public static Resources a(Resources resources, int weightResId, SymbolConfig config) {
        config.setWeight(resources.getInteger(weightResId));
        return resources;
    }

    /** The builder's text followed by content from index on. */
    public static String b(StringBuilder sb, int index, String content) {
        sb.append(content.substring(index));
        return sb.toString();
    }

    /** Logs prefix + value under tag; a null value is logged as "null". */
    public static void c(String prefix, @Nullable String value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
