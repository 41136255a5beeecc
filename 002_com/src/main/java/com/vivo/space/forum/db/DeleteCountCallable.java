/*
 * Runs the official-message DAO's shared update statement in a transaction, binding no parameters,
 * and returns how many rows it changed.
 */
package com.vivo.space.forum.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

final class DeleteCountCallable implements Callable<Integer> {
    final OfficialMessageDao_Impl dao;

    DeleteCountCallable(OfficialMessageDao_Impl impl) {
        this.dao = impl;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        SupportSQLiteStatement statement = OfficialMessageDao_Impl.getUpdateShowStatement(this.dao).acquire();
        OfficialMessageDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // change back. The statement is still released in the finally block.
            int executeUpdateDelete = statement.executeUpdateDelete();
            OfficialMessageDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Integer.valueOf(executeUpdateDelete);
        } finally {
            OfficialMessageDao_Impl.getDatabase(this.dao).endTransaction();
            OfficialMessageDao_Impl.getUpdateShowStatement(this.dao).release(statement);
        }
    }
}
