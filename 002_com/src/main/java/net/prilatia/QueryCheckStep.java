/*
 * Runs the real query as a check step. A QueryTask from ModelUpgradeManager is labelled with the
 * chain task's tag, has logging and the secure flag turned off, and is executed with the given
 * parameters, returning its result directly. The step fails if the chain task stopped running
 * meanwhile or the result is unsuccessful, and it records the cause in a field that getError
 * returns.
 */
package net.prilatia;

import java.util.ArrayList;

import app.chain.ChainTask;
import app.http.QueryTask;
import app.upgrade3.ModelUpgradeManager;
import model.query.QueryResultCode;

public final class QueryCheckStep implements CheckStep {
    /**
     * Null until a check fails; a later passing check does not reset it, so a value from an
     * earlier failure can remain.
     */
    private QueryResultCode error;

    @Override
    public final QueryResultCode getError() {
        return this.error;
    }

    @Override
    public final boolean check(final ArrayList params, final ArrayList extraParams, final ChainTask chainTask) {
        final QueryTask module = ModelUpgradeManager.getInstance().createModule();
        module.setLabel(chainTask.getTag());
        module.setLogEnabled(false);
        module.setSecure(false);
        final QueryTask.TaskResult result = module.execute(params, extraParams, false);
        // Cancellation is tested before the result, so a stopped task reports 2003 even when the
        // query itself succeeded.
        if (!chainTask.isRunning()) {
            this.error = new QueryResultCode(2003, "query is cancel");
            return false;
        }
        if (!result.isSuccess()) {
            // Codes 1, 2 and 3 map to 2006, 2007 and 2008. Any other failing code is reported
            // with its own code and message.
            switch (result.getCode()) {
                case 1: {
                    this.error = new QueryResultCode(2006, result.getMessage());
                    break;
                }
                case 2: {
                    this.error = new QueryResultCode(2007, result.getMessage());
                    break;
                }
                case 3: {
                    this.error = new QueryResultCode(2008, result.getMessage());
                    break;
                }
                default: {
                    this.error = new QueryResultCode(result.getCode(), result.getMessage());
                    break;
                }
            }
            return false;
        }
        return true;
    }
}
