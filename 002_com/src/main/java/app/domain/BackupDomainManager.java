/*
 * Keeps a process-wide map from main domains to backup domains, filled from a JSON array and
 * queried in either direction. The single instance is created lazily with double-checked locking
 * on the volatile field. The concurrent map lets parsing and lookups run on different threads.
 */
package app.domain;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fenlalin.FenlaLinReportHelper;

/**
 * 后备域名管理类
 */
public final class BackupDomainManager {
    private ConcurrentHashMap<String, String> domainMap = new ConcurrentHashMap<>();
    private static volatile BackupDomainManager instance;

    /**
     * 获取后备域名管理实例
     *
     * @return BackupDomainManager instance
     */
    public static BackupDomainManager getInstance() {
        if (instance == null) {
            synchronized (BackupDomainManager.class) {
                if (instance == null) {
                    instance = new BackupDomainManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取后备域名
     *
     * @param domain 主域名
     * @return 主域名对应的后备域名, 获取不到返回 null
     */
    public final String getBackupDomain(String domain) {
        return domainMap.get(domain);
    }

    /** Whether domain is the backup domain of some main domain. */
    public final boolean isBackupDomain(String domain) {
        // Scans every stored value, so the cost grows with the number of mappings; a main domain
        // passed here is not found unless it is also some entry's backup.
        return domainMap.containsValue(domain);
    }

    /**
     * 设置域名映射列表
     *
     * @param backupDomains 域名列表
     */
    public final void parseBackupDomains(String backupDomains) {
        if (backupDomains.isEmpty()) {
            return;
        }
        String TAG = "BackupDomainManager";
        FenlaLinReportHelper.logInfo(TAG, "parseBackDomain = " +
                backupDomains);
        try {
            JSONArray data = new JSONArray(backupDomains);
            for (int i = 0; i < data.length(); i++) {
                JSONObject domainObject = data.getJSONObject(i);
                String mainDomain = domainObject.getString("mainDomain");
                String backupDomain = domainObject.getString("backupDomain");
                if (TextUtils.isEmpty(mainDomain) || TextUtils.isEmpty(backupDomain)) {
                    continue;
                }
                // A repeated mainDomain overwrites its earlier backup, so the last entry wins:
                // entries m→b1 then m→b2 leave getBackupDomain("m") returning b2. Nothing is ever
                // removed, so later parses merge into earlier ones.
                domainMap.put(mainDomain, backupDomain);
            }
        } catch (JSONException e) {
            // A malformed array, a non-object element or a missing key ends the loop here, and
            // entries put before the failure stay in the map.
            e.printStackTrace();
        }
    }
}
