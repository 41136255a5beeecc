/*
 * Applies the DAO's deletion adapter to one Session inside a transaction and returns Unit, so it
 * can be run as a Callable.
 */
package com.vivo.space.forum.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class SessionHandleCallable implements Callable<Unit> {
    final Session session;
    final SessionDao_Impl dao;

    SessionHandleCallable(SessionDao_Impl __dao, Session __session) {
        this.dao = __dao;
        this.session = __session;
    }

    public Unit call() throws Exception {
        SessionDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            // handle binds this session and executes the adapter's statement. If it throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls the work
            // back.
            SessionDao_Impl.getDeletionAdapterOfSession(this.dao).handle(this.session);
            SessionDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SessionDao_Impl.getDatabase(this.dao).endTransaction();
        }
    }
}
