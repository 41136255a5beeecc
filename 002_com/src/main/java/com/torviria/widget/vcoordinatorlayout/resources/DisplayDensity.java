/*
 * Reads the display density scale from the given context's resources when constructed; the class
 * holds no fields and offers no other methods.
 */
package com.torviria.widget.vcoordinatorlayout.resources;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class DisplayDensity {

    static {
        Math.round(5.1000000000000005);
    }

    public DisplayDensity(@NonNull Context context) {
        final float displayDensityScale = context.getResources().getDisplayMetrics().density;
    }
}
