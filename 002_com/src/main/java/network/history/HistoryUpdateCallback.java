/*
 * Overwrites the stored history row for one address and network with the merged values from
 * ConnectHistoryManager, once getInstanceAsync delivers the database. Only rows whose ip and
 * network_id both match are targeted. All six counter and time columns are replaced rather than
 * added to, and errors are logged at error level and otherwise ignored.
 */
package network.history;

import android.webkit.ValueCallback;

import app.query.SQLiteManager;
import app.query.UpdateQuery;
import app.query.WhereClause;
import fenlalin.FenlaLinReportHelper;

final class HistoryUpdateCallback implements ValueCallback {
    /**
     * These values are captured when the merge finishes. Each update overwrites the whole row, so
     * whichever pending update for a key runs last decides its contents.
     */
    final String ip;
    final String networkId;
    final int num;
    final int successNum;
    final int connectNum;
    final long tcpConnectTime;
    final long receiveResponseTime;
    final long saveTime;

    HistoryUpdateCallback(String ip, String networkId, int num, int successNum, int connectNum, long tcpConnectTime,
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
            UpdateQuery update =
                    sqliteManager.update("NetworkSDK_connect_historical_behavior");
            // Combining where and and restricts the update to the same ip and network_id pair used
            // as the in-memory key.
            update.where(WhereClause.of(this.ip, "ip"));
            update.and(WhereClause.of(this.networkId, "network_id"));
            update.set("num", this.num);
            update.set("success_num", this.successNum);
            update.set("connect_num", this.connectNum);
            update.set("tcp_connect_time", this.tcpConnectTime);
            update.set("receive_response_time", this.receiveResponseTime);
            // save_time is refreshed as well, and it decides which rows survive the trim in
            // ConnectHistoryDb.
            update.set("save_time", this.saveTime);
            update.execute();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("updateConnectHistoricalBehavior failed ");
            sb.append(e.toString());
            FenlaLinReportHelper.logError("ConnectHistoricalBehaviorDataBase", sb.toString());
        }
    }
}
