/*
 * Builds toasts through Toast.makeText. Every alias here ends in one of the two makeText
 * overloads, and none of them shows the toast.
 */
package com.vivo.space.lib.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's toasts from a string resource or a text; the caller shows them.
 */
public final class SpaceToast {

    private SpaceToast() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        // The resource is read with getText rather than getString, so styled text keeps its spans.
        // An unknown id throws Resources.NotFoundException.
        return Toast.makeText(context, context.getResources().getText(resId), duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast fromRes(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast fromResource(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast fromString(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast fromText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    /**
     * Takes the duration before the text.
     */
    public static Toast makeMessage(Context context, int duration, CharSequence text) {
        // Only swaps the argument order back before delegating.
        return makeText(context, text, duration);
    }
}
