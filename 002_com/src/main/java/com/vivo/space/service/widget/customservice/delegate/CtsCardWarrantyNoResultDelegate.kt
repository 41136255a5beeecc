/*
 * Shows a card whose content is a GetInfoItemView. createContentView inflates it, createHolder
 * wraps it with the avatar-name container binding, and bindContent fills it from the item and
 * reports an exposure at most once per item object.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.customservice.GetInfoItemView
import statistics.CtsStatistics

class CtsCardWarrantyNoResultDelegate : CtsAvatarCardDelegate<CtsAvatarCardDelegate.AvatarCardHolder>() {

    class ViewHolder(
        root: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ) : AvatarCardHolder(root, binding) {
        /**
         * The cast requires the root passed to createHolder to be a GetInfoItemView; any other
         * view throws ClassCastException when the holder is built.
         */
        val infoItemView: GetInfoItemView = root as GetInfoItemView
    }

    override fun createHolder(
        root: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ): AvatarCardHolder {
        return ViewHolder(root, binding)
    }

    override fun createContentView(context: Context, parent: SpaceFrameLayout?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.space_service_custom_service_get_normal, parent, false
        )
    }

    override fun bindContent(holder: AvatarCardHolder, item: CtsDataItem) {
        // The cast works only for holders made by createHolder above; any other AvatarCardHolder
        // throws ClassCastException.
        val h = holder as ViewHolder
        h.infoItemView.bind(item, 0, true)
        // The flag lives on the item, so rebinding the same item while scrolling does not report
        // again, while a new item object reports once.
        if (!item.isExposured()) {
            item.setIsExposured(true)
            CtsStatistics.getInstance().reportExposure("", "0")
        }
    }
}
