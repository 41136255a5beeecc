/*
 * Runnable that hands a JSON connection record and a sync flag to ConnectHistoryManager, tagged
 * with the id of helper.client, on whatever thread runs it.
 */
package net.landevex;

import network.history.ConnectHistoryManager;

import org.json.JSONObject;

final class SyncRunnable implements Runnable {

    final SyncHelper helper;
    final JSONObject json;
    final boolean sync;

    SyncRunnable(SyncHelper helper, JSONObject json, boolean sync) {
        this.helper = helper;
        this.json = json;
        this.sync = sync;
    }

    @Override
    public final void run() {
        // 记录连接历史
        ConnectHistoryManager.getInstance().recordConnection(json, sync, helper.client.getId());
    }

}
