/*
 * Counts down three seconds on the video list's empty-state button, ticking each second. When it
 * ends, if the abnormal event has an openId and hideUserCenter is not 1, it routes to that user's
 * personal page and closes the activity.
 */
package com.vivo.space.forum.activity

import android.os.CountDownTimer
import androidx.constraintlayout.core.a_2
import com.vivo.space.lib.R
import app.dimen.ResourceUtils
import com.vivo.space.forum.R as ForumR

class EmptyStateTimer(private val activity: ForumVideoListActivity) :
    CountDownTimer(3000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.viewBinding.smartLoadView.blankButton?.apply {
            minimumWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp177, activity)
            // Integer division plus one shows whole seconds rounded up: 2999 ms left gives 2 + 1,
            // shown as 3.
            N(
                String.format(
                    ResourceUtils.getString2(ForumR.string.space_forum_thread_detail_content_empty_btn),
                    (millisUntilFinished / 1000).toInt() + 1
                )
            )
        }
    }

    override fun onFinish() {
        // 倒计时结束后跳转到用户个人页
        if (activity.abNormalEvent == null || activity.abNormalEvent!!.openId.isEmpty()) return

        val jumpType = activity.abNormalEvent!!.hideUserCenter
        if (jumpType == 1) { //该跳转类型不需要做什么处理
            return
        }

        a_2.a("/forum/newpersonal")
            .withString("otherOpenId", activity.abNormalEvent!!.openId)
            .navigation(activity)
        activity.emptyStateTimer?.cancel()
        activity.finish()
    }
}
