/*
 * Marks the live room's share task as done whenever a share runs, and flags whether the chosen
 * channel was the link channel.
 */
package com.vivo.space.live.controller

import android.content.Context
import app.dimen.ResourceUtils
import app.share2.ShareAction
import app.share2.ShareCallbackProxy
import app.share2.ShareContent

class LiveShareCallback : ShareAction {

    override fun execute(
        context: Context?,
        content: ShareContent?,
        callbackProxy: ShareCallbackProxy?,
    ) {
        // Any null along the chain makes the comparison false, so the share counts as a non-link
        // share.
        val type = when {
            content?.linkData?.channelName?.equals(ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_share_link)) == true -> {
                //链接
                true
            }

            else -> {
                false
            }
        }
        LiveLotteryChildTaskStatusController.completeShareTask(type)
    }
}
