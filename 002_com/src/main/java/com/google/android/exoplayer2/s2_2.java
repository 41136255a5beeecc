package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class s2_2 {
    private s2_2() {
    }

    /** Logs prefix + message as an error under tag. */
    public static void a(String prefix, @Nullable String message, String tag) {
        LogUtils.error(tag, prefix + message);
    }
}
