/*
 * Rewrites an existing row once getInstanceAsync delivers the SQLite manager. It matches on
 * network id, host and the is_success flag, and replaces request time, idle time and exception
 * text. It never inserts, and it leaves ConnectionDataBase.cachedCount alone. Errors from the
 * update are logged and otherwise ignored.
 */
package app.connection;

import android.webkit.ValueCallback;

import fenlalin.FenlaLinReportHelper;

import app.query.SQLiteManager;
import app.query.UpdateQuery;
import app.query.WhereClause;

final class ConnectionUpdateCallback implements ValueCallback {
    final String exception;
    final String host;
    final long idleTime;
    final int networkId;
    final long requestTime;
    final boolean success;

    ConnectionUpdateCallback(int networkType, String host, boolean success, long requestTime, long idleTime, String exception) {
        this.networkId = networkType;
        this.host = host;
        this.success = success;
        this.requestTime = requestTime;
        this.idleTime = idleTime;
        this.exception = exception;
    }

    @Override
    public final void onReceiveValue(Object o) {
        SQLiteManager sqlites = (SQLiteManager) o;
        if (sqlites == null) {
            FenlaLinReportHelper.logDebug("ConnectionDataBase", "sqlites is null");
        } else {
            try {
                UpdateQuery update = sqlites.update("NetworkSDK_connection_info_cache");
                // These clauses use the same row identity that ConnectionInsertCallback writes and
                // deleteConnectionCache removes, so the success and failure rows for one host and
                // network id are updated separately.
                update.where(WhereClause.of(this.networkId, "network_id"));
                update.and(WhereClause.of(this.host, ""));
                update.and(WhereClause.of(this.success, "is_success"));
                update.set("request_time", this.requestTime);
                update.set("idle_time", this.idleTime);
                update.set("exception", this.exception);
                update.execute();
            } catch (Exception exc) {
                FenlaLinReportHelper.logError("ConnectionDataBase", "updateConnectionCache failed " + exc.toString());
            }
        }
    }
}
