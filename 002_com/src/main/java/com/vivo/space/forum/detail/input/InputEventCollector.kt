package com.vivo.space.forum.detail.input

import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.bottombar.toggleBottomInputLayout
import com.vivo.space.forum.detail.comment.scrollToCommentItem
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.EventBus
import app.dimen.ResourceUtils
import executor.MainThreadExecutor
import kotlinx.coroutines.flow.FlowCollector

internal class InputEventCollector(
    private val activity: ForumPostDetailListActivity
) : FlowCollector<PublishResult> {

    /**
     * Both result kinds call resetInputView first, so the loading state ends whatever the outcome.
     * A non-empty message is shown as a toast.
     */
    override suspend fun emit(value: PublishResult) {
        when (value) {
            is PublishResult.CommentPublishResult -> {
                activity.resetInputView()

                if (!value.message.isNullOrEmpty()) {
                    ForumExtend.showToast(null, value.message)
                }
                // With data, the list scrolls to the new comment. Without data, and when neither
                // successful nor blocked, a runnable runs on the main thread.
                if (value.data != null) {
                    activity.scrollToCommentItem(value.data)
                } else if (!value.isSuccess && !value.isBlocked) {
                    MainThreadExecutor.execute(
                        CommentResultRunnable(value.message)
                    )
                }
                // A successful or blocked publish hides the bottom input.
                if (value.isBlocked || value.isSuccess) {
                    activity.toggleBottomInputLayout(false)
                }
            }

            is PublishResult.ReplyPublishResult -> {
                activity.resetInputView()

                if (!value.message.isNullOrEmpty()) {
                    ForumExtend.showToast(null, value.message)
                }
                if (value.data != null) {
                    // The new reply is posted to the "ReplyListPublishReply" channel instead of
                    // scrolling.
                    EventBus.getInstance().getChannel("ReplyListPublishReply").postValue(value.data)
                } else if (!value.isSuccess && !value.isBlocked) {
                    MainThreadExecutor.execute(
                        ReplyResultRunnable(value.message)
                    )
                }
                if (value.isBlocked || value.isSuccess) {
                    activity.toggleBottomInputLayout(false)
                }
            }
        }
    }
}

/**
 * Runs on the main thread after a comment publish that failed without being blocked: when the
 * server gave no message of its own, the general publish failure hint is shown.
 */
internal class CommentResultRunnable(private val message: String?) : Runnable {
    override fun run() {
        if (message.isNullOrEmpty()) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_fail_hint))
        }
    }
}

/** As [CommentResultRunnable], for a failed reply. */
internal class ReplyResultRunnable(private val message: String?) : Runnable {
    override fun run() {
        if (message.isNullOrEmpty()) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_fail_hint))
        }
    }
}
