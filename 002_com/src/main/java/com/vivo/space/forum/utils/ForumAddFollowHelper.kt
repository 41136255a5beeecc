/*
 * Toggles whether the current user follows another forum user. Each call launches a coroutine on a
 * shared main-thread scope and reads the bean's follow status. It sends a follow request when that
 * status is NO_FOLLOW and an unfollow request otherwise. The server reply leads to a
 * FollowCallback call, a toast, or both, while thrown errors are posted as EventBus events
 * instead. Calling cancel() ends the scope, so later calls start no work.
 */
package com.vivo.space.forum.utils

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The listener is called on the main thread, because every request runs in scope.
 */
class ForumAddFollowHelper(private val listener: FollowCallback) {

    interface FollowCallback {
        fun onFollowSuccess(
            pos: Int,
            relate: ForumFollowAndFansUserDtoBean.RelateDtoBean
        )

        fun onFollowError(pos: Int)
    }

    /**
     * Created on first use and shared by both request methods, so one cancel() stops every request
     * still running.
     */
    private val scope by lazy {
        MainScope()
    }

    /**
     * A cancelled MainScope stays cancelled, so this helper cannot start new requests afterwards.
     */
    fun cancel() {
        scope.cancel()
    }

    fun follow(pos: Int, bean: ForumFollowAndFansUserDtoBean?) {
        scope.launch {
            try {
                // A null bean leaves followStatus null, which is not NO_FOLLOW, so the unfollow
                // branch runs with the empty open id set below.
                val followStatus = bean?.let { ForumExtend.getFollowStatus(it) }
                val followBody = FollowRequestBean()
                followBody.setFollowedOpenId(bean?.user?.openId ?: "")
                val followBaseServerBean = if (followStatus == FollowStatus.NO_FOLLOW) {
                    ForumKotlinApiService.ServiceFactory.createBbsService().followUser(followBody)
                } else {
                    ForumKotlinApiService.ServiceFactory.createBbsService().unFollowUser(followBody.apply { resetAction() })
                }
                // A null response calls neither listener method and shows no toast.
                followBaseServerBean?.let {
                    val relate = it.getData()
                    when {
                        // Code 19001 shows the server toast, if there is one, and reports an error
                        // for pos.
                        it.getCode() == 19001 -> {
                            it.getToast()?.let {
                                ForumExtend.showToast(null, it)
                            }
                            listener.onFollowError(pos)
                        }
                        it.getCode() == 0 && relate != null -> {
                            listener.onFollowSuccess(pos, relate)
                        }
                        else -> {
                            it.getToast()?.let {
                                ForumExtend.showToast(null, it)
                            }
                        }
                    }

                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The listener is never called from here, only the event is posted. The
                // CancellationException thrown when cancel() interrupts the request is rethrown above.
                EventBus.getDefault().post(ForumFollowFailEvent())
                // An exception without a message is not logged.
                e.message?.let {
                    ForumExtend.logError(it, "ForumAddFollowHelper")
                }
            }

        }
    }

    /**
     * Follows the same flow as follow, but the request targets openId while the status still comes
     * from bean, and the listener always receives -1 as the position.
     */
    fun followByOpenId(bean: ForumFollowAndFansUserDtoBean?, openId: String) {
        scope.launch {
            try {
                val followStatus = bean?.let { ForumExtend.getFollowStatus(it) }
                val followBody = FollowRequestBean()
                followBody.setFollowedOpenId(openId)
                val followBaseServerBean = if (followStatus == FollowStatus.NO_FOLLOW) {
                    ForumKotlinApiService.ServiceFactory.createBbsService().followUser(followBody)
                } else {
                    ForumKotlinApiService.ServiceFactory.createBbsService().unFollowUser(followBody.apply { resetAction() })
                }
                followBaseServerBean?.let {
                    val relate = followBaseServerBean.getData()
                    when {
                        followBaseServerBean.getCode() == 19001 -> {
                            followBaseServerBean.getToast()?.let {
                                ForumExtend.showToast(null, it)
                            }
                            listener.onFollowError(-1)
                        }
                        followBaseServerBean.getCode() == 0 && relate != null -> {
                            listener.onFollowSuccess(-1, relate)
                        }
                        else -> {
                            followBaseServerBean.getToast()?.let {
                                ForumExtend.showToast(null, it)
                            }
                        }
                    }

                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.message?.let {
                    ForumExtend.logError(it, "ForumAddFollowHelper")
                }
                // Unlike follow, this path posts ForumFollowErrorEvent, and only after logging.
                EventBus.getDefault().post(ForumFollowErrorEvent())
            }
        }
    }


}
