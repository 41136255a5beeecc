/*
 * Runs forum search requests one at a time from a queue of intents and publishes each outcome
 * through a single state flow. Intents sent to the unbounded channel are collected in order inside
 * the view model's scope. A tab search clears the stored per-type cursors and paging flags, then
 * picks which result type to show. A topic search loads a further page of one type, using the
 * cursor kept for it. Both paths convert the response into board, user and forum lists, store the
 * shown type's has-more flag and next cursor, and turn failures or empty data into states instead
 * of exceptions.
 */
package com.vivo.space.search.news.forum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.utils.AppStateManager
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.data.SearchResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import searchstate.RequestIdHelper
import searchconvert.toBoardData
import searchconvert.toForumData
import searchconvert.toUserData

internal class SearchForumViewModel : ViewModel() {
    private val stateFlow: MutableStateFlow<SearchForumState> = MutableStateFlow(SearchForumState.Initial)

    /**
     * Unlimited capacity means a send never suspends. Intents wait here until the collector in
     * init reaches them, so a search finishes before the next intent is handled.
     */
    val pages: Channel<SearchIntent> = Channel(Channel.UNLIMITED)

    val state: StateFlow<SearchForumState>
        get() = stateFlow

    /**
     * Next-page cursor per forum type, keyed 0, 1 and 2 as in the when branches. A missing key
     * yields null, so that type's request goes out with no cursor.
     */
    private val tabKeys = HashMap<Int, String?>()
    /**
     * Has-more flag per forum type. In startSearch a missing key counts as no further page.
     */
    private val hasNextMap = HashMap<Int, Boolean>()
    private val repository = SearchRepository()

    init {
        viewModelScope.launch {
            pages.receiveAsFlow().collect {
                onHandleIntent()
                when (it) {
                    is SearchIntent.TabsSearch -> {
                        // Clearing both maps first makes the first-page request go out without a
                        // cursor. It also drops paging state left by an earlier keyword.
                        tabKeys.clear()
                        hasNextMap.clear()
                        tabsSearch(it.keyword, 1, it.forumType)
                    }
                    is SearchIntent.TopicSearch -> {
                        startSearch(it.keyword, it.pageId, it.forumType)
                    }
                    is SearchIntent.TabsSearchAgain -> {
                        // Handled exactly like TabsSearch.
                        tabKeys.clear()
                        hasNextMap.clear()
                        tabsSearch(it.keyword, 1, it.forumType)
                    }
                }
            }
        }
    }

    private fun onHandleIntent() {
        log("handleIntent")
    }

    private suspend fun startSearch(searchKey: String?, pageId: Int, forumType: Int) {
        log("startSearch searchKey: $searchKey pageId: $pageId forumType:$forumType")
        // Page 1 is always requested. For any later page, the last stored flag for that type
        // decides. For example, pageId 3 with forumType 1 goes ahead only if the previous type-1
        // response set boardHasMore to true. If no type-1 response has been stored yet, it returns
        // early.
        val hasNextPage = if (pageId == 1) true else hasNextMap[forumType] == true

        log("startSearch hasNextPage: $hasNextPage | isHasNextPage:${hasNextMap[forumType]}")
        if (!hasNextPage) {
            return
        }
        // Loading is published only for a request that is made, so a refused page leaves the
        // shown state as it is.
        stateFlow.value = SearchForumState.Loading
        try {
            val result = repository.search(searchKey, pageId, forumType, tabKeys[forumType])
            // A null response or null content falls through to the run block and publishes Empty.
            result?.content?.let { content ->
                AppStateManager.getInstance()
                val requestId = RequestIdHelper.requestId
                val resultBoard = toBoardData(result, searchKey, pageId, requestId)
                val resultUser = toUserData(result, searchKey, pageId, requestId)
                val resultForum = toForumData(result, searchKey, pageId, 0, requestId)

                // A forumType outside 0..2 leaves both maps untouched and yields null data, which
                // publishes Empty.
                val data = when (forumType) {
                    0 -> {
                        hasNextMap[forumType] = content.topicHasMore
                        tabKeys[forumType] = content.topicCursor
                        log("startSearch topic isHasNextPage: ${hasNextMap[forumType]}")
                        resultForum
                    }
                    1 -> {
                        hasNextMap[forumType] = content.boardHasMore
                        tabKeys[forumType] = content.boardCursor
                        log("startSearch board isHasNextPage: ${hasNextMap[forumType]}")
                        resultBoard
                    }
                    2 -> {
                        hasNextMap[forumType] = content.userHasMore
                        tabKeys[forumType] = content.userCursor
                        log("startSearch user isHasNextPage: ${hasNextMap[forumType]}")
                        resultUser
                    }
                    else -> {
                        null
                    }
                }
                log("resultList")
                stateFlow.value = if (data.isNullOrEmpty()) {
                    SearchForumState.Empty
                } else {
                    // A next page never switches tabs, so the requested type fills both type
                    // positions. The four trailing flags are false, whereas buildTabsState passes
                    // true plus its hide flags.
                    SearchForumState.Result(
                        data,
                        forumType,
                        forumType,
                        hasNextMap[forumType] == true,
                        pageId,
                        false,
                        false,
                        false,
                        false,
                    )
                }
            } ?: run {
                stateFlow.value = SearchForumState.Empty
            }
        } catch (e: Exception) {
            stateFlow.value = SearchForumState.Empty
        }
    }

    private suspend fun tabsSearch(searchKey: String?, pageId: Int, forumType: Int) {
        log("tabsSearch searchKey: $searchKey pageId: $pageId")
        stateFlow.value = SearchForumState.TabLoading
        // A request failure publishes Error and returns before any state is built. Conversion
        // failures are caught separately below.
        val result = try {
            repository.search(searchKey, pageId, forumType, tabKeys[forumType])
        } catch (e: Exception) {
            stateFlow.value = SearchForumState.Error(pageId, e.localizedMessage)
            return
        }
        stateFlow.value = try {
            buildTabsState(result, searchKey, pageId, forumType)
        } catch (e: Exception) {
            SearchForumState.Error(pageId, e.localizedMessage)
        }
    }

    private fun buildTabsState(
        result: SearchResponse?,
        searchKey: String?,
        pageId: Int,
        forumType: Int
    ): SearchForumState {
        // Both checks are needed because the content is read after the null check.
        val content = result?.content
        if (result == null || content == null) {
            return SearchForumState.NoResult(pageId)
        }
        AppStateManager.getInstance()
        val requestId = RequestIdHelper.requestId
        val resultBoard = toBoardData(result, searchKey, pageId, requestId)
        val resultUser = toUserData(result, searchKey, pageId, requestId)
        val resultForum = toForumData(result, searchKey, pageId, 0, requestId)
        val hideBoard = resultBoard.isEmpty()
        val hideUser = resultUser.isEmpty()
        val hideForum = resultForum.isEmpty()
        log("hideBoard: $hideBoard | hideUser:$hideUser | hideForum:$hideForum")

        val data = when (forumType) {
            0 -> resultForum
            1 -> resultBoard
            2 -> resultUser
            else -> null
        }
        // Falls back when the requested type has nothing to show. It keeps the requested type if
        // its list is non-empty, otherwise it tries forum, then board, then user, and uses -1 if
        // all are empty. For example, if forumType is 1 with an empty board list but a non-empty
        // forum list, the result is 0.
        val realForumType = when {
            data.isNullOrEmpty().not() -> forumType
            hideForum.not() -> 0
            hideBoard.not() -> 1
            hideUser.not() -> 2
            else -> -1
        }

        // Only the chosen type's flag and cursor are written. Other types keep no entry after a
        // tab search.
        val data2 = when (realForumType) {
            0 -> {
                hasNextMap[realForumType] = content.topicHasMore
                tabKeys[realForumType] = content.topicCursor
                log("startSearch topic isHasNextPage: ${hasNextMap[realForumType]}")
                resultForum
            }
            1 -> {
                hasNextMap[realForumType] = content.boardHasMore
                tabKeys[realForumType] = content.boardCursor
                log("startSearch board isHasNextPage: ${hasNextMap[realForumType]}")
                resultBoard
            }
            2 -> {
                hasNextMap[realForumType] = content.userHasMore
                tabKeys[realForumType] = content.userCursor
                log("startSearch user isHasNextPage: ${hasNextMap[realForumType]}")
                resultUser
            }
            else -> {
                null
            }
        }
        log("resultList")
        // Every chosen type 0..2 was picked because its list is non-empty, so NoResult here means
        // realForumType was -1.
        return if (data2.isNullOrEmpty()) {
            SearchForumState.NoResult(pageId)
        } else {
            // Carries both the requested type and the type actually shown, so the two can differ
            // after a fallback.
            SearchForumState.Result(
                data2,
                forumType,
                realForumType,
                hasNextMap[realForumType] == true,
                pageId,
                true,
                hideBoard,
                hideUser,
                hideForum,
            )
        }
    }

    /**
     * Every message goes out under one fixed tag.
     */
    private fun log(message: String) {
        LogUtils.log("SearchForumViewModel", message)
    }
}
