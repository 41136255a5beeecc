/*
 * Runs PersonalMessageDaoImpl's shared delete-direct-trans statement in a transaction. It binds
 * the tab id, the constant 1 and the directTrans string to the statement's three placeholders, in
 * that order.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteDirectTransCallable implements Callable<Unit> {
  final PersonalMessageDaoImpl __dao;

  final String directTrans;

  final String tabId;

  /**
   * The constructor takes tabId before directTrans, the same order in which they are bound.
   */
  DeleteDirectTransCallable(final PersonalMessageDaoImpl __dao, final String tabId,
      final String directTrans) {
    this.__dao = __dao;
    this.tabId = tabId;
    this.directTrans = directTrans;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = PersonalMessageDaoImpl.getPreparedStmtOfDeleteDirectTrans(__dao).acquire();
    int _argIndex = 1;
    // A null tabId or directTrans is bound as SQL NULL instead of being passed to bindString.
    if (tabId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tabId);
    }
    _argIndex = 2;
    // The middle placeholder always receives 1, and callers cannot change it.
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 3;
    if (directTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, directTrans);
    }
    // An exception in executeUpdateDelete skips setTransactionSuccessful, so endTransaction rolls
    // back; the finally block still releases the statement.
    PersonalMessageDaoImpl.getDb(__dao).beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      PersonalMessageDaoImpl.getDb(__dao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      PersonalMessageDaoImpl.getDb(__dao).endTransaction();
      PersonalMessageDaoImpl.getPreparedStmtOfDeleteDirectTrans(__dao).release(_stmt);
    }
  }
}
