package com.vivo.space.forum.utils

/**
 * Holds the cache content the stagger feed's last first page carried (its data.cacheData), for
 * the app's lifetime. The feed refreshes its navigation row only while such content is held.
 */
class ForumCacheManager private constructor() {

    @Volatile
    private var cache: String? = null

    val isCacheEmpty: Boolean
        get() = cache.isNullOrEmpty()

    fun setCache(content: String?) {
        cache = content
    }

    fun getCache(): String? = cache

    companion object {
        private val instance = ForumCacheManager()

        @JvmStatic
        fun getInstance(): ForumCacheManager = instance
    }
}
