/*
 * Stores and reloads the per-address connection history of ConnectHistoryManager in the
 * NetworkSDK_connect_historical_behavior table. restoreToMemory runs in the calling thread. It
 * first trims the table when it has grown large, then turns every remaining row into a
 * ConnectHistoryRecord and hands it to the manager's putRecord. clearHistory gets the database
 * asynchronously and deletes every row, but leaves the in-memory map as it is.
 */
package network.history;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.query.DatabaseConfig;
import app.query.RowData;
import app.query.SQLiteManager;
import fenlalin.FenlaLinReportHelper;
import network3.NetUtils2;
import network.cache.NetworkCacheDb;

public final class ConnectHistoryDb {
    public static void clearHistory() {
        ValueCallback callback = new ValueCallback() {
            @Override
            public final void onReceiveValue(Object value) {
                SQLiteManager sqliteManager = (SQLiteManager) value;
                if (sqliteManager == null) {
                    FenlaLinReportHelper.logDebug("ConnectHistoricalBehaviorDataBase", "sqlites is null");
                    return;
                }
                try {
                    // A delete with no condition empties the table. A failure is only logged, so
                    // the caller cannot tell whether the history survived.
                    sqliteManager.delete("NetworkSDK_connect_historical_behavior").execute();
                } catch (Exception e) {
                    FenlaLinReportHelper.logDebug("ConnectHistoricalBehaviorDataBase", "clear database failed");
                }
            }
        };
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager.getInstanceAsync(NetUtils2.getContext(), (ValueCallback) callback);
    }

    public static void restoreToMemory() {
        DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager instance = SQLiteManager.getInstance(NetUtils2.getContext());
        try {
            // Once the table holds 500 rows, keep only the newest 300.
            if (instance.select("NetworkSDK_connect_historical_behavior").count() >= 500) {
                try {
                    // For example, with 520 rows the subquery skips the 300 newest save_time
                    // values and returns the other 220, which are then deleted. A failed trim is
                    // logged, and the restore continues with all rows.
                    instance.getDatabase().getDatabase().execSQL(
                            "DELETE FROM NetworkSDK_connect_historical_behavior WHERE save_time IN (SELECT save_time FROM NetworkSDK_connect_historical_behavior ORDER BY save_time DESC  LIMIT -1 OFFSET 300) ");
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder("deleteOlderConnectHistoricalBehaviorEntries failed ");
                    sb.append(e.toString());
                    FenlaLinReportHelper.logInfo("ConnectHistoricalBehaviorDataBase", sb.toString());
                }
            }
            // A later row with the same ip and network_id replaces an earlier one in the manager.
            // An exception stops the loop, but records already put stay in memory.
            for (Object row : instance.select("NetworkSDK_connect_historical_behavior").find()) {
                RowData rowData = (RowData) row;
                // The three counters are read as text and parsed, so a missing or non-numeric
                // value becomes -1. A stored "3" parses to 3.0 and is cast back to 3.
                ConnectHistoryRecord connectHistoryRecord = new ConnectHistoryRecord(rowData.getString("ip", ""), rowData.getString("network_id", ""), (int) parseOrDefault(rowData.getString("num", String.valueOf(-1.0d)), -1.0d), (int) parseOrDefault(rowData.getString("success_num", String.valueOf(-1.0d)), -1.0d), (int) parseOrDefault(rowData.getString("connect_num", String.valueOf(-1.0d)), -1.0d), rowData.getLong("tcp_connect_time"), rowData.getLong("receive_response_time"), rowData.getLong("save_time"));
                ConnectHistoryManager.InstanceHolder.INSTANCE.putRecord(connectHistoryRecord);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("restoreConnectionInfoToMemory failed");
            sb.append(e.toString());
            FenlaLinReportHelper.logDebug("ConnectHistoricalBehaviorDataBase", sb.toString());
        }
    }

    /**
     * Returns defaultValue for null or empty text, and also for text that Double.parseDouble
     * rejects, which it logs. For example, "abc" yields the default and "12" yields 12.0.
     */
    private static double parseOrDefault(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (Throwable e) {
            FenlaLinReportHelper.logException("RowData", e);
            return defaultValue;
        }
    }
}
