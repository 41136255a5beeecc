/*
 * Executes OfficialMessageDao_Impl's shared delete-all statement in a transaction and returns the
 * number of rows affected, as reported by executeUpdateDelete.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

final class DeleteAllCallable implements Callable<Integer> {
  final OfficialMessageDao_Impl __dao;

  DeleteAllCallable(final OfficialMessageDao_Impl __dao) {
    this.__dao = __dao;
  }

  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt = OfficialMessageDao_Impl.getPreparedStmtOfDeleteAll(__dao).acquire();
    OfficialMessageDao_Impl.getDb(__dao).beginTransaction();
    try {
      // The int row count is boxed to Integer; it is 0 when no row was affected.
      final Integer _result = _stmt.executeUpdateDelete();
      OfficialMessageDao_Impl.getDb(__dao).setTransactionSuccessful();
      return _result;
    } finally {
      // Releasing after endTransaction returns the statement to the DAO's holder whether the
      // delete succeeded or threw.
      OfficialMessageDao_Impl.getDb(__dao).endTransaction();
      OfficialMessageDao_Impl.getPreparedStmtOfDeleteAll(__dao).release(_stmt);
    }
  }
}
