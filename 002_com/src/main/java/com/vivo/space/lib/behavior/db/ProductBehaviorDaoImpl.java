/*
 * Implements BehaviorDao against a RoomDatabase. The constructor prepares a reusable insert
 * adapter and delete statement. Every read goes through readRecords, which maps each cursor row to
 * a BehaviorRecord. The IN statements build their SQL with appendPlaceholders, so each list entry
 * gets its own ? parameter. Each method first asserts it is not inside a suspending transaction,
 * so calls come from blocking code. Writes run between beginTransaction and endTransaction and
 * mark success only after the statement returns, so a thrown exception rolls the write back.
 */
package com.vivo.space.lib.behavior.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over product_behavior. Writes run in their own transaction; the IN lists are bound
 * one parameter per value.
 */
public final class ProductBehaviorDaoImpl implements BehaviorDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BehaviorRecord> insertAdapter;
    private final SharedSQLiteStatement deleteBeforeStatement;

    public ProductBehaviorDaoImpl(RoomDatabase database) {
        this.database = database;
        // The column list in the INSERT must line up with the bind indexes 1 to 12 below; adding a
        // column to BehaviorRecord means changing both.
        this.insertAdapter = new EntityInsertionAdapter<BehaviorRecord>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `product_behavior` (`spuId`,`skuId`,`productName`,`clickCount`,`isCollected`,`isAddToShopCart`,`staySeconds`,`source`,`swipeAwayCount`,`isBuy`,`labelInfo`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BehaviorRecord record) {
                statement.bindString(1, record.getSpuId());
                statement.bindString(2, record.getSkuId());
                statement.bindString(3, record.getProductName());
                statement.bindLong(4, record.getCount());
                // Booleans are stored as 1 or 0, and readRecords turns them back with != 0.
                statement.bindLong(5, record.isCollected() ? 1 : 0);
                statement.bindLong(6, record.isAddToShopCart() ? 1 : 0);
                statement.bindLong(7, record.getStayTime());
                statement.bindString(8, record.getSource());
                statement.bindLong(9, record.getSwipeAwayCount());
                statement.bindLong(10, record.isBuy() ? 1 : 0);
                statement.bindString(11, record.getLabelInfo());
                // The timestamp goes to the updateTime column that both delete statements compare
                // against.
                statement.bindLong(12, record.getTimestamp());
            }
        };
        // Compiled once and reused; acquire returns the cached statement when it is free and a new
        // one otherwise.
        this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM product_behavior WHERE updateTime < ?";
            }
        };
    }

    @Override
    public void insertRecord(BehaviorRecord record) {
        // Throws when called from a coroutine inside a suspending transaction, where this blocking
        // call is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(record);
            // If insert throws, this line is skipped and endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public BehaviorRecord queryBySkuId(String skuId) {
        // skuId is not the key, so several rows may share it; LIMIT 1 keeps just the first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM product_behavior WHERE skuId = ? LIMIT 1", 1);
        query.bindString(1, skuId);
        List<BehaviorRecord> records = readRecords(query);
        // An empty result becomes null, matching the nullable return declared in BehaviorDao.
        return records.isEmpty() ? null : records.get(0);
    }

    @Override
    public List<BehaviorRecord> getAllRecords() {
        return readRecords(RoomSQLiteQuery.acquire("SELECT * FROM product_behavior", 0));
    }

    @Override
    public List<BehaviorRecord> queryBySource(List<String> sources) {
        // For example, sources [a, b] builds IN (?,?) and binds a to 1 and b to 2.
        StringBuilder sql = new StringBuilder("SELECT * FROM product_behavior WHERE source IN (");
        appendPlaceholders(sql, sources.size());
        sql.append(")");
        // The argument count equals sources.size(), so the pooled query is sized to match the
        // placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), sources.size());
        int index = 1;
        for (String source : sources) {
            query.bindString(index++, source);
        }
        return readRecords(query);
    }

    @Override
    public int deleteBefore(long before) {
        database.assertNotSuspendingTransaction();
        // Binding happens before the transaction, and the finally block returns the statement to
        // the shared slot even when the delete throws.
        SupportSQLiteStatement statement = deleteBeforeStatement.acquire();
        statement.bindLong(1, before);
        database.beginTransaction();
        try {
            // executeUpdateDelete gives the number of rows removed, which the method returns.
            int deleted = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
            deleteBeforeStatement.release(statement);
        }
    }

    @Override
    public int deleteBySources(long before, List<String> sources) {
        database.assertNotSuspendingTransaction();
        // Index 1 holds the cutoff time, so source values start at 2. With sources [a], the SQL
        // ends in IN (?) and a binds to index 2.
        StringBuilder sql = new StringBuilder("DELETE FROM product_behavior WHERE updateTime < ? AND source IN (");
        appendPlaceholders(sql, sources.size());
        sql.append(")");
        // Compiled anew on each call because the number of placeholders depends on the list size.
        SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        statement.bindLong(1, before);
        int index = 2;
        for (String source : sources) {
            statement.bindString(index++, source);
        }
        database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * A count of 3 appends ?,?,? and a count of 0 appends nothing.
     */
    private static void appendPlaceholders(StringBuilder sql, int count) {
        for (int i = 0; i < count; i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
    }

    /**
     * Runs the query and maps every row; the pooled query is released once the cursor is closed.
     */
    private List<BehaviorRecord> readRecords(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up by name once before the loop; a missing column throws
            // instead of reading the wrong data.
            int spuId = CursorUtil.getColumnIndexOrThrow(cursor, "spuId");
            int skuId = CursorUtil.getColumnIndexOrThrow(cursor, "skuId");
            int productName = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
            int clickCount = CursorUtil.getColumnIndexOrThrow(cursor, "clickCount");
            int isCollected = CursorUtil.getColumnIndexOrThrow(cursor, "isCollected");
            int isAddToShopCart = CursorUtil.getColumnIndexOrThrow(cursor, "isAddToShopCart");
            int staySeconds = CursorUtil.getColumnIndexOrThrow(cursor, "staySeconds");
            int source = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int swipeAwayCount = CursorUtil.getColumnIndexOrThrow(cursor, "swipeAwayCount");
            int isBuy = CursorUtil.getColumnIndexOrThrow(cursor, "isBuy");
            int labelInfo = CursorUtil.getColumnIndexOrThrow(cursor, "labelInfo");
            int updateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            // Sized up front to the cursor's row count.
            List<BehaviorRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the order of BehaviorRecord's constructor. Reordering those
                // properties would silently swap values of the same type here.
                records.add(new BehaviorRecord(cursor.getString(spuId), cursor.getString(skuId),
                        cursor.getString(productName), cursor.getInt(clickCount), cursor.getInt(isCollected) != 0,
                        cursor.getInt(isAddToShopCart) != 0, cursor.getInt(staySeconds), cursor.getString(source),
                        cursor.getInt(swipeAwayCount), cursor.getInt(isBuy) != 0, cursor.getString(labelInfo),
                        cursor.getLong(updateTime)));
            }
            return records;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
