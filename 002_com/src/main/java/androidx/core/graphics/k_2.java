package androidx.core.graphics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

// Outlined helper of the app.
public final class k_2 {
    private k_2() {
    }

    /** The last sticky broadcast of filter (e.g. the battery state). */
    public static Intent b(Context context, IntentFilter filter) {
        return ContextCompat.registerReceiver(context, null, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
