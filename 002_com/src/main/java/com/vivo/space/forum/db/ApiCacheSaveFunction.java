/*
 * Wraps one upsert as a one-argument function. It holds the DAO and the entity, and when invoked
 * with a coroutine Continuation it passes all three to upsertInTransaction and returns that call's
 * result unchanged.
 */
package com.vivo.space.forum.db;

import com.vivo.space.forum.normalentity.ForumApiCacheEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ApiCacheSaveFunction implements Function1 {
    public final ForumApiCacheEntity entity;
    public final ForumApiCacheDaoImpl dao;

    public ApiCacheSaveFunction(ForumApiCacheDaoImpl dao, ForumApiCacheEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The sole argument must be a Continuation; any other type fails this cast with a
        // ClassCastException.
        Continuation completion = (Continuation) obj;
        ForumApiCacheDaoImpl dao = this.dao;
        ForumApiCacheEntity entity = this.entity;
        return dao.upsertInTransaction(entity, completion);
    }
}
