/*
 * Loads a forum zone's details and its post list, and joins or leaves the zone, publishing results
 * through LiveData. Each call launches a coroutine in viewModelScope, so the work is cancelled
 * when the ViewModel is cleared. Failed detail or list loads publish null, and the list path also
 * publishes a message on errorLiveData. joinZone reports failures only by toast and publishes to
 * joinedLiveData only on success.
 */
package com.vivo.space.forum.zone

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumNewZoneListRequestBean
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.widget.PostItemListBuilder
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import kotlinx.coroutines.launch
import app.util3.FileIoUtil

class ZoneDetailViewModel : ViewModel() {
    companion object {
        private const val TAG = "ZoneDetailViewModel"
    }

    val zoneDetailLiveData = MutableLiveData<ForumZoneDto.ForumZoneContentBean>()
    val joinedLiveData = MutableLiveData<Boolean>()
    val listLiveData = MutableLiveData<ZoneListData>()
    val errorLiveData = MutableLiveData<String>()

    /**
     * A success with null data leaves zoneDetailLiveData unchanged, while a reported error sets it
     * to null.
     */
    fun getZoneDetail(id: String) {
        viewModelScope.launch {
            val request = hashMapOf("forumId" to id)
            val result = ForumKotlinApiService.ServiceFactory.createBbsService().getZoneDetail(request)
            if (result.isSuccess) {
                result.data?.let {
                    zoneDetailLiveData.value = it
                }
            }
            result.error?.takeIf { result.hasError() }?.let {
                LogUtils.error(TAG, "getZoneDetail onFailure $it")
                zoneDetailLiveData.value = null
            }
        }
    }

    /**
     * Requests one page of the zone's posts, where lastId and trans are cursor values taken from
     * the previous ZoneListData.
     */
    fun getZoneDetailList(
        forumId: String,
        forumName: String,
        forumTabId: String,
        lastId: String?,
        pageNum: Int,
        order: String,
        isFirstTab: Boolean,
        trans: String?,
        tabName: String,
    ) {
        viewModelScope.launch {
            val request = ForumNewZoneListRequestBean().apply {
                setForumId(forumId)
                setForumTabId(forumTabId)
                setLastId(lastId)
                this.pageNum = pageNum
                resetPageSize()
                setOrder(order)
                setFirstTab(isFirstTab)
                setImgSpecsList(PostViewState.IMAGE_SIZES)
            }


            request.setDirectTrans(trans)
            val result = ForumKotlinApiService.ServiceFactory.createBbsService().getZoneDetailList(request)
            if (result.isSuccess) {
                result.data?.let {
                    // Each returned content item is converted into a post entry before the
                    // share-moment list is built.
                    val postList = it.list.mapTo(ArrayList()) { content ->
                        ForumPostUtils.convertContentToPostList(content)
                    }
                    val shareMomentList = PostItemListBuilder.buildShareMomentList(
                        request.pageNum,
                        tabName,
                        forumId,
                        forumName,
                        postList
                    )
                    // The last item's sourceId becomes the next lastId cursor. For example, a page
                    // ending in sourceId "81" yields "81", while an empty page or a null last item
                    // yields "".
                    listLiveData.value = ZoneListData(
                        pageNum,
                        shareMomentList,
                        it.isHasNext,
                        if (it.list.isEmpty()) "" else it.list.last()?.sourceId ?: "",
                        if (!TextUtils.isEmpty(it.directTrans)) it.directTrans else ""
                    )
                } ?: run {
                    // A success without data is treated as an error, with a null list and a
                    // generic hint message.
                    listLiveData.value = null
                    errorLiveData.value = ResourceUtils.getString2(R.string.space_forum_person_with_tab_error_hint)
                }
            }
            result.error?.takeIf { result.hasError() }?.let {
                LogUtils.error(TAG, "getZoneDetailList onFailure $it")
                // The server's toast text becomes the error message shown to observers.
                listLiveData.value = null
                errorLiveData.value = it.toast
            }
        }
    }

    /**
     * On code 0 this publishes the inverse of joined, so passing true yields false. Any other code
     * shows the server toast, or a generic server-exception text when none is given.
     */
    fun joinZone(id: String, joined: Boolean) {
        viewModelScope.launch {
            // A thrown request error is caught and turned into null, which leads to the
            // network-exception message below.
            val result = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().joinZone(ForumZoneDto.ForumJoinZoneReqBean(id, joined))
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG, "joinZone onFailure", e)
                null
            }
            if (result != null) {
                if (result.code == 0) {
                    joinedLiveData.value = !joined
                } else {
                    val msg = result.toast ?: ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception)
                    ForumExtend.showToast(message = msg)
                }
            } else {
                FileIoUtil.showNetExceptionMessage { _, msg ->
                    ForumExtend.showToast(message = msg)
                }
            }
        }
    }


}
