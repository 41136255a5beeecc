/*
 * Saves the bitmap from a share content to the album and passes the outcome to a
 * SaveResultCallback bound to the same dialog controller.
 */
package com.vivo.space.live.controller

import android.content.Context
import com.vivo.space.component.share.component.api.ShareChannel
import com.vivo.space.component.share.component.api.ShareContent
import com.vivo.space.component.share.component.util.ShareUtils
import kotlin.jvm.functions.Function3

class SaveItemAction(private val controller: LiveShareDialogController) : Function3<Context, ShareContent?, ShareChannel?, Unit> {
    override fun invoke(
        context: Context,
        shareContent: ShareContent?,
        shareChannel: ShareChannel?
    ) {
        // If there is no content or no bitmap, the call returns quietly: nothing is saved and no
        // callback is made.
        if (shareContent == null) return
        val bitmap = shareContent.bitmap ?: return
        ShareUtils.saveImageToAlbum2(
            bitmap,
            SaveResultCallback(controller, context, shareContent),
            true
        )
    }
}
