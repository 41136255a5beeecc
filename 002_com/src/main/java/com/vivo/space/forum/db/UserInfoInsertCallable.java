/*
 * Inserts an array of UserInfo rows in one transaction through the DAO's insertion adapter and
 * returns Unit.
 */
package com.vivo.space.forum.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class UserInfoInsertCallable implements Callable<Unit> {
    final UserInfo[] users;
    final UserInfoDaoImpl dao;

    UserInfoInsertCallable(UserInfoDaoImpl __dao, UserInfo[] __users) {
        this.dao = __dao;
        this.users = __users;
    }

    public Unit call() throws Exception {
        UserInfoDaoImpl.getDatabase(this.dao).beginTransaction();
        try {
            // A single transaction covers the whole array, so if any row fails none of the rows
            // are kept.
            UserInfoDaoImpl.getInsertAdapterOfUserInfo(this.dao).insert(this.users);
            UserInfoDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            UserInfoDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
