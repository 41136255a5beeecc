/*
 * Hands a query outcome to a ModelUpdateProcessor as a Runnable, so it can be posted to another
 * thread.
 */
package model.query;

import java.util.ArrayList;

import modeldownload.ModelUpdateProcessor;

final class CallbackRunnable implements Runnable {
    final ArrayList list;
    final ModelUpdateProcessor callback;
    final QueryResultCode result;

    CallbackRunnable(ArrayList list, ModelUpdateProcessor callback, QueryResultCode result) {
        this.list = list;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        ArrayList list = this.list;
        // A null list becomes an empty one, so the callback always receives a non-null list.
        if (list == null) list = new ArrayList();
        callback.onQueryResult(result, list);
    }
}
