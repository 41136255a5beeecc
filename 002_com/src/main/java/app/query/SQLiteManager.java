/*
 * Entry point for building queries on the cache database. getInstance keeps one manager per config
 * name in a static map and replaces it once its helper is closed. getInstanceAsync does the same
 * lookup on the worker thread. Each builder method checks that the manager is open and that a
 * table name was given. It then returns a new query object with empty lists and this manager's
 * DatabaseHelper, and the caller fills in and runs that object.
 */
package app.query;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import network.cache.NetworkCacheDb;

public final class SQLiteManager {

    private static final String MODULE = "SQLites";

    /**
     * Guards getInstance so that two threads cannot both find the slot empty and each open a
     * separate helper.
     */
    private static final Object lock = new Object();
    private static final InstanceCache instanceCache = new InstanceCache();
    private DatabaseHelper database;

    public SQLiteManager(DatabaseHelper database) {
        this.database = database;
    }

    /**
     * With CACHE_DATABASE named "x", the first call opens a helper and caches it under "x"; later
     * calls return the same manager until its helper is closed. If the name is empty, the cache
     * neither stores nor returns it, so every call opens a new helper.
     */
    public static SQLiteManager getInstance(Context context) {
        DatabaseConfig config = NetworkCacheDb.CACHE_DATABASE;
        synchronized (lock) {
            SQLiteManager r = instanceCache.get(config.getName());
            if (r == null || r.isClosed()) {
                r = new SQLiteManager(new DatabaseHelper(context));
                instanceCache.put(config.getName(), r);
            }
            return r;
        }
    }

    /**
     * Returns at once. The callback later receives the manager on the "netWork_sdk" worker thread,
     * not on the caller's thread.
     */
    public static void getInstanceAsync(Context context, ValueCallback callback) {
        DatabaseConfig config = NetworkCacheDb.CACHE_DATABASE;
        WorkerThread2.post(WorkerThread2.newTask(MODULE, new InstanceCallbackTask(context, callback)));
    }

    /**
     * The limit starts at Integer.MAX_VALUE, and the args list starts empty for the caller to
     * fill.
     */
    public final QueryFind select(String tableName) throws Exception {
        if (isClosed()) {
            throw QueryErrors.createException(MODULE, "SQLites is closed", "SQLites is closed");
        }

        if (TextUtils.isEmpty(tableName)) {
            throw QueryErrors.createException(MODULE, "table name is empty", "table name is empty");
        }

        QueryFind query = new QueryFind();
        query.args = new ArrayList<>();
        new ArrayList<>();
        query.database = database;
        query.tableName = tableName;
        query.limit = Integer.MAX_VALUE;
        return query;
    }

    public final QueryInsert insert(String tableName) throws Exception {
        if (isClosed()) {
            throw QueryErrors.createException(MODULE, "SQLites is closed", "SQLites is closed");
        }
        if (TextUtils.isEmpty(tableName)) {
            throw QueryErrors.createException(MODULE, "table name is empty", "table name is empty");
        }
        QueryInsert q = new QueryInsert();
        q.columns = new ArrayList<>();
        q.values = new ArrayList<>();
        q.database = database;
        q.tableName = tableName;
        return q;
    }

    public final QueryDelete delete(String tableName) throws Exception {
        if (isClosed()) {
            throw QueryErrors.createException(MODULE, "SQLites is closed", "SQLites is closed");
        }
        if (TextUtils.isEmpty(tableName)) {
            throw QueryErrors.createException(MODULE, "table name is empty", "table name is empty");
        }
        QueryDelete q = new QueryDelete();
        q.whereArgs = new ArrayList<>();
        q.whereTypes = new ArrayList<>();
        q.database = database;
        q.tableName = tableName;
        return q;
    }

    public final UpdateQuery update(String tableName) throws Exception {
        if (isClosed()) {
            throw QueryErrors.createException(MODULE, "SQLites is closed", "SQLites is closed");
        }
        if (TextUtils.isEmpty(tableName)) {
            throw QueryErrors.createException(MODULE, "table name is empty", "table name is empty");
        }
        UpdateQuery q = new UpdateQuery();
        q.setColumns = new ArrayList<>();
        q.setValues = new ArrayList<>();
        q.setTypes = new ArrayList<>();
        q.whereValues = new ArrayList<>();
        q.whereTypes = new ArrayList<>();
        q.db = database;
        q.tableName = tableName;
        return q;
    }

    /**
     * Both column lists start empty; createTable does not add to extraColumns.
     */
    public final CreateTableQuery createTable(String tableName) throws Exception {
        if (isClosed()) {
            throw QueryErrors.createException(MODULE, "SQLites is closed", "SQLites is closed");
        }
        if (TextUtils.isEmpty(tableName)) {
            throw QueryErrors.createException(MODULE, "table name is empty", "table name is empty");
        }
        CreateTableQuery q = new CreateTableQuery();
        q.columns = new ArrayList<>();
        q.extraColumns = new ArrayList<>();
        q.db = database;
        q.tableName = tableName;
        return q;
    }

    /**
     * True when there is no helper or when the helper itself reports closed.
     */
    public final boolean isClosed() {
        return database == null || database.isClosed();
    }

    public final DatabaseHelper getDatabase() {
        return database;
    }

    /**
     * Wraps a ConcurrentHashMap from config name to manager. get returns null and put does nothing
     * when the key is empty.
     */
    private static final class InstanceCache {

        private ConcurrentHashMap map = new ConcurrentHashMap();

        InstanceCache() {
        }

        final SQLiteManager get(String key) {
            return TextUtils.isEmpty(key) ? null : (SQLiteManager) map.get(key);
        }

        final void put(String key, SQLiteManager r) {
            if (!TextUtils.isEmpty(key)) {
                map.put(key, r);
            }
        }
    }

}
