/*
 * Records ids of viewed content and sends them to a server. While PushSwitchChecker.isEnabled() is
 * false, each id is inserted into a local database table on an IO coroutine. Once it is true, the
 * stored rows are read, sent together in one HistoryRequest, and the table is cleared after a
 * successful response. Both entry points launch their work and return at once, so callers get no
 * result.
 */
package com.vivo.space.forum.utils

import com.google.gson.annotations.SerializedName
import com.vivo.push.PushSwitchChecker
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.BrowsingContentHistoryEntity
import com.vivo.space.forum.db.ForumBrowsingHistoryDatabaseHolder
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 内容浏览记录工具
 *
 */
object ForumBrowsingHistoryHelper {
    private const val TAG = "ForumBrowsingHistoryHelper"

    @JvmStatic
    fun updateBrowsingHistory(id: String?) {
        // Null or empty ids are dropped before any database or network work starts.
        if (id.isNullOrEmpty()) {
            LogUtils.verbose(TAG, "updateBrowsingHistory id isNullOrEmpty, return")
            return
        }
        if (!PushSwitchChecker.isEnabled()) {
            LogUtils.verbose(TAG, "updateBrowsingHistory upsert id:$id")
            CoroutineScope(Dispatchers.IO).launch {
                ForumExtend.safeDbCall {
                    val entity = BrowsingContentHistoryEntity(
                        tid = id
                    )
                    (ForumBrowsingHistoryDatabaseHolder.getDatabase())
                        .browsingContentHistoryDao().insert(entity)
                }
            }
        } else {
            // In this branch the given id is not stored, so only rows saved earlier are sent.
            syncHistoryForServer()
        }
    }

    @JvmStatic
    fun syncHistoryForServer() {
        // The check is repeated here because this public method can also be called directly.
        if (!PushSwitchChecker.isEnabled()) {
            LogUtils.verbose(TAG, "syncHistoryForServer not login, return")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // A null result from safeDbCall ends the sync without any network call.
            val list = ForumExtend.safeDbCall {
                ForumBrowsingHistoryDatabaseHolder.getDatabase()
                    .browsingContentHistoryDao().getRecentHistory()
            } ?: return@launch

            if (list.isEmpty()) {
                return@launch
            }
            LogUtils.verbose(TAG, "syncHistoryForServer list.size = ${list.size}")
            val apiService =
                ForumKotlinApiService.ServiceFactory.createBbsService()
            // Each stored row becomes one HistoryItem, with its timeStamp sent as visitTime; for
            // example, three rows give one request with three items.
            val result = apiService.forumVisitHistorySync(historyRequest = HistoryRequest(
                items = list.map { item ->
                    HistoryItem(tid = item.tid, visitTime = item.timeStamp)
                }
            ))
            // Rows are deleted only after success, so a failed call keeps them for the next sync.
            if (result.isSuccess()) {
                ForumExtend.safeDbCall {
                    ForumBrowsingHistoryDatabaseHolder.getDatabase()
                        .browsingContentHistoryDao().deleteAll()
                }
            }
            val error = result.getError()
            if (error != null) {
                // The error is logged only when hasError() is also true.
                val exception = if (result.hasError()) error else null
                if (exception != null) {
                    LogUtils.verbose(TAG, "syncHistoryForServer error :$error ")
                }
            }
        }
    }

    data class HistoryRequest(
        @SerializedName("items") val items: List<HistoryItem>?
    )

    data class HistoryItem(
        @SerializedName("tid") val tid: String = "",
        @SerializedName("visitTime") val visitTime: Long = 0
    )
}
