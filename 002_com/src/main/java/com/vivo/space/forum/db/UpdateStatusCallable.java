/*
 * Runs the personal-message DAO's shared three-parameter update statement in a transaction,
 * binding the two given strings around a fixed value. It returns Unit, so the count of changed
 * rows is dropped.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class UpdateStatusCallable implements Callable<Unit> {
    final String firstValue;
    final String secondValue;
    final PersonalMessageDaoImpl dao;

    UpdateStatusCallable(PersonalMessageDaoImpl impl, String str, String str2) {
        this.dao = impl;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SupportSQLiteStatement statement = PersonalMessageDaoImpl.getUpdateStatusStatement(this.dao).acquire();
        String str = this.firstValue;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Position 2 is always the constant 1, placed between the two strings. For example, ("a",
        // "b") binds 'a', 1, 'b'.
        statement.bindLong(2, 1);
        String str2 = this.secondValue;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        PersonalMessageDaoImpl.getDatabase(this.dao).beginTransaction();
        try {
            statement.executeUpdateDelete();
            PersonalMessageDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. Either way, the
            // statement goes back to the DAO afterwards.
            PersonalMessageDaoImpl.getDatabase(this.dao).endTransaction();
            PersonalMessageDaoImpl.getUpdateStatusStatement(this.dao).release(statement);
        }
    }
}
