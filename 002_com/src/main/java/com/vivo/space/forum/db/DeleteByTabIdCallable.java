/*
 * Runs PersonalMessageDaoImpl's shared delete-by-tab-id statement inside a transaction, with a
 * numeric code and a tab id bound to its two placeholders, and returns Unit.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteByTabIdCallable implements Callable<Unit> {
  final PersonalMessageDaoImpl __dao;

  /**
   * Bound to the first placeholder as a long, with no null path.
   */
  final int code;

  /**
   * Bound to the second placeholder; it may be null.
   */
  final String tabId;

  DeleteByTabIdCallable(final PersonalMessageDaoImpl __dao, final int code, final String tabId) {
    this.__dao = __dao;
    this.code = code;
    this.tabId = tabId;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = PersonalMessageDaoImpl.getPreparedStmtOfDeleteByTabId(__dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, code);
    _argIndex = 2;
    // A null tabId is bound as SQL NULL, because bindString rejects null.
    if (tabId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tabId);
    }
    // If setTransactionSuccessful is never reached, endTransaction discards the delete, and the
    // statement is still released in the finally block.
    PersonalMessageDaoImpl.getDb(__dao).beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      PersonalMessageDaoImpl.getDb(__dao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      PersonalMessageDaoImpl.getDb(__dao).endTransaction();
      PersonalMessageDaoImpl.getPreparedStmtOfDeleteByTabId(__dao).release(_stmt);
    }
  }
}
