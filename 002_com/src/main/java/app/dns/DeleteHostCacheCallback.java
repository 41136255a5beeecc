/*
 * Callback that, once handed an SQLiteManager, deletes the NetworkSDK_host_cache rows matching the
 * stored host and connection type and then decrements the owning HostCacheManager's hostCount. A
 * null manager only logs a debug message. An exception while building or executing the delete is
 * logged as an error and leaves hostCount unchanged.
 */
package app.dns;

import android.webkit.ValueCallback;

import app.query.QueryDelete;
import app.query.SQLiteManager;
import app.query.WhereClause;
import fenlalin.FenlaLinReportHelper;

final class DeleteHostCacheCallback implements ValueCallback {
    final HostCacheManager cache;
    final String host;
    final int connType;

    DeleteHostCacheCallback(HostCacheManager cache, String host, int connType) {
        this.cache = cache;
        this.host = host;
        this.connType = connType;
    }

    @Override
    public final void onReceiveValue(Object o) {
        final SQLiteManager sqlites = (SQLiteManager) o;
        if (sqlites == null) {
            FenlaLinReportHelper.logDebug("HostCacheDataBase", "sqlites is null");
        } else {
            try {
                QueryDelete deleteQuery = sqlites.delete("NetworkSDK_host_cache");
                deleteQuery.where(WhereClause.of(host, "host"));
                deleteQuery.andWhere(WhereClause.of(connType, "conn_type"));
                deleteQuery.execute();
                // The result of execute() is not checked, so the count drops by one whenever no
                // exception was thrown.
                cache.hostCount--;
            }
            catch (Exception e) {
                FenlaLinReportHelper.logError("HostCacheDataBase", "deleteHostCache failed " + e.toString());
            }
        }
    }
}
