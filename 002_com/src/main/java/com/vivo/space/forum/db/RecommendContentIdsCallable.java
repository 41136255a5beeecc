/*
 * Reads the first column of a prepared query into a list of strings, keeping row order and NULL
 * values, then closes the cursor and releases the query.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class RecommendContentIdsCallable implements Callable<List<String>> {
  final ExposureContentDao_Impl dao;

  final RoomSQLiteQuery query;

  RecommendContentIdsCallable(final ExposureContentDao_Impl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<String> call() throws Exception {
    final Cursor _cursor = DBUtil.query(ExposureContentDao_Impl.getDatabase(dao), query, false, null);
    try {
      // Sizing the list to getCount avoids growing it later. An empty result gives an empty list
      // rather than null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL contentId is added as null, so the list length always equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing here returns the query to Room's pool, so each instance serves a single run.
      query.release();
    }
  }
}
