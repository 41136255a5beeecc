/*
 * Opens or creates the SQLite file named by NetworkCacheDb.CACHE_DATABASE and keeps it behind a
 * wrapper. While opening, it fires that config's callbacks for a version change, an error and
 * completion. Query builders reach the database through getDatabase and check isClosed first.
 * close clears the database, context and config fields, so isClosed then returns true and
 * SQLiteManager.getInstance builds a fresh helper.
 */
package app.query;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import db.wrapper.CursorWrapper;
import db.wrapper.SQLiteDatabaseWrapper;
import fenlalin.FenlaLinReportHelper;
import network.cache.NetworkCacheDb;

import java.io.Closeable;

public final class DatabaseHelper implements Closeable {

    protected Context context;
    protected SQLiteDatabaseWrapper database;
    protected DatabaseConfig config;

    /**
     * The config always comes from NetworkCacheDb.CACHE_DATABASE. The application context is kept
     * rather than the caller's. A null context leaves a wrapper over null and fires no callbacks.
     */
    protected DatabaseHelper(Context context) {
        DatabaseConfig config = NetworkCacheDb.CACHE_DATABASE;
        this.context = context == null ? null : context.getApplicationContext();
        this.config = config;
        if (this.context == null) {
            FenlaLinReportHelper.logError("SQLiteDao", "builder or context is null");
            database = new SQLiteDatabaseWrapper(null);
        } else {
            try {
                SQLiteDatabase d = this.context.openOrCreateDatabase(config.getName(), Context.MODE_NO_LOCALIZED_COLLATORS, null);
                database = new SQLiteDatabaseWrapper(d);
                int v = d.getVersion();

                // The schema version this code expects is 3, and the new version is stored before
                // any hook runs. A fresh file reports 0 and gets onUpgrade; a file above 3 gets
                // onDowngrade.
                if (v != 3) {
                    d.setVersion(3);
                    if (config.getCallback() != null) {
                        if (v < 3) {
                            config.getCallback().onUpgrade(this);
                        } else {
                            config.getCallback().onDowngrade(this);
                        }
                    }
                }
            } catch (Throwable t) {
                FenlaLinReportHelper.logException("SQLiteDao", t);
                // Guarantees a wrapper even when opening the file threw, so later calls find a
                // non-null field.
                if (database == null) {
                    database = new SQLiteDatabaseWrapper(null);
                }
                if (config.getCallback() != null) {
                    config.getCallback().onError(this);
                }
            } finally {
                if (database == null) {
                    database = new SQLiteDatabaseWrapper(null);
                }
                // onFinal fires once after every open attempt that had a context, whether it
                // succeeded or went through onError.
                if (config.getCallback() != null) {
                    config.getCallback().onFinal(this);
                }
            }
        }
    }

    /**
     * Drops every user table inside one transaction. A failure skips setTransactionSuccessful, is
     * logged, and is rethrown as a checked Exception.
     */
    public final void resetDatabase() throws Exception {
        if (database == null) {
            throw QueryErrors.createException("SQLiteDao", "database is null", "database is null");
        }

        try {
            database.beginTransaction();
            dropAllTables(database);
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            FenlaLinReportHelper.logException("SQLiteDao", e);
            throw new Exception(e);
        } finally {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Deletes the file by config name; it does nothing after close, because close clears both
     * config and context. Failures are only logged.
     */
    public final void deleteDatabaseFile() {
        if (config == null || context == null) return;
        try {
            if (!TextUtils.isEmpty(config.getName())) {
                context.deleteDatabase(config.getName());
            }
        } catch (Throwable t) {
            FenlaLinReportHelper.logException("SQLiteDao", t);
        }
    }

    /**
     * The fields are cleared even when the wrapper's close throws, so the helper always counts as
     * closed afterwards.
     */
    public final void close() {
        if (database == null) return;
        try {
            database.close();
        } catch (Throwable t) {
            FenlaLinReportHelper.logException("SQLiteDao", t);
        }
        database = null;
        context = null;
        config = null;
    }

    /**
     * Lists the tables in sqlite_master and drops each one except android_metadata and
     * sqlite_sequence, which SQLite and the platform keep for themselves. The cursor is closed
     * even if a drop fails.
     */
    protected static void dropAllTables(SQLiteDatabaseWrapper db) throws Exception {
        try {
            CursorWrapper cursor = db.rawQuery("select name from sqlite_master where type = 'table'", null);
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (!"android_metadata".equals(name)
                            && !"sqlite_sequence".equals(name)) {
                        db.execSQL("DROP TABLE IF EXISTS " + name);
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (Throwable t) {
            throw com.google.android.exoplayer2.trackselection.m_2.b("SQLiteDao", t, t);
        }
    }

    /**
     * Never returns null: once the helper is closed, callers get a new wrapper over a null
     * database instead.
     */
    public final SQLiteDatabaseWrapper getDatabase() {
        return database != null ? database : new SQLiteDatabaseWrapper(null);
    }

    /**
     * True as soon as any of the three fields is null, which close guarantees.
     */
    public final boolean isClosed() {
        return database == null || config == null || context == null;
    }

}
