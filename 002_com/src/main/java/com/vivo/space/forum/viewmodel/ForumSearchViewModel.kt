/*
 * Runs forum searches for a screen and publishes their outcome through LiveData: post items,
 * whether more pages exist, a paging id, topic matches, error toasts and the grid column count.
 * Person post searches go through requestFlow, which initRequestFlow must start collecting before
 * any request is emitted; question, general and topic searches are each launched directly in
 * viewModelScope. Every search path calls the BBS service from ForumKotlinApiService and turns
 * each returned post into a PostViewState. On a reported error it logs the error and shows either
 * the server's toast or the default network message. updateScreenColumns is independent of the
 * searches and only sets columnCount.
 */
package com.vivo.space.forum.viewmodel

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import app.util3.FileIoUtil
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPersonPostSearchResBean
import com.vivo.space.forum.entity.ForumQuestionSearchResBean
import com.vivo.space.forum.entity.ForumSearchReqBean
import com.vivo.space.forum.entity.ForumSelectTopicListBean
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

class ForumSearchViewModel : ViewModel() {

    /**
     * Set only by updateScreenColumns, always to 2, 3 or 4.
     */
    val columnCount = MutableLiveData<Int>()
    /**
     * Each successful post search posts only the items of that response, and posts an empty list
     * when the server list is null.
     */
    val searchResults = MutableLiveData<List<PostViewState>>()
    /**
     * Written with setValue right after searchResults is sent with postValue, so observers see the
     * new hasMore (and searchId) before the matching list arrives. startSearchTopic always sets it
     * to false.
     */
    val hasMore = MutableLiveData<Boolean>()
    /**
     * Holds the server's toast text when present, otherwise the default message from
     * FileIoUtil.showNetExceptionMessage, or the server-exception string when a successful
     * response carries no data.
     */
    val toastMessage = MutableLiveData<String>()
    /**
     * Filled from data.directTrans by the requestFlow collector and from directTrans by
     * startQuestionSearch. startSearch leaves it unchanged.
     */
    val searchId = MutableLiveData<String>()
    /**
     * Filled only by startSearchTopic; a response with null data leaves it unchanged.
     */
    val topicList = MutableLiveData<List<ForumSelectTopicListBean>>()

    // 用于触发再次请求的 flow
    val requestFlow = MutableSharedFlow<ForumPersonPostSearchResBean>(
        replay = 0,
        extraBufferCapacity = 7
    )

    /**
     * Launches one collector on requestFlow. Call it once, before emitting: with replay 0, an emit
     * that has no collector is dropped. Each extra call adds another collector, which sends the
     * same request again. Once a collector is attached, up to 7 emissions can be buffered without
     * suspending the emitter.
     */
    fun initRequestFlow() {
        // 监听请求的 flow
        viewModelScope.launch {
            // collectLatest cancels the handling of the previous request when a new one is
            // emitted, so only the newest request can finish and write its response to the
            // LiveData fields.
            requestFlow.collectLatest { request ->
                if (!request.mine) {
                    val apiResult =
                        ForumKotlinApiService.ServiceFactory.createBbsService().getOtherPersonPostSearchResult(request)
                    if (apiResult.isSuccess) {
                        val data = apiResult.data
                        // mapNotNull drops null entries, and a null list becomes an empty list, so
                        // a successful response always replaces searchResults. For example, a list
                        // of [post, null, post] yields two items.
                        val posts = data?.list?.mapNotNull { content ->
                            content?.let {
                                ForumPostUtils.createViewHolderWithDefaults(it, request.searchTerm)
                            }
                        } ?: emptyList()
                        searchResults.postValue(posts)
                        // Both hasMore and searchId become null when data is null.
                        hasMore.value = data?.isHasNext
                        searchId.value = data?.directTrans
                    }

                    // The error is checked separately from isSuccess. It is only logged and
                    // toasted when hasError() is true.
                    apiResult.error?.let { sError ->
                        if (apiResult.hasError()) {
                            LogUtils.e(
                                "ForumSearchViewModel",
                                "initRequestFlow other code = ${sError.code} toast = ${sError.toast} message = ${sError.message}"
                            )
                            // An error with code Int.MIN_VALUE whose message contains "flow was
                            // cancelled" is still logged, but returns from the let before any
                            // toast is shown.
                            val isFlowCancelled = sError.code == Int.MIN_VALUE && sError.message?.contains("flow was cancelled") == true
                            if (isFlowCancelled) {
                                return@let
                            }
                            FileIoUtil.showNetExceptionMessage { _, defaultMessage ->
                                toastMessage.value = sError.toast ?: defaultMessage
                            }
                        }
                    }
                } else {
                    val apiResult =
                        ForumKotlinApiService.ServiceFactory.createBbsService().getMinePersonPostSearchResult(request)
                    if (apiResult.isSuccess) {
                        val data = apiResult.data
                        val posts = data?.list?.mapNotNull { content ->
                            content?.let {
                                ForumPostUtils.createViewHolderWithDefaults(it, request.searchTerm)
                            }
                        } ?: emptyList()
                        searchResults.postValue(posts)
                        hasMore.value = data?.isHasNext
                        searchId.value = data?.directTrans
                    }

                    apiResult.error?.let { sError ->
                        if (apiResult.hasError()) {
                            LogUtils.e(
                                "ForumSearchViewModel",
                                "initRequestFlow mine code = ${sError.code} toast = ${sError.toast} message = ${sError.message}"
                            )
                            // The same filter as in the other branch: this error is logged but not
                            // toasted.
                            val isFlowCancelled = sError.code == Int.MIN_VALUE && sError.message?.contains("flow was cancelled") == true
                            if (isFlowCancelled) {
                                return@let
                            }
                            FileIoUtil.showNetExceptionMessage { _, defaultMessage ->
                                toastMessage.value = sError.toast ?: defaultMessage
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Question search. reqBean.pageNum goes to the item builders as a string and reqId is null.
     * "4" is passed in the position where startSearch passes reqBean.resourceType.
     */
    fun startQuestionSearch(reqBean: ForumQuestionSearchResBean, isStagger: Boolean) {
        viewModelScope.launch {
            val apiResult = ForumKotlinApiService.ServiceFactory.createBbsService().forumQuestionCenterSearch(reqBean)
            if (apiResult.isSuccess) {
                val serverBean = apiResult.data
                // A successful response without data shows the server-exception string and changes
                // no other field.
                if (serverBean == null) {
                    toastMessage.value = ResourceUtils.getString2(R.string.space_lib_server_exception)
                } else {
                    // Conversion runs on Dispatchers.IO, so the list must be sent with postValue,
                    // because setValue throws off the main thread. After withContext returns, the
                    // coroutine is back on viewModelScope's main dispatcher, where searchId and
                    // hasMore are set directly.
                    withContext(Dispatchers.IO) {
                        val posts = serverBean.list?.map {
                            ForumPostUtils.convertContentToPostList(it)
                        } ?: emptyList()

                        // isStagger chooses createStaggerViewHolders for the whole list over one
                        // createViewHolderWithDefaults call per post.
                        val viewHolders = if (isStagger) {
                            try {
                                ForumPostUtils.createStaggerViewHolders(
                                    posts,
                                    reqBean.searchWord,
                                    null,
                                    "4",
                                    reqBean.pageNum.toString()
                                )
                            } catch (e: NumberFormatException) {
                                // A NumberFormatException from the stagger builder yields an empty
                                // list, so this page posts no items instead of failing the
                                // coroutine.
                                emptyList()
                            }
                        } else {
                            posts.map { content ->
                                ForumPostUtils.createViewHolderWithDefaults(
                                    content,
                                    reqBean.searchWord,
                                    null,
                                    "4",
                                    reqBean.pageNum.toString(),
                                )
                            }
                        }
                        searchResults.postValue(viewHolders)
                    }

                    searchId.value = serverBean.directTrans
                    hasMore.value = serverBean.hasNext
                }
            }

            // Errors are handled as in initRequestFlow but without the cancelled-flow filter, so
            // every error with hasError() true shows a toast.
            apiResult.error?.let { sError ->
                if (apiResult.hasError()) {
                    LogUtils.e(
                        "ForumSearchViewModel",
                        "startQuestionSearch code = ${sError.code} toast = ${sError.toast} message = ${sError.message}"
                    )
                    FileIoUtil.showNetExceptionMessage { _, defaultMessage ->
                        toastMessage.value = sError.toast ?: defaultMessage
                    }
                }
            }
        }
    }

    /**
     * General search, built like startQuestionSearch. The caller's reqId and pageName and the
     * request's resourceType go to the item builders, and reqBean.searchText is the search term.
     */
    fun startSearch(reqBean: ForumSearchReqBean, isStagger: Boolean, reqId: String, pageName: String) {
        viewModelScope.launch {
            val apiResult = ForumKotlinApiService.ServiceFactory.createBbsService().getCommonSearchResult(reqBean)
            if (apiResult.isSuccess) {
                val serverBean = apiResult.data
                if (serverBean == null) {
                    toastMessage.value = ResourceUtils.getString2(R.string.space_lib_server_exception)
                } else {
                    withContext(Dispatchers.IO) {
                        val posts = serverBean.list?.map {
                            ForumPostUtils.convertContentToPostList(it)
                        } ?: emptyList()

                        val viewHolders = if (isStagger) {
                            try {
                                ForumPostUtils.createStaggerViewHolders(
                                    posts,
                                    reqBean.searchText,
                                    reqId,
                                    reqBean.resourceType,
                                    pageName
                                )
                            } catch (e: NumberFormatException) {
                                emptyList()
                            }
                        } else {
                            posts.map { content ->
                                ForumPostUtils.createViewHolderWithDefaults(
                                    content,
                                    reqBean.searchText,
                                    reqId,
                                    reqBean.resourceType,
                                    pageName,
                                )
                            }
                        }
                        searchResults.postValue(viewHolders)
                    }

                    // After the list is posted, hasMore is the only other field this method
                    // updates.
                    hasMore.value = serverBean.hasNext
                }
            }

            apiResult.error?.let { sError ->
                if (apiResult.hasError()) {
                    LogUtils.e(
                        "ForumSearchViewModel",
                        "startSearch code = ${sError.code} toast = ${sError.toast} message = ${sError.message}"
                    )
                    FileIoUtil.showNetExceptionMessage { _, defaultMessage ->
                        toastMessage.value = sError.toast ?: defaultMessage
                    }
                }
            }
        }
    }

    /**
     * Topic search. The key is wrapped in TopSearchRequestBean, so it is sent under the topicName
     * field.
     */
    fun startSearchTopic(keyName: String) {
        viewModelScope.launch {
            val topSearchRequestBean = TopSearchRequestBean(keyName)
            val apiResult = ForumKotlinApiService.ServiceFactory.createBbsService().getTopicSearchResult(topSearchRequestBean)
            if (apiResult.isSuccess) {
                // Null data leaves topicList and hasMore as they were. Any data sets hasMore to
                // false, so topic results are never paged here.
                apiResult.data?.let {
                    topicList.postValue(it)
                    hasMore.value = false
                }
            }

            apiResult.error?.let { sError ->
                if (apiResult.hasError()) {
                    LogUtils.e(
                        "ForumSearchViewModel",
                        "setTopBgByFile code = ${sError.code} toast = ${sError.toast} message = ${sError.message}"
                    )
                    FileIoUtil.showNetExceptionMessage { _, defaultMessage ->
                        toastMessage.value = sError.toast ?: defaultMessage
                    }
                }
            }
        }
    }

    /**
     * Request body for getTopicSearchResult; Gson serializes the field under the name topicName,
     * and it defaults to "" when omitted.
     */
    data class TopSearchRequestBean(
        // 关键词
        @SerializedName("topicName")
        val topicName: String? = ""
    )

    /**
     * Maps the current screen type to a column count: L_SCREEN gives 4, M_SCREEN gives 3, and
     * MIN_SCREEN and S_SCREEN give 2. The when has no else branch, so it covers every ScreenType
     * value. Call it on the main thread, because it uses setValue.
     */
    fun updateScreenColumns(context: Context, config: Configuration) {
        val columns = when (ForumScreenHelper.getCurrentScreenType(context)) {
            ForumScreenHelper.ScreenType.L_SCREEN -> 4
            ForumScreenHelper.ScreenType.M_SCREEN -> 3
            ForumScreenHelper.ScreenType.MIN_SCREEN, ForumScreenHelper.ScreenType.S_SCREEN -> 2
        }
        columnCount.value = columns
    }
}
