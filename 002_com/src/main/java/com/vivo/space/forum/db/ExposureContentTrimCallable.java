/*
 * Runs the DAO's shared trim statement with 1000 bound to it inside a write transaction, taking
 * the statement from its pool and returning it on each call.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class ExposureContentTrimCallable implements Callable<Unit> {
  final ExposureContentDao_Impl dao;

  ExposureContentTrimCallable(final ExposureContentDao_Impl dao) {
    this.dao = dao;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = ExposureContentDao_Impl.getTrimStatement(dao).acquire();
    // Binds 1000 to the first placeholder of the trim statement, the same limit getContentIds
    // reads with.
    _stmt.bindLong(1, 1000);
    ExposureContentDao_Impl.getDatabase(dao).beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      ExposureContentDao_Impl.getDatabase(dao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      ExposureContentDao_Impl.getDatabase(dao).endTransaction();
      // The statement goes back to the pool after the transaction has ended, even when
      // executeUpdateDelete throws.
      ExposureContentDao_Impl.getTrimStatement(dao).release(_stmt);
    }
  }
}
