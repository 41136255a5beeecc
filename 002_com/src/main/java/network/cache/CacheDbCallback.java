/*
 * Supplies the callbacks for the network cache database, as handed out by NetworkCacheDb. Upgrade
 * and downgrade both reset the database, onFinal declares and creates three cache tables, and
 * onError deletes the database file. Every method does nothing for a null helper, and all but
 * onError catch and log exceptions instead of throwing.
 */
package network.cache;

import fenlalin.FenlaLinReportHelper;
import app.query.CreateTableQuery;
import app.query.DatabaseConfig;
import app.query.DatabaseHelper;
import app.query.SQLiteManager;

final class CacheDbCallback implements DatabaseConfig.Callback2 {
    @Override
    public void onUpgrade(DatabaseHelper dbHelper) {
        if (dbHelper != null) {
            try {
                // This is logged at error level before the reset, unlike the downgrade path, which
                // resets without a log line.
                FenlaLinReportHelper.logError("DbNetCache", "db.dropAllTables()");
                dbHelper.resetDatabase();
            } catch (Exception e) {
                FenlaLinReportHelper.logWarn(e);
            }
        }
    }

    @Override
    public void onFinal(DatabaseHelper dbHelper) {
        if (dbHelper != null) {
            SQLiteManager manager = new SQLiteManager(dbHelper);
            // One try covers all three tables, so if an earlier create throws, the later tables
            // are not attempted and the failure is only logged.
            try {
                CreateTableQuery hostTable = manager.createTable("NetworkSDK_host_cache");
                hostTable.addColumn("host", String.class);
                hostTable.addColumn("conn_type", Integer.class);
                hostTable.addColumn("address", String.class);
                hostTable.addColumn("ttl", Long.class);
                hostTable.create();

                CreateTableQuery connectionTable = manager.createTable("NetworkSDK_connection_info_cache");
                connectionTable.addColumn("network_id", Integer.class);
                connectionTable.addColumn("ip", String.class);
                connectionTable.addColumn("request_time", Long.class);
                connectionTable.addColumn("idle_time", Long.class);
                connectionTable.addColumn("exception", String.class);
                connectionTable.addColumn("is_success", Boolean.class);
                connectionTable.create();

                CreateTableQuery behaviorTable = manager.createTable("NetworkSDK_connect_historical_behavior");
                behaviorTable.addColumn("ip", String.class);
                behaviorTable.addColumn("network_id", String.class);
                behaviorTable.addColumn("num", Integer.class);
                behaviorTable.addColumn("success_num", Integer.class);
                behaviorTable.addColumn("connect_num", Integer.class);
                behaviorTable.addColumn("tcp_connect_time", Long.class);
                behaviorTable.addColumn("receive_response_time", Long.class);
                behaviorTable.addColumn("save_time", Long.class);
                // The key is composite, so this table holds one row per ip and network_id pair.
                behaviorTable.setPrimaryKey("ip", "network_id");
                behaviorTable.create();
            } catch (Exception e) {
                FenlaLinReportHelper.logWarn(e);
            }
        }
    }

    @Override
    public void onDowngrade(DatabaseHelper dbHelper) {
        if (dbHelper != null) {
            try {
                dbHelper.resetDatabase();
            } catch (Exception e) {
                FenlaLinReportHelper.logWarn(e);
            }
        }
    }

    @Override
    public void onError(DatabaseHelper dbHelper) {
        if (dbHelper != null) {
            // There is no try here, so an exception from the delete reaches the caller.
            dbHelper.deleteDatabaseFile();
        }
    }
}
