/*
 * Builds and runs one parameterised UPDATE statement. set records each column with its value and a
 * bind type. where starts the condition, and and adds further conditions joined with "and".
 * execute checks the state and then calls runUpdate inside a transaction. runUpdate writes the SQL
 * with one placeholder per value and binds the set values first, then the where values, so their
 * order matches the placeholders.
 */
package app.query;

import android.text.TextUtils;

import db.wrapper.SQLiteDatabaseWrapper;
import db.wrapper.SQLiteStatementWrapper;
import fenlalin.FenlaLinReportHelper;

import java.util.ArrayList;

public final class UpdateQuery {

    private static final String MODULE = "QueryUpdate";

    protected DatabaseHelper db;

    protected String tableName;

    /**
     * setColumns, setValues and setTypes are parallel lists that set fills together, so index i in
     * each describes the same assignment.
     */
    protected ArrayList<String> setColumns;

    protected ArrayList<Object> setValues;

    protected ArrayList<Class> setTypes;

    /**
     * Stays null until where is called; it then holds the text from " WHERE " on.
     */
    protected StringBuilder whereClause;

    protected ArrayList<Object> whereValues;

    protected ArrayList<Class> whereTypes;

    /**
     * Needs an open helper, a table name and at least one set call. A failure while compiling or
     * running is logged, ends the transaction without marking it successful, and is rethrown
     * wrapped.
     */
    public final void execute() throws Exception {
        if (db == null || db.isClosed()) {
            throw QueryErrors.createException(MODULE, "db is null or closed", "db is null or closed");
        }
        if (TextUtils.isEmpty(tableName)) {
            throw QueryErrors.createException(MODULE, "table name is empty", "table name is empty");
        }
        if (setColumns == null || setColumns.size() < 1) {
            throw QueryErrors.createException(MODULE, "set is empty", "set is empty");
        }
        SQLiteDatabaseWrapper w = db.getDatabase();
        try {
            w.beginTransaction();
            runUpdate();
            w.setTransactionSuccessful();
        } catch (Throwable e) {
            FenlaLinReportHelper.logException(MODULE, e);
            throw new Exception(e);
        } finally {
            if (w != null && w.inTransaction()) {
                w.endTransaction();
            }
        }
    }

    /**
     * With set("a",1), set("b","x"), where on id=5 and and on v=2L, the SQL is "UPDATE t SET a =
     * ?,b = ? WHERE id=?  and v=? ". The values bound are [1,"x",5,2L] with types
     * [Integer,String,Integer,Long].
     */
    protected final void runUpdate() throws Exception {
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE ");
        builder.append(tableName);
        builder.append(" SET ");

        for (int i = 0; i < setColumns.size(); i++) {
            builder.append(setColumns.get(i));
            builder.append(" = ?");

            if (i < setColumns.size() - 1) {
                builder.append(",");
            }
        }
        if (!TextUtils.isEmpty(whereClause)) {
            builder.append(whereClause);
        }
        SQLiteDatabaseWrapper w = db.getDatabase();
        SQLiteStatementWrapper stmt = null;
        try {
            ArrayList<Object> objs = new ArrayList<>();
            ArrayList<Class> types = new ArrayList<>();
            objs.addAll(setValues);
            // Where values are bound only when a clause exists, which keeps the number of bound
            // values equal to the number of placeholders.
            if (!TextUtils.isEmpty(whereClause)) {
                objs.addAll(whereValues);
            }
            types.addAll(setTypes);
            if (!TextUtils.isEmpty(whereClause)) {
                types.addAll(whereTypes);
            }
            stmt = w.compileStatement(builder.toString());
            stmt.bindArgs(objs, types);
            stmt.executeUpdateDelete();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * An empty column name is silently ignored. A null value is bound as a String, and an
     * unsupported type is logged and thrown only after the name and value have already been added.
     */
    public final void set(String colName, Object value) throws Exception {
        if (TextUtils.isEmpty(colName)) {
            return;
        }
        setColumns.add(colName);
        setValues.add(value);
        if (value == null || String.class.isInstance(value)) {
            setTypes.add(String.class);
        } else if (Integer.class.isInstance(value) || int.class.isInstance(value)) {
            setTypes.add(Integer.class);
        } else if (Float.class.isInstance(value) || float.class.isInstance(value)) {
            setTypes.add(Float.class);
        } else if (Double.class.isInstance(value) || double.class.isInstance(value)) {
            setTypes.add(Double.class);
        } else if (Long.class.isInstance(value) || long.class.isInstance(value)) {
            setTypes.add(Long.class);
        } else if (Boolean.class.isInstance(value) || boolean.class.isInstance(value)) {
            setTypes.add(Boolean.class);
        } else {
            String message = "unknown type obj " + value;
            FenlaLinReportHelper.logError(MODULE, message);
            throw new Exception(message);
        }
    }

    /**
     * Allowed once per query; a second call throws.
     */
    public final void where(WhereClause w) throws Exception {
        if (whereClause != null) {
            throw QueryErrors.createException(MODULE, "duplicate set where clause", "duplicate set where clause");
        }
        whereClause = new StringBuilder(" WHERE ");
        whereValues.clear();
        whereTypes.clear();

        whereClause.append(w.toString());
        whereValues.add(w.value);
        whereTypes.add(w.getValueType());
    }

    /**
     * Must follow where, since it appends to the clause that where creates.
     */
    public final void and(WhereClause where) throws Exception {
        whereClause.append(" and ");
        whereClause.append(where.toString());
        whereValues.add(where.value);
        whereTypes.add(where.getValueType());
    }

}
