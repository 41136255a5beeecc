/*
 * Handles a tap on an @-mention notification. It opens the thread detail at the mentioned comment
 * or reply when the item has a thread id, and otherwise starts the item's link by its link type.
 * It then reports a click event tagged with the message type.
 */
package com.vivo.space.forum.activity.fragment

import android.view.View
import bridge.BridgeCenter
import app.stats.VivoDataReportUtils
import com.vivo.space.forum.entity.ForumNotifyAtListServerBean
import com.vivo.space.utils.CommonStartHelper

class ForumAtNotifyClickListener(
    private val atBean: ForumNotifyAtListServerBean.DataBean.ListBean,
    private val fragment: ForumMessageNotifyAtListFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // When delStatus is "1" and the type is 1 or 2, the tap does nothing at all, and no report
        // is sent.
        if (atBean.delStatus != "1" || (atBean.type != 1 && atBean.type != 2)) {
            val threadId = atBean.tid
            if (!threadId.isNullOrEmpty()) {
                // A missing comment id or reply id is passed as an empty string.
                BaseForumMessageFragment.openThreadDetail(
                    fragment.requireContext(), atBean.tid.toString(), atBean.commentId ?: "", atBean.replyId ?: ""
                )
            } else {
                BridgeCenter.getBridge()
                CommonStartHelper.startBannerByType(
                    fragment.context, atBean.linkType, atBean.linkUrl
                )
            }
            // 上报
            val map = HashMap<String, String>()
            map["message_type"] = atBean.type.toString()
            VivoDataReportUtils.reportTraceImmediateEvent(1, "218|001|01|077", map)
        }
    }
}
