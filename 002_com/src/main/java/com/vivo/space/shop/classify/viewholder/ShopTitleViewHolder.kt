/*
 * Binds a classify title row: it sets the title text and its vertical padding. Every title gets
 * dp2 top padding, and module type "7" also gets dp3 bottom padding. Padding sizes are resolved
 * once in the companion, and the creator factory links the holder to its layout and bean class.
 */
package com.vivo.space.shop.classify.viewholder

import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.base.BaseApplication
import app.dimen.ResourceUtils
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean
import com.vivo.space.shop.classify.uibean.ShopTitleUIBean
import com.vivo.space.shop.databinding.VivoshopClassifyTitleFloorBinding
import com.vivo.space.shop.R
import com.vivo.space.lib.R as LibR

/**
 * 分类页：title
 */

class ShopTitleViewHolder(itemView: View) : ShopBaseViewHolder<ShopTitleUIBean>(itemView) {

    private val binding = VivoshopClassifyTitleFloorBinding.bind(itemView)

    companion object {
        // Computed once from the application context and shared by all title holders.
        private val topPadding: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp2, BaseApplication.getInstance())

        private val bottomPadding: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp3, BaseApplication.getInstance())

        @JvmStatic
        val creator: SmartRecyclerViewBaseViewHolder.DefaultFactory =
            SmartRecyclerViewBaseViewHolder.DefaultFactory(
                ShopTitleViewHolder::class.java,
                R.layout.vivoshop_classify_title_floor,
                ShopTitleUIBean::class.java
            )
    }

    /**
     * moduleType is compared as a string, so only the exact value "7" matches.
     */
    override fun bindItem(itemBean: ShopTitleUIBean) {
        val uiBean = itemBean
        binding.title.text = uiBean.title

        // 模块类型 7 时额外增加底部间距
        val isTopicTag = uiBean.moduleType == "7"
        if (isTopicTag) {
            // Start and end padding are forced to 0 in both branches, replacing any horizontal
            // padding set in the layout.
            binding.title.setPadding(0, topPadding, 0, bottomPadding)
        } else {
            // The bottom padding is set explicitly to 0 so a recycled holder drops the dp3 left by
            // an earlier "7" bind.
            binding.title.setPadding(0, topPadding, 0, 0)
        }
    }
}
