/*
 * Inserts one Session through the DAO's insertion adapter inside a transaction and returns Unit,
 * so it can be run as a Callable.
 */
package com.vivo.space.forum.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class SessionInsertCallable implements Callable<Unit> {
    final Session session;
    final SessionDao_Impl dao;

    SessionInsertCallable(SessionDao_Impl __dao, Session __session) {
        this.dao = __dao;
        this.session = __session;
    }

    public Unit call() throws Exception {
        SessionDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally
            // rolls the insert back and the exception propagates.
            SessionDao_Impl.getInsertionAdapterOfSession(this.dao).insert(this.session);
            SessionDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SessionDao_Impl.getDatabase(this.dao).endTransaction();
        }
    }
}
