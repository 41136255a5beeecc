/*
 * Stores connection outcomes in the NetworkSDK_connection_info_cache table so
 * restoreConnectionInfo can read them back into ConnectPredictionManager. Inserts, updates,
 * deletes and the full clear each get the SQLite manager through getInstanceAsync and run inside a
 * callback, so these calls return before the write happens. restoreConnectionInfo instead reads
 * synchronously and pushes each row into the prediction maps. A row is identified by network id,
 * host and an is_success flag, which is set from whether the exception text is empty. cachedCount
 * tracks inserts minus deletes made through the singleton and decides when old rows are trimmed.
 */
package app.connection;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import network.cache.NetworkCacheDb;

import fenlalin.FenlaLinReportHelper;

import java.util.LinkedList;

import network3.NetUtils2;

import app.query.DatabaseConfig;
import app.query.QueryDelete;
import app.query.RowData;
import app.query.SQLiteManager;
import app.query.WhereClause;

public final class ConnectionDataBase {
    /**
     * Not read from the table: it starts at 0 and changes only through ConnectionInsertCallback,
     * deleteConnectionCache and trimOldEntries.
     */
    int cachedCount = 0;

    static final class ConnectionDataBaseHolder {
        static ConnectionDataBase instance = new ConnectionDataBase();
    }

    // Once 500 entries are cached, keeps only the 400 most recent ones.
    static void trimOldEntries(ConnectionDataBase dataBase, SQLiteManager sqlites) {
        // Called after each insert. The check uses the counter rather than querying the row count,
        // so the delete runs as soon as the 500th insert is counted.
        if (dataBase.cachedCount < 500 || sqlites == null) {
            return;
        }
        try {
            // Sorting newest first and skipping 400 rows selects every older row. SQLite requires
            // a LIMIT before OFFSET, and LIMIT -1 means no upper bound.
            sqlites.getDatabase().getDatabase().execSQL("DELETE FROM NetworkSDK_connection_info_cache WHERE request_time IN (SELECT request_time FROM NetworkSDK_connection_info_cache ORDER BY request_time DESC  LIMIT -1 OFFSET 400) ");
            // The counter is reset to the kept count only after the delete succeeds; on failure it
            // stays at or above 500, so the next insert tries again.
            dataBase.cachedCount = 400;
        } catch (Exception exc) {
            FenlaLinReportHelper.logInfo("ConnectionDataBase", "deleteOlderConnectionCacheEntries failed " + exc.toString());
        }
    }

    /**
     * Deletes every row of the table asynchronously; the in-memory maps and cachedCount are left
     * as they are.
     */
    public static void clearDatabase() {
        ValueCallback clearCallback = new ValueCallback() {
            @Override
            public final void onReceiveValue(Object o) {
                SQLiteManager sqlites = (SQLiteManager) o;
                if (sqlites == null) {
                    FenlaLinReportHelper.logDebug("ConnectionDataBase", "sqlites is null");
                } else {
                    try {
                        sqlites.delete("NetworkSDK_connection_info_cache").execute();
                    } catch (Exception exc) {
                        FenlaLinReportHelper.logDebug("ConnectionDataBase", "clear database failed");
                    }
                }
            }
        };
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager.getInstanceAsync(NetUtils2.getContext(), clearCallback);
    }

    /**
     * Unlike the other methods, this one blocks the caller on the database. Any exception while
     * reading stops the loop, and entries already pushed to ConnectPredictionManager stay there.
     */
    public static void restoreConnectionInfo() {
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager sqlites = SQLiteManager.getInstance(NetUtils2.getContext());
        try {
            for (RowData rowData : (LinkedList<RowData>) sqlites.select("NetworkSDK_connection_info_cache").find()) {
                // network_id is read as text, parsed as a double and then truncated to int. A
                // missing value falls back to the text of -1.0, and an unparsable one leaves -1;
                // for example "3" gives 3.
                double networkIdValue = -1;
                String networkIdText = rowData.getString("network_id", String.valueOf(networkIdValue));
                if (!TextUtils.isEmpty(networkIdText)) {
                    try {
                        networkIdValue = Double.parseDouble(networkIdText);
                    } catch (Throwable e) {
                        FenlaLinReportHelper.logException("RowData", e);
                    }
                }
                int networkType = (int) networkIdValue;
                String host = rowData.getString("", "");
                long requestTime = rowData.getLong("request_time");
                long idleTime = rowData.getLong("idle_time");
                String exception = rowData.getString("exception", "");
                ConnectionInfo connectionInfo = new ConnectionInfo(networkType, requestTime, idleTime, host, exception);
                ConnectPredictionManager.ConnectPredictionManagerHolder.instance.cacheConnectionInfo(connectionInfo);
            }
        } catch (Exception exc) {
            FenlaLinReportHelper.logDebug("ConnectionDataBase", "restoreConnectionInfoToMemory failed" + exc.toString());
        }
    }

    /**
     * Skips the same entries that insertConnectionInfo skips (an empty host or network type 2), so
     * it only rewrites rows that could exist. The is_success flag picks which row for the host and
     * network id gets its request time, idle time and exception replaced. The two branches differ
     * only in that flag.
     */
    public static void updateConnectionInfo(ConnectionInfo connectionInfo) {
        if (TextUtils.isEmpty(connectionInfo.getHost()) || connectionInfo.getNetworkType() == 2) {
            return;
        }
        if (connectionInfo.getException().isEmpty()) {
            int networkType = connectionInfo.getNetworkType();
            String host = connectionInfo.getHost();
            long requestTime = connectionInfo.getRequestTime();
            long idleTime = connectionInfo.getIdleTime();
            String exception = connectionInfo.getException();
            ConnectionUpdateCallback valueCallback = new ConnectionUpdateCallback(networkType, host, true, requestTime, idleTime, exception);
            DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
            SQLiteManager.getInstanceAsync(NetUtils2.getContext(), valueCallback);
            return;
        }
        int networkType = connectionInfo.getNetworkType();
        String host = connectionInfo.getHost();
        long requestTime = connectionInfo.getRequestTime();
        long idleTime = connectionInfo.getIdleTime();
        String exception = connectionInfo.getException();
        ConnectionUpdateCallback valueCallback = new ConnectionUpdateCallback(networkType, host, false, requestTime, idleTime, exception);
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager.getInstanceAsync(NetUtils2.getContext(), valueCallback);
    }

    /**
     * Removes the rows matching network id, host and success flag asynchronously; cachedCount
     * drops by one once execute returns without error.
     */
    public final void deleteConnectionCache(int networkId, String host, boolean success) {
        ValueCallback deleteCallback = new ValueCallback() {
            @Override
            public final void onReceiveValue(Object o) {
                SQLiteManager sqlites = (SQLiteManager) o;
                if (sqlites == null) {
                    FenlaLinReportHelper.logDebug("ConnectionDataBase", "sqlites is null");
                } else {
                    try {
                        QueryDelete queryDelete = sqlites.delete("NetworkSDK_connection_info_cache");
                        queryDelete.where(WhereClause.of(networkId, "network_id"));
                        queryDelete.andWhere(WhereClause.of(host, ""));
                        queryDelete.andWhere(WhereClause.of(success, "is_success"));
                        queryDelete.execute();
                        ConnectionDataBase.this.cachedCount--;
                    } catch (Exception exc) {
                        FenlaLinReportHelper.logError("ConnectionDataBase", "deleteConnectionCache failed " + exc.toString());
                    }
                }
            }
        };
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager.getInstanceAsync(NetUtils2.getContext(), deleteCallback);
    }

    /**
     * Passes this instance to the callback so that a completed insert can increase cachedCount and
     * trigger trimming. Entries with an empty host or network type 2 are never stored.
     */
    public final void insertConnectionInfo(ConnectionInfo connectionInfo) {
        if (TextUtils.isEmpty(connectionInfo.getHost()) || connectionInfo.getNetworkType() == 2) {
            return;
        }
        if (connectionInfo.getException().isEmpty()) {
            int networkType = connectionInfo.getNetworkType();
            String host = connectionInfo.getHost();
            long requestTime = connectionInfo.getRequestTime();
            long idleTime = connectionInfo.getIdleTime();
            String exception = connectionInfo.getException();
            ConnectionInsertCallback valueCallback = new ConnectionInsertCallback(this, networkType, host, requestTime, idleTime, exception, true);
            DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
            SQLiteManager.getInstanceAsync(NetUtils2.getContext(), valueCallback);
            return;
        }
        int networkType = connectionInfo.getNetworkType();
        String host = connectionInfo.getHost();
        long requestTime = connectionInfo.getRequestTime();
        long idleTime = connectionInfo.getIdleTime();
        String exception = connectionInfo.getException();
        ConnectionInsertCallback valueCallback = new ConnectionInsertCallback(this, networkType, host, requestTime, idleTime, exception, false);
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager.getInstanceAsync(NetUtils2.getContext(), valueCallback);
    }
}
