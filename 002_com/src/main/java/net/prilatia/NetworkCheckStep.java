/*
 * Passes only when the device reports network connectivity, using the context held by
 * ModelUpgradeManager; the parameters and the task are not read.
 */
package net.prilatia;

import java.util.ArrayList;

import app.chain.ChainTask;
import app.upgrade2.ModelUpgradeLog;
import app.upgrade3.ModelUpgradeManager;
import model.query.QueryResultCode;
import sysutil.NetworkUtils2;

public final class NetworkCheckStep implements CheckStep {
    @Override
    public final QueryResultCode getError() {
        // A new result with code 2006 is built on every call, whatever check returned, so it
        // describes a failure only after check returned false.
        return new QueryResultCode(2006, "client network error");
    }

    @Override
    public final boolean check(final ArrayList params, final ArrayList extraParams, final ChainTask chainTask) {
        final boolean networkAvailable = NetworkUtils2.isNetworkAvailable(ModelUpgradeManager.getInstance().getContext());
        if (!networkAvailable) {
            ModelUpgradeLog.debug("CheckNetWorkChain", "net work error , abort request");
        }
        return networkAvailable;
    }
}
