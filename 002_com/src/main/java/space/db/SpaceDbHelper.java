/*
 * Creates and migrates the app's SQLite database, which holds topic, often-visited board, custom
 * service record and user message tables. getInstance hands out a helper built through
 * instanceHolder with a fixed file name and version 13, and SQLiteOpenHelper then calls onCreate,
 * onUpgrade or onDowngrade as the stored version requires. Table names come from the last path
 * segment of each record class's content URI, except oftenVisit, which is written literally.
 * Upgrades rebuild some tables from scratch below version thresholds. The user message table is
 * migrated in place, by adding columns, when its version or its pushId column allows it;
 * checkColumnExist and addColumn always work on that table.
 */
package space.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.space.lib.utils.ContextLazy;
import com.vivo.space.lib.utils.LogUtils;

public final class SpaceDbHelper extends SQLiteOpenHelper {

    private final static String LOG_TAG = "VivoSpaceSqliteOpenHelper";

    /**
     * File name of the database; changing it opens a new, empty database file instead of migrating
     * the old one.
     */
    private static final String DB_NAME = "vivospace2.db";
    /**
     * Compared with the stored version: a higher value runs onUpgrade with the old number, a lower
     * one runs onDowngrade. The thresholds 9, 10, 12 and 13 in onUpgrade assume this is at least
     * 13.
     */
    private static final int DB_VERSION = 13;

    public SpaceDbHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Supplies the shared helper; create builds it with DB_NAME, no cursor factory and DB_VERSION.
     */
    private static ContextLazy<SpaceDbHelper> instanceHolder
            = new ContextLazy<SpaceDbHelper>() {
        @Override
        protected SpaceDbHelper create(Context context) {
            return new SpaceDbHelper(context, DB_NAME, null, DB_VERSION);
        }
    };

    /**
     * Use this rather than the public constructor so callers get the helper from instanceHolder
     * with the app's name and version.
     */
    public static SpaceDbHelper getInstance(Context context) {
        return instanceHolder.get(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs on a brand-new database and again at the end of onDowngrade; every statement uses
        // IF NOT EXISTS, so any table that already exists keeps its old columns.
        onCreateTopicList(db);
        onCreateOftenVisitTable(db);
        onCreateCustomServiceRecord(db);
        onCreateUserMessageTable(db);
    }

    private void onCreateTopicList(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS " +
                TopicList.contentUri.getLastPathSegment() +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, tid text NOT NULL, state text NULL);");
    }

    private void onCreateOftenVisitTable(SQLiteDatabase db) {
        // The literal name oftenVisit must match the DROP statements in onUpgrade and onDowngrade.
        db.execSQL("create table IF NOT EXISTS oftenVisit" +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, board_id text NOT NULL," +
                " board_name text NULL, is_inner_board text NULL, date_time INTEGER," +
                " board_second_name text NULL, today_views INTEGER, board_url text NULL," +
                " views INTEGER, threads INTEGER,interactions INTEGER);");
    }

    private void onCreateCustomServiceRecord(SQLiteDatabase db) {
        // When an insert omits them, user_id defaults to the text '-1' and record_type to 0.
        db.execSQL("create table IF NOT EXISTS " + CustomServiceRecord.contentUri.getLastPathSegment() +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT DEFAULT '-1'" +
                ", record_type INTEGER DEFAULT 0, record_time INTEGER, record_content TEXT" +
                ", record_iseval INTEGER, record_send_state INTEGER, record_remark TEXT);");
    }

    private void onCreateUserMessageTable(SQLiteDatabase db) {
        // Any exception from creating this table is caught and ignored, so onCreate and the
        // upgrade paths carry on even if this statement fails.
        try {
            // This column list is the full current schema. It must include linkType and extra1 to
            // extra4, because the version 9 path and the missing-pushId path in onUpgrade recreate
            // the table and never add columns afterwards.
            String sql = "create table IF NOT EXISTS " + UserMessageRecord.contentUri.getLastPathSegment() +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " pushId LONG DEFAULT 0, openId TEXT, pushIconUrl TEXT, pushTitle TEXT, pushContent TEXT," +
                    " msgClassType INTEGER DEFAULT 0, msgClassName TEXT, msgReceiveTime LONG DEFAULT 0," +
                    " msgId TEXT, msgTitle TEXT, msgDescription TEXT, msgContent TEXT," +
                    " msgImgUrl TEXT, msgSkipType INTEGER DEFAULT 0, msgSkipTarget TEXT," +
                    " isShown INTEGER DEFAULT 0, isRead INTEGER DEFAULT 0," +
                    " linkType INTEGER DEFAULT -1," +
                    " isDelete INTEGER DEFAULT 0, friendAuthor TEXT, friendAuthorId TEXT, noteFormId TEXT," +
                    " noteFormType TEXT, extra1 INTEGER DEFAULT 0, extra2 INTEGER DEFAULT 0, extra3 TEXT DEFAULT ''," +
                    " extra4 TEXT DEFAULT ''" +
                    ");";
            db.execSQL(sql);

        } catch (Exception e) {

        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldV, int newV) {
        /*数据库降级，重建所有表*/
        LogUtils.warn(LOG_TAG, "onDowngrade， Destroying all old data.");
        // Dropping and recreating share one transaction; if setTransactionSuccessful is not
        // reached, endTransaction rolls the database back to its old tables.
        db.beginTransaction();
        try {
            // Lists every table in sqlite_master, so tables this version does not know, such as
            // one added by a newer schema, are dropped too.
            Cursor cursor
                    = db.query("sqlite_master", new String[]{"name"},
                            "type=?", new String[]{"table"}, null, null, null);
            try {
                while (cursor != null && cursor.moveToNext()) {
                    String tableName = cursor.getString(0);
                    // Android keeps the locale in android_metadata, so it is left in place;
                    // sqlite_sequence is internal to SQLite and cannot be dropped.
                    if ("android_metadata".equals(tableName)
                            || "sqlite_sequence".equals(tableName)) {
                        continue;
                    }
                    LogUtils.error(LOG_TAG, "drop table "+tableName);
                    db.execSQL("DROP TABLE IF EXISTS "+tableName);
                }
            } catch (Exception e) {
                // A failure while dropping is only logged. onCreate still runs, and because of IF
                // NOT EXISTS any table that was not dropped keeps its old columns.
                LogUtils.errorWithThrowable(LOG_TAG, "ex", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Reached if the query or onCreate throws: drops the four known tables by name and
            // recreates them.
            LogUtils.error(LOG_TAG, "drop all table from master failed, drop manually.");
            try {
                db.execSQL("DROP TABLE IF EXISTS "
                        + TopicList.contentUri.getLastPathSegment());

                db.execSQL("DROP TABLE IF EXISTS oftenVisit");

                db.execSQL("DROP TABLE IF EXISTS "
                        + CustomServiceRecord.contentUri.getLastPathSegment());

                try {
                    db.execSQL("DROP TABLE IF EXISTS "
                            + UserMessageRecord.contentUri.getLastPathSegment());
                } catch (Exception ex){

                }
            } catch (SQLException ex) {
                LogUtils.error(LOG_TAG, "couldn't drop table in downloads database");
            }
            onCreate(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block compares the stored version with a threshold, so one call runs every step a
        // stored version has missed; e.g. from version 8, oftenVisit, topicList and the custom
        // service table are all rebuilt empty.
        if (oldVersion < 12) {
            // Drop then recreate discards all stored boards; no rows are copied over.
            db.execSQL("DROP TABLE IF EXISTS oftenVisit");
            onCreateOftenVisitTable(db);
            LogUtils.debug(LOG_TAG, "create OftenVisitTable table");
        }

        if (oldVersion < 10) {
            db.execSQL("DROP TABLE IF EXISTS "
                    + TopicList.contentUri.getLastPathSegment());
            db.execSQL("create table IF NOT EXISTS " +
                    TopicList.contentUri.getLastPathSegment() +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, tid text NOT NULL, state text NULL);");

            db.execSQL("DROP TABLE IF EXISTS "
                    + CustomServiceRecord.contentUri.getLastPathSegment());
            onCreateCustomServiceRecord(db);
        }

        // Stored version 9 always gets a fresh user message table, and its rows are lost.
        if (oldVersion == 9) {
            try {
                db.execSQL("DROP TABLE IF EXISTS "
                        + UserMessageRecord.contentUri.getLastPathSegment());
            } catch (Exception e) {

            }
            onCreateUserMessageTable(db);
        } else if (oldVersion >= 12 || checkColumnExist(db, "pushId")) {
            if (oldVersion < 9) {
                LogUtils.verbose("MessageCenterTable", "datebase update do onUpgradeTo9 start");
                try {
                    // This ALTER does not check for the column first: if linkType is already
                    // present SQLite throws, and the catch rebuilds the whole table without its
                    // rows.
                    db.execSQL("ALTER TABLE "
                            + UserMessageRecord.contentUri.getLastPathSegment()
                            + " ADD COLUMN linkType" + " INTEGER DEFAULT -1");
                } catch (SQLException throwable) {
                    LogUtils.error("MessageCenterTable", "datebase update do onUpgradeTo9 error: " + throwable.getMessage());
                    try {
                        /*升级失败，删掉整个表，重构*/
                        db.execSQL("DROP TABLE IF EXISTS "
                                + UserMessageRecord.contentUri.getLastPathSegment());
                    } catch (Exception e) {

                    }
                    // The rebuilt table already has extra1 to extra4, so the addColumn calls below
                    // find them and change nothing.
                    onCreateUserMessageTable(db);
                }
                LogUtils.verbose("MessageCenterTable", "datebase update do onUpgradeTo9 success finish ");
            }

            if (oldVersion < 13) {
                LogUtils.debug("MessageCenterTable", "upgrade 13 MessageCenterTable table start");
                LogUtils.verbose("MessageCenterTable", "datebase update do onUpgradeTo13 start");
                try {
                    // addColumn skips columns that already exist, so a table that was partly
                    // upgraded still succeeds; any other SQLException leads to a drop and rebuild.
                    addColumn(db,"extra1"," INTEGER DEFAULT 0");
                    addColumn(db,"extra2"," INTEGER DEFAULT 0");
                    addColumn(db,"extra3"," TEXT DEFAULT ''");
                    addColumn(db,"extra4"," TEXT DEFAULT ''");
                } catch (SQLException throwable) {
                    LogUtils.error("MessageCenterTable", "datebase update do onUpgradeTo13 error: " + throwable.getMessage());
                    try {
                        /*升级失败，删掉整个表，重构*/
                        db.execSQL("DROP TABLE IF EXISTS "
                                + UserMessageRecord.contentUri.getLastPathSegment());
                    } catch (Exception e) {

                    }
                    onCreateUserMessageTable(db);
                }
                LogUtils.verbose("MessageCenterTable", "datebase update do onUpgradeTo13 success finish ");
            }

        } else {
            /*旧表缺少pushId列，删掉整个表，重构*/
            try {
                // Reached for stored versions below 12 other than 9 when the table lacks pushId or
                // does not exist.
                db.execSQL("DROP TABLE IF EXISTS "
                        + UserMessageRecord.contentUri.getLastPathSegment());
            } catch (Exception e) {

            }
            onCreateUserMessageTable(db);

            LogUtils.debug("MessageCenterTable", "create message table");
        }
    }

    /**
     * Reads column names from a LIMIT 0 result, so no rows are fetched; getColumnIndex gives -1
     * for a missing name. It always inspects the user message table and returns false if the query
     * throws, for example when that table does not exist.
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String columnName) {
        Cursor dataMyCheck = null;
        boolean hasColumn = false;
        try {
            String sqlName = "SELECT * FROM " + UserMessageRecord.contentUri.getLastPathSegment()
                    + " LIMIT 0";
            dataMyCheck = db.rawQuery(sqlName, null);
            hasColumn = dataMyCheck != null
                    && dataMyCheck.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            LogUtils.error(LOG_TAG, "checkColumnExist="
                    + e.getMessage());
        } finally {
            if (dataMyCheck != null) {
                dataMyCheck.close();
            }
        }

        LogUtils.info(LOG_TAG, UserMessageRecord.contentUri.getLastPathSegment()
                + " contains " + columnName + " ?= " + hasColumn);
        return hasColumn;
    }
    /**
     * Adds a column to the user message table only when checkColumnExist reports it absent, so
     * repeated calls with the same name do nothing. An ALTER failure propagates as SQLException to
     * the caller.
     */
    public static void addColumn(SQLiteDatabase db,String columnName,String columnType) {
        boolean isColumnExist = checkColumnExist(db,columnName);
        if (!isColumnExist) {
            db.execSQL("ALTER TABLE " + UserMessageRecord.contentUri.getLastPathSegment()
                    + " ADD COLUMN " + columnName + " " + columnType);
        }
    }

}
