/*
 * Keeps resolved host records in an in-memory map and mirrors them to the NetworkSDK_host_cache
 * table. Writes reach the map at once and the database through asynchronous SQLiteManager
 * callbacks. restoreFromDatabase reloads unexpired rows into the map, deletes expired ones and
 * then trims the table. Records are keyed by network type plus host name, so one host can hold
 * different addresses per network type.
 */
package app.dns;

import android.text.TextUtils;

import app.query.DatabaseConfig;
import app.query.RowData;
import app.query.SQLiteManager;

import fenlalin.FenlaLinReportHelper;

import network3.NetUtils2;

import network.cache.NetworkCacheDb;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

public final class HostCacheManager {

    private static volatile HostCacheManager instance;
    /**
     * Counts rows restored from the database; trimHostCache compares it with 500 and sets it to
     * 400 after deleting rows.
     */
    int hostCount = 0;
    private ConcurrentHashMap<String, HostRecord> hostCache = null;

    public HostCacheManager() {
        this.hostCache = new ConcurrentHashMap<>();
    }

    public static HostCacheManager getInstance() {
        if (instance == null) {
            synchronized (HostCacheManager.class) {
                if (instance == null) {
                    instance = new HostCacheManager();
                }
            }
        }
        return instance;
    }

    private static String buildCacheKey(int networkType, String host) {
        return androidx.multidex.a_2.a(networkType, host, "");
    }

    /**
     * Drops the memory entry first, then deletes the matching row once the callback receives the
     * database instance.
     */
    public final void removeHost(int networkType, String host) {
        String cacheKey = buildCacheKey(networkType, host);
        this.hostCache.remove(cacheKey);
        DeleteHostCacheCallback deleteHostCacheCallback = new DeleteHostCacheCallback(this, host, networkType);
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager.getInstanceAsync(NetUtils2.getContext(), deleteHostCacheCallback);
    }

    /**
     * Records with an empty host, no addresses or network type 2 are ignored. The address array is
     * written to the row as JSON text; if building it throws JSONException, the memory entry stays
     * but no row is written.
     */
    public final void putHost(HostRecord host) {
        if (!TextUtils.isEmpty(host.getHost()) && !host.hasNoIps() && host.getNetworkType() != 2) {
            String key = buildCacheKey(host.getNetworkType(), host.getHost());
            this.hostCache.put(key, host);
            try {
                JSONArray j = new JSONArray(host.getResolveIps());
                String hostName = host.getHost();
                int networkType = host.getNetworkType();
                String str = j.toString();
                long timeStamp = host.getTimeStamp();
                InsertHostCacheCallback insertHostCacheCallback = new InsertHostCacheCallback(this, hostName, networkType, str, timeStamp);
                DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
                SQLiteManager.getInstanceAsync(NetUtils2.getContext(), insertHostCacheCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final HostRecord getHost(int networkType, String host) {
        String cacheKey = buildCacheKey(networkType, host);
        return this.hostCache.get(cacheKey);
    }

    /**
     * Opens the database synchronously and reads every row, so it suits a worker thread. Any
     * exception stops the loop, keeps the entries already restored in memory and skips trimming.
     */
    public final void restoreFromDatabase() {
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager manager = SQLiteManager.getInstance(NetUtils2.getContext());
        try {
            long currentTimeMillis = System.currentTimeMillis();
            LinkedList<RowData> result = (LinkedList<RowData>) manager.select("NetworkSDK_host_cache").find();
            for (RowData rowData : result) {
                String domain = "";
                String host = rowData.getString("host", domain);
                double dp = -1.0d;
                // A missing conn_type falls back to "-1.0". A value such as "1.0" parses to
                // network type 1, while text that fails to parse keeps -1.0 and becomes -1.
                String networkTypeStr = rowData.getString("conn_type", String.valueOf(dp));
                if (!TextUtils.isEmpty(networkTypeStr)) {
                    try {
                        dp = Double.parseDouble(networkTypeStr);
                    } catch (Throwable th2) {
                        FenlaLinReportHelper.logException("RowData", th2);
                    }
                }
                int networkType = (int) dp;
                // The ttl column is compared with System.currentTimeMillis, so it holds an
                // absolute expiry time; it becomes the HostRecord timestamp.
                long ttl = rowData.getLong("ttl");
                // expired entries are removed from the database instead of being restored
                if (ttl <= currentTimeMillis) {
                    DeleteHostCacheCallback deleteHostCacheCallback = new DeleteHostCacheCallback(this, host, networkType);
                    DatabaseConfig deleteConfig = NetworkCacheDb.CACHE_DATABASE;
                    SQLiteManager.getInstanceAsync(NetUtils2.getContext(), deleteHostCacheCallback);
                    continue;
                }
                // A malformed address value throws JSONException and ends the whole restore.
                JSONArray addressOfJson = new JSONArray(rowData.getString("address", domain));
                ArrayList<String> addressOfResolve = new ArrayList<>();
                for (int i = 0; i < addressOfJson.length(); i++) {
                    addressOfResolve.add(addressOfJson.getString(i));
                }
                String[] addresses = addressOfResolve.toArray(new String[addressOfResolve.size()]);

                HostRecord hostRecord = new HostRecord(host, addresses, networkType, ttl);
                String str2 = "^";
                // The key is built inline as host, "^" and network type, for example "a.com^1".
                this.hostCache.put(host + str2 + networkType, hostRecord);
                this.hostCount++;
            }
            trimHostCache(manager);
        } catch (Exception e) {
            FenlaLinReportHelper.logDebug("HostCacheDataBase", "restoreHostCacheDataToMemory failed" + e.toString());
        }
    }

    /**
     * Acts only once at least 500 rows have been counted. The subquery orders rows by ttl
     * descending and skips the first 400, so with 520 rows the 120 with the earliest ttl are
     * deleted.
     */
    final void trimHostCache(final SQLiteManager dataBaseManager) {
        if (this.hostCount >= 500 && dataBaseManager != null) {
            try {
                dataBaseManager.getDatabase().getDatabase().execSQL("DELETE FROM NetworkSDK_host_cache WHERE ttl IN (SELECT ttl FROM NetworkSDK_host_cache ORDER BY ttl DESC  LIMIT -1 OFFSET 400) ");
                this.hostCount = 400;
            } catch (Exception e) {
                FenlaLinReportHelper.logInfo("HostCacheDataBase", "deleteOlderHostCacheEntries failed " + e.toString());
            }
        }
    }
}
