/*
 * Loads a paged list of recommended users and reports the outcome through LiveData that a screen
 * observes. getNewPageData is the entry point. It skips the call when offline, otherwise it
 * launches a coroutine on viewModelScope and requests one page using the stored cursor. A
 * successful result goes into recommendList or refreshList, and a failure goes through
 * onRequestResult to one of two failure flags. The cursor and the last batch's user ids carry over
 * from one call to the next, and page 1 resets the cursor.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obveto.NetConnectUtil
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.UserRecommendRequestBean
import com.vivo.space.forum.entity.UserRecommendServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import kotlinx.coroutines.launch

class PersonalRecommendViewModel : ViewModel() {

    /**
     * Starts true and is set true again on each request made with a network; it is set false only
     * when the device is offline.
     */
    private val loadingFlag = MutableLiveData(true)
    /**
     * Copied from the server's isHasNext on each successful response and left unset until the
     * first one.
     */
    private val hasMoreLiveData = MutableLiveData<Boolean>()
    private val refreshFailedFlag = MutableLiveData(false)
    private val loadMoreFailedFlag = MutableLiveData(false)
    private val emptyFlag = MutableLiveData(false)
    private val refreshingFlag = MutableLiveData(false)

    /**
     * Created on the first read of recommendList; it receives pages loaded with refreshFlag false.
     */
    private val recommendListLiveData: Lazy<MutableLiveData<MutableList<UserRecommendServerBean.DataBean.ListBean>>> =
        lazy { MutableLiveData() }
    val recommendList: MutableLiveData<MutableList<UserRecommendServerBean.DataBean.ListBean>>
        get() = recommendListLiveData.value
    /**
     * Receives pages loaded with refreshFlag true, so a refresh result is delivered apart from
     * appended pages.
     */
    private val refreshListLiveData: Lazy<MutableLiveData<MutableList<UserRecommendServerBean.DataBean.ListBean>>> =
        lazy { MutableLiveData() }
    val refreshList: MutableLiveData<MutableList<UserRecommendServerBean.DataBean.ListBean>>
        get() = refreshListLiveData.value

    /**
     * Paging cursor, reset to an empty string on page 1 and replaced only when the server returns
     * a non-empty directTrans, so an empty directTrans keeps the previous cursor.
     */
    val nextCursor = MutableLiveData<String?>()
    /**
     * Sent with every request as the exclude list, with null sent as empty; within this class it
     * is only ever cleared on page 1.
     */
    val excludeUserIds = MutableLiveData<String?>()
    /**
     * Holds the openIds of the last non-empty batch exactly as the server returned it, before any
     * filtering.
     */
    private val followedUserIdsLiveData = lazy { MutableLiveData<List<String?>>() }
    /**
     * 最近一次加载的推荐用户ID列表
     */
    private val followedUserIds: MutableLiveData<List<String?>> get() = followedUserIdsLiveData.value

    fun loading(): MutableLiveData<Boolean> {
        return loadingFlag
    }

    fun hasMore(): MutableLiveData<Boolean> {
        return hasMoreLiveData
    }

    fun refreshFailed(): MutableLiveData<Boolean> {
        return refreshFailedFlag
    }

    fun loadMoreFailed(): MutableLiveData<Boolean> {
        return loadMoreFailedFlag
    }

    fun empty(): MutableLiveData<Boolean> {
        return emptyFlag
    }

    fun refreshing(): MutableLiveData<Boolean> {
        return refreshingFlag
    }

    /**
     * Loads one page, with page 1 meaning a fresh start. userPoolId is passed to the request
     * unchanged, and refreshFlag only chooses which LiveData receives the list, not how the
     * request is built.
     */
    fun getNewPageData(page: Int, userPoolId: String = "1", refreshFlag: Boolean = false) {
        if (NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
            loadingFlag.value = false
            return
        }
        loadingFlag.value = true
        viewModelScope.launch {
            // Runs inside the coroutine before the request reads these values, so page 1 always
            // starts with no cursor and no exclusions.
            if (page == 1) {
                excludeUserIds.value = ""
                nextCursor.value = ""
            }
            try {
                val serverBean =
                    ForumKotlinApiService.ServiceFactory.createBbsService().getMyRecommendList(
                        UserRecommendRequestBean(
                            page,
                            excludeUserIds.value.orEmpty(),
                            nextCursor.value.orEmpty(),
                            userPoolId
                        )
                    )
                // A null response ends the call with no flag or list changed.
                if (serverBean != null) {
                    if (serverBean.code == 0 && serverBean.data != null) {
                        if (!serverBean.data!!.directTrans.isNullOrEmpty()) {
                            nextCursor.value = serverBean.data!!.directTrans
                        }
                        hasMoreLiveData.value = serverBean.data!!.isHasNext
                        var postList: MutableList<UserRecommendServerBean.DataBean.ListBean>? = serverBean.data!!.list
                        if (page == 1) {
                            // An empty first page sets emptyFlag and returns before either list or
                            // followedUserIds is touched.
                            if (serverBean.data!!.list.isNullOrEmpty()) {
                                emptyFlag.value = true
                                return@launch
                            }
                        } else {
                            // Removes only items seen in the previous batch. For example, if the
                            // previous openIds were [a, b] and the new items are [b, c], the list
                            // posted is [c]. Items with a null openId are kept unless the stored
                            // list contains null.
                            val newList = serverBean.data!!.list!!.filter { item ->
                                !(followedUserIds.value?.contains(item.userDto?.user?.openId) == true)
                            }
                            postList = newList.toMutableList()
                        }
                        // Tests the unfiltered server list, so a later page whose items were all
                        // filtered out still posts an empty list.
                        if (!serverBean.data!!.list.isNullOrEmpty()) {
                            if (refreshFlag) {
                                refreshList.value = postList
                            } else {
                                recommendList.value = postList
                            }
                            // Stores the unfiltered openIds, so in the example above
                            // followedUserIds becomes [b, c] for the next page.
                            followedUserIds.value = serverBean.data!!.list!!.map {
                                it.userDto?.user?.openId
                            }
                        }
                    } else {
                        // Reached when the code is non-zero or data is null.
                        onRequestResult(serverBean, page)
                    }
                }
            } catch (e: Exception) {
                ForumExtend.printLog("$TAG request error: ${e.message}", TAG)
                // Any exception from the request counts as a failure for this page, with no server
                // message to show.
                onRequestResult(null, page)
            }
        }
    }

    /**
     * Logs the response and shows its toast only when a response exists. It then sets
     * refreshFailed for page 1 or loadMoreFailed for any other page; neither flag is reset to
     * false in this class.
     */
    private fun onRequestResult(serverBean: UserRecommendServerBean?, page: Int) {
        serverBean?.let {
            ForumExtend.printLog("$TAG result error: ${serverBean.code}  ${serverBean.msg}", TAG)
            if (!serverBean.toast.isNullOrEmpty()) {
                ForumExtend.showToast(null, serverBean.toast)
            }
        }
        if (page == 1) {
            refreshFailedFlag.value = true
        } else {
            loadMoreFailedFlag.value = true
        }
    }

    companion object {
        private const val TAG: String = "PersonalRecommendViewModel"
    }
}
