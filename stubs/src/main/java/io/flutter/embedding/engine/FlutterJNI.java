package io.flutter.embedding.engine;

import android.content.Context;

/**
 * Stand-in for the Flutter engine's native bridge (no registry serves the Flutter embedding, and
 * the engine itself is not rebuilt): nativeInit keeps the launch arguments and paths it is given;
 * no native code runs.
 */
public class FlutterJNI {
    private static String[] initArgs;
    private static String bundlePath;
    private static String appStoragePath;
    private static String engineCachesPath;
    private static long initTimeMillis;

    public static synchronized void nativeInit(Context context, String[] args, String bundle,
            String appStorage, String engineCaches, long initTime) {
        initArgs = args == null ? new String[0] : args.clone();
        bundlePath = bundle;
        appStoragePath = appStorage;
        engineCachesPath = engineCaches;
        initTimeMillis = initTime;
    }

    public static synchronized boolean isInitialized() {
        return initArgs != null;
    }

    public static synchronized String[] getInitArgs() {
        return initArgs == null ? new String[0] : initArgs.clone();
    }

    public static synchronized String getBundlePath() {
        return bundlePath;
    }

    public static synchronized String getAppStoragePath() {
        return appStoragePath;
    }

    public static synchronized String getEngineCachesPath() {
        return engineCachesPath;
    }

    public static synchronized long getInitTimeMillis() {
        return initTimeMillis;
    }
}
