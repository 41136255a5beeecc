/*
 * Deletes by key through a statement shared by the session DAO, inside a transaction, and returns
 * Unit rather than a row count.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteByKeyCallable implements Callable<Unit> {
    final String key;
    final SessionDao_Impl dao;

    DeleteByKeyCallable(SessionDao_Impl impl, String str) {
        this.dao = impl;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SupportSQLiteStatement statement = SessionDao_Impl.getDeleteByKeyStatement(this.dao).acquire();
        String str = this.key;
        // bindString rejects null, so a null key is bound as SQL NULL instead.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        SessionDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            statement.executeUpdateDelete();
            SessionDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SessionDao_Impl.getDatabase(this.dao).endTransaction();
            // The shared statement goes back to the DAO only after the transaction ends, even when
            // execution throws, so no other caller rebinds it mid-run.
            SessionDao_Impl.getDeleteByKeyStatement(this.dao).release(statement);
        }
    }
}
