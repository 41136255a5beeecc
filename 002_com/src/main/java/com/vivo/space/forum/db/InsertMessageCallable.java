/*
 * Inserts one Message through PersonalMessageDaoImpl's insertion adapter inside a transaction and
 * returns the row id that insertAndReturnId reports.
 */
package com.vivo.space.forum.db;

import java.util.concurrent.Callable;

final class InsertMessageCallable implements Callable<Long> {
  final PersonalMessageDaoImpl __dao;

  final Message message;

  InsertMessageCallable(final PersonalMessageDaoImpl __dao, final Message message) {
    this.__dao = __dao;
    this.message = message;
  }

  @Override
  public Long call() {
    PersonalMessageDaoImpl.getDb(__dao).beginTransaction();
    try {
      // The long row id is boxed to Long. If the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      final Long _result = PersonalMessageDaoImpl.getInsertionAdapterOfMessage(__dao).insertAndReturnId(message);
      PersonalMessageDaoImpl.getDb(__dao).setTransactionSuccessful();
      return _result;
    } finally {
      PersonalMessageDaoImpl.getDb(__dao).endTransaction();
    }
  }
}
