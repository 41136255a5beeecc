package com.vivo.space.forum.share.activity

import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel

/**
 * 反馈内容提交辅助类
 *
 * @param activity 分享页面
 */
class FeedbackContentSubmitter(private val activity: ForumShareSuggestActivity) {
    /**
     * 提交内容：the frequency dialog's confirmed choice becomes the post's frequency
     */
    fun submitContent(content: String) {
        // The cast throws ClassCastException when the activity's viewModel is not a
        // FeedbackShareViewModel.
        val action = FeedbackShareViewModel.FeedbackAction.FeedbackFrequency(content)
        (activity.viewModel as FeedbackShareViewModel).dispatch(action)
    }
}
