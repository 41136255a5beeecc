/*
 * Builds the query map for a forum search and calls the search service's forum endpoint on the IO
 * dispatcher, returning its result. forumType chooses the type flag and cursor key, page 1 asks
 * for every type, and each page requests 20 items.
 */
package com.vivo.space.search.news.forum

import com.vivo.space.search.data.SearchResult
import com.vivo.space.search.network.SearchSuspendService
import hc.RetrofitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xg.CommonParamsBuilder

class ForumRepository {

    suspend fun queryForum(
        keyWord: String,
        pageId: Int,
        forumType: Int,
        lastQueryId: String?
    ):SearchResult? {
        var resultBean: SearchResult? = null
        withContext(Dispatchers.IO){
            val stringStringMap = CommonParamsBuilder.createCommonParams()
            stringStringMap["text"] = keyWord
            // forumType: 1 forums, 2 users, 0 threads
            if (forumType == 1) {
                stringStringMap["searchForum"] = "1"
                stringStringMap["lastForumId"] = lastQueryId ?:""
            } else if (forumType == 2) {
                stringStringMap["searchUser"] = "1"
                stringStringMap["lastUserId"] = lastQueryId ?:""
            } else if (forumType == 0) {
                stringStringMap["searchContent"] = "1"
                stringStringMap["lastThreadId"] = lastQueryId ?:""
            }
            // This runs after the type branch. For example, forumType 2 on page 1 sends all three
            // flags plus lastUserId.
            if (pageId == 1){
                stringStringMap["searchForum"] = "1"
                stringStringMap["searchUser"] = "1"
                stringStringMap["searchContent"] = "1"
            }
            stringStringMap["pageNum"] = pageId.toString()
            stringStringMap["pageSize"] = "20"
            resultBean = RetrofitProvider.getRetrofit().create(SearchSuspendService::class.java)
            .getForumSearchResult(stringStringMap)
        }
        return resultBean
    }
}
