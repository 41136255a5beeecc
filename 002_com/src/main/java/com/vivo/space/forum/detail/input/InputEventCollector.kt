package com.vivo.space.forum.detail.input

import com.vivo.playengine.preload.v2.ReplyResultRunnable
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.bottombar.toggleBottomInputLayout
import com.vivo.space.forum.detail.comment.scrollToCommentItem
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.EventBus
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
                        CommentResultRunnable()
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
                        ReplyResultRunnable()
                    )
                }
                if (value.isBlocked || value.isSuccess) {
                    activity.toggleBottomInputLayout(false)
                }
            }
        }
    }
}
