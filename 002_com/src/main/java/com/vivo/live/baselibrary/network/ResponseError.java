/*
 * Checked exception that carries a DataLoadError, so callers can read the failure details through
 * getDataLoadError.
 */
package com.vivo.live.baselibrary.network;

import dataload.DataLoadError;

public class ResponseError extends Exception {
    private DataLoadError mDataLoadError;

    public ResponseError(DataLoadError dataLoadError) {
        this.mDataLoadError = dataLoadError;
    }

    public DataLoadError getDataLoadError() {
        return this.mDataLoadError;
    }
}
