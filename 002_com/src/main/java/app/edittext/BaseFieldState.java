/*
 * Holds a field's context, a disabled flag and a background resource where -1 means none, and lets
 * several states be re-enabled at once.
 */
package app.edittext;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class BaseFieldState {

    public Context context;
    public boolean disabled;
    public int backgroundRes = -1;

    public BaseFieldState(final Context context) {
        this.context = context;
    }

    public static void enableAll(BaseFieldState... fieldItems) {
        if (fieldItems.length == 0) {
            return;
        }

        for (BaseFieldState fieldItem : fieldItems) {
            fieldItem.disabled = false;
        }
    }

    public boolean hasBackground() {
        // Both conditions must hold: a disabled state reports no background even when a resource
        // is set.
        return !disabled && backgroundRes != -1;
    }
}
