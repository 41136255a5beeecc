package config;

import android.content.Context;
import android.os.Build;

/**
 * Ambient light effects draw with RuntimeShader, which Android 13 (API 33) brought.
 */
public final class AmbientLightSupport {
    private AmbientLightSupport() {
    }

    public static boolean isSupported(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
