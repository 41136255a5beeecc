package com.vivo.space.forum.forummsg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

private const val TAG = "ForumMsgViewModel"

/**
 * Queries the forum message-center unread numbers. A result with data is posted on the EventBus,
 * where the message pages and the session list pick it up.
 */
class ForumMsgViewModel : ViewModel() {

    fun doForumQueryNum() {
        viewModelScope.launch {
            try {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService()
                    .doForumQueryNum(HashMap())
                if (response.data != null) {
                    EventBus.getDefault().post(response)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "doForumQueryNum error: ${e.message}")
            }
        }
    }

    /**
     * Clears every unread number on the server, then queries them again so the pages show the
     * cleared state.
     */
    fun clearAllRedNum() {
        viewModelScope.launch {
            try {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService()
                    .doClearAllRedNum(HashMap())
                if (response.isSuccess) {
                    doForumQueryNum()
                } else {
                    LogUtils.e(TAG, "clearAllRedNum failed: ${response.msg}")
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "clearAllRedNum error: ${e.message}")
            }
        }
    }
}
