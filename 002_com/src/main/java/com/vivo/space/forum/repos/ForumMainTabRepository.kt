/*
 * Supplies the forum home page's tab list and first feed page. Each has an in-memory copy, first
 * filled from a bundled asset file, and a database cache row keyed by request path.
 * `fetchTabData(true)` reads tabs from the database and then preloads the recommend tab's feed
 * from the database. A non-preload call fetches from the network, replaces the memory copy and
 * writes the database row. The `getLocal*` methods prefer the memory copy and fall back to the
 * database, so the two mutable fields are shared state across all callers of this singleton.
 */
package com.vivo.space.forum.repos

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.ForumNetApiCacheDatabase
import com.vivo.space.forum.db.ForumNetApiCacheDatabaseHolder
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.entity.ForumMainTabBean
import com.vivo.space.forum.normalentity.ForumApiCacheEntity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.realname.SignedRequestParams
import app.stats.VivoDataReportUtils

object ForumMainTabRepository {
    private const val TAG = "ForumMainTabRepository"

    // 论坛Tab信息持久化到数据库的地址
    private const val FORUM_CACHE_PATH_KEY = "/api/community/client/portal/tab"

    // 论坛主页信息持久化到数据库的地址
    private const val FORUM_PAGE_PATH_KEY = "/api/community/client/portal/unite/listAndRec"

    private const val FORUM_PAGE_CACHE_VERSION = 17
    /**
     * Opened when the object is first touched, so the first access to any member opens the
     * database.
     */
    private val database: ForumNetApiCacheDatabase =
        ForumNetApiCacheDatabaseHolder.getDatabase(BaseApplication.getInstance())

    // 论坛首页推荐信息临时缓存
    private var mainPageThreadListCache: ForumMainPageThreadListServerBean? = null

    // 论坛Tab信息临时缓存
    private var mainTabBeanCache: ForumMainTabBean? = null
    fun getDatabase(): ForumNetApiCacheDatabase {
        return database
    }

    //获取本地缓存瀑布流帖子
    suspend fun getLocalDoubleFeedsList(): ForumMainPageThreadListServerBean? {
        // The database result is returned but not stored in the field, so each call rereads the
        // database until a load fills memory.
        LogUtils.verbose(TAG, "getLocalDoubleFeedsList mainPageThreadListCache = $mainPageThreadListCache")
        mainPageThreadListCache?.let { return it }
        val fromDb = withContext(Dispatchers.IO) { loadDoubleFeedsFromCache() }
        return fromDb
    }

    // 获取本地TabBean
    suspend fun getLocalTabData(): ForumMainTabBean? {
        mainTabBeanCache?.let { return it }
        val fromDb = withContext(Dispatchers.IO) { loadTabDataFromCache() }
        return fromDb
    }

    // 从数据库缓存读取首页瀑布流帖子
    private suspend fun loadDoubleFeedsFromCache(): ForumMainPageThreadListServerBean? {
        // Returns null when no row exists for this path. Reads and writes here all pass the same
        // path constant and the value 2.
        val cache = database.getApiCacheDao().getCache(FORUM_PAGE_PATH_KEY, 2) ?: return null
        return Gson().fromJson(cache.apiContent, ForumMainPageThreadListServerBean::class.java)
    }

    // 从数据库缓存读取Tab信息
    private suspend fun loadTabDataFromCache(): ForumMainTabBean? {
        val cache = database.getApiCacheDao().getCache(FORUM_CACHE_PATH_KEY, 2) ?: return null
        return Gson().fromJson(cache.apiContent, ForumMainTabBean::class.java)
    }

    /**
     * Returns its argument unchanged, so the memory field holds the very instance that callers
     * receive and the database stores.
     */
    private fun transLateContentToThread(bean: ForumMainPageThreadListServerBean): ForumMainPageThreadListServerBean {
        return bean
    }

    private suspend fun loadDoubleFeeds(
        requestBean: ForumMainPageThreadListRequestBean?,
        isPreload: Boolean,
        needSaveDb: Boolean
    ): ForumMainPageThreadListServerBean? {
        LogUtils.verbose(TAG, "loadDoubleFeeds isPreload = $isPreload needSaveDb = $needSaveDb requestBean = $requestBean")
        // The bundled asset is read only while memory is empty, giving something to show before
        // any database or network data exists.
        if (mainPageThreadListCache == null) {
            // 本地预置文件
            val bean = ForumExtend.readBeanFromFile<ForumMainPageThreadListServerBean>(
                BaseApplication.getInstance(),
                "main_cache/list.json",
                object : TypeToken<ForumMainPageThreadListServerBean>() {}.type
            )
            LogUtils.verbose(TAG, "loadDoubleFeeds packageData mainPageThreadListCache = $mainPageThreadListCache")
            bean?.let {
                mainPageThreadListCache = withContext(Dispatchers.Default) { transLateContentToThread(it) }
            }
        }

        var serverBean: ForumMainPageThreadListServerBean? = null

        try {
            if (isPreload) {
                // 获取缓存

                serverBean = withContext(Dispatchers.IO) { loadDoubleFeedsFromCache() }
            } else {
                // 走网络请求
                serverBean = ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getForumMainPageStaggerThreadList(requestBean!!)
            }
        } catch (e: Exception) {
            // 抛异常
            LogUtils.error(TAG, "loadDoubleFeeds net err = ${e.message}")
            // Preload failures are swallowed and end in a null return. Network failures are
            // rethrown, so `fetchDoubleFeedsFromNet` propagates them without reporting.
            if (!isPreload) throw e
        }

        LogUtils.verbose(TAG, "loadDoubleFeeds serverBean = $serverBean")
        // A null result leaves the memory copy (possibly the asset seed) as it was.
        val server = serverBean ?: return null
        mainPageThreadListCache = withContext(Dispatchers.Default) { transLateContentToThread(server) }

        // 缓存到本地db
        LogUtils.verbose(TAG, "loadDoubleFeeds to dbCache needSaveDb = $needSaveDb isPreload = $isPreload pageNum = ${requestBean!!.pageNum}")
        // Only a successful first page fetched from the network is persisted. For example, a
        // pageNum 2 response still replaces the memory copy, but the database keeps page 1.
        if (needSaveDb && requestBean.pageNum == 1 && server.code == 0 && server.data != null && !isPreload) {
            database.getApiCacheDao().upsert(
                ForumApiCacheEntity(
                    FORUM_PAGE_PATH_KEY,
                    Gson().toJson(server),
                    2
                )
            )
            // Sets the flag whenever the feed is written to the database.
            ForumSp.getInstance().putBoolean("forumMainPageCacheFlag", true)
        }
        return server
    }

    /**
     * `needReport` is passed as `needSaveDb`, so it controls the database write. The event is sent
     * whenever `loadDoubleFeeds` returns, with "fail" only for a null result.
     */
    suspend fun fetchDoubleFeedsFromNet(bean: ForumMainPageThreadListRequestBean?, needReport: Boolean): ForumMainPageThreadListServerBean? {
        val result = loadDoubleFeeds(bean, false, needReport)
        val reportMap = HashMap<String, String>()
        reportMap["pageview"] = "forum_threadList"
        reportMap.put("result", if (result != null) "success" else "fail")
        VivoDataReportUtils.reportImmediateEvent("00168|077", reportMap)
        return result
    }

    suspend fun fetchTabData(isPreload: Boolean): ForumMainTabBean? {
        LogUtils.verbose(TAG, "fetchTabData isPreload = $isPreload")
        // Same asset seeding as for the feed; a null read leaves the field null.
        if (mainTabBeanCache == null) {
            val bean = ForumExtend.readBeanFromFile<ForumMainTabBean>(
                BaseApplication.getInstance(),
                "main_cache/tab.json",
                object : TypeToken<ForumMainTabBean>() {}.type
            )
            mainTabBeanCache = bean
            LogUtils.verbose(TAG, "fetchTabData packageData mainTabBeanCache = $mainTabBeanCache")
        }

        var serverBean: ForumMainTabBean? = null

        try {
            if (isPreload) {
                // 获取缓存

                serverBean = withContext(Dispatchers.IO) { loadTabDataFromCache() }
            } else {
                // 走网络请求
                serverBean = ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getForumMainPageTabList(SignedRequestParams())
            }
        } catch (e: Exception) {
            // Unlike the feed path, every failure is swallowed here, for both preload and network,
            // so callers only see null.
            LogUtils.error(TAG, "fetchTabData net err = ${e.message}")
        }

        LogUtils.verbose(TAG, "fetchTabData serverBean = $serverBean")
        // Only a non-null result replaces the memory copy. Preloaded database data is not written
        // back to the database.
        if (serverBean != null) {
            mainTabBeanCache = serverBean
            if (!isPreload) {
                LogUtils.verbose(TAG, "fetchTabDataFromNet to dbCache")
                database.getApiCacheDao().upsert(
                    ForumApiCacheEntity(
                        FORUM_CACHE_PATH_KEY,
                        Gson().toJson(serverBean),
                        2
                    )
                )
            }
        }

        // 预取推荐Tab下的帖子
        if (isPreload) {
            // Searches the memory copy, which may be the database result or the asset seed when
            // the database had no row, for a tab of type 1 or 2 with the literal recommend name.
            val recommendTabBean = mainTabBeanCache?.data?.firstOrNull {
                ((it.type == 2 || it.type == 1) && it.tabName == "推荐")
            }
            if (recommendTabBean != null) {
                val preloadRequestBean = ForumMainPageThreadListRequestBean()
                preloadRequestBean.tabId = recommendTabBean.id
                preloadRequestBean.setStoreId(recommendTabBean.storeId)
                preloadRequestBean.pageNum = 1
                // Loads the feed in cache mode. Its database write is skipped because `isPreload`
                // is true. It replaces the feed's memory copy with the database copy, and its
                // return value is discarded.
                loadDoubleFeeds(preloadRequestBean, true, true)
            }
        }
        // Returns null on failure even when the memory copy holds asset or earlier data.
        return serverBean
    }
}
