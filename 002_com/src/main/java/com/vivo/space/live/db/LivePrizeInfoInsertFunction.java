/*
 * Wraps the insert of one prize-info entity as a one-argument function. The argument is the
 * coroutine Continuation, which is passed with the stored dao and entity to
 * LivePrizeInfoDao.access$6700, and that call's result is returned as is.
 */
package com.vivo.space.live.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LivePrizeInfoInsertFunction implements Function1 {
    public final LivePrizeInfoDaoImpl dao;
    public final LivePrizeInfoEntity entity;
    public LivePrizeInfoInsertFunction(LivePrizeInfoDaoImpl dao, LivePrizeInfoEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }
    @Override
    public final Object invoke(Object o) {
        LivePrizeInfoDaoImpl daoImpl = this.dao;
        return LivePrizeInfoDao.access$6700(daoImpl, entity, (Continuation) o);
    }
}
