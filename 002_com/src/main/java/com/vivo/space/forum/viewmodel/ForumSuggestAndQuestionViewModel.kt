/*
 * Loads a topic's header and its paged post list, handing results to the screen through LiveData.
 * loadTopicDetail fills the header fields. loadTopicList fetches one page, either the topic's
 * posts or a keyword search, turns each post into a list row off the main thread, then posts the
 * rows followed by the end flag. Each request sends the cursor left by the previous response, so
 * pages must be asked for in order; a page index of 1 or less starts again. Failures of both loads
 * go to errorCodeLiveData.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forum.detail.ForumTopDetailUiHeaderBean
import app.forum.detail.SuggestQuestionRequest
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumQuestionPostListReqBean
import com.vivo.space.forum.entity.ForumQuestionSearchResBean
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 建议与问题中心（话题详情）页的 ViewModel：话题头部信息与话题下的帖子分页列表。
 */
class ForumSuggestAndQuestionViewModel : ViewModel() {

    /** One loaded page of post rows; isSort marks the first page after the sort was changed. */
    data class ListData(val list: List<Any>, val isSort: Boolean)

    /** A failed page load: pageName is the page number that failed. */
    data class ErrorCodeDto(val pageName: Int, val isSort: Boolean)

    /**
     * Set only when the detail request succeeds and carries data.
     */
    val topicDetailLiveData = MutableLiveData<ForumTopDetailUiHeaderBean>()

    /**
     * Pages that are added to the shown list; a reset load goes to resetListLiveData instead.
     */
    val postListLiveData = MutableLiveData<ListData>()

    /** true when the last page has been loaded. */
    val listDataLiveData = MutableLiveData<Boolean>()

    /**
     * A failed header load is posted as ErrorCodeDto(1, false), the same value as a failed first
     * list page without sorting.
     */
    val errorCodeLiveData = MutableLiveData<ErrorCodeDto>()

    /** A whole new list that replaces the shown one. */
    val resetListLiveData = MutableLiveData<List<Any>?>()

    /** The keyword the list was last loaded with. */
    val keywordLiveData = MutableLiveData<String>()

    // The server's paging cursor of the list loaded last; page 1 starts without one.
    private var directTrans = ""

    /**
     * threadType is used only in the log message.
     */
    fun loadTopicDetail(threadType: Int, topicId: Long) {
        viewModelScope.launch {
            try {
                val result = ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getTopicDetail(SuggestQuestionRequest(topicId))
                val data = result.data
                // A successful response without data counts as a failure.
                if (result.isSuccess() && data != null) {
                    topicDetailLiveData.value = ForumTopDetailUiHeaderBean(
                        data.bkgImg,
                        data.topicName,
                        data.topicDesc,
                        data.threads,
                        data.interactions
                    )
                } else {
                    errorCodeLiveData.value = ErrorCodeDto(1, false)
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, "loadTopicDetail threadType=$threadType err=${e.message}")
                errorCodeLiveData.value = ErrorCodeDto(1, false)
            }
        }
    }

    /**
     * Loads page pageIndex of the topic's posts in the order sortType. With a keyword the posts
     * are searched instead. isSort sends the page as a sorted reload; reset replaces the whole
     * list with it.
     */
    fun loadTopicList(
        topicId: Int,
        pageIndex: Int,
        sortType: Int,
        isSort: Boolean = false,
        keyword: String = "",
        reset: Boolean = false,
    ) {
        // Page 0 or 1 drops the cursor; later pages keep it, so page 3 after page 2 sends the
        // cursor from page 2's response.
        if (pageIndex <= 1) {
            directTrans = ""
        }
        // The keyword is posted before the request, so it changes even when the load then fails.
        keywordLiveData.value = keyword
        viewModelScope.launch {
            try {
                val service = ForumKotlinApiService.ServiceFactory.createBbsService()
                val contents: List<com.vivo.space.common.bean.Content>?
                val hasNext: Boolean
                val nextTrans: String?
                if (keyword.isEmpty()) {
                    val result = service.geTopicContentList(
                        ForumQuestionPostListReqBean(pageIndex, topicId, sortType, "", directTrans)
                    )
                    val data = result.data
                    if (!result.isSuccess() || data == null) {
                        // The cursor is left unchanged on failure, so retrying the same page sends
                        // the same cursor.
                        errorCodeLiveData.value = ErrorCodeDto(pageIndex, isSort)
                        return@launch
                    }
                    contents = data.list
                    hasNext = data.hasNext
                    nextTrans = data.directTrans
                } else {
                    val result = service.forumQuestionCenterSearch(
                        ForumQuestionSearchResBean(pageIndex, directTrans, keyword)
                    )
                    val data = result.data
                    if (!result.isSuccess() || data == null) {
                        errorCodeLiveData.value = ErrorCodeDto(pageIndex, isSort)
                        return@launch
                    }
                    contents = data.list
                    hasNext = data.hasNext
                    nextTrans = data.directTrans
                }
                // A missing cursor becomes empty, the same as starting at page 1.
                directTrans = nextTrans.orEmpty()
                // The rows are built on Dispatchers.Default; the LiveData writes after this run
                // back on viewModelScope's main dispatcher.
                val items: List<Any> = withContext(Dispatchers.Default) {
                    // A null list yields an empty page, which is still posted along with the end
                    // flag.
                    contents.orEmpty().map { content ->
                        ForumPostUtils.createViewHolder(
                            ForumPostUtils.convertContentToPostList(content), 0, "", "", "", -1,
                            true, "", "", "", "", "", "", "", "", ""
                        )
                    }
                }
                // A reset load ignores isSort.
                if (reset) {
                    resetListLiveData.value = items
                } else {
                    postListLiveData.value = ListData(items, isSort)
                }
                // Posted after the rows, so the end state applies to the page just shown.
                listDataLiveData.value = !hasNext
            } catch (e: Exception) {
                LogUtils.error(TAG, "loadTopicList page=$pageIndex err=${e.message}")
                // An exception from either request or from building the rows is reported the same
                // way as a failed response.
                errorCodeLiveData.value = ErrorCodeDto(pageIndex, isSort)
            }
        }
    }

    private companion object {
        const val TAG = "ForumSuggestAndQuestionViewModel"
    }
}
