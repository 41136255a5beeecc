/*
 * Keeps a capped store of heartbeat records in a named preference file, plus an in-memory set of
 * its keys. getInstance builds the single instance from the IM context and fills the key set from
 * the file. Once more than 20 keys are known, putEntry evicts the record that findOldestKey finds
 * has the smallest modifyTime, then writes the new entry. DeviceRecordStorage also writes through
 * putString and adds to keys directly.
 */
package calbelio.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.im.util.exception.IMException;

import app.im2.IMContext;

import com.vivo.space.lib.utils.LogUtils;
import app.util4.PreferenceStore;

import net.selrilin.HeartbeatInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CalbeLioSharedPreferences extends PreferenceStore {

    public static CalbeLioSharedPreferences instance;
    /**
     * Cache of the keys in the preference file; putEntry and findOldestKey reload it if it is
     * still null.
     */
    public HashSet keys;

    /**
     * Synchronized, so only one instance is created. If the IM context or its Android context is
     * null, nothing is created, null is returned, and the next call tries again.
     */
    public static synchronized CalbeLioSharedPreferences getInstance() {
        if (instance == null) {
            try {
                IMContext context = app.im2.IMManager.INSTANCE.getImContext();
                if (null != context && null != context.context) {
                    instance = new CalbeLioSharedPreferences(context.context, "com.vivo.vim.smart_heart");
                    instance.keys = instance.loadKeys();
                }
            } catch (IMException e) {
                e.printLog();
            }
        }
        return instance;
    }

    public CalbeLioSharedPreferences(Context context, String name) {
        super(context, name);
    }

    /**
     * Copies the keys into a new set, so the cache can change without touching the map that getAll
     * returned. Any exception yields an empty set.
     */
    public final HashSet<String> loadKeys() {
        try {
            Set<String> result = getPreferences().getAll().keySet();
            return new HashSet<String>(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashSet<String>();
    }

    public final void putEntry(String key, String value) {
        // size stays 0 when the preferences are missing or throw, which skips eviction below.
        int size = 0;
        try {
            SharedPreferences preferences = getPreferences();
            if (null != preferences) {
                if (null == keys) {
                    keys = loadKeys();
                }
                size = keys.size();
            } else {
                LogUtils.error("CalbeLioSharePreferen", "sp init error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The check uses the count before the insert. With 21 keys, one is removed and the new
            // one added, giving 21 again. With exactly 20, nothing is removed and the new key
            // makes 21.
            if (size > 20) {
                LogUtils.debug("CalbeLioSharePreferen", "配置信息条数达到最大，最大数为" + size);
                String oldKey = findOldestKey();
                LogUtils.debug("CalbeLioSharePreferen", "移除一条记录");
                // An empty key means no stored record could be parsed, so nothing is removed.
                if (!TextUtils.isEmpty(oldKey)) {
                    try {
                        SharedPreferences preferences = getPreferences();
                        if (null != preferences) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.remove(oldKey);
                            // commit writes synchronously, so the removal is stored before the new
                            // entry is written.
                            editor.commit();
                            if (null != keys) {
                                keys.remove(oldKey);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //新的配置信息
            LogUtils.debug("CalbeLioSharePreferen", "新增缓存信息");
            putString(key, value);
            if (null != keys) {
                keys.add(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String findOldestKey() {
        String oldestKey = "";
        try {
            if (null == keys) {
                keys = loadKeys();
            }
            // Starting at Long.MAX_VALUE lets any parsed time win the first comparison. Records
            // that fail to parse are skipped. On equal times the first one met in set order is
            // kept, and an empty set returns an empty key.
            long time = Long.MAX_VALUE;
            Iterator keyIterator = keys.iterator();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                HeartbeatInfo info = HeartbeatInfo.parse(context != null ? getPreferences().getString(key, null) : "");
                if (null != info && info.modifyTime < time) {
                    oldestKey = key;
                    time = info.modifyTime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldestKey;
    }
}
