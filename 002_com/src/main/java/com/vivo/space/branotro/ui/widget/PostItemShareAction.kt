/*
 * Navigates to the share-moment-and-text screen when invoked as a share action, passing the shared
 * image path as an extra; the context and channel arguments are ignored.
 */
package com.vivo.space.branotro.ui.widget

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.component.share.component.api.ShareChannel
import com.vivo.space.component.share.component.api.ShareContent

object PostItemShareAction : (Context, ShareContent?, ShareChannel?) -> Unit {
    override fun invoke(context: Context, content: ShareContent?, channel: ShareChannel?) {
        // If content is null, the extra is put with a null value and navigation still happens.
        ARouter.getInstance().build("/forum/shareMomentAndText")
            .withString("imgPathFromShare", content?.imagePath)
            .navigation()
    }
}
