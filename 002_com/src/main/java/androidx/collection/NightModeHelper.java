/*
 * Answers whether a context shows in night mode by passing it to the library helper.
 */
package androidx.collection;

import android.content.Context;

import com.vivo.space.lib.utils.LibExtendHelper;

// Outlined helper of the app.
public final class NightModeHelper {
    private NightModeHelper() {
    }

    public static boolean isNightMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }
}
