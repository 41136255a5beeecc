/*
 * Share action that saves the shared bitmap to the album, handing a SaveImageCallback the helper
 * and content so the share dialog follows a successful save.
 */
package com.vivo.space.branotro.ui.widget

import android.content.Context
import com.vivo.space.component.share.component.api.ShareChannel
import com.vivo.space.component.share.component.api.ShareContent
import com.vivo.space.component.share.component.util.ShareUtils

class SaveItemShareAction constructor(
    private val helper: CustomDevicesShareHelper
) : (Context, ShareContent?, ShareChannel?) -> Unit {
    override fun invoke(context: Context, content: ShareContent?, channel: ShareChannel?) {
        val bitmap = content?.bitmap
        // When content or its bitmap is null, nothing is saved and no callback ever runs.
        if (content != null && bitmap != null) {
            ShareUtils.saveImageToAlbum2(bitmap, SaveImageCallback(helper, content), true)
        }
    }
}
