/*
 * Fetches group-chat data from the IM service in viewModelScope coroutines and publishes the
 * results through LiveData for a screen to observe. Each list request builds a request bean, calls
 * the service and, on a non-empty success, posts the page's list, its next-page flag and its
 * cursor. An empty list, an error response or an exception sets a per-list flag instead. Paging is
 * cursor-driven: the caller passes back the directTrans value last posted as the next request's
 * cursor. The join-apply, visibility-change and group-card calls either post one result or show a
 * toast.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumApplyJoinGroupReqBean
import com.vivo.space.forum.entity.ForumApplyJoinGroupResultBean
import com.vivo.space.forum.entity.ForumGetGroupCardReqBean
import com.vivo.space.forum.entity.ForumModifyPublicReqBean
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean
import com.vivo.space.forum.entity.ForumPublicGroupChatListReqBean
import com.vivo.space.forum.entity.ForumSessionGroupChatListReqBean
import com.vivo.space.forum.forummsg.GroupInfoBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R
import kotlinx.coroutines.launch

class ForumGroupChatViewModel : ViewModel() {

    companion object {
        private const val TAG = "ForumGroupChatViewModel"
    }

    /**
     * Receives the server's isCanCreateGroup value from the first page of the public or joined
     * list, not a next-page flag.
     */
    val publicHasMore = MutableLiveData<Boolean>()
    val publicGroupList = MutableLiveData<List<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>>()
    val publicCursor = MutableLiveData<String?>()
    /**
     * Set to true when the public list comes back empty, returns an error or throws; it is never
     * set back to false here.
     */
    val publicLoading = MutableLiveData(false)
    /**
     * Receives groups.isHasNext, so true means more pages exist, despite the name.
     */
    val publicEmptyFlag = MutableLiveData<Boolean>()
    val createHasMore = MutableLiveData<Boolean>()
    val createGroupList = MutableLiveData<List<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>>()
    val createCursor = MutableLiveData<String>()
    /**
     * Starts at false and is set to true on an empty page, an error response or an exception from
     * requestCreateGroupList.
     */
    val createEmptyFlag = MutableLiveData<Boolean>(false)
    val createHasNext = MutableLiveData<Boolean>()

    /**
     * Posted with the groupId whenever a visibility change succeeds, whatever data the response
     * carries.
     */
    val modifiedGroupId = MutableLiveData<String>()
    val joinGroupList = MutableLiveData<List<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>>()
    val joinCursor = MutableLiveData<String>()
    val joinEmptyFlag = MutableLiveData<Boolean>(false)
    val joinHasMore = MutableLiveData<Boolean>()
    val applyJoinResult = MutableLiveData<ForumApplyJoinGroupResultBean>()
    val groupCardData = MutableLiveData<GroupInfoBean>()

    /**
     * 申请加入群
     */
    fun applyJoinGroupChat(groupId: String) {
        viewModelScope.launch {
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsImService()
                val bean = ForumApplyJoinGroupReqBean(groupId, "")
                val response = api.applyJoinGroupChat(bean)
                if (response.isSuccess()) {
                    // The requested groupId is written onto the returned bean so observers know
                    // which group the result is for; if the data is null, null is posted.
                    applyJoinResult.value = response.getData().also { it?.groupId = groupId }
                }
                // Runs regardless of the success branch; a toast appears only when hasError() is
                // true and the error carries toast text.
                response.getError()?.takeIf { response.hasError() }?.let {
                    it.toast?.let { ForumExtend.showToast(message = it) }
                }
            } catch (e: Exception) {
                k1_2.c("applyJoinGroupChat error ", e.message, TAG)
                // Any exception, whether from the network or elsewhere, produces the same generic
                // connection-error toast.
                ForumExtend.showToast(message = ResourceUtils.getString2(R.string.space_lib_net_connect_exception))
            }
        }
    }

    /**
     * 请求公共群聊列表 pageNum: 页码 directTrans: 游标分页的下一页游标
     * isMe:true表示查询自己的列表 false表示用户主页的群聊列表
     */
    fun requestPublicGroupList(
        directTrans: String,
        queryOpenId: String,
        pageNum: Int,
        isMe: Boolean
    ) {
        viewModelScope.launch {
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsImService()
                // isMe selects the joined-group endpoint with a fixed page size of 10; otherwise
                // the public list of the user queryOpenId is fetched with no page size in the
                // bean.
                val response = if (isMe) {
                    val bean = ForumSessionGroupChatListReqBean(pageNum, 10, directTrans)
                    api.doForumJoinGroupList(bean)
                } else {
                    val bean = ForumPublicGroupChatListReqBean(
                        pageNum,
                        directTrans,
                        queryOpenId
                    )
                    api.doForumPublicGroupList(bean)
                }
                if (response.isSuccess()) {
                    val list = response.getData()?.groups?.list
                    if (list?.isNotEmpty() == true) {
                        // Only the first page updates publicHasMore, so a later page such as
                        // pageNum 2 leaves the first page's value in place.
                        if (pageNum == 1) {
                            publicHasMore.value = response.getData()?.isCanCreateGroup
                        }
                        // Replaces the LiveData value with this page alone; accumulating pages
                        // across calls is left to the observer.
                        publicGroupList.value = response.getData()?.groups?.list
                        publicEmptyFlag.value = response.getData()?.groups?.isHasNext
                        publicCursor.value = response.getData()?.groups?.directTrans
                    } else {
                        // An empty successful page and a failure both end in the same true value,
                        // so an observer cannot tell them apart.
                        publicLoading.value = true
                    }
                }
                response.getError()?.takeIf { response.hasError() }?.let {
                    publicLoading.value = true
                }
            } catch (e: Exception) {
                k1_2.c("getPublicGroupList error ", e.message, TAG)
                publicLoading.value = true
            }
        }
    }

    /**
     * 请求已创建的群聊列表 pageNum: 页码 directTrans: 游标分页的下一页游标
     */
    fun requestCreateGroupList(pageNum: Int, directTrans: String) {
        viewModelScope.launch {
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsImService()
                // Requests pages of 10 items, with directTrans as the cursor returned by the
                // previous page.
                val bean = ForumSessionGroupChatListReqBean(pageNum, 10, directTrans)
                val response = api.doForumCreateGroupList(bean)
                if (response.isSuccess()) {
                    val list = response.getData()?.groups?.list
                    if (list?.isNotEmpty() == true) {
                        // As with the public list, isCanCreateGroup is taken only from page 1, for
                        // example when the screen first opens.
                        if (pageNum == 1) {
                            createHasMore.value = response.getData()?.isCanCreateGroup
                        }
                        createGroupList.value = response.getData()?.groups?.list
                        // Holds the server's isHasNext flag, which tells the caller whether to
                        // request another page with createCursor.
                        createHasNext.value = response.getData()?.groups?.isHasNext
                        createCursor.value = response.getData()?.groups?.directTrans
                    } else {
                        // Also set when a later page is empty, so reaching the end of the list and
                        // finding no groups look the same to observers.
                        createEmptyFlag.value = true
                    }
                }
                response.getError()?.takeIf { response.hasError() }?.let {
                    createEmptyFlag.value = true
                }
            } catch (e: Exception) {
                k1_2.c("getCreateGroupList error ", e.message, TAG)
                createEmptyFlag.value = true
            }
        }
    }

    /**
     * 设置公共群聊是否可见
     */
    fun modifyPublicGroupChat(modify: Int, groupId: String) {
        viewModelScope.launch {
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsImService()
                val bean = ForumModifyPublicReqBean(groupId, modify)
                val response = api.modifyPublicGroupChat(bean)
                if (response.isSuccess()) {
                    // let runs even when getData() is null, so the groupId is posted on every
                    // successful response.
                    response.getData().let {
                        modifiedGroupId.setValue(groupId)
                    }
                }
            } catch (e: Exception) {
                // A failure is only passed to k1_2.c here; no LiveData changes and no toast is
                // shown.
                k1_2.c("modifyPublicGroupChat error ", e.message, TAG)
            }
        }
    }

    /**
     * 请求已加入的群聊列表 pageNum: 页码 directTrans: 游标分页的下一页游标
     */
    fun requestJoinGroupList(pageNum: Int, directTrans: String) {
        viewModelScope.launch {
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsImService()
                val bean = ForumSessionGroupChatListReqBean(pageNum, 10, directTrans)
                val response = api.doForumJoinGroupList(bean)
                if (response.isSuccess()) {
                    val list = response.getData()?.groups?.list
                    // Unlike the public and created lists, no page-1 handling is applied here;
                    // every non-empty page updates the same three values.
                    if (list?.isNotEmpty() == true) {
                        joinGroupList.value = response.getData()?.groups?.list
                        joinHasMore.value = response.getData()?.groups?.isHasNext
                        joinCursor.value = response.getData()?.groups?.directTrans
                    } else {
                        // Set on an empty page, an error response or an exception, so observers
                        // receive one signal for all three cases.
                        joinEmptyFlag.value = true
                    }
                }
                response.getError()?.takeIf { response.hasError() }?.let {
                    joinEmptyFlag.value = true
                }
            } catch (e: Exception) {
                k1_2.c("getJoinGroupList error ", e.message, TAG)
                joinEmptyFlag.value = true
            }
        }
    }

    /**
     * 查询群信息卡片
     */
    fun requestGroupChatCardInfo(groupId: String) {
        viewModelScope.launch {
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsImService()
                val bean = ForumGetGroupCardReqBean(groupId)
                val response = api.getGroupChatCardInfo(bean)
                if (response.isSuccess()) {
                    // Posts the data as returned, which may be null on a successful response
                    // without data.
                    groupCardData.value = response.getData()
                }
                response.getError()?.takeIf { response.hasError() }?.let {
                    // The server's toast text is shown only when hasError() is true and the text
                    // is present; otherwise the failure is silent.
                    it.toast?.let { ForumExtend.showToast(message = it) }
                }
            } catch (e: Exception) {
                k1_2.c("getGroupChatCardInfo error ", e.message, TAG)
                // Network or parsing failures alike show the generic connection-error string from
                // the library resources.
                ForumExtend.showToast(message = ResourceUtils.getString2(R.string.space_lib_net_connect_exception))
            }
        }
    }

}
