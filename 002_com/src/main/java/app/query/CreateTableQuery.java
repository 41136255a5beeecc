/*
 * Builds and runs one CREATE TABLE IF NOT EXISTS statement for a table. SQLiteManager.createTable
 * fills in the table name, the helper and empty lists. Callers then add typed columns with
 * addColumn, may set a primary key with setPrimaryKey, and finally call create. create joins the
 * column definitions, the key clause and any extra column entries into one SQL string. It runs
 * that string inside a transaction on the helper's database.
 */
package app.query;

import android.text.TextUtils;

import db.wrapper.SQLiteDatabaseWrapper;
import fenlalin.FenlaLinReportHelper;

import java.util.ArrayList;

public final class CreateTableQuery {

    /**
     * Module tag passed to the report helper and to QueryErrors for every message from this class.
     */
    private static final String MODULE = "QueryTable";

    /**
     * Marker value that create and setPrimaryKey compare primaryKey against; create emits no key
     * clause when primaryKey holds it.
     */
    private static final String PRIMARY_SETTED = "primary_setted";

    /**
     * Column definitions in call order, each a name followed by its SQL type, such as "age
     * INTEGER".
     */
    protected ArrayList<String> columns;

    protected String primaryKey;

    protected ArrayList<String> extraColumns;

    protected String tableName;

    protected DatabaseHelper db;

    /**
     * Maps a Java type to an SQL type and appends the definition. Whole numbers and booleans
     * become INTEGER, float and double become DOUBLE, and String becomes VARCHAR. For example,
     * addColumn("id", long.class) stores "id INTEGER". Any other class, including null, is logged
     * and thrown before the list changes.
     */
    public final void addColumn(String name, Class clazz) throws Exception {
        StringBuilder s = new StringBuilder(name);
        if (int.class.equals(clazz)
                || Integer.class.equals(clazz)
                || long.class.equals(clazz)
                || Long.class.equals(clazz)
                || boolean.class.equals(clazz)
                || Boolean.class.equals(clazz)) {
            s.append(" INTEGER");
        } else if (Float.class.equals(clazz)
                || float.class.equals(clazz)
                || Double.class.equals(clazz)
                || double.class.equals(clazz)) {
            s.append(" DOUBLE");
        } else if (String.class.equals(clazz)) {
            s.append(" VARCHAR");
        } else {
            String message = "unknown type obj " + clazz;
            FenlaLinReportHelper.logError(MODULE, message);
            throw new Exception(message);
        }
        columns.add(s.toString());
    }

    /**
     * The table must be open, named and have at least one column, otherwise create throws before
     * it touches the database. With columns "id INTEGER" and "name VARCHAR", key "PRIMARY KEY ( id
     * )" and no extras, it runs "CREATE TABLE IF NOT EXISTS t (id INTEGER,name VARCHAR, PRIMARY
     * KEY ( id ) );".
     */
    public final void create() throws Exception {
        if (db == null || db.isClosed()) {
            throw QueryErrors.createException(MODULE, "db is null or closed", "db is null or closed");
        }
        if (TextUtils.isEmpty(tableName)) {
            throw QueryErrors.createException(MODULE, "table name is empty", "table name is empty");
        }
        if (columns == null || columns.size() < 1) {
            throw QueryErrors.createException(MODULE, "table columns is empty", "table columns is empty");
        }
        SQLiteDatabaseWrapper sdb = db.getDatabase();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE IF NOT EXISTS ");
            builder.append(tableName);
            builder.append(" (");
            for (int i = 0; i < columns.size(); i++) {
                builder.append(columns.get(i));
                if (i < columns.size() - 1) {
                    builder.append(",");
                }
            }

            // A key clause is appended only when one was set and it is not the marker; otherwise a
            // separating comma is added only if extra entries follow.
            if (!TextUtils.isEmpty(primaryKey) && !TextUtils.equals(primaryKey, PRIMARY_SETTED)) {
                builder.append(", ");
                builder.append(primaryKey);
                builder.append(" ");
            } else if (extraColumns.size() > 0) {
                builder.append(", ");
            }

            for (int i = 0; i < extraColumns.size(); i++) {
                builder.append(extraColumns.get(i));
                if (i < extraColumns.size() - 1) {
                    builder.append(",");
                }
            }

            builder.append(");");
            sdb.beginTransaction();
            sdb.execSQL(builder.toString());
            sdb.setTransactionSuccessful();
        } catch (Throwable t) {
            FenlaLinReportHelper.logException(MODULE, t);
            throw new Exception(t);
        } finally {
            // Ends the transaction only if one is open, so a failure before beginTransaction does
            // not end a transaction that was never started.
            if (sdb != null && sdb.inTransaction()) {
                sdb.endTransaction();
            }
        }
    }

    /**
     * Turns the names into one clause, joined by commas without spaces; ("a","b") gives "PRIMARY
     * KEY ( a,b )". A later call replaces the earlier clause. An empty argument list throws.
     */
    public final void setPrimaryKey(String... names) throws Exception {
        if (names.length < 1) {
            throw QueryErrors.createException(MODULE, "names is null or names.length < 1", "names is null or names.length < 1");
        }
        if (TextUtils.equals(primaryKey, PRIMARY_SETTED)) {
            throw QueryErrors.createException(MODULE, "duplicate set primary key", "duplicate set primary key");
        }
        StringBuilder builder = new StringBuilder("PRIMARY KEY ( ");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            if (i < names.length - 1) {
                builder.append(",");
            }
        }
        builder.append(" )");
        primaryKey = builder.toString();
    }



}
