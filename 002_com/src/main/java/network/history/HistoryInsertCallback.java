/*
 * Writes one new history row once the database is available, using values copied from the record
 * ConnectHistoryManager creates when it first sees an address on a network. It is passed to
 * SQLiteManager.getInstanceAsync, which delivers the database manager to onReceiveValue. A null
 * manager or a failed insert is only logged, so the in-memory record can exist without a matching
 * row until a later update or restore.
 */
package network.history;

import android.webkit.ValueCallback;

import app.query.QueryInsert;
import app.query.SQLiteManager;
import fenlalin.FenlaLinReportHelper;

final class HistoryInsertCallback implements ValueCallback {
    /**
     * These values are copied at construction, so later merges of the in-memory record do not
     * change what this callback writes.
     */
    final String ip;
    final String networkId;
    final int num;
    final int successNum;
    final int connectNum;
    final long tcpConnectTime;
    final long receiveResponseTime;
    final long saveTime;

    HistoryInsertCallback(String ip, String networkId, int num, int successNum, int connectNum, long tcpConnectTime,
            long receiveResponseTime, long saveTime) {
        this.ip = ip;
        this.networkId = networkId;
        this.num = num;
        this.successNum = successNum;
        this.connectNum = connectNum;
        this.tcpConnectTime = tcpConnectTime;
        this.receiveResponseTime = receiveResponseTime;
        this.saveTime = saveTime;
    }

    @Override
    public final void onReceiveValue(Object value) {
        SQLiteManager sqliteManager = (SQLiteManager) value;
        if (sqliteManager == null) {
            FenlaLinReportHelper.logDebug("ConnectHistoricalBehaviorDataBase", "sqlites is null");
            return;
        }
        try {
            QueryInsert insert =
                    sqliteManager.insert("NetworkSDK_connect_historical_behavior");
            // putColumn takes the value first and the column name second.
            insert.putColumn(this.ip, "ip");
            insert.putColumn(this.networkId, "network_id");
            insert.putColumn(this.num, "num");
            insert.putColumn(this.successNum, "success_num");
            insert.putColumn(this.connectNum, "connect_num");
            insert.putColumn(this.tcpConnectTime, "tcp_connect_time");
            insert.putColumn(this.receiveResponseTime, "receive_response_time");
            insert.putColumn(this.saveTime, "save_time");
            insert.insert();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("exception");
            sb.append(e.toString());
            FenlaLinReportHelper.logDebug(
                    "ConnectHistoricalBehaviorDataBase", sb.toString());
        }
    }
}
