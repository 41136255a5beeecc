/*
 * Follows the same flow as ClearSelectContactCallable, but binds 0 instead of 1 to the first
 * placeholder of the shared clear-select-contact statement before running it in a transaction.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class ClearSelectContactCallable2 implements Callable<Unit> {
  final SessionDao_Impl __dao;

  ClearSelectContactCallable2(final SessionDao_Impl __dao) {
    this.__dao = __dao;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = SessionDao_Impl.getPreparedStmtOfClearSelectContact(__dao).acquire();
    int _argIndex = 1;
    // Only this first value differs from ClearSelectContactCallable; the second slot gets 0 and
    // the third gets the same fixed string.
    _stmt.bindLong(_argIndex, 0);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, 0);
    _argIndex = 3;
    _stmt.bindString(_argIndex, "4c7894f3df1546af");
    SessionDao_Impl.getDb(__dao).beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      SessionDao_Impl.getDb(__dao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. The statement is released
      // afterwards on every path, including when an exception is thrown.
      SessionDao_Impl.getDb(__dao).endTransaction();
      SessionDao_Impl.getPreparedStmtOfClearSelectContact(__dao).release(_stmt);
    }
  }
}
