/*
 * Worker-thread job, posted by HttpDnsConfig2.init, that reloads the host cache, connection info
 * and connect history from their databases into memory.
 */
package app.dns;

import app.connection.ConnectionDataBase;

import network.history.ConnectHistoryDb;

final class RefreshTask implements Runnable {
    @Override
    public final void run() {
        HostCacheManager.getInstance().restoreFromDatabase();
        ConnectionDataBase.restoreConnectionInfo();
        ConnectHistoryDb.restoreToMemory();
    }

    public RefreshTask() {
    }
}
