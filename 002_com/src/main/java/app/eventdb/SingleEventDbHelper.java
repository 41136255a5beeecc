/*
 * SQLite helper for a per-process database at schema version 9 that holds one event table per
 * user, each named with the single_event_ prefix. The column map gives the full current column
 * set, and onUpgrade brings older tables up to it by adding columns one version step at a time. A
 * downgrade drops every prefixed table instead. The readable and writable accessors log an
 * SQLException and return null, so their callers must check for null.
 */
package app.eventdb;

final class SingleEventDbHelper extends storage.DbHelperBase {
    private static final java.lang.String TAG = com.vivo.vcodecommon.RuleUtil.genTag("SqliteSingleDbHelper");

    @Override
    protected final java.util.LinkedHashMap<java.lang.String, java.lang.String> getColumns() {
        // Insertion order is kept, so the columns come out in the order they are put here; the
        // last three default to 0 when a row omits them.
        java.util.LinkedHashMap columns = new java.util.LinkedHashMap(11);
        columns.put("event_json", "TEXT");
        columns.put("no", "TEXT");
        columns.put("ms", "TEXT");
        columns.put("event_id", "TEXT");
        columns.put("net_limit", "INTEGER");
        columns.put("event_time", "LONG");
        columns.put("size", "LONG");
        columns.put("rid", "TEXT");
        columns.put("deleted", "INTEGER");
        columns.put("versionInfo", "TEXT");
        columns.put("delay_time", "INTEGER DEFAULT 0");
        columns.put("st", "LONG DEFAULT 0");
        columns.put("te", "INTEGER DEFAULT 0");
        return columns;
    }

    @Override
    public final android.database.sqlite.SQLiteDatabase getReadableDatabase() {
        try {
            // On SQLException this logs and returns null instead of throwing.
            return super.getReadableDatabase();
        } catch (android.database.SQLException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("SQLException: ");
            sb.append(e);
            com.vivo.vcodecommon.logcat.LogUtil.e(TAG, sb.toString());
            return null;
        }
    }

    @Override
    public final android.database.sqlite.SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (android.database.SQLException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("SQLException: ");
            sb.append(e);
            com.vivo.vcodecommon.logcat.LogUtil.e(TAG, sb.toString());
            return null;
        }
    }

    @Override
    protected final java.lang.String tableNameFor(java.lang.String user) {
        // The prefix here is the same one onUpgrade and onDowngrade pass to listTables, which is
        // how they find every user's table.
        return util.AliasUtils.concat("single_event_", user);
    }

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase db) {
        // Only logs; no table is created here.
        com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "create new Single DB");
    }

    @Override
    public final void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        // When the list is null or empty nothing is dropped and onCreate is not called.
        java.util.ArrayList tables = storage.DbHelperBase.listTables(db, "single_event_");
        if (tables != null && tables.size() != 0) {
            java.util.Iterator it = tables.iterator();
            while (it.hasNext()) {
                storage.DbHelperBase.dropTable(db, (java.lang.String) it.next());
            }
            onCreate(db);
        }
    }

    @Override
    public final void onOpen(android.database.sqlite.SQLiteDatabase db) {
        super.onOpen(db);
        com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "onOpen");
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        com.vivo.vcodecommon.logcat.LogUtil.d(TAG, com.vivo.vcodecommon.StringUtil.concat("onUpgrade oldVersion :", oldVersion,
                ", newVersion: " + newVersion));
        java.util.Iterator it;
        java.util.ArrayList tables;
        boolean hasStColumn;
        android.database.Cursor cursor;
        // Each case falls through so all later upgrade steps run as well
        switch (oldVersion) {
            case 1:
                upgradeToVersion2(db);
            case 2:
                com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "upgradeToVersion3");
                tables = storage.DbHelperBase.listTables(db, "single_event_");
                if (tables != null && tables.size() != 0) {
                    it = tables.iterator();
                    while (it.hasNext()) {
                        storage.DbHelperBase.addColumn(db, (java.lang.String) it.next(), "rid", "TEXT");
                    }
                }
            case 3:
                com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "upgradeToVersion4");
                tables = storage.DbHelperBase.listTables(db, "single_event_");
                if (tables != null && tables.size() != 0) {
                    it = tables.iterator();
                    while (it.hasNext()) {
                        storage.DbHelperBase.addColumn(db, (java.lang.String) it.next(), "deleted", "INTEGER");
                    }
                }
            case 4:
                com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "upgradeToVersion5");
                tables = storage.DbHelperBase.listTables(db, "single_event_");
                if (tables != null && tables.size() != 0) {
                    it = tables.iterator();
                    while (it.hasNext()) {
                        java.lang.String tableName = (java.lang.String) it.next();
                        storage.DbHelperBase.addColumn(db, tableName, "versionInfo", "TEXT");
                        storage.DbHelperBase.addColumnIfMissing(db, tableName, "delay_time", "INTEGER");
                    }
                }
            case 5:
                com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "upgradeToVersion6");
                tables = storage.DbHelperBase.listTables(db, "single_event_");
                if (tables != null && tables.size() != 0) {
                    it = tables.iterator();
                    while (it.hasNext()) {
                        storage.DbHelperBase.addColumnIfMissing(db, (java.lang.String) it.next(), "st", "LONG");
                    }
                }
            case 6:
                com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "upgradeToVersion7");
                tables = storage.DbHelperBase.listTables(db, "single_event_");
                if (tables != null && tables.size() != 0) {
                    it = tables.iterator();
                    while (it.hasNext()) {
                        java.lang.String tableName2 = (java.lang.String) it.next();
                        hasStColumn = false;
                        cursor = null;
                        try {
                            // Finds the sqlite_master row for this table whose CREATE statement
                            // contains the text st anywhere; SQLite LIKE is case-insensitive for
                            // ASCII letters.
                            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new java.lang.String[]{tableName2, "%" + "st" + "%"});
                            if (cursor != null && cursor.moveToFirst()) {
                                hasStColumn = true;
                            }
                        } catch (java.lang.Exception e) {
                            com.vivo.vcodecommon.logcat.LogUtil.e(TAG, "checkColumn error!! ", e);
                        } finally {
                            // Closing in finally releases the cursor on both the success and the
                            // error path.
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                        if (!hasStColumn) {
                            storage.DbHelperBase.addColumnIfMissing(db, tableName2, "st", "LONG");
                        }
                    }
                }
            case 7:
                com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "upgradeToVersion8");
                tables = storage.DbHelperBase.listTables(db, "single_event_");
                if (tables != null && tables.size() != 0) {
                    it = tables.iterator();
                    while (it.hasNext()) {
                        storage.DbHelperBase.addColumnIfMissing(db, (java.lang.String) it.next(), "te", "INTEGER");
                    }
                }
            case 8:
                com.vivo.vcodecommon.logcat.LogUtil.d(TAG, "upgradeToVersion9");
                // The step to version 9 changes no schema and only logs.
                return;
            default:
                return;
        }
    }

    SingleEventDbHelper() {
        // The database file name comes from the process-specific name for VCodeSingleEvent.db, and
        // 9 is the schema version compared against in onUpgrade and onDowngrade.
        super(com.vivo.vcodecommon.SystemUtil.getProcessDBName(com.vivo.vcodeimpl.TrackerConfigImpl.getInstance().getContext(), "VCodeSingleEvent.db"), 9);
        StringBuilder sb = new StringBuilder();
        sb.append("db version = ");
        sb.append(9);
        com.vivo.vcodecommon.logcat.LogUtil.d(TAG, sb.toString());
    }
}
