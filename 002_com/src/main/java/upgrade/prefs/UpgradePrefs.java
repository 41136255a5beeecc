/*
 * Lazily created singleton around one private SharedPreferences file for upgrade state, storing
 * string values and true-only flags. The holder class delays construction until the first
 * getInstance call, and JVM class initialization makes that creation happen once.
 */
package upgrade.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.upgrade2.ModelUpgradeLog;

import app.upgrade3.ModelUpgradeManager;

public final class UpgradePrefs {

    public static SharedPrefsImpl getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static SharedPrefsImpl instance = new SharedPrefsImpl();
    }

    public static final class SharedPrefsImpl {

        private SharedPreferences prefs;
        /**
         * Chooses asynchronous apply() over synchronous commit() for each write.
         */
        private boolean useApply = false;

        /**
         * ModelUpgradeManager must already hold a context when getInstance is first called,
         * because the constructor opens the preferences file from it.
         */
        SharedPrefsImpl() {

            Context context = ModelUpgradeManager.getInstance().getContext();
            if (!TextUtils.isEmpty("vivo_upgrade_prefs")) {
                ModelUpgradeLog.debug("SharedPreferenceManager", "init sp");
                useApply = true;
                prefs = context.getSharedPreferences("vivo_upgrade_prefs", Context.MODE_PRIVATE);
            }

            ModelUpgradeLog.debug("SharedPreferenceManager", "construct SharePreferenceImpl");
        }

        /**
         * Only ever writes true; to clear a flag, use removeKey, after which getFlag falls back to
         * false.
         */
        public final void putFlag(String key) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, true);
            if (this.useApply) {
                editor.apply();
            } else {
                editor.commit();
            }
        }

        public final void putString(String key, String value) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            if (this.useApply) {
                editor.apply();
            } else {
                editor.commit();
            }
        }

        /**
         * Throws a RuntimeException instead of returning the default when the preferences were
         * never opened.
         */
        public final String getString(String key, String defValue) {
            if (prefs != null) {
                return prefs.getString(key, defValue);
            } else {
                throw new RuntimeException("SharedPreferences is not init", new Throwable());
            }
        }

        public final boolean getFlag(String key) {
            if (prefs != null) {
                return prefs.getBoolean(key, false);
            } else {
                throw new RuntimeException("SharedPreferences is not init", new Throwable());
            }
        }

        public final void removeKey(String key) {
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                // An absent key causes no write at all.
                if (prefs.contains(key)) {
                    editor.remove(key);
                    if (this.useApply) {
                        editor.apply();
                    } else {
                        editor.commit();
                    }
                }
            } else {
                throw new RuntimeException("SharedPreferences is not init", new Throwable());
            }
        }
    }
}
