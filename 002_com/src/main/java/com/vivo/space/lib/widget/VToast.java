package com.vivo.space.lib.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's toasts from a string resource or a text, as SpaceToast does; the caller shows
 * them.
 */
public final class VToast {

    private VToast() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return com.vivo.space.lib.widget.SpaceToast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return com.vivo.space.lib.widget.SpaceToast.makeText(context, text, duration);
    }

    /**
     * Takes the duration before the text.
     */
    public static Toast makeText(Context context, int duration, CharSequence text) {
        return com.vivo.space.lib.widget.SpaceToast.makeText(context, text, duration);
    }
}
