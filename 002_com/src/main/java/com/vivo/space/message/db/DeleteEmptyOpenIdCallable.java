/*
 * Deletes all msg_session_action rows whose openId is the empty string. It borrows the DAO's
 * shared delete-by-openId statement, runs it inside a database transaction and returns Kotlin
 * Unit.
 */
package com.vivo.space.message.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteEmptyOpenIdCallable implements Callable<Unit> {
    final MessageSessionListActionDao_Impl dao;

    DeleteEmptyOpenIdCallable(MessageSessionListActionDao_Impl messageSessionListActionDao_Impl) {
        this.dao = messageSessionListActionDao_Impl;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SupportSQLiteStatement acquire = MessageSessionListActionDao_Impl.getDeleteByOpenIdStatement(this.dao).acquire();
        acquire.bindString(1, "");
        // The statement is acquired and bound before the transaction starts, so the finally block
        // can release it whatever happens inside.
        MessageSessionListActionDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            MessageSessionListActionDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If setTransactionSuccessful was not reached because the delete threw, ending the
            // transaction rolls it back. The statement is then handed back to the shared holder so
            // later callers can acquire it again.
            MessageSessionListActionDao_Impl.getDatabase(this.dao).endTransaction();
            MessageSessionListActionDao_Impl.getDeleteByOpenIdStatement(this.dao).release(acquire);
        }
    }
}
