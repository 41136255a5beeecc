/*
 * Connects the activity's vote view model to its comment list. The list is set as the model's
 * direct callback. A coroutine collects the model's event flow while the activity is at least
 * started, passing vote dtos to the list, reloading the post detail on refresh and showing toasts.
 */
package com.vivo.space.forum.detail.vote

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostPreloadHelper
import kotlinx.coroutines.launch

/**
 * 将投票相关的事件观察逻辑封装在此扩展函数中
 */
fun ForumPostDetailListActivity.observeVoteEvents() {
    voteViewModel.callback = commentListView
    lifecycleScope.launch {
        // Collection stops when the activity drops below STARTED and resumes on return; the flow
        // keeps no replay, so events emitted meanwhile never reach this collector.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            voteViewModel.events.collect { event ->
                when (event) {
                    is VoteEvent.VoteUpdated -> {
                        commentListView.onVoteChanged(event.dto)
                    }
                    is VoteEvent.VoteSubmitted -> {
                        commentListView.onVoteChanged(event.dto)
                    }
                    is VoteEvent.VoteRefresh -> postDetailViewModel.loadPostDetailWithPreCache(tid, null, 0, pageSource)
                    is VoteEvent.VoteSuccessToast -> {
                        // The preloaded detail of this tid holds the old vote and is dropped before
                        // the toast; a null message skips only the toast.
                        PostPreloadHelper.postCache.remove(event.tid)
                        event.message?.let { ForumExtend.showToast(null, it) }
                    }
                    is VoteEvent.VoteErrorToast -> {
                        event.message?.let { ForumExtend.showToast(null, it) }
                    }
                }
            }
        }
    }
}
