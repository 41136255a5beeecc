/*
 * Handles the result of saving a live share image. A failure shows a toast. A success shows a
 * toast and then opens a share dialog for the saved file, titled with the room id and name, but
 * only if the room has a cover URL and the host activity is still alive.
 */
package com.vivo.space.live.controller

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.vivo.space.component.share.component.api.ShareContent
import com.vivo.space.component.share.component.api.ShareDialogBuilder
import com.vivo.space.component.share.component.util.ImageSaveCallback
import com.vivo.space.live.R
import app.dimen.ResourceUtils

class SaveResultCallback(
    private val controller: LiveShareDialogController,
    private val context: Context,
    private val shareContent: ShareContent
) : ImageSaveCallback {
    override fun onSaveFailed() {
        Toast.makeText(
            context,
            ResourceUtils.getString2(R.string.base_share_fail_save_res),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onSaveSuccess(path: String) {
        val vo = controller.roomHolder.roomData.roomInfo
        // If the room info or the cover URL is missing, the success path ends with no toast and no
        // dialog.
        if (vo?.coverUrl == null) {
            return
        }
        val activity = controller.hostContext
        // Both the toast and the dialog need a FragmentActivity that is neither finishing nor
        // destroyed.
        if (activity is FragmentActivity && !activity.isFinishing && !activity.isDestroyed) {
            Toast.makeText(
                context,
                ResourceUtils.getString2(R.string.base_share_success_save_res2),
                Toast.LENGTH_SHORT
            )
                .show()
            val shareDialogBuilder = ShareDialogBuilder.create(activity, shareContent.bitmap, path)
            shareDialogBuilder.setTitle(
                StringBuilder().apply {
                    append(controller.roomHolder.roomData.roomId)
                    append("-")
                    append(controller.roomHolder.roomData.roomName)
                }.toString()
            )
            shareDialogBuilder.setShareType("video")
            val shareBaseDialog = shareDialogBuilder.build(null)
            shareBaseDialog?.show()
        }
    }
}
