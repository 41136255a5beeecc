/*
 * Fetches pages of a follow feed from the BBS service inside viewModelScope, turns each content
 * item into a post bean, builds view-state rows on Dispatchers.Default and publishes everything
 * through LiveData. The private selectedIds set is shared by every load, so a row whose
 * uniteContentId was already emitted is dropped. Refresh results go to feedList, while other loads
 * go to recommendList together with hasMore. nextCursor and loadedContentIds carry state from one
 * request to the next. Failures raise loadFailed and, through handleError, firstPageError or
 * loadMoreError, and page 1 also publishes recommended follow users.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumFollowFeedsRequestBean
import com.vivo.space.forum.entity.ForumFollowFeedsServerBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.widget.PostItemListBuilder
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForumFollowFeedsViewModel : ViewModel() {
    /**
     * Ids already emitted, in insertion order. Rows are added here after deduplication, and ids
     * are taken out only when a refresh returns hideContentIds.
     */
    private val selectedIds: MutableLiveData<MutableSet<String>> = MutableLiveData(LinkedHashSet())

    /**
     * Lazy, so each LiveData is created on the first read of recommendList or feedList.
     */
    private val recommendTabList = lazy { MutableLiveData<List<PostViewState>>() }
    private val feedTabList = lazy { MutableLiveData<List<PostViewState>>() }

    // 首页请求失败
    val firstPageError = MutableLiveData(false)

    // 加载更多失败
    val loadMoreError = MutableLiveData(false)

    // 加载更多关注用户列表
    val followUserList = lazy { MutableLiveData<List<ForumFollowAndFansUserDtoBean>>() }

    // 是否有下一页
    val hasMore = MutableLiveData(false)

    // 请求失败或没有可展示的新数据
    val loadFailed = MutableLiveData(false)

    //加载完全部数据
    val noMoreData = MutableLiveData(false)

    /**
     * Holds the directTrans value of the last response. It is replaced only when the new value is
     * non-empty, so a later page keeps using the last cursor received.
     */
    val nextCursor = MutableLiveData("")
    val pageCount = MutableLiveData(0)
    /**
     * Ids from the latest page-1 response. The next page-1 request sends them as
     * readUniteContentIds before they are overwritten.
     */
    val loadedContentIds = MutableLiveData<List<String>>(listOf())

    /**
     * On refresh this holds the server's hideContentIds, or an empty set when there are none.
     */
    val removedIds = MutableLiveData<Set<String>>()

    val recommendList: MutableLiveData<List<PostViewState>>
        get() = recommendTabList.value

    val feedList: MutableLiveData<List<PostViewState>>
        get() = feedTabList.value

    // 加载更多关注用户列表
    val followUserList_: MutableLiveData<List<ForumFollowAndFansUserDtoBean>>
        get() = followUserList.value

    private fun getSelectedIds(): MutableLiveData<MutableSet<String>> {
        return selectedIds
    }


    /**
     * Refresh loads set neither flag. A first page sets firstPageError and any later page sets
     * loadMoreError, so page 3 without refresh gives loadMoreError = true.
     */
    fun handleError(bean: ForumFollowFeedsServerBean?, page: Int, isRefresh: Boolean) {
        if (bean != null) {
            ForumExtend.handleVideoRoute("ForumFollowFeedsViewModel result error: ${bean?.code}  ${bean?.msg}",
                TAG)
            if (!bean.toast.isNullOrEmpty()) {
                ForumExtend.showToast(null, bean.toast)
            }
        }
        if (page == 1 && !isRefresh) {
            firstPageError.value = true
        }
        if (page != 1 && !isRefresh) {
            loadMoreError.value = true
        }
    }

    /**
     * Results and errors come back only through the LiveData fields, because this returns before
     * the launched coroutine finishes.
     */
    fun getNewPageData(tabId: String, tabShowName: String, page: Int, isRefresh: Boolean, tabIndex: Int) {
        viewModelScope.launch {
            try {
                // If the call yields null, the coroutine ends without changing any flag.
                val bean = ForumKotlinApiService.ServiceFactory.createBbsService()
                    .forumFollowFeedsList(
                        ForumFollowFeedsRequestBean(
                            directTrans = if (page == 1) "" else nextCursor.value.orEmpty(),
                            pageNum = page,
                            tabId = tabId,
                            readUniteContentIds = if (page == 1) loadedContentIds.value else listOf(),
                            pageFlag = 2,
                        )
                    ) ?: return@launch
                val threadsWrap = bean.data
                // A non-zero code or missing data is treated as a failure.
                if (bean.code != 0 || threadsWrap == null) {
                    handleError(bean, page, isRefresh)
                    loadFailed.value = true
                    return@launch
                }
                val threads = threadsWrap.threads
                if (threads != null) {
                    if (!threads.directTrans.isNullOrEmpty()) {
                        nextCursor.value = threads.directTrans
                    }
                    //第一页分页加载
                    if (page == 1) {
                        val ids = mutableListOf<String>()
                        threads.list.forEach {
                            ids.add(it.uniteContentId ?: "")
                        }
                        loadedContentIds.value = ids
                    }
                    val postList = mutableListOf<ForumPostListBean>()
                    threads.list.forEach {
                        val listBean = ForumPostUtils.convertContentToPostList(it)
                        postList.add(listBean)
                    }
                    val uiBeanList = getUiBeanList(postList, page, tabId, tabShowName, tabIndex)
                    // 下拉刷新，将已加载帖子id重新设置
                    if (isRefresh) {
                        // Hidden ids are removed from selectedIds so they no longer count as
                        // shown, and they are exposed through removedIds.
                        val ids = threadsWrap.hideContentIds
                        removedIds.value = if (!ids.isNullOrEmpty()) {
                            selectedIds.value = selectedIds.value?.filter { !ids.contains(it) }
                                ?.toMutableSet()
                            ids.toSet()
                        } else {
                            setOf()
                        }
                        //去重
                        val filterList = uiBeanList.filter {
                            // Example: selectedIds {a, b} and rows a and c keep only c, and
                            // selectedIds becomes {a, b, c}. A null id never matches, and it is
                            // stored as "".
                            !getSelectedIds().value!!.contains(it.post.uniteContentId)
                        }
                        // When deduplication leaves nothing, feedList is not updated, but follow
                        // users are still refreshed.
                        if (filterList.isEmpty()) {
                            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_no_more_recommends))
                            loadFailed.value = true
                            updateFollowUsers(this@ForumFollowFeedsViewModel, page, bean)
                            return@launch
                        }
                        getSelectedIds().value?.addAll(filterList.let {
                            it.map { listBean ->
                                listBean.post.uniteContentId ?: ""
                            }.toSet()
                        })
                        feedList.value = filterList
                        noMoreData.value = false
                        updateFollowUsers(this@ForumFollowFeedsViewModel, page, bean)
                        return@launch
                    }

                    //去重
                    val filterList = uiBeanList.filter {
                        !getSelectedIds().value!!.contains(it.post.uniteContentId)
                    }
                    getSelectedIds().value?.addAll(filterList.let {
                        it.map { listBean ->
                            listBean.post.uniteContentId ?: ""
                        }
                    })

                    recommendList.value = filterList
                    hasMore.value = threads.isHasNext
                }
                //关注推荐
                updateFollowUsers(this@ForumFollowFeedsViewModel, page, bean)
                //没有更多了
                if (!isRefresh && page == 1) {
                    // noMoreData is only set by a first-page, non-refresh load that returns an
                    // empty list.
                    if (threadsWrap.threads.list.isNullOrEmpty()) {
                        noMoreData.value = true
                    }
                }
            } catch (e: Exception) {
                // Any exception is logged and marks loadFailed. handleError then receives a null
                // bean, so only the page flags change and no toast appears.
                LogUtils.e(TAG, "", e)
                loadFailed.value = true
                handleError(null, page, isRefresh)
            }
        }
    }

    private suspend fun getUiBeanList(
        list: MutableList<ForumPostListBean>, page: Int,
        tabId: String, tabShowName: String, tabIndex: Int
    ): ArrayList<PostViewState> {
        return withContext(Dispatchers.Default) {
            // The builder returns its post rows in a raw list.
            @Suppress("UNCHECKED_CAST")
            (PostItemListBuilder.buildListWithTag(tabId, page, tabShowName, list, tabIndex) as ArrayList<PostViewState>)
        }
    }

    companion object {
        private const val TAG = "ForumFollowFeedsViewModel"

        /**
         * 刷新推荐用户界面
         */
        private fun updateFollowUsers(
            model: ForumFollowFeedsViewModel,
            page: Int,
            bean: ForumFollowFeedsServerBean?
        ) {
            // Only the first crossDto is read: its position goes to pageCount and its
            // recFollowUser list to followUserList. An empty list is published when that user list
            // is null or empty.
            if (page == 1) {
                //关注推荐
                val crossWrapDtos = bean?.data?.crossDtos
                // 加载更多关注用户列表
                if (crossWrapDtos != null && crossWrapDtos.isNotEmpty()) {
                    model.pageCount.value = crossWrapDtos[0].position
                    if (!crossWrapDtos[0].recFollowUser.isNullOrEmpty()) {
                        model.followUserList_.value = crossWrapDtos[0].recFollowUser
                        return
                    }
                    model.followUserList_.value = mutableListOf()
                    return
                }
            }

            // Page 1 with no crossDtos also clears the user list, and other pages leave it
            // unchanged.
            if (page == 1) {
                model.followUserList_.value = mutableListOf()
            }
        }
    }
}
