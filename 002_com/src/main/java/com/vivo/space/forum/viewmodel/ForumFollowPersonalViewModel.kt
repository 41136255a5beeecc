/*
 * Toggles whether the current user follows another user and reports the outcome to the list screen
 * that asked for it. doFollowBehavior reads the user's current status and sends a follow or an
 * unfollow request to the BBS service. It then posts the result to one of two LiveData fields,
 * each tagged with the row's position and inner position so the UI can update the right item. The
 * shared toast field lets each new success or network-error toast cancel the previous one.
 */
package com.vivo.space.forum.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import app.util3.FileIoUtil
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumFollowBaseServerBean
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import kotlinx.coroutines.launch
import ui.toast.ToastUtils

class ForumFollowPersonalViewModel : ViewModel() {

    /**
     * Carries the server's new relation data for the user, together with the list coordinates of
     * the row that triggered the request.
     */
    data class FollowStatusWrapper(
        val position: Int,
        val relateDtoBean: ForumFollowAndFansUserDtoBean.RelateDtoBean,
        val followOpenId: String,
        val innerPosition: Int) {
    }
    /**
     * Posted only when the server returns code 0 with non-null data.
     */
    val followStatus = MutableLiveData<FollowStatusWrapper>()

    data class CanFollowOneSelfWrapper(
        val position: Int,
        val innerPosition: Int) {
    }
    /**
     * Posted when the server answers 19001, so the UI can reset the row at position and
     * innerPosition.
     */
    val canFollowOneSelf = MutableLiveData<CanFollowOneSelfWrapper>()

    /**
     * Holds the last toast shown here, so the next success or network-error toast can cancel it
     * first instead of stacking.
     */
    var toast: Toast?= null

    fun doFollowBehavior(position: Int, mFollowAndFansUserDto: ForumFollowAndFansUserDtoBean, innerPosition: Int) {
        viewModelScope.launch {
            try {
                // Only NO_FOLLOW sends a follow request; every other status sends an unfollow
                // request for the same openId.
                val result = if (ForumExtend.getFollowStatus(mFollowAndFansUserDto) == FollowStatus.NO_FOLLOW) {
                    ForumKotlinApiService.ServiceFactory.createBbsService().followUser(
                        FollowRequestBean().apply {
                        setFollowedOpenId(mFollowAndFansUserDto.user.openId)
                    })
                } else {
                    ForumKotlinApiService.ServiceFactory.createBbsService().unFollowUser(
                        FollowRequestBean().apply {
                            setFollowedOpenId(mFollowAndFansUserDto.user.openId)
                        }.apply { resetAction() })
                }
                // A null result is ignored, with no LiveData update and no toast.
                result?.let {
                    // 19001: the user tried to follow themselves
                    if (it.getCode() == 19001) {
                        it.getToast()?.let { str ->
                            ForumExtend.showToast(null, str)
                        }
                        canFollowOneSelf.value = CanFollowOneSelfWrapper(position, innerPosition)
                    } else if (it.getCode() == 0 && it.getData() != null) {
                        followStatus.value = FollowStatusWrapper(position, it.getData()!!, mFollowAndFansUserDto.user.openId, innerPosition)
                        toast?.cancel()
                        toast = ToastUtils.makeToastFromString(BaseApplication.getInstance(), ForumExtend.DEFAULT_INT,
                            if (it.getData()!!.related == 0) {
                                ResourceUtils.getString2(R.string.space_forum_already_cancel_follow)
                            } else {
                                ResourceUtils.getString2(R.string.space_forum_already_follow)
                            }
                        )
                        toast?.show()
                    } else {
                        handleFollowResult(it)
                    }
                }
            } catch (e: Exception) {
                // Any exception from either request lands here, and nothing is posted to LiveData,
                // so the UI keeps its previous state.
                k1_2.c("doFollowBehavior ex = ", e.message ,"ForumFollowPersonalViewModel")
                toast?.cancel()
                // The message arrives through this callback, which replaces toast before show() is
                // called below.
                FileIoUtil.showNetExceptionMessage { _, msg ->
                    toast = ToastUtils.makeToastFromString(BaseApplication.getInstance(),
                        ForumExtend.DEFAULT_INT, msg)
                }
                toast?.show()
            }
        }
    }

    /**
     * Logs the code and message, then shows the server's toast text only if it is non-empty; a
     * null bean does nothing.
     */
    private fun handleFollowResult(bean: ForumFollowBaseServerBean?) {
        bean?.let {
            ForumExtend.printLog("ForumFollowPersonalViewModel result error: ${it.getCode()}  ${it.getMsg()}" , "ForumFollowPersonalViewModel")
            if (!it.getToast().isNullOrEmpty()) {
                ForumExtend.showToast(null, it.getToast())
            }
        }
    }
}
