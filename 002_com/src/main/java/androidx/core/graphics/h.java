package androidx.core.graphics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

// Outlined helper of the app.
public final class h {
    private h() {
    }

    /** Registers receiver for filter, not exported to other apps. */
    public static void e(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
