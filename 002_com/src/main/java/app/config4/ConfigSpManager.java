/*
 * Routes per-module configuration data to one of several preference stores. Each method first
 * calls getSpStore, which turns the module into a level with f_2.d and returns a cached
 * BaseConfigSP for that level. It then reads or writes a key built from a prefix plus the module
 * name, such as "cTime_" or "pTime_". The serialized config itself is stored under the bare module
 * name. Getters fall back to 0, false or null when a level has no store. clearOldConfigs is a
 * separate gated pass that wipes the older config files.
 */
package app.config4;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.io.SPUtils;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.config.ModuleConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import util.AliasUtils;
import app.clear.ClearStateStore;

public final class ConfigSpManager {
    private static final String tag = RuleUtil.genTag("ConfigSPManager");

    /**
     * Key is "cTime_" + module; like the other getters here it returns 0 when the module's level
     * has no store.
     */
    public static long getConfigTime(String module) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            return SPUtils.getLong(sp.prefs, AliasUtils.concat("cTime_", module), 0L);
        }
        return 0L;
    }

    /**
     * Written with SPUtils.apply and silently skipped when getSpStore returns null.
     */
    public static void setConfigTime(String module, long cTime) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            SPUtils.apply(sp.prefs, AliasUtils.concat("cTime_", module), Long.valueOf(cTime));
        }
    }

    /**
     * Stores the config as JSON text under a key equal to the module name, which is the key
     * loadConfig checks with contains(module). Nothing is written for an empty module, a null
     * config, a module with no store, or when f_2.g(module) is true.
     */
    public static void saveConfig(String module, ModuleConfig config) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null && !TextUtils.isEmpty(module) && config != null && !com.vivo.vcodeimpl.core.f_2.g(module)) {
            JSONObject jsonObject = com.vivo.vcodeimpl.config.d_2.b(config);
            // A null conversion is only logged, and any value saved earlier for this module stays
            // untouched.
            if (jsonObject == null) {
                LogUtil.i(sp.getLogTag(), "save config error!! convert json return null!");
                return;
            }

            // The full JSON is written to the log only in this test mode.
            if (TestUtil.isLogSensitiveTestMode()) {
                StringBuilder sb = new StringBuilder();
                sb.append("module ");
                sb.append(module);
                sb.append(" save config = ");
                sb.append(jsonObject.toString());
                LogUtil.i(sp.getLogTag(), sb.toString());
            }

            SPUtils.apply(sp.prefs, module, jsonObject.toString());
        }
    }

    public static long getPreloadTime(String module) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            return SPUtils.getLong(sp.prefs, AliasUtils.concat("pTime_", module), 0L);
        }
        return 0L;
    }

    public static void setPreloadTime(String module, long pTime) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            SPUtils.apply(sp.prefs, AliasUtils.concat("pTime_", module), Long.valueOf(pTime));
        }
    }

    /**
     * Reads the boolean "F672_load" from the store that module "F672" resolves to, and returns
     * false when there is no such store; markF672Loaded sets it.
     */
    public static boolean isF672Loaded() {
        BaseConfigSP sp = getSpStore("F672");
        if (sp != null) {
            return SPUtils.getBoolean(sp.prefs, "F672_load", false);
        }
        return false;
    }

    /**
     * Raw map keyed by the boxed int level from f_2.d. It holds one BaseConfigSP per level, so
     * each store and its preference setup are built once and then reused.
     */
    private static final ConcurrentHashMap spCache = new ConcurrentHashMap<>();

    /**
     * Levels 1 to 3 each get an FnkConfigSP named f_2.a(level), level 4 gets AppConfigSP and level
     * 5 gets SdkConfigSP. Any other level yields null, is not cached, and so is resolved again on
     * every call.
     */
    private static BaseConfigSP getSpStore(String module) {
        
        int level = com.vivo.vcodeimpl.core.f_2.d(module);

        BaseConfigSP sp = (BaseConfigSP) spCache.get(level);
        if (sp != null) {
            return sp;
        }

        BaseConfigSP temp = null;
        String spName = com.vivo.vcodeimpl.core.f_2.a(level);
        // level 0 has no config store
        switch (level) {
            case 1:
            case 2:
            case 3:
                temp = new FnkConfigSP(spName);
                break;
            case 4:
                temp = new AppConfigSP(spName);
                break;
            case 5:
                temp = new SdkConfigSP(spName);
                break;
        }

        // Two threads that miss the cache together can each construct a store for the same level;
        // put keeps whichever runs last.
        if (temp != null) {
            spCache.put(level, temp);
        }
        return temp;

    }

    public static void markF672Loaded() {
        BaseConfigSP sp = getSpStore("F672");
        if (sp != null) {
            SPUtils.apply(sp.prefs, "F672_load", true);
        }
    }

    /**
     * Uses the key "update_cTime_" + module, which is separate from the "cTime_" key of
     * setConfigTime.
     */
    public static void setUpdateConfigTime(String module, long updateTime) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            SPUtils.apply(sp.prefs, AliasUtils.concat("update_cTime_", module), Long.valueOf(updateTime));
        }
    }

    public static long getUpdateConfigTime(String module) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            long updateConfigTime = SPUtils.getLong(sp.prefs, AliasUtils.concat("update_cTime_", module), 0L);
            return updateConfigTime;
        }
        return 0L;
    }

    /**
     * Runs only while ClearFlag's version is below 2438 and memory optimization is off.
     * markCleared is called before any file is listed, so it takes effect even when the method
     * returns early below.
     */
    public static void clearOldConfigs() {
        if (ClearStateStore.ClearFlag.getVersion() < 2438L && !SystemUtil.isMemoryOptimization(TrackerConfigImpl.getInstance().getContext())) {
            ClearStateStore.ClearFlag.markCleared();
            LogUtil.d(tag, "clear configs");
            List<BaseConfigSP> arrayList = null;
            File dir = new File(TrackerConfigImpl.getInstance().getContext().getFilesDir().getPath());
            // The shared_prefs directory is taken as a sibling of getFilesDir(), under that
            // directory's parent.
            File file2 = new File(dir.getParent(), "shared_prefs");
            // list() gives null when the directory can't be read. Both that and an empty result
            // reach the "config is null!" branch and return.
            String[] tmpList = file2.list(new ConfigFileFilter());

            if (tmpList != null && tmpList.length > 0) {
                List<BaseConfigSP> configSpList = new ArrayList<>();

                for (String entry : tmpList) {
                    // Strips the extension: "FNKConfigs-F1.xml" becomes "FNKConfigs-F1", which
                    // matches the "FNKConfigs-F" prefix and adds FnkConfigSP("F"), a store whose
                    // file is "FNKConfigs-F".
                    int lastIndex = entry.lastIndexOf(".");

                    // lastIndex > 0 skips names with no dot and names whose only dot is the first
                    // character.
                    if (lastIndex > 0) {

                        String name = entry.substring(0, lastIndex);
                        // Each matching file adds a new store object, so several "FNKConfigs-F…"
                        // files add several FnkConfigSP("F") entries backed by the same file name.
                        if (name.equals("AppConfigs")) {
                            configSpList.add(new AppConfigSP("A"));

                        }
                        if (name.equals("SdkConfigs")) {
                            configSpList.add(new SdkConfigSP("S"));
                        }
                        if (name.startsWith("FNKConfigs-F")) {
                            configSpList.add(new FnkConfigSP("F"));
                        }
                        if (name.startsWith("FNKConfigs-N")) {
                            configSpList.add(new FnkConfigSP("N"));
                        }
                        if (name.startsWith("FNKConfigs-K")) {
                            configSpList.add(new FnkConfigSP("K"));
                        }
                    }
                }
                arrayList = configSpList;
            }

            if (arrayList == null) {
                LogUtil.d(tag, "config is null!");
                return;
            }

            // Each collected store is emptied with SPUtils.clearAll. Duplicate entries simply
            // clear the same prefs again.
            for (BaseConfigSP config : arrayList) {
                LogUtil.d(tag, "clear old config:" + config.spName);
                SPUtils.clearAll(config.prefs);
            }
        }
    }

    /**
     * The parameter order is (time, module), unlike the other setters; the key is "update_pTime_"
     * + module.
     */
    public static void setUpdatePreloadTime(long time, String module) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            SPUtils.apply(sp.prefs, AliasUtils.concat("update_pTime_", module), Long.valueOf(time));
        }
    }

    public static long getUpdatePreloadTime(String module) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            return SPUtils.getLong(sp.prefs, AliasUtils.concat("update_pTime_", module), 0L);
        }
        return 0L;
    }

    /**
     * Reads the store's getUpdateTimeKey, the same key markUpdateTime writes. In an FnkConfigSP
     * store several modules can share that key.
     */
    public static long getUpdateTime(String module) {
        BaseConfigSP sp = getSpStore(module);
        if (sp != null) {
            return SPUtils.getLong(sp.prefs, sp.getUpdateTimeKey(module), 0L);
        }
        return 0L;
    }

    /**
     * Returns a config only when the module key exists, f_2.g(module) is false, the JSON parses,
     * and the parsed config's c() equals module. Otherwise it returns null.
     */
    public static ModuleConfig loadConfig(String module) {
        BaseConfigSP store = getSpStore(module);
        if (store != null && !TextUtils.isEmpty(module)) {
            SharedPreferences sp = store.prefs;
            if (sp.contains(module)) {
                if (!com.vivo.vcodeimpl.core.f_2.g(module)) {
                    String json = SPUtils.getString(sp, module, (String) null);
                    if (TestUtil.isLogSensitiveTestMode()) {
                        LogUtil.i(store.getLogTag(), "module " + module + " load config = " + json);
                    }
                    if (json != null) {
                        try {
                            ModuleConfig config = com.vivo.vcodeimpl.config.d_2.b(new JSONObject(json), true);
                            if (config != null && module.equals(config.c())) {
                                return config;
                            }
                        } catch (JSONException e) {
                            LogUtil.e("VCodeSp", "loadConfig fail " + e);
                            SPUtils.removeKey(sp, module);
                        }
                    }
                }
            }

            return null;
        }
        return null;
    }

    /**
     * Stamps the current wall-clock time in milliseconds under getUpdateTimeKey(module), which
     * getUpdateTime reads back.
     */
    public static void markUpdateTime(String module) {
        BaseConfigSP store = getSpStore(module);
        if (store != null) {
            long now = System.currentTimeMillis();
            SPUtils.apply(store.prefs, store.getUpdateTimeKey(module), Long.valueOf(now));
        }
    }
}
