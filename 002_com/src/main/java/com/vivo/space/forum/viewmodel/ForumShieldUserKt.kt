/*
 * Wraps a callback-based IMManager lookup in a suspending function so coroutine code can await the
 * result of a shield or unshield action.
 */
package com.vivo.space.forum.viewmodel

import api.data.Record
import app.im2.IMManager
import callback.ResultCallback
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder
import im.message.BaseMessage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

// 屏蔽或者取消屏蔽
suspend fun setShieldStatus(shieldOpenId: String, action: Int): Record {
    // Success resumes with the returned Record. Failure throws an Exception carrying the message's
    // errMsg, or a null message when baseMessage is null.
    return suspendCancellableCoroutine { continuation ->
        val listener = object : ResultCallback<Record> {
            override fun onSuccess(account: Record) {
                if (!continuation.isCompleted) {
                    continuation.resume(account)
                }
            }

            override fun onFailure(baseMessage: BaseMessage?) {
                continuation.resumeWithException(Exception(baseMessage?.errMsg))
            }
        }
        // An action equal to the SHIELDED status value goes through queryUsers, and any other
        // value goes through queryUserInfo.
        if (action == ForumShiledUserItemViewHolder.ShiledUserStatus.SHIELDED.status) {
            IMManager.INSTANCE.queryUsers(listOf(shieldOpenId), listener)
        } else {
            IMManager.INSTANCE.queryUserInfo(listOf(shieldOpenId), listener)
        }
    }

}
