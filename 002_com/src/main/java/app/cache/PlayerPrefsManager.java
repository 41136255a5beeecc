/*
 * Process-wide singleton that hands out PlayerPrefs objects, cached by file name, and supplies the
 * Application context they open their files with.
 */
package app.cache;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public final class PlayerPrefsManager {
    private static final PlayerPrefsManager INSTANCE = new PlayerPrefsManager();
    private HashMap<String, PlayerPrefs> prefsCache = new HashMap<>();
    private Application application;

    public static PlayerPrefsManager getInstance() {
        return INSTANCE;
    }

    public PlayerPrefs getPrefs(String name) {
        // A null or empty name maps to the default "popcorn.player" file, so both share one cached
        // entry.
        if (TextUtils.isEmpty(name)) {
            name = "popcorn.player";
        }

        HashMap<String, PlayerPrefs> cache = prefsCache;
        PlayerPrefs prefs = cache.get(name);
        if (prefs == null) {
            prefs = PlayerPrefs.open(name);
            cache.put(name, prefs);
        }
        return prefs;
    }

    /**
     * 获取Android Context, 安全获取方式
     **/
    public Context getContext() {
        // The Application is resolved through ApplicationProvider on first use and kept. While
        // that lookup returns null, each call tries again.
        if (application != null) {
            return application;
        } else {
            if (application == null) {
                application = ApplicationProvider.getCurrentApplication();
            }
            return application;
        }
    }
}
