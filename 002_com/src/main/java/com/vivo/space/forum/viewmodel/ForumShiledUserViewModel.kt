/*
 * Runs the shield (block) and remove-fan actions for forum users by calling the forum service and
 * the IM session layer, then publishes outcomes through LiveData fields and the shieldEvents flow.
 * A shield or unshield request goes to both sides at once. The UI state flips, the local session
 * row's block flag is updated and a success toast is shown only when the forum call succeeds and
 * the session result's count is zero. Otherwise a failure toast is shown, and a follow-up call is
 * made toward whichever side did succeed. The shielded-user list is the forum page filtered down
 * to open ids that also appear in the session query's items.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.PersonalMessageRoomDatabase
import com.vivo.space.forum.entity.ForumCheckShieldUserRequestBean
import com.vivo.space.forum.entity.ForumDoShiledUserRequestBean
import com.vivo.space.forum.entity.ForumShiledUserRequestBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder.ShiledUserBean
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder.ShiledUserStatus
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.im2.IMManager
import api.data.ItemListRecord
import api.data.Record
import im.message.BaseMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import app.dimen.ResourceUtils

private const val TAG = "ForumShiledUserViewModel"

/**
 * LiveData fields hold screen state and are set on the main thread, except sessionShieldStatus,
 * which is posted. shieldEvents carries each shield outcome as a one-shot Boolean.
 */
class ForumShiledUserViewModel : ViewModel() {
    /**
     * Replaced on every getShiledUserList call, not appended to. An empty list can mean failure,
     * an empty page, or no overlap with the session list.
     */
    val userList = MutableLiveData<List<ShiledUserBean>>()
    /**
     * Set from the page's hasNext flag, so it is null when the response has no data.
     */
    val shielded = MutableLiveData<Boolean>()
    val hint = MutableLiveData<String>()
    /**
     * Carries the open id with the opposite of the requested action's status: a successful shield
     * posts UNSHIELDED, and a successful unshield posts SHIELDED.
     */
    val shieldResult = MutableLiveData<ShiledUserResultBean>()
    val removeFansResult = MutableLiveData<RemoveFansResultBean>()

    /**
     * Has no replay and no extra buffer, so a value emitted while nothing collects is dropped and
     * never seen by a later collector.
     */
    val shieldEvents = MutableSharedFlow<Boolean>()

    /**
     * Starts false and changes only when the server answers successfully.
     */
    val checkShieldResult = MutableLiveData(false)
    val sessionShieldStatus = MutableLiveData(false)

    /**
     * A failed reply leaves the previous value in checkShieldResult untouched.
     */
    fun checkShield(shieldOpenId: String?) {
        viewModelScope.launch {
            val result = ForumKotlinApiService.ServiceFactory.createBbsService().checkShield(
                ForumCheckShieldUserRequestBean(shieldOpenId)
            )

            if (result.isSuccess) {
                // viewModelScope dispatches on the main thread, so setValue is allowed here.
                checkShieldResult.setValue(result.data)
            }
        }
    }

    /**
     * The direction comes from comparing action with ShiledUserStatus.SHIELDED.status; any other
     * value is handled as an unshield.
     */
    fun doShiled(action: Int, shieldOpenId: String?) {
        viewModelScope.launch {
            // Each request catches its own exception and yields null, so a throw in one async does
            // not cancel the sibling or the parent coroutine.
            val forumReq = async(Dispatchers.IO) {
                return@async try {
                    ForumKotlinApiService.ServiceFactory.createBbsService().doShiled(
                        ForumDoShiledUserRequestBean(
                            shieldOpenId, action
                        )
                    )
                } catch (e: Exception) {
                    k1_2.c("do forum shiled catch ", e.message, TAG)
                    null
                }
            }

            val sessionReq = async(Dispatchers.IO) {
                return@async try {
                    setShieldStatus(shieldOpenId.orEmpty(), action)
                } catch (e: Exception) {
                    k1_2.c("do session shiled catch ", e.message, TAG)
                    null
                }
            }
            // Both results are awaited before any decision is made; a null means that call threw.
            val forumResult = forumReq.await()
            val sessionResult = sessionReq.await()

            val status = ShiledUserStatus.SHIELDED
            // A null session result fails the count == 0 test, so a thrown session call always
            // takes the failure path.
            if (forumResult?.isSuccess == true && sessionResult?.count == 0) {
                if (action == status.status) {
                    // 调用屏蔽，
                    shieldResult.setValue(
                        ShiledUserResultBean(shieldOpenId, ShiledUserStatus.UNSHIELDED.status)
                    )
                    // emit is called directly inside this coroutine. With no
                    // buffer, emit waits until every current collector has taken the value.
                    shieldEvents.emit(true)

                    // The database write runs in ForumPersonalMessageHelper.scope rather than
                    // viewModelScope, so it is not tied to this view model's lifetime; 1 marks the
                    // session blocked and 0 unblocked.
                    ForumPersonalMessageHelper.scope.launch {
                        PersonalMessageRoomDatabase.getInstance(BaseApplication.getInstance())
                            .sessionDao.updateBlockStatusForCurrentUser(1, shieldOpenId.orEmpty())
                    }
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_shield_hint))
                } else {
                    shieldResult.setValue(ShiledUserResultBean(shieldOpenId, status.status))
                    shieldEvents.emit(false)
                    ForumPersonalMessageHelper.scope.launch {
                        PersonalMessageRoomDatabase.getInstance(BaseApplication.getInstance())
                            .sessionDao.updateBlockStatusForCurrentUser(0, shieldOpenId.orEmpty())
                    }
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_un_shield_hint))
                }
            } else {
                // The failure toast is chosen by direction, and it is shown before any follow-up
                // call.
                if (action == status.status) {
                    ForumExtend.showToast(
                        null,
                        ResourceUtils.getString2(R.string.space_forum_shield_failed_hint)
                    )
                } else {
                    ForumExtend.showToast(
                        null,
                        ResourceUtils.getString2(R.string.space_forum_cancel_shield_failed_hint)
                    )
                }

                // isSuccess is compared with false, so a null forumResult skips this branch. For
                // example, if the forum call threw and the session count is 0, neither follow-up
                // branch runs.
                if (forumResult?.isSuccess == false && sessionResult?.count == 0) {
                    // 论坛操作失败而会话操作成功，回滚会话中的屏蔽状态
                    if (action == status.status) {
                        // Only the callback outcome is logged; no LiveData or event is posted from
                        // this path.
                        IMManager.INSTANCE.queryUserInfo(listOf(shieldOpenId),  object : ResultCallback<Any?> {
                            override fun onFailure(baseMessage: BaseMessage?) {
                                LogUtils.error(
                                    TAG,
                                    "reset deleteUserFromBlackList failed$baseMessage"
                                )
                            }

                            override fun onSuccess(result: Any?) {
                                val recordList = (result as Record)
                                LogUtils.debug(TAG, "reset deleteUserFromBlackList success")
                            }
                        })
                    } else {
                        IMManager.INSTANCE.queryUsers(listOf(shieldOpenId), object : ResultCallback<Any?> {
                            override fun onFailure(baseMessage: BaseMessage?) {
                                LogUtils.error(
                                    TAG,
                                    "reset addUserToBlackList failed$baseMessage"
                                )
                            }

                            override fun onSuccess(result: Any?) {
                                val recordList = (result as Record)
                                LogUtils.debug(TAG, "reset addUserToBlackList success")
                            }
                        })

                    }

                } else if (sessionResult?.count != 0 && forumResult?.isSuccess == true) {
                    // 会话操作失败而论坛操作成功，回滚论坛中的屏蔽状态
                    ForumKotlinApiService.ServiceFactory.createBbsService().doShiled(
                        ForumDoShiledUserRequestBean(
                            shieldOpenId,
                            if (action == status.status) ShiledUserStatus.UNSHIELDED.status else status.status
                        )
                    )
                }
            }

        }
    }

    /**
     * The result is true when the session query's items contain the id. postValue is used because
     * it works from whatever thread the callback runs on.
     */
    fun checkSessionShield(shieldOpenId: String?) {
        IMManager.INSTANCE.queryConversations(object : ResultCallback<Any?> {
            override fun onFailure(baseMessage: BaseMessage?) {
                LogUtils.error(TAG, "getSessionShieldStatus onFail$baseMessage")

            }

            override fun onSuccess(result: Any?) {
                val bean = result as ItemListRecord
                sessionShieldStatus.postValue(bean.items.contains(shieldOpenId))

            }
        })
    }

    /**
     * trans is passed unchanged into the request, and the reply's directTrans is exposed through
     * hint for the caller to send back.
     */
    fun getShiledUserList(trans: String?) {
        viewModelScope.launch {
            val forumReq = async(Dispatchers.IO) {
                return@async try {
                    ForumKotlinApiService.ServiceFactory.createBbsService().getShiledUserList(ForumShiledUserRequestBean(trans))
                } catch (e: Exception) {
                    k1_2.c("getShiledUserList catch", e.message, TAG)
                    null
                }
            }

            val sessionReq = async(Dispatchers.IO) {
                return@async try {
                    // Turns the callback-based query into a suspend call so it can be awaited
                    // alongside the forum request.
                    suspendCancellableCoroutine<ItemListRecord?> {
                        IMManager.INSTANCE.queryConversations(
                            ContinuationResultCallback(
                                ContinuationCallback(it)
                            )
                        )
                    }
                } catch (e: Exception) {
                    k1_2.c("getSessionShieldUserResult catch", e.message, TAG)
                    null
                }
            }

            val forumResult = forumReq.await()
            val blockList = sessionReq.await()
            val list = ArrayList<ShiledUserBean>()
            // A user is listed only if its openId is in both sources. If the session query threw
            // and returned null, the list stays empty even though the forum page succeeded.
            if (forumResult?.isSuccess == true) {
                forumResult.data?.list?.forEach {
                    val bean = ShiledUserBean(it, ShiledUserStatus.SHIELDED.status)
                    if (blockList != null && blockList.items.contains(bean.userBean.openId)) {
                        list.add(bean)
                    }
                }

                // Only the final page (hasNext == false) marks its last row; a null hasNext leaves
                // the row unmarked.
                if (forumResult.data?.hasNext == false && list.size > 0) {
                    list.last().markAsLast()
                }
                userList.setValue(list)
                shielded.setValue(forumResult.data?.hasNext)
                hint.setValue(forumResult.data?.directTrans ?: "")
            } else {
                // On failure an empty list is still posted, so observers get an answer on every
                // call.
                userList.setValue(list)
            }
        }
    }

    /**
     * Syncs both shieldEvents and the local block flag with whether the session query lists
     * otherOpenId.
     */
    fun queryBlockList(otherOpenId: String) {
        IMManager.INSTANCE.queryConversations(object : ResultCallback<Any?> {
            override fun onFailure(baseMessage: BaseMessage?) {
                // On failure nothing is emitted and the database is not touched.
                ForumExtend.handleVideoRoute("queryBlockList ICommMessage = $baseMessage", TAG)
            }

            override fun onSuccess(result: Any?) {
                val bean = result as ItemListRecord
                val contains = bean.items.contains(otherOpenId)
                // runBlocking lets the non-suspending callback call emit; the callback thread
                // waits until current collectors have received the value.
                runBlocking { shieldEvents.emit(contains) }
                ForumPersonalMessageHelper.scope.launch {
                    PersonalMessageRoomDatabase.getInstance(BaseApplication.getInstance())
                        .sessionDao.updateBlockStatusForCurrentUser(if (contains) 1 else 0, otherOpenId)
                }
            }
        })
    }

    /**
     * Success needs both isSuccess and non-null data. Every other outcome, including an exception,
     * posts a false result with null data and the failure toast, so each call produces exactly one
     * RemoveFansResultBean.
     */
    fun removeFans(removeOpenId: String?) {
        viewModelScope.launch {
            try {
                val resultBean = ForumKotlinApiService.ServiceFactory.createBbsService().removeFansByOpenId(RemoveFansRequestBean(removeOpenId))
                if (resultBean.isSuccess && resultBean.data != null) {
                    removeFansResult.setValue(RemoveFansResultBean(removeOpenId, true, resultBean.data))
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_remove_fans_success))
                } else {
                    removeFansResult.setValue(RemoveFansResultBean(removeOpenId, false, null))
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_remove_fans_failed))
                }
            } catch (e: Exception) {
                k1_2.c("removeFans catch ", e.message, TAG)
                removeFansResult.setValue(RemoveFansResultBean(removeOpenId, false, null))
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_remove_fans_failed))
            }
        }
    }
}
