/*
 * Builds and runs a parameterised DELETE on one table: where starts the condition, andWhere
 * appends to it, and execute checks the database and table name, then runs buildAndExecute inside
 * a transaction. The condition text and its argument and type lists grow in step, one entry per
 * clause, and are bound to the compiled statement in that order.
 */
package app.query;

import android.text.TextUtils;

import java.util.ArrayList;

import fenlalin.FenlaLinReportHelper;
import db.wrapper.SQLiteDatabaseWrapper;
import db.wrapper.SQLiteStatementWrapper;

public final class QueryDelete {

    static final String TAG = "QueryDelete";
    protected DatabaseHelper database;
    protected String tableName;
    protected StringBuilder whereClause;
    protected ArrayList<Object> whereArgs;
    protected ArrayList<Class> whereTypes;

    /**
     * Must follow where: until where runs, whereClause is null and this append fails.
     */
    public final void andWhere(WhereClause clause) throws Exception {
        this.whereClause.append(" and ");
        this.whereClause.append(clause.toString());
        this.whereArgs.add(clause.value);
        this.whereTypes.add(clause.getValueType());
    }

    public final void execute() throws Exception {
        DatabaseHelper db = this.database;
        if (db == null || db.isClosed()) {
            throw QueryErrors.createException(TAG, "db is null or closed", "db is null or closed");
        } else if (TextUtils.isEmpty(this.tableName)) {
            throw QueryErrors.createException(TAG, "table name is empty", "table name is empty");
        } else {
            SQLiteDatabaseWrapper wrapper = db.getDatabase();
            try {
                wrapper.beginTransaction();
                buildAndExecute();
                wrapper.setTransactionSuccessful();
            } catch (Throwable t) {
                FenlaLinReportHelper.logException(TAG, t);
                throw new Exception(t);
            } finally {
                // The inTransaction check avoids ending a transaction that was never opened; when
                // buildAndExecute throws, setTransactionSuccessful is skipped, so the work is not
                // marked successful.
                if (wrapper != null && wrapper.inTransaction()) {
                    wrapper.endTransaction();
                }
            }
        }
    }

    protected final void buildAndExecute() throws Exception {
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM ");
        sql.append(this.tableName);
        sql.append(" ");
        // Example: where(a) then andWhere(b) on table t gives "DELETE FROM t  WHERE a and b" with
        // two bound values; with no where at all, every row of the table is deleted.
        if (!TextUtils.isEmpty(this.whereClause)) {
            sql.append(this.whereClause);
        }
        SQLiteDatabaseWrapper wrapper = this.database.getDatabase();
        SQLiteStatementWrapper statement = null;
        try {
            SQLiteStatementWrapper compileStatement = wrapper.compileStatement(sql.toString());
            statement = compileStatement;
            if (!TextUtils.isEmpty(this.whereClause)) {
                statement.bindArgs(this.whereArgs, this.whereTypes);
            }
            statement.executeUpdateDelete();
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * A second call is refused with an exception, so the condition can only be extended through
     * andWhere.
     */
    public final void where(WhereClause clause) throws Exception {
        if (this.whereClause != null) {
            throw QueryErrors.createException(TAG, "where has setted, duplicate set make this operation ignore!", "where has setted, duplicate set make this operation ignore!");
        }
        this.whereClause = new StringBuilder(" WHERE ");
        this.whereArgs.clear();
        this.whereTypes.clear();
        this.whereClause.append(clause.toString());
        this.whereArgs.add(clause.value);
        this.whereTypes.add(clause.getValueType());
    }
}
