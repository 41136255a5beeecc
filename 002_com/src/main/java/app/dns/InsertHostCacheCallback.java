/*
 * Callback that, once handed an SQLiteManager, inserts a NetworkSDK_host_cache row holding the
 * stored host, connection type, address and ttl. It then increments the owning HostCacheManager's
 * hostCount and asks it to trim the table through the same manager. A null manager only logs, and
 * an exception at any step is logged at debug level.
 */
package app.dns;

import android.webkit.ValueCallback;

import app.query.QueryInsert;
import app.query.SQLiteManager;
import fenlalin.FenlaLinReportHelper;

final class InsertHostCacheCallback implements ValueCallback {
    final HostCacheManager cache;
    final String host;
    final int connType;
    final String address;
    final long ttl;

    InsertHostCacheCallback(HostCacheManager cache, String host, int connType, String address, long ttl) {
        this.cache = cache;
        this.host = host;
        this.connType = connType;
        this.address = address;
        this.ttl = ttl;
    }

    @Override
    public final void onReceiveValue(Object o) {
        SQLiteManager sqlites = (SQLiteManager) o;
        HostCacheManager cache = this.cache;
        if (sqlites == null) {
            FenlaLinReportHelper.logDebug("HostCacheDataBase", "sqlites is null");
            return;
        } else {
            try {
                QueryInsert insertQuery = sqlites.insert("NetworkSDK_host_cache");
                insertQuery.putColumn(host, "host");
                insertQuery.putColumn(connType, "conn_type");
                insertQuery.putColumn(address, "address");
                insertQuery.putColumn(ttl, "ttl");
                insertQuery.insert();
                // The count is raised before trimHostCache runs, so the trim already counts the
                // new row. If insert() throws, neither the increment nor the trim happens.
                cache.hostCount++;
                cache.trimHostCache(sqlites);
                return;
            } catch (Exception e) {
                FenlaLinReportHelper.logDebug("HostCacheDataBase", "exception" + e.toString());
                return;
            }
        }
    }
}
