/*
 * Lazily creates one shared instance whose construction calls IoUtils.init with the decimal string
 * of 50845. getInstance uses double-checked locking on a volatile field, while the public
 * constructor runs init again on each direct call.
 */
package app.init;

import app.fileio.IoUtils;

public final class ConfigBootstrap {
    private volatile static ConfigBootstrap mInstance;

    public ConfigBootstrap() {
        String configPath = String.valueOf(50845);
        IoUtils.init(configPath);
    }

    public static ConfigBootstrap getInstance() {
        if (mInstance == null) {
            synchronized (ConfigBootstrap.class) {
                if (mInstance == null) {
                    mInstance = new ConfigBootstrap();
                }
            }
        }
        return mInstance;
    }

}
