package com.vivo.space.forum.repos

import com.amap.api.col._2sl.o3_2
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

    suspend fun fetchDoubleFeedsList(bean: ForumMainPageThreadListRequestBean, saveData: Boolean):ForumMainPageThreadListServerBean? {
        val serverBean = ForumKotlinApiService.ServiceFactory.createBbsService().getForumMainPageStaggerThreadList(bean)
        // Only a successful first page is written to the local cache
        if (serverBean != null && saveData && bean.pageNum == 1 && (serverBean.code == 0) && ((serverBean.data != null) )) {
            LogUtil.info(TAG,"double feeds list safe data to dbCache")
            // The path and model id 10350 must match the query in getLocalDoubleFeedsList, or the
            // saved page is never read back.
            val model = ForumApiCacheEntity("/api/community/client/portal/unite/listAndRec",  Gson().toJson(serverBean), cacheModelId = 10350,cacheVersion = 17)
            database.apiCacheDao().insertCache(model)
            // The flag is set only after the insert returns, so it marks that a cache row was
            // written.
            ForumSp.spInstance.putBoolean("forumMainPageCacheFlag",true)
        }
        val map  = o3_2.a("pageview", "forum_threadList")
        // Success only means a response arrived; a non-null bean with a nonzero code is still
        // reported as success.
        map["result"] = if(serverBean != null) "success" else "fail"
        DataReporter.reportImmediateEvent("00168|077",map)
        return serverBean
    }

    suspend fun getLocalDoubleFeedsList(): ForumApiCacheEntity? {
        return withContext(Dispatchers.IO) {
            database.apiCacheDao().queryCache("/api/community/client/portal/unite/listAndRec",
                10350)
        }
    }
}
