/*
 * Defines a cross-banner list row holder for the multi-column home page, plus a factory that
 * inflates its staggered layout.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.FragmentSupplierTwo

class MultiCrossBannerListViewHolder(canReportBanner : () -> Boolean, itemView: View) : CrossBannerListViewHolder(canReportBanner, true, itemView) {
    /**
     * The stored supplier is passed straight into the holder as its canReportBanner check, so
     * every holder this factory creates shares it.
     */
    class Creator(private val canReportBanner : FragmentSupplierTwo) : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.space_forum_home_page_stagger_banner_list, parent, false)
            return MultiCrossBannerListViewHolder(canReportBanner, view)
        }

        /**
         * Returns CrossBannerUiBean, the item type this factory's holders are created for.
         */
        override fun getPayloadClass(): Class<*> {
            return CrossBannerListViewHolder.CrossBannerUiBean::class.java
        }
    }
}
