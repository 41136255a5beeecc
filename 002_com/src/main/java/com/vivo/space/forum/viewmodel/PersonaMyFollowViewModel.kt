/*
 * Loads pages of the signed-in user's follow list and posts the results to LiveData. Paging works
 * by cursor: each successful response's directTrans is saved in keyword and sent with the next
 * page. List and has-more results are wrapped in OneTimeValue. An empty first page sets emptyState
 * instead.
 */
package com.vivo.space.forum.viewmodel

import account2.UserInfoManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obveto.NetConnectUtil
import common.once.OneTimeValue
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansListBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansRequestBean
import com.vivo.space.lib.base.BaseApplication
import kotlinx.coroutines.launch

class PersonaMyFollowViewModel : ViewModel() {
    val followList by lazy { MutableLiveData<OneTimeValue<List<ForumFollowAndFansUserDtoBean>>>() }
    var loadingState = MutableLiveData(true)
    var emptyState = MutableLiveData(false)
    private var keyword = MutableLiveData<String>()

    var hasMoreState = MutableLiveData<OneTimeValue<Boolean>>()

    fun loadPage(
        pageNo: Int
    ) {
        // With no network, the view model only clears loadingState and sends no request.
        if (NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
            loadingState.value = false
            return
        }
        loadingState.value = true
        viewModelScope.launch {
            try {
                val request = ForumKotlinApiService.ServiceFactory.createBbsService()
                val requestBean = ForumUserFollowsAndFansRequestBean()
                requestBean.setPageNum(pageNo)
                // The first page sends an empty cursor. Later pages send the directTrans saved from the
                // previous response.
                requestBean.setDirectTrans(if (pageNo == 1) "" else keyword.value)
                requestBean.setQueryOpenId(
                    UserInfoManager.getInstance().getOpenId())
                val res: ForumUserFollowsAndFansListBean? =
                    request.getForumOtherFollowsList(requestBean)
                // A null response, a non-zero code or null data leaves every LiveData as it was.
                if (res != null && res.code == 0 && res.data != null) {
                    // Only an empty first page sets emptyState. An empty later page still posts an
                    // empty list and updates the cursor.
                    if (res.data.list.isNullOrEmpty() && pageNo == 1) {
                        emptyState.value = true
                    } else {
                        followList.value = OneTimeValue(res.data.list)
                        keyword.value = res.data.directTrans
                        hasMoreState.value = OneTimeValue(res.data.isHasNext)
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the coroutine with no LiveData change.
                return@launch
            }
        }
    }

    /**
     * Clears the saved cursor; page 1 sends an empty cursor anyway, so this affects later pages.
     */
    fun resetKeyword() {
        keyword.value = ""
    }

}
