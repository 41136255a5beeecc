/*
 * Binds experience-store rows in a SmartRecyclerView: the creator factory pairs this holder with
 * its item layout and the ExperienceStoreInfo data class, and onBind hands matching data to the
 * bound root view.
 */
package com.vivo.space.shop.experiencestore.viewholder

import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.R
import com.vivo.space.shop.databinding.VivoshopClassifyStoreItemViewBinding
import com.vivo.space.shop.experiencestore.ExperienceStoreInfo

class ExperienceStoreViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {

    private val binding: VivoshopClassifyStoreItemViewBinding

    init {
        binding = VivoshopClassifyStoreItemViewBinding.bind(itemView)
    }

    override fun onBind(position: Int, data: Any?) {
        LogUtils.debug(TAG, "data =" + data)
        // Data of any other type, including null, is only logged and the row keeps whatever it
        // showed before.
        if (data is ExperienceStoreInfo) binding.rootView.bindData(data)
    }

    companion object {
        private const val TAG = "ExperienceStoreViewHolder"

        @JvmStatic
        val creator = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            ExperienceStoreViewHolder::class.java,
            R.layout.vivoshop_classify_store_item_view,
            ExperienceStoreInfo::class.java
        )
    }
}
