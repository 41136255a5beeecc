package fenlalin;

/**
 * The hardware check's shared helper, one per process; HardwareSupportUtil makes sure it exists
 * before it reads the bundled auto-detect config.
 */
public final class FenlaLinCommonUtil {
    private static volatile FenlaLinCommonUtil instance;

    private FenlaLinCommonUtil() {
    }

    public static FenlaLinCommonUtil getInstance() {
        if (instance == null) {
            synchronized (FenlaLinCommonUtil.class) {
                if (instance == null) {
                    instance = new FenlaLinCommonUtil();
                }
            }
        }
        return instance;
    }
}
