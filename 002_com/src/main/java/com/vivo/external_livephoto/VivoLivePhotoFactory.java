/*
 * Picks a LivePhotoProvider implementation by the major number of a fixed version string and
 * builds it by reflection with the caller's Context. create maps "1" and "2" to the V1 and V2
 * class names. reflect returns null instead of throwing when the class or its Context constructor
 * cannot be used.
 */
package com.vivo.external_livephoto;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.reflect.Constructor;

@Keep
public class VivoLivePhotoFactory {
    private static final String TAG = "VivoLivePhotoFactory";
    public static LivePhotoProvider create(Context context) {
        String liveMode = "2.4.18";
        Log.e(TAG, "create BuildConfig.VERSION_NAME. " + liveMode);
        // split takes a regex, so the dot is escaped. "2.4.18" splits into ["2","4","18"], and "2"
        // selects the V2 class.
        String modes[] = liveMode.split("\\.");
        switch (modes[0]) {
            case "1":
                return reflect("com.vivo.external_livephoto.v1.VivoLivePhotoV1", context);
            case "2":
                return reflect("com.vivo.external_livephoto.v2.VivoLivePhotoV2", context);
            default:
                // sneakyThrow raises the checked InstantiationException itself. The throw keyword
                // here only satisfies the compiler's return-path check.
                throw sneakyThrow(new InstantiationException("unknown version." + modes[0]));
        }
    }

    private static LivePhotoProvider reflect(String className, Context context) {
        LivePhotoProvider provider = null;
        try {
            Constructor<?> cons = Class.forName(className).getConstructor(Context.class);
            cons.setAccessible(true);
            provider = (LivePhotoProvider)cons.newInstance(context);
        } catch (Exception e) {
            // Any failure (class not found, no Context constructor, constructor error or failed
            // cast) is logged and yields null, so callers must null-check.
            Log.e(TAG, "can not create instance. " + className, e);
        }
        return provider;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
