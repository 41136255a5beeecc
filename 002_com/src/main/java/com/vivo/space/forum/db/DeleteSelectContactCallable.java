/*
 * Reuses SessionDao_Impl's clear-select-contact statement with 0 in the first slot and a
 * caller-supplied type in the second, and runs it once in a transaction.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteSelectContactCallable implements Callable<Unit> {
  final SessionDao_Impl __dao;

  /**
   * Widened to long when bound to the second placeholder, where the clear callables bind a fixed
   * 0.
   */
  final int type;

  DeleteSelectContactCallable(final SessionDao_Impl __dao, final int type) {
    this.__dao = __dao;
    this.type = type;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = SessionDao_Impl.getPreparedStmtOfClearSelectContact(__dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, 0);
    _argIndex = 2;
    // With type 0 this binds exactly what ClearSelectContactCallable2 binds (0, 0 and the same
    // string), so the two then run the identical statement.
    _stmt.bindLong(_argIndex, type);
    _argIndex = 3;
    _stmt.bindString(_argIndex, "4c7894f3df1546af");
    SessionDao_Impl.getDb(__dao).beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      SessionDao_Impl.getDb(__dao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      SessionDao_Impl.getDb(__dao).endTransaction();
      SessionDao_Impl.getPreparedStmtOfClearSelectContact(__dao).release(_stmt);
    }
  }
}
