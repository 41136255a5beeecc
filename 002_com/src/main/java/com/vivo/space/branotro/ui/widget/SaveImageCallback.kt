/*
 * Handles the result of saving a share image. On success it logs and opens a share dialog for the
 * saved file; on failure it only logs.
 */
package com.vivo.space.branotro.ui.widget

import com.vivo.space.component.share.component.api.ShareContent
import com.vivo.space.component.share.component.api.ShareDialogBuilder
import com.vivo.space.component.share.component.util.ImageSaveCallback
import com.vivo.space.branotro.R
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils

class SaveImageCallback constructor(
    private val helper: CustomDevicesShareHelper,
    private val content: ShareContent
) : ImageSaveCallback {
    override fun onSaveSuccess(path: String) {
        LogUtils.debug(null, ResourceUtils.getString2(R.string.space_branotro_share_device_info_save_img_success))
        // Builds the dialog from the helper's context, the content's bitmap and the saved path; if
        // build returns null, no dialog is shown.
        ShareDialogBuilder.create(helper.context, content.bitmap, path).build(null
        )?.show()
    }

    /**
     * No retry or dialog follows a failed save.
     */
    override fun onSaveFailed() {
        LogUtils.debug(null, ResourceUtils.getString2(R.string.space_branotro_share_device_info_save_img_failed))
    }
}
