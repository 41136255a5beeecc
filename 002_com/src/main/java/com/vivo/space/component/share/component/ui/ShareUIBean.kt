/*
 * Holds the mutable state of one share dialog: its texts, dialog type, poster, share and image
 * URLs, the visible share options beside the original list, optional advert data, and two flags
 * that the helper methods only ever flip one way.
 */
package com.vivo.space.component.share.component.ui

import com.vivo.space.component.share.component.api.ShareDialogType
import app.share2.ShareOption

data class ShareUIBean(
    var title: String? = "",
    var message: String? = "",
    var type: ShareDialogType = ShareDialogType.NORMAL,
    var posterUrl: String? = "",
    var shareUrl: String? = "",
    var shareFrom: String? = "",
    var shareId: String? = "",
    var shareItems: MutableList<ShareOption> = arrayListOf(),
    var originItems: MutableList<ShareOption> = mutableListOf(),
    var imageUrl: String? = "",
    var advUIBean: AdvUiBean? = null,
    var isUseSelfExposure: Boolean = false,
    var isFitNightMode: Boolean = true
) {

    /**
     * Night-mode fitting starts enabled, and this only turns it off.
     */
    fun clearFitNightMode() {
        isFitNightMode = false
    }

    fun enableSelfExposure() {
        isUseSelfExposure = true
    }
}
