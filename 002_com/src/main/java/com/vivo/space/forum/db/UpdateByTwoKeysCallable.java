/*
 * Binds two string values onto the session DAO's shared two-parameter update statement, runs it in
 * a transaction and returns how many rows changed.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

final class UpdateByTwoKeysCallable implements Callable<Integer> {
    final String firstValue;
    final String secondValue;
    final SessionDao_Impl dao;

    UpdateByTwoKeysCallable(SessionDao_Impl impl, String str, String str2) {
        this.dao = impl;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        SupportSQLiteStatement statement = SessionDao_Impl.getUpdateByTwoKeysStatement(this.dao).acquire();
        String str = this.firstValue;
        // A null value becomes SQL NULL because bindString rejects null. For example, ("a", null)
        // binds 'a' at 1 and NULL at 2.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = this.secondValue;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        SessionDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            // The count comes from executeUpdateDelete. If this throws, setTransactionSuccessful
            // is skipped, endTransaction rolls back, and the statement is still released.
            int executeUpdateDelete = statement.executeUpdateDelete();
            SessionDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Integer.valueOf(executeUpdateDelete);
        } finally {
            SessionDao_Impl.getDatabase(this.dao).endTransaction();
            SessionDao_Impl.getUpdateByTwoKeysStatement(this.dao).release(statement);
        }
    }
}
