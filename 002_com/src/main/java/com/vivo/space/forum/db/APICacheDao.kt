/*
 * Caches forum API responses by apiName and per-tab feed direct-transition strings in Room. upsert
 * copies cacheId and versionCode from any stored versionCode-2 row for the same apiName onto the
 * new entity, then inserts with REPLACE.
 */
package com.vivo.space.forum.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.vivo.space.forum.normalentity.ForumApiCacheEntity
import com.vivo.space.forum.normalentity.ForumFeedsDirect

@Dao
abstract class APICacheDao {

    /**
     * Keeps the lookup and the insert in one transaction, so no other write lands between them.
     */
    @Transaction
    open suspend fun upsert(entity: ForumApiCacheEntity) {
        // If no such row exists, the entity is inserted unchanged.
        val oldCache = getCache(entity.apiName, 2)
        oldCache?.let {
            entity.cacheId = it.cacheId
            entity.versionCode = it.versionCode
        }
        insertCache(entity)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCache(entity: ForumApiCacheEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDirect(direct: ForumFeedsDirect): Long

    @Query("SELECT * FROM forum_api_cache_table  where apiName =:apiName and versionCode=:versionCodeValue")
    abstract suspend fun getCache(apiName: String, versionCodeValue: Int): ForumApiCacheEntity?

    @Query("SELECT directTrans FROM forum_feeds_direct_trans  where tabId =:tabId")
    abstract suspend fun getDirectTrans(tabId: String): String?


}
