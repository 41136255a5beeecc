/*
 * Defines a cross-banner single-item holder for the multi-column home page, passing true to
 * CrossBannerViewHolder, plus a factory that inflates its staggered item layout.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

class MultiCrossBannerViewHolder(itemView: View) : CrossBannerViewHolder(true, itemView) {

    class MultiCrossBannerCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.space_forum_home_page_stagger_banner_itemview, parent, false)
            return MultiCrossBannerViewHolder(view)
        }

        /**
         * Returns CrossBannerItemBean, the item type this factory's holders are created for.
         */
        override fun getPayloadClass(): Class<*> {
            return CrossBannerViewHolder.CrossBannerItemBean::class.java
        }
    }
}
