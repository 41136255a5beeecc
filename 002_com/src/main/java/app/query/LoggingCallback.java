/*
 * Callback2 implementation whose four hooks each only log a fixed error under the "SQLiteBuilder"
 * tag and ignore the helper passed in.
 */
package app.query;

import fenlalin.FenlaLinReportHelper;

final class LoggingCallback implements DatabaseConfig.Callback2 {
    @Override
    public final void onUpgrade(DatabaseHelper db) {
        FenlaLinReportHelper.logError("SQLiteBuilder", "onUpgrade error cause of null-obj");
    }

    @Override
    public final void onFinal(DatabaseHelper db) {
        FenlaLinReportHelper.logError("SQLiteBuilder", "onFinal error cause of null-obj");
    }

    @Override
    public final void onDowngrade(DatabaseHelper db) {
        FenlaLinReportHelper.logError("SQLiteBuilder", "onDowngrade error cause of null-obj");
    }

    @Override
    public final void onError(DatabaseHelper db) {
        FenlaLinReportHelper.logError("SQLiteBuilder", "onError error cause of null-obj");
    }
}
