/*
 * Writes one connection outcome as a new table row once getInstanceAsync delivers the SQLite
 * manager. The values are captured in final fields at construction, so the callback can run later
 * without its caller. After a successful insert it increases the owning ConnectionDataBase's
 * cachedCount and immediately asks it to trim.
 */
package app.connection;

import android.webkit.ValueCallback;

import fenlalin.FenlaLinReportHelper;

import app.query.QueryInsert;
import app.query.SQLiteManager;

final class ConnectionInsertCallback implements ValueCallback {
    final ConnectionDataBase database;
    final String exception;
    final String host;
    final long idleTime;
    final int networkId;
    final long requestTime;
    final boolean success;

    ConnectionInsertCallback(ConnectionDataBase connectionDataBase, int networkType, String host, long requestTime, long idleTime, String exception, boolean success) {
        this.database = connectionDataBase;
        this.networkId = networkType;
        this.host = host;
        this.requestTime = requestTime;
        this.idleTime = idleTime;
        this.exception = exception;
        this.success = success;
    }

    @Override
    public final void onReceiveValue(Object o) {
        // With a null manager nothing is written and the counter is left untouched.
        SQLiteManager sqlites = (SQLiteManager) o;
        ConnectionDataBase connectionDataBase = this.database;
        if (sqlites == null) {
            FenlaLinReportHelper.logDebug("ConnectionDataBase", "sqlites is null");
        } else {
            try {
                QueryInsert queryInsert = sqlites.insert("NetworkSDK_connection_info_cache");
                queryInsert.putColumn(this.networkId, "network_id");
                queryInsert.putColumn(this.host, "");
                queryInsert.putColumn(this.requestTime, "request_time");
                queryInsert.putColumn(this.idleTime, "idle_time");
                queryInsert.putColumn(this.exception, "exception");
                queryInsert.putColumn(this.success, "is_success");
                queryInsert.insert();
                // The insert is counted before trimming so the one that reaches 500 triggers the
                // delete at once: 499 becomes 500, and trimOldEntries then resets it to 400. If
                // insert throws, neither step runs.
                connectionDataBase.cachedCount++;
                ConnectionDataBase.trimOldEntries(connectionDataBase, sqlites);
            } catch (Exception exc) {
                FenlaLinReportHelper.logDebug("ConnectionDataBase", "exception" + exc.toString());
            }
        }
    }
}
