package com.vivo.space.forum.detail.vote

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.utils.ForumExtend
import kotlinx.coroutines.launch

/**
 * 将投票相关的事件观察逻辑封装在此扩展函数中
 */
fun ForumPostDetailListActivity.observeVoteEvents() {
    voteViewModel.callback = commentListView
    lifecycleScope.launch {
        // Collects only while at least STARTED; the flow keeps no replay, so events emitted while
        // stopped are not delivered later.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            voteViewModel.events.collect { event ->
                when (event) {
                    is VoteEvent.VoteUpdated -> {
                        voteItemUpdater.updateVote(event.dto)
                    }
                    is VoteEvent.VoteSubmitted -> {
                        voteItemUpdater.updateVote(event.dto)
                    }
                    is VoteEvent.VoteRefresh -> voteRefresher.refreshVote(event.dto)
                    is VoteEvent.VoteSuccessToast -> {
                        // The renderer is notified for this tid before the toast; a null message
                        // skips only the toast.
                        com.vivo.space.forum.utils.ForumPostRenderer.notifyVoteChanged(event.tid)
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
