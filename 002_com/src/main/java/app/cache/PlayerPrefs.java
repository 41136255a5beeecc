/*
 * Wraps one named SharedPreferences file, opened in private mode with PlayerPrefsManager's
 * context, behind typed getters and setters for three keys.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlayerPrefs {
    private SharedPreferences prefs;

    /**
     * PlayerPrefsManager.getPrefs caches the object this returns, one per name, so callers going
     * through it share one instance.
     */
    public static PlayerPrefs open(String name) {
        SharedPreferences prefs = PlayerPrefsManager
                .getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        PlayerPrefs temp = new PlayerPrefs();
        temp.prefs = prefs;
        return temp;
    }

    /**
     * Each getter falls back to its default (false, 1, "playersdk") when prefs is null or the key
     * is absent. Setters then do nothing, and otherwise write with apply, which does not block.
     */
    public boolean isHardwareReported() {
        return prefs != null && prefs.getBoolean("hardware_reported", false);
    }

    public void setHardwareReported() {
        if (prefs != null) {
            prefs.edit().putBoolean("hardware_reported", true).apply();
        }
    }

    public int getProxyState() {
        return prefs != null ? prefs.getInt("nProxyState", 1) : 1;
    }

    public void setProxyState(int state) {
        if (prefs != null) {
            prefs.edit().putInt("nProxyState", state).apply();
        }
    }

    public String getRealAppId() {
        return prefs != null ? prefs.getString("sRealAppId", "playersdk") : "playersdk";
    }

    public void setRealAppId(String appId) {
        if (prefs != null) {
            prefs.edit().putString("sRealAppId", appId).apply();
        }
    }
}
