/*
 * A pass or fail test run with request parameters and a ChainTask; getError describes the failure.
 */
package net.prilatia;

import java.util.ArrayList;

import app.chain.ChainTask;
import model.query.QueryResultCode;

public interface CheckStep {
    boolean check(final ArrayList params, final ArrayList extraParams, final ChainTask chainTask);

    QueryResultCode getError();
}
