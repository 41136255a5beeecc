/*
 * Builds and runs a single-row INSERT: putColumn collects column names and values in two parallel
 * lists, and insert checks the database and that both lists are non-empty and equal in length,
 * then runs buildInsert in a transaction. buildInsert writes one placeholder per value, picks a
 * bind type for each value and executes the compiled statement.
 */
package app.query;

import java.util.ArrayList;

import fenlalin.FenlaLinReportHelper;
import db.wrapper.SQLiteDatabaseWrapper;
import db.wrapper.SQLiteStatementWrapper;

public final class QueryInsert {

    private static final String TAG = "QueryInsert";
    protected ArrayList<String> columns;
    protected DatabaseHelper database;
    protected String tableName;
    protected ArrayList<Object> values;

    public final void putColumn(Object value, String column) throws Exception {
        // Rejecting a repeated column keeps names unique and the two lists aligned index for
        // index; for example, calling putColumn(5, "age") twice fails on the second call.
        if (this.columns.contains(column)) {
            String msg = "insert duplicate column ".concat(column);
            throw QueryErrors.createException(TAG, msg, msg);
        }
        this.columns.add(column);
        this.values.add(value);
    }

    protected final void buildInsert() throws Exception {
        ArrayList<Class> classes = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ");
        sql.append(this.tableName);
        sql.append(" (");
        int i = 0;
        while (true) {
            ArrayList<String> arrayList = this.columns;
            if (i >= arrayList.size()) {
                break;
            }
            sql.append(arrayList.get(i));
            if (i < this.columns.size() - 1) {
                sql.append(",");
            }
            i++;
        }
        // Example: columns [a,b] on table t give "INSERT INTO t (a,b) VALUES (?,?)"; values are
        // never inlined into the text, only bound.
        sql.append(") VALUES (");
        int i2 = 0;
        while (true) {
            ArrayList<Object> arrayList2 = this.values;
            if (i2 >= arrayList2.size()) {
                break;
            }
            sql.append("?");
            if (i2 < this.values.size() - 1) {
                sql.append(",");
            }
            Object obj = arrayList2.get(i2);
            // The bind type list is built in value order: null and String bind as String, and
            // boxed numbers and Boolean bind as their own class; any other object, such as a byte
            // array, throws before the statement is compiled.
            if (obj == null || String.class.isInstance(obj)) {
                classes.add(String.class);
            } else if (Integer.class.isInstance(obj) || Integer.TYPE.isInstance(obj)) {
                classes.add(Integer.class);
            } else if (Float.class.isInstance(obj) || Float.TYPE.isInstance(obj)) {
                classes.add(Float.class);
            } else if (Double.class.isInstance(obj) || Double.TYPE.isInstance(obj)) {
                classes.add(Double.class);
            } else if (Long.class.isInstance(obj) || Long.TYPE.isInstance(obj)) {
                classes.add(Long.class);
            } else if (Boolean.class.isInstance(obj) || Boolean.TYPE.isInstance(obj)) {
                classes.add(Boolean.class);
            } else {
                String msg2 = "unknown type obj " + obj;
                FenlaLinReportHelper.logError(TAG, msg2);
                throw new Exception(msg2);
            }
            i2++;
        }
        sql.append(")");
        SQLiteDatabaseWrapper wrapper = this.database.getDatabase();
        SQLiteStatementWrapper statement = null;
        try {
            SQLiteStatementWrapper compileStatement = wrapper.compileStatement(sql.toString());
            statement = compileStatement;
            compileStatement.bindArgs(this.values, classes);
            statement.executeInsert();
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    public final void insert() throws Exception {
        DatabaseHelper db = this.database;
        if (db == null || db.isClosed()) {
            throw QueryErrors.createException(TAG, "db is closed", "db is closed");
        }
        ArrayList<String> arrayList = this.columns;
        // Requires at least one column and as many values as columns; two columns with one value
        // are rejected here, before any transaction starts.
        if (arrayList == null || this.values == null || arrayList.size() < 1 || this.columns.size() != this.values.size()) {
            throw QueryErrors.createException(TAG, "insert columns/values size not equals", "insert columns/values size not equals");
        }
        SQLiteDatabaseWrapper wrapper = db.getDatabase();
        try {
            wrapper.beginTransaction();
            buildInsert();
            wrapper.setTransactionSuccessful();
        } catch (Throwable e) {
            FenlaLinReportHelper.logException(TAG, e);
            throw new Exception(e);
        } finally {
            if (wrapper != null && wrapper.inTransaction()) {
                wrapper.endTransaction();
            }
        }
    }
}
