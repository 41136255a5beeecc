package nativeloader;

import android.content.Context;

/**
 * Loads a native library the app ships, by its short name (e.g. "mmkv" for libmmkv.so).
 */
public final class NativeLibraryLoader {

    private NativeLibraryLoader() {
    }

    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
