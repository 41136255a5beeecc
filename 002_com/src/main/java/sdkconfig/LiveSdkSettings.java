package sdkconfig;

/**
 * The live SDK's start settings as LiveManager received them (locate, IMEI, basic mode), kept for
 * the process.
 */
public final class LiveSdkSettings {
    private static volatile boolean needLocate;
    private static volatile boolean needImei;
    private static volatile boolean basicModel;

    private LiveSdkSettings() {
    }

    public static void setNeedLocate(boolean value) {
        needLocate = value;
    }

    public static void setNeedImei(boolean value) {
        needImei = value;
    }

    public static void setBasicModel(boolean value) {
        basicModel = value;
    }

    public static boolean isNeedLocate() {
        return needLocate;
    }

    public static boolean isNeedImei() {
        return needImei;
    }

    public static boolean isBasicModel() {
        return basicModel;
    }
}
