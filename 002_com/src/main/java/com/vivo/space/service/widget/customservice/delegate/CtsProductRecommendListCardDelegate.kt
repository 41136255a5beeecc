/*
 * Shows product recommendations as a ViewPager2 with one page per product tab that has products,
 * adding a tab strip only when there are two or more such pages. The holder keeps the pager height
 * helper, the tab mediator and the tab listener, so each bind first undoes what the previous bind
 * attached to the recycled views. bindContent then builds a new adapter and restores the selected
 * page. Finally, it either sets up the tab strip, listener and mediator, or hides the strip and
 * only attaches the helper.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.databinding.SpaceServiceCustomAccessoryInsuranceBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardProductRecommendListItem
import com.vivo.space.service.utils.ServiceUtils
import com.vivo.space.service.widget.customservice.CtsProductRecommendListViewPagerAdapter
import com.vivo.space.service.widget.customservice.WrapHeightViewPager2Helper
import app.dimen.ResourceUtils

class CtsProductRecommendListCardDelegate : CtsAvatarCardDelegate<CtsAvatarCardDelegate.AvatarCardHolder>() {

    class CommoditySingleCardViewHolder(
        root: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ) : AvatarCardHolder(root, binding) {
        /**
         * Binding to the root means the root must contain the accessory-insurance layout views, or
         * bind fails when the holder is created.
         */
        val contentBinding: SpaceServiceCustomAccessoryInsuranceBinding = SpaceServiceCustomAccessoryInsuranceBinding.bind(root)
        /**
         * There is one helper per holder, reused across binds; each bind detaches it before
         * attaching it again, so it is never attached twice to the same pager.
         */
        val pagerHelper: WrapHeightViewPager2Helper = WrapHeightViewPager2Helper()
        /**
         * Both of these stay null after a bind with fewer than two pages, because cleanup clears
         * them and only the multi-tab branch sets them again.
         */
        var tabLayoutMediator: TabLayoutMediator? = null
        var tabListener: ProductTabListener? = null
    }

    override fun createHolder(
        root: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ): AvatarCardHolder {
        LogUtils.e("ProductRecommendListCardDelegate", "createCardHolder")
        return CommoditySingleCardViewHolder(root, binding)
    }

    override fun createContentView(context: Context, parent: SpaceFrameLayout?): View {
        LogUtils.e("ProductRecommendListCardDelegate", "createContentView")
        return LayoutInflater.from(context).inflate(
            R.layout.space_service_custom_accessory_insurance, parent, false
        )
    }

    override fun bindContent(holder: AvatarCardHolder, item: CtsDataItem) {
        val h = holder as CommoditySingleCardViewHolder
        LogUtils.e("ProductRecommendListCardDelegate", "onBindCardContent item=$item")
        // Other item types return after the cast, before cleanup, so the views keep the previous
        // bind's adapter and attachments.
        if (item !is CtsCardProductRecommendListItem) return
        val productTabs = item.ctsCardDataBean?.content?.productTabs
        // Tabs whose products are null or empty are dropped, and null productTabs gives an empty
        // list. For example, tabs A (2 products), B (empty) and C (null) leave only [A], so size
        // is 1 and the tab strip is hidden.
        val productList = productTabs?.filter { !it.products.isNullOrEmpty() } ?: emptyList()
        // A missing card code or task id becomes an empty string before it reaches the adapter.
        val cardCode = item.ctsCardDataBean?.cardCode ?: ""
        val taskId = item.ctsCardDataBean?.taskId ?: ""
        val viewPager2 = h.contentBinding.accessoryInsuranceViewPager
        val tabLayout = h.contentBinding.accessoryInsuranceTabLayout

        // 清理旧的副作用（attach + mediator + listener）
        h.pagerHelper.detach(viewPager2)
        h.tabListener?.let { h.contentBinding.accessoryInsuranceTabLayout.removeOnTabSelectedListener(it) }
        h.tabListener = null
        h.tabLayoutMediator?.detach()
        h.tabLayoutMediator = null

        // A new adapter is built on every bind over the filtered list, so page positions index
        // productList, not the raw productTabs.
        val commoditySingleAdapter = CtsProductRecommendListViewPagerAdapter(
            productList,
            item.startIndexMap,
            cardCode,
            taskId
        )

        commoditySingleAdapter.setPositionListener(
            ProductPositionListener(h, viewPager2)
        )

        viewPager2.adapter = commoditySingleAdapter
        val size = productList.size
        // The saved tab is restored only if it is a valid index into the filtered list. For
        // example, selectedTabIndex 2 with two pages is skipped. Passing false jumps without a
        // smooth-scroll animation.
        if (item.selectedTabIndex in 0 until size) {
            viewPager2.setCurrentItem(item.selectedTabIndex, false)
        }

        // Two or more non-empty tabs get a visible tab strip; zero or one falls through to hiding
        // it.
        if (productList.size > 1) {
            val context = h.itemView.context
            val customViewPager = h.contentBinding.accessoryInsuranceViewPager
            val customTabLayout = h.contentBinding.accessoryInsuranceTabLayout

            customTabLayout.visibility = View.VISIBLE
            customTabLayout.background = null
            val tabItemColor = ServiceUtils.getTabItemColor(context)
            customTabLayout.H3(tabItemColor)
            val tabTextSize = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5, context)
            customTabLayout.I3(tabTextSize)
            customTabLayout.B3(com.vivo.space.lib.R.color.transparent)

            // Kept on the holder so the next bind can call detach() on this same instance.
            h.tabLayoutMediator = TabLayoutMediator(
                customTabLayout,
                customViewPager,
                ProductTabStrategy(customTabLayout, productList)
            )

            // Stored so this exact instance can be removed on the next bind; otherwise each
            // rebind would add one more listener to the recycled tab layout.
            h.tabListener = ProductTabListener(item, h, h.contentBinding, productList, this)
            h.contentBinding.accessoryInsuranceTabLayout.addOnTabSelectedListener(h.tabListener!!)

            // Both attachments happen after the new adapter is assigned above, and the helper is
            // attached before the mediator.
            h.pagerHelper.attach(customViewPager)
            h.tabLayoutMediator?.attach()
        } else {
            // The mediator and listener were already cleared by the cleanup, so nothing
            // tab-related stays attached here.
            tabLayout.visibility = View.GONE
            h.pagerHelper.attach(viewPager2)
        }
    }
}
