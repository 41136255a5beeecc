package com.vivo.space.forum.detail.core

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.entity.PostAbNormalEvent

/**
 * The button of the empty page an abnormal post shows. Type 0 opens the post author's page at
 * once (what the page's countdown does when it ends) and closes the detail page; the countdown is
 * stopped first so it does not open the author's page a second time.
 */
class DetailClickListener(
    private val abnormal: PostAbNormalEvent,
    private val activity: ForumPostDetailListActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type != 0 || abnormal.openId.isEmpty()) return
        activity.emptyCountdown?.cancel()
        ARouter.getInstance().build("/forum/newpersonal")
            .withString("otherOpenId", abnormal.openId)
            .navigation(activity)
        activity.finish()
    }
}
