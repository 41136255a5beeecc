/*
 * Shows a card whose content is a CtsUnlikeReasonView. The view is inflated by createContentView,
 * wrapped by createHolder and filled by bindContent only when the item is a CtsResolveItem.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsResolveItem
import com.vivo.space.service.widget.customservice.CtsUnlikeReasonView

class CtsResolveUnlikeReasonDelegate : CtsAvatarCardDelegate<CtsAvatarCardDelegate.AvatarCardHolder>() {

    class UnlikeReasonHolder(
        root: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ) : AvatarCardHolder(root, binding) {
        /**
         * The cast requires the root passed to createHolder to be a CtsUnlikeReasonView; otherwise
         * building the holder throws ClassCastException.
         */
        val unlikeReasonView: CtsUnlikeReasonView = root as CtsUnlikeReasonView
    }

    override fun createHolder(
        root: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ): AvatarCardHolder {
        return UnlikeReasonHolder(root, binding)
    }

    override fun createContentView(context: Context, parent: SpaceFrameLayout?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.space_service_resolve_unlike_reason, parent, false
        )
    }

    override fun bindContent(holder: AvatarCardHolder, item: CtsDataItem) {
        val h = holder as UnlikeReasonHolder
        // For any other item type nothing is bound, so a recycled view keeps the contents of the
        // item it showed before.
        if (item is CtsResolveItem) {
            h.unlikeReasonView.bindItem(item)
        }
    }
}
