/*
 * Runs a prepared Room query on call and turns the first result row, if there is one, into a
 * ForumApiCacheEntity. It returns null when the query yields no rows. The DAO passed in supplies
 * the database, and the cursor and query are closed and released in a finally block, even when
 * mapping throws.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.vivo.space.forum.normalentity.ForumApiCacheEntity;

import java.util.concurrent.Callable;

final class ApiCacheQuery implements Callable<ForumApiCacheEntity> {
    final RoomSQLiteQuery roomSQLiteQuery;
    final ForumApiCacheDaoImpl dao;

    ApiCacheQuery(ForumApiCacheDaoImpl impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = impl;
        this.roomSQLiteQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final ForumApiCacheEntity call() {
        ForumApiCacheEntity forumApiCacheEntity;
        Cursor query = DBUtil.query(ForumApiCacheDaoImpl.getDatabase(this.dao), this.roomSQLiteQuery, false, null);
        try {
            // Columns are looked up by name, so the SELECT may list them in any order. A missing
            // column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "apiName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "apiContent");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "versionCode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            if (query.moveToFirst()) {
                long id = query.getLong(columnIndexOrThrow);
                String apiName = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                // The constructor takes versionCode, id, timestamp, apiName, apiContent, which is
                // not column order. Only the first row is used, even if the query returns more.
                forumApiCacheEntity = new ForumApiCacheEntity(query.getInt(columnIndexOrThrow4), id, query.getLong(columnIndexOrThrow5), apiName, query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
            } else {
                forumApiCacheEntity = null;
            }
            return forumApiCacheEntity;
        } finally {
            query.close();
            // Releasing hands the query back to Room's pool, so a second call on this object would
            // run a released query.
            this.roomSQLiteQuery.release();
        }
    }
}
