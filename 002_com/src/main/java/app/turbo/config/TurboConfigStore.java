/*
 * Persists turbo settings in one SharedPreferences file opened through RenreNiaConfig's app
 * context, and is reached as a lazily created singleton through InstanceHolder. Setters write a
 * single key with apply(), and several clamp their input first. The matching getters clamp again
 * on read, so any stored value comes back in range. Readers throw a RuntimeException when the
 * preferences handle is null, and absent boolean keys read as false.
 */
package app.turbo.config;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import pelvazo.RenreNiaConfig;

final class TurboConfigStore {
    /**
     * Set once in the constructor; every read and write goes through this handle.
     */
    private SharedPreferences mPrefs;

    TurboConfigStore() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        this.mPrefs = RenreNiaConfig.getInstance().app.getSharedPreferences("com.vivo.turbo.configsp", 0);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * later read in this process already sees the new value.
     */
    private void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void saveInt(String key, int value) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Missing keys read as false, so every is-flag stays off until a setter stores true.
     */
    private boolean readBoolean(String key) {
        if (this.mPrefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        } else {
            return this.mPrefs.getBoolean(key, false);
        }
    }

    private int readInt(String key, int defaultValue) {
        if (this.mPrefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        } else {
            return this.mPrefs.getInt(key, defaultValue);
        }
    }

    private long readLong(String key, long defaultValue) {
        if (this.mPrefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        } else {
            return this.mPrefs.getLong(key, defaultValue);
        }
    }

    /**
     * The fusing error limits are stored as given; only their getters raise values below 3 to 3.
     */
    protected final void setForeverFusingErrorLimit(int limit) {
        this.saveInt("ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING", limit);
    }

    protected final void setFusingErrorLimit(int limit) {
        this.saveInt("ERROR_LIMIT_COUNT_FOR_FUSING", limit);
    }

    /**
     * The set is stored under its own key with putStringSet; getFusingTemporaryRecords returns an
     * empty set when the key is absent.
     */
    protected final void setFusingTemporaryRecords(HashSet records) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putStringSet("FUSING_TEMPORARY_RECOND", records);
        editor.apply();
    }

    protected final void setInitDelay(long delay) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putLong("INIT_DELAY", delay);
        editor.apply();
    }

    /**
     * No method in this class writes false to this key or to the turbo close key.
     */
    protected final void setStaticResClosedForever() {
        this.saveBoolean("CLOSE_STATIC_RES_FOREVER", true);
    }

    protected final void setTurboClosedForever() {
        this.saveBoolean("CLOSE_TURBO_FOREVER_V2", true);
    }

    protected final void setShowAllLog(boolean enabled) {
        this.saveBoolean("IS_SHOW_ALL_LOG", enabled);
    }

    protected final void setUsePreLoad(boolean enabled) {
        this.saveBoolean("IS_USE_PRE_LOAD", enabled);
    }

    protected final void setUseStaticResPack(boolean enabled) {
        this.saveBoolean("IS_USE_STATIC_RES_PACK", enabled);
    }

    protected final void setUseSyncLoad(boolean enabled) {
        this.saveBoolean("IS_USE_SYNC_LOAD", enabled);
    }

    protected final void setUseTemplate(boolean enabled) {
        this.saveBoolean("IS_USE_TEMPLATE", enabled);
    }

    protected final void setUseTemplateInPush(boolean enabled) {
        this.saveBoolean("IS_USE_TEMPLATE_IN_PUSH", enabled);
    }

    protected final void setUseTurbo(boolean enabled) {
        this.saveBoolean("IS_USE_TURBO", enabled);
    }

    protected final void setWebviewPrepare(boolean enabled) {
        this.saveBoolean("IS_WEBVIEW_PREPARE", enabled);
    }

    protected final void setLastConfigUpdateTime(long time) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putLong("LAST_CONFIG_UPDATE_TIME", time);
        editor.apply();
    }

    /**
     * Values below 6 are raised to 6 before saving, so 4 is stored as 6; getSyncLoadMemLimit
     * applies the same floor.
     */
    protected final void setSyncLoadMemLimit(int limit) {
        if (limit < 6) {
            limit = 6;
        }

        this.saveInt("SYNC_LOAD_MEM_LIMIT", limit);
    }

    /**
     * Floor of 24 before saving, matching getSyncLoadSystemLimit.
     */
    protected final void setSyncLoadSystemLimit(int limit) {
        if (limit < 24) {
            limit = 24;
        }

        this.saveInt("SYNC_LOAD_SYSTEM_LIMIT", limit);
    }

    /**
     * Clamped to the range 1 to 2 before saving: 0 becomes 1 and 5 becomes 2.
     */
    protected final void setTemplateCacheSizeLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }

        if (limit > 2) {
            limit = 2;
        }

        this.saveInt("TEMPLATE_CACHE_SIZE_LIMIT", limit);
    }

    protected final void setTemplateMemLimit(int limit) {
        if (limit < 6) {
            limit = 6;
        }

        this.saveInt("TEMPLATE_MEM_LIMIT", limit);
    }

    protected final void setTemplateSystemLimit(int limit) {
        if (limit < 24) {
            limit = 24;
        }

        this.saveInt("TEMPLATE_SYSTEM_LIMIT", limit);
    }

    /**
     * Stored without clamping; getForeverFusingRepeatTimeLimit applies the floor on read.
     */
    protected final void setForeverFusingRepeatTimeLimit(long limit) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putLong("TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT", limit);
        editor.apply();
    }

    protected final void setTimingDelay(long delay) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putLong("TIMING_DELAY", delay);
        editor.apply();
    }

    /**
     * Raw config text that TurboConfigCache parses in ensureLoaded.
     */
    protected final void setTurboConfigRawResult(String result) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putString("TURBO_CONFIG_RAW_RESULT", result);
        editor.apply();
    }

    /**
     * Defaults to 3, and stored values below 3 are raised to 3, so a stored 1 reads as 3.
     */
    protected final int getForeverFusingErrorLimit() {
        int limit = this.readInt("ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING", 3);
        if (limit < 3) {
            limit = 3;
        }
        return limit;
    }

    protected final int getFusingErrorLimit() {
        int limit = this.readInt("ERROR_LIMIT_COUNT_FOR_FUSING", 3);
        if (limit < 3) {
            limit = 3;
        }

        return limit;
    }

    /**
     * An absent key returns the new empty HashSet created here.
     */
    protected final Set<String> getFusingTemporaryRecords() {
        HashSet<String> defaultRecords = new HashSet<>();
        if (this.mPrefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        } else {
            return this.mPrefs.getStringSet("FUSING_TEMPORARY_RECOND", defaultRecords);
        }
    }

    /**
     * Defaults to 0 and is capped at 5000, so a stored 8000 reads as 5000; there is no lower
     * bound, so a negative value is returned unchanged.
     */
    protected final long getInitDelay() {
        long stored = this.readLong("INIT_DELAY", 0L);
        long delay = stored;
        if (stored > 5000L) {
            delay = 5000L;
        }

        return delay;
    }

    protected final long getLastConfigUpdateTime() {
        return this.readLong("LAST_CONFIG_UPDATE_TIME", 0L);
    }

    protected final int getSyncLoadMemLimit() {
        int limit = this.readInt("SYNC_LOAD_MEM_LIMIT", 6);
        if (limit < 6) {
            limit = 6;
        }

        return limit;
    }

    protected final int getSyncLoadSystemLimit() {
        int limit = this.readInt("SYNC_LOAD_SYSTEM_LIMIT", 24);
        if (limit < 24) {
            limit = 24;
        }

        return limit;
    }

    /**
     * Clamped to 1 to 2 on read as well, with a default of 2, so any stored value comes back as 1
     * or 2.
     */
    protected final int getTemplateCacheSizeLimit() {
        int limit = this.readInt("TEMPLATE_CACHE_SIZE_LIMIT", 2);
        if (limit < 1) {
            limit = 1;
        }
        if (limit > 2) {
            limit = 2;
        }
        return limit;
    }

    /**
     * Same floors as the template setters, 6 here and 24 below, applied again on read.
     */
    protected final int getTemplateMemLimit() {
        int limit = this.readInt("TEMPLATE_MEM_LIMIT", 6);
        if (limit < 6) {
            limit = 6;
        }

        return limit;
    }

    protected final int getTemplateSystemLimit() {
        int limit = this.readInt("TEMPLATE_SYSTEM_LIMIT", 24);
        if (limit < 24) {
            limit = 24;
        }

        return limit;
    }

    /**
     * The default and the floor are both 172800000, so no smaller stored value is ever returned.
     */
    protected final long getForeverFusingRepeatTimeLimit() {
        long limit = this.readLong("TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT", 172800000L);
        if (limit < 172800000L) {
            limit = 172800000L;
        }

        return limit;
    }

    protected final long getTimingDelay() {
        // Math.max enforces a floor of 300000, which is also the default, so a stored 1000 reads
        // as 300000.
        return Math.max(this.readLong("TIMING_DELAY", 300000L), 300000L);
    }

    protected final String getTurboConfigRawResult() {
        if (this.mPrefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        } else {
            // Returns an empty string when no result has been saved.
            return this.mPrefs.getString("TURBO_CONFIG_RAW_RESULT", "");
        }
    }

    protected final boolean isStaticResClosedForever() {
        return this.readBoolean("CLOSE_STATIC_RES_FOREVER");
    }

    protected final boolean isTurboClosedForever() {
        return this.readBoolean("CLOSE_TURBO_FOREVER_V2");
    }

    protected final boolean isShowAllLog() {
        return this.readBoolean("IS_SHOW_ALL_LOG");
    }

    protected final boolean isUsePreLoad() {
        return this.readBoolean("IS_USE_PRE_LOAD");
    }

    protected final boolean isUseStaticResPack() {
        return this.readBoolean("IS_USE_STATIC_RES_PACK");
    }

    protected final boolean isUseSyncLoad() {
        return this.readBoolean("IS_USE_SYNC_LOAD");
    }

    protected final boolean isUseTemplate() {
        return this.readBoolean("IS_USE_TEMPLATE");
    }

    protected final boolean isUseTemplateInPush() {
        return this.readBoolean("IS_USE_TEMPLATE_IN_PUSH");
    }

    protected final boolean isUseTurbo() {
        return this.readBoolean("IS_USE_TURBO");
    }

    protected final boolean isWebviewPrepare() {
        return this.readBoolean("IS_WEBVIEW_PREPARE");
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this nested class, and class
     * initialization is thread-safe, so exactly one store is built.
     */
    static final class InstanceHolder {
        static final TurboConfigStore INSTANCE = new TurboConfigStore();
    }
}
