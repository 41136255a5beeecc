/*
 * Runs a query, closes its cursor at once, and reports whether the database is then inside a
 * transaction.
 */
package app.push.data;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SupportDbUtils {
    public static boolean isInTransactionAfterQuery(SupportSQLiteDatabase database, String query) {
        database.query(query).close();
        return database.inTransaction();
    }
}
