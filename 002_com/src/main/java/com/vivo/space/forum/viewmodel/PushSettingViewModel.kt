/*
 * Loads pages of users from the forum's "my push users" endpoint and sends per-user shield
 * actions, publishing each result as a one-time LiveData event. getFollowInfoList sends the page
 * number plus the stored cursor directTrans, then stores the cursor the server returns so later
 * page requests carry it. resetDirectTrans empties that cursor so the next request is sent with an
 * empty value. setShieldByOpenid reports the list position and the chosen action back to the UI.
 * Both calls show the server's toast and log the message when the response carries an error.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.realname.SignedRequestParams
import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.Author
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import common.once.OneTimeValue
import kotlinx.coroutines.launch

class PushSettingViewModel : ViewModel() {

    // Paging cursor handed back by the server and sent with the next page request
    private var directTrans: String = ""

    /**
     * Each successful page posts its list wrapped in OneTimeValue.
     */
    val authorList = MutableLiveData<OneTimeValue<List<Author>>>()
    /**
     * Carries the page's hasNext flag, not the outcome of a shield call.
     */
    val shieldResult = MutableLiveData<OneTimeValue<Boolean>>()
    /**
     * Pairs the list position with whether the action sent was 1.
     */
    val shieldStatus = MutableLiveData<OneTimeValue<Pair<Int, Boolean>>>()

    data class MyPushUsersResponseBean(
        @SerializedName("directTrans") var directTrans: String?,
        @SerializedName("hasNext") var hasNext: Boolean,
        @SerializedName("list") var list: List<Author>,
    )

    data class MyPushUsersRequestBean(
        @SerializedName("pageNum") val pageNum: Int = 1,
        @SerializedName("pageSize") val pageSize: Int = 10,
        @SerializedName("directTrans") val directTrans: String = ""
    ) : SignedRequestParams()

    data class SetPushUsersRequestBean(
        @SerializedName("shieldOpenId") val shieldOpenId: String = "",
        @SerializedName("action") val action: Int = 0
    ) : SignedRequestParams()

    fun getFollowInfoList(pageNumParams: Int) {
        viewModelScope.launch {
            val response = ForumKotlinApiService.ServiceFactory.createBbsService()
                .getMyPushUsers(
                    MyPushUsersRequestBean(
                        pageNum = pageNumParams,
                        directTrans = directTrans
                    )
                )
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    // A null cursor is stored as an empty string, so the next request still sends
                    // a non-null value.
                    directTrans = data.directTrans ?: ""
                    // hasNext is posted before the list, so observers of both see the flag set
                    // first.
                    shieldResult.value = OneTimeValue(data.hasNext)
                    authorList.value = OneTimeValue(data.list)
                }
            }
            // This check is separate from the success branch; the toast and log run only when
            // error is non-null and hasError() is true.
            response.error?.takeIf { response.hasError() }?.let {
                it.toast?.let { toast -> ForumExtend.showToast(null, toast) }
                LogUtils.error(TAG, it.message)
            }
        }
    }

    fun resetDirectTrans() {
        directTrans = ""
    }

    fun setShieldByOpenid(position: Int, actionParams: Int, openid: String) {
        viewModelScope.launch {
            val response = ForumKotlinApiService.ServiceFactory.createBbsService()
                .setMyPushUsersShield(
                    SetPushUsersRequestBean(
                        shieldOpenId = openid,
                        action = actionParams
                    )
                )
            if (response.isSuccess()) {
                // For example, action 1 at position 3 posts Pair(3, true), and any other action at
                // that position posts Pair(3, false).
                shieldStatus.value = OneTimeValue(Pair(position, actionParams == 1))
            }
            response.error?.takeIf { response.hasError() }?.let {
                it.toast?.let { toast -> ForumExtend.showToast(null, toast) }
                LogUtils.error(TAG, it.message)
            }
        }
    }
}

private const val TAG = "PushSettingViewModel"
