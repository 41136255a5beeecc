package com.vivo.space.forum.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumGroupChatSessionReqBean
import com.vivo.space.forum.entity.ForumSessionGroupChatListReqBean
import com.vivo.space.forum.entity.ForumTopGroupChatSessionReqBean
import com.vivo.space.forum.forummsg.SessionListResponse
import kotlinx.coroutines.launch

/**
 * The group chat sessions of the message session list, paged by the server's directTrans cursor.
 * groupMsgs holds every loaded session, getGroupMsgs the pinned ones among them; groupListState
 * reports each load to the screen.
 */
class ForumGroupMsgListViewModel : ViewModel() {

    sealed class ListState {
        /**
         * data is the whole list after the load. isLoadEnd: no request was made since the last page
         * was already loaded; isLastPage: the server reported no further page.
         */
        class SuccessState(
            val data: List<SessionListResponse.SessionPage.SessionItem>,
            val isLoadEnd: Boolean,
            val isLastPage: Boolean,
        ) : ListState()

        class ErrorState(val message: String?) : ListState()
    }

    private val groupMsgs = MutableLiveData<List<SessionListResponse.SessionPage.SessionItem>>()
    private val topGroupMsgs = MutableLiveData<List<SessionListResponse.SessionPage.SessionItem>>()
    val hasMore = MutableLiveData<Boolean>()
    val groupListState = MutableLiveData<ListState>()

    private var pageNum = 1
    private var directTrans: String? = null
    private var hasNext = true

    /** The pinned group chats (topTime set), which the screen lists above the others. */
    fun getGroupMsgs(): LiveData<List<SessionListResponse.SessionPage.SessionItem>> = topGroupMsgs

    /**
     * Reloads from the first page.
     */
    fun refreshSessionGroupList() {
        pageNum = 1
        directTrans = null
        hasNext = true
        loadPage()
    }

    /**
     * Loads the next page (the list's load-more).
     */
    fun refresh() {
        if (!hasNext) {
            groupListState.value = ListState.SuccessState(groupMsgs.value ?: emptyList(), true, true)
            return
        }
        loadPage()
    }

    private fun loadPage() {
        val requestPage = pageNum
        viewModelScope.launch {
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsImService()
                val response = api.doForumSessionGroupList(
                    ForumSessionGroupChatListReqBean(requestPage, PAGE_SIZE, directTrans)
                )
                val page = response.getData()?.getSessions()
                if (response.isSuccess() && page != null) {
                    val old = if (requestPage == 1) emptyList() else groupMsgs.value ?: emptyList()
                    val merged = ArrayList(old)
                    page.list?.let { merged.addAll(it) }
                    hasNext = page.isHasNext
                    directTrans = page.directTrans
                    pageNum = requestPage + 1
                    hasMore.value = page.isHasNext
                    topGroupMsgs.value = merged.filter { it.topTime > 0 }
                    groupListState.value = ListState.SuccessState(merged, false, !page.isHasNext)
                    groupMsgs.value = merged
                } else {
                    groupListState.value = ListState.ErrorState(response.getError()?.toString())
                }
            } catch (e: Exception) {
                k1_2.c("loadPage error ", e.message, TAG)
                groupListState.value = ListState.ErrorState(e.message)
            }
        }
    }

    /**
     * Fetches one group's session again and puts it in the list: replaced where it stands, or added
     * at the top when isRefresh is set. Without a groupId every loaded session is refetched.
     */
    fun refreshGroupChatInfo(groupId: Long? = null, isRefresh: Boolean = false) {
        if (groupId == null) {
            groupMsgs.value?.forEach { refreshGroupChatInfo(it.groupId, isRefresh) }
            return
        }
        viewModelScope.launch {
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsImService()
                val response = api.refreshGroupChatByGroupId(ForumGroupChatSessionReqBean(groupId, false))
                val item = response.getData()
                if (response.isSuccess() && item != null) {
                    val list = ArrayList(groupMsgs.value ?: emptyList())
                    val index = list.indexOfFirst { it.groupId == groupId }
                    if (index >= 0) {
                        list[index] = item
                    } else if (isRefresh) {
                        list.add(0, item)
                    } else {
                        return@launch
                    }
                    publish(list)
                }
            } catch (e: Exception) {
                k1_2.c("refreshGroupChatInfo error ", e.message, TAG)
            }
        }
    }

    /**
     * Clears the group's unread count on the server and in the list.
     */
    fun markGroupChatRead(groupId: Long) {
        updateItem(groupId) { it.setUnReadNum(0) }
        viewModelScope.launch {
            try {
                ForumKotlinApiService.ServiceFactory.createBbsImService()
                    .refreshGroupChatByGroupId(ForumGroupChatSessionReqBean(groupId, true))
            } catch (e: Exception) {
                k1_2.c("markGroupChatRead error ", e.message, TAG)
            }
        }
    }

    fun clearGroupChatAtFlags(groupId: Long) {
        updateItem(groupId) {
            it.setAtMe(false)
            it.setAtAll(false)
        }
    }

    fun addTopMessage(groupId: Long) {
        val topTime = System.currentTimeMillis()
        updateItem(groupId) { it.setTopTime(topTime) }
        sendTop(groupId, topTime, 1)
    }

    fun cancelTopMessage(groupId: Long) {
        updateItem(groupId) { it.setTopTime(0L) }
        sendTop(groupId, 0L, 0)
    }

    /**
     * Deletes the group's session on the server and drops it from the list.
     */
    fun removeMessage(groupId: Long) {
        val list = groupMsgs.value ?: emptyList()
        if (list.any { it.groupId == groupId }) {
            publish(list.filter { it.groupId != groupId })
        }
        viewModelScope.launch {
            try {
                ForumKotlinApiService.ServiceFactory.createBbsImService()
                    .deleteGroupChatByGroupId(ForumGroupChatSessionReqBean(groupId, false))
            } catch (e: Exception) {
                k1_2.c("removeMessage error ", e.message, TAG)
            }
        }
    }

    private fun sendTop(groupId: Long, topTime: Long, modify: Short) {
        viewModelScope.launch {
            try {
                ForumKotlinApiService.ServiceFactory.createBbsImService()
                    .topChatChatGroup(ForumTopGroupChatSessionReqBean(groupId, topTime, modify))
            } catch (e: Exception) {
                k1_2.c("topChatChatGroup error ", e.message, TAG)
            }
        }
    }

    private fun updateItem(groupId: Long, change: (SessionListResponse.SessionPage.SessionItem) -> Unit) {
        val list = groupMsgs.value ?: return
        val item = list.firstOrNull { it.groupId == groupId } ?: return
        change(item)
        publish(list)
    }

    /**
     * The pinned list is set before the state goes out, since the screen reads it with the state.
     */
    private fun publish(list: List<SessionListResponse.SessionPage.SessionItem>) {
        topGroupMsgs.value = list.filter { it.topTime > 0 }
        groupListState.value = ListState.SuccessState(list, false, !hasNext)
        groupMsgs.value = list
    }

    companion object {
        private const val TAG = "ForumGroupMsgListViewModel"
        private const val PAGE_SIZE = 10
    }
}
