/*
 * Fetches the forum's staggered double-feed thread list from the network, saves a successful first
 * page as JSON in a local cache database, reports each fetch outcome as an analytics event, and
 * reads the saved page back. Both methods use the same cache key, the API path plus version code
 * 2, so the read finds what the fetch stored.
 */
package com.vivo.space.forum.repos

import com.google.gson.Gson
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.ForumNetApiCacheDatabase
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.normalentity.ForumApiCacheEntity
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.lib.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.stats.VivoDataReportUtils as DataReporter

class ForumDoubleFeedsRepository(private val database: ForumNetApiCacheDatabase) {

    companion object {
        private const val TAG: String = "ForumDoubleFeedsRepository"
    }

    /**
     * Returns the server response unchanged, or null when none came back; saveData false skips
     * caching for any page.
     */
    suspend fun fetchDoubleFeedsList(bean: ForumMainPageThreadListRequestBean, saveData: Boolean):ForumMainPageThreadListServerBean? {
        val serverBean = ForumKotlinApiService.ServiceFactory.createBbsService().getForumMainPageStaggerThreadList(bean)
        // Only a successful first page is written to the local cache
        if (serverBean != null && saveData && bean.pageNum == 1 && (serverBean.code == 0) && ((serverBean.data != null) )) {
            LogUtil.info(TAG,"double feeds list safe data to dbCache")
            // The path and version code 2 must match the query in getLocalDoubleFeedsList, or the
            // saved page is never read back.
            val model = ForumApiCacheEntity("/api/community/client/portal/unite/listAndRec",  Gson().toJson(serverBean), versionCode = 2)
            database.getApiCacheDao().upsert(model)
            ForumSp.getInstance().putBoolean("forumMainPageCacheFlag",true)
        }
        val map  = hashMapOf("pageview" to "forum_threadList")
        // Only a null response counts as failure; a response with a non-zero code is still
        // reported as success.
        map["result"] = if(serverBean != null) "success" else "fail"
        DataReporter.reportImmediateEvent("00168|077",map)
        return serverBean
    }

    suspend fun getLocalDoubleFeedsList(): ForumApiCacheEntity? {
        // The database query runs on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {
            database.getApiCacheDao().getCache("/api/community/client/portal/unite/listAndRec",
                2)
        }
    }
}
