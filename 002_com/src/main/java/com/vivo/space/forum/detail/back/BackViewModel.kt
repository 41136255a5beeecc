/*
 * Decides whether a back press on a post detail page is handled here. It is handled only when the
 * page came from a push, a back-to flag was set, and the activity stack holds at most one
 * activity. In that case it queues Navigate, then Dismiss, and returns true. Otherwise it returns
 * false and emits nothing.
 */
package com.vivo.space.forum.detail.back

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.utils.DetailPageSource
import app.lifecycle.ActivityStack
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BackViewModel : ViewModel() {
    /**
     * A null flag disables the push back path, even for push sources.
     */
    private var backToFlag: Int? = null

    fun setBackToFlag(value: Int?) {
        backToFlag = value
    }

    private val events = MutableSharedFlow<BackEvent>(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow: kotlinx.coroutines.flow.SharedFlow<BackEvent> = events.asSharedFlow()

    fun tryForumControlBack(pageSource: Int, tid: String): Boolean {
        Log.d("BackViewModel", "tryForumControlBack pageSource = $pageSource backToFlag = $backToFlag activityNum = ${ActivityStack.getInstance().size}")
        // Opened from a push with no other activity beneath: navigate to the target page, then dismiss
        if (pageSource == DetailPageSource.PAGE_SOURCE_PUSH.value && backToFlag != null && ActivityStack.getInstance().size <= 1) {
            var target = "0"
            // A flag of 1 maps to target "2"; any other non-null value maps to "0".
            when (backToFlag) {
                1 -> target = "2"
                else -> target = "0"
            }
            // Each emit runs in its own viewModelScope coroutine, so the method returns without
            // waiting for collectors.
            viewModelScope.launch {
                events.emit(BackEvent.Navigate(target, tid))
            }
            viewModelScope.launch {
                events.emit(BackEvent.Dismiss)
            }
            return true
        }
        return false
    }
}
