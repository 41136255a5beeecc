/*
 * Provides a protected static factory that passes a context, group position and group-view flag
 * straight into a new BackgroundDrawable.
 */
package androidx.preference;

import android.content.Context;
import drawable.BackgroundDrawable;

public class VComponentProxy {
    protected static BackgroundDrawable createBackgroundDrawable(Context context, int groupPosition, boolean groupView) {
        return new BackgroundDrawable(context, groupPosition, groupView);
    }
}
