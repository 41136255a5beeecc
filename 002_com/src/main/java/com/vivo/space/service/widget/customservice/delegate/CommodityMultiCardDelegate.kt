/*
 * Renders a recommended-products card as a nested list of single commodity rows, which the user
 * can page through three at a time. onBindViewHolder wraps each commodity from the card data in a
 * CtsCardProductItem and gives the list to a per-holder MultiTypeAdapter, whose rows are drawn by
 * CommoditySingleCardDelegate. With more than three commodities, dealWithData picks a wrapping
 * window of three and stores the paging indexes on the card item, and the change button calls
 * onRefreshClick to move to the next window. The isSelected flag on each commodity serves as an
 * exposure marker, so a refresh reports only commodities not yet marked, and every page change is
 * also reported as a click.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCustomMutilCommodityItemBinding
import com.vivo.space.service.jsonparser.customservice.CommodityBean2
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardNewProductRecommendItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardProductItem
import com.vivo.space.service.utils.CtsSkinStyleUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder
import app.exposure.ServiceReporter

class CommodityMultiCardDelegate : CtsBaseDelegate() {

    /**
     * Only a CtsCardNewProductRecommendItem is handled; any other item leaves the holder's views
     * untouched. The nested RecyclerView gets a fresh LinearLayoutManager and the holder's own
     * adapter on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        val viewHolder = holder as CommodityMultiCardViewHolder
        val item = obj as CtsDataItem
        viewHolder.binding.apply {
            val adapter = viewHolder.adapter
            val context: Context = viewHolder.itemView.context
            if (item is CtsCardNewProductRecommendItem) {
                recycler.layoutManager = LinearLayoutManager(context)
                recycler.adapter = adapter
                // Shared with the change-button listener below: onRefreshClick clears and refills
                // this same list, so it holds the rows currently shown for this bind.
                val productItems = ArrayList<CtsCardProductItem>()

                item.ctsCardDataBean?.data?.let { bean ->
                    bean.commodityList?.let { commodityList ->
                        commodityList.forEach {
                            // Every commodity's exposure marker is cleared on each bind; it is set
                            // again below only when the card is first exposed, and onRefreshClick
                            // reports only commodities whose marker is still false.
                            it.isSelected = false
                        }

                        val size = commodityList.size
                        // Three or fewer commodities fit on one page, so the change controls are
                        // hidden and the whole list is shown without paging; for example, 2
                        // commodities give 2 rows, the first flagged isFirst.
                        if (size <= 3) {
                            imageChange.visibility = View.GONE
                            changeText.visibility = View.GONE
                            divider.visibility = View.GONE
                            val itemList = buildProductItems(item, commodityList)
                            productItems.clear()
                            productItems.addAll(itemList)
                            adapter.items = itemList
                        } else {
                            imageChange.visibility = View.VISIBLE
                            imageChange.setBackgroundResource(R.drawable.space_service_new_phone_change)
                            changeText.visibility = View.VISIBLE
                            changeText.setTextColor(CtsSkinStyleUtil.getTitleColor(context))
                            divider.visibility = View.VISIBLE
                            // isNext false redraws the window starting after item.currentIndex, so
                            // a rebind of the same card shows the same page instead of advancing
                            // it. This branch guarantees at least 4 commodities, so dealWithData's
                            // modulo never divides by zero and its three indices are distinct.
                            val itemList = dealWithData(item, commodityList, false)
                            productItems.clear()
                            productItems.addAll(itemList)
                            adapter.items = itemList
                            adapter.notifyDataSetChanged()
                        }
                        // The listener captures this bind's productItems, commodityList and
                        // adapter; a later bind replaces it with one that holds the new
                        // references.
                        changeView.setOnClickListener {
                            onRefreshClick(productItems, this@CommodityMultiCardDelegate, item, commodityList, adapter)
                        }
                        // The card-level exposure report is sent once per card item, because
                        // setIsExposured(true) stops later binds from sending it again. The SKU
                        // ids of the shown rows are joined with ", ", so ids A, B and C are sent
                        // as "A, B, C".
                        if (!item.isExposured) {
                            val skuIdList = productItems.map { it.ctsCardCommodityBean?.commoditySkuId }
                            val cdIdStr = skuIdList.joinToString()
                            ServiceReporter.reportSkuCardExpose(cdIdStr,
                                BaseApplication.getInstance().resources.getString(R.string.space_service_recommend),
                                item.ctsCardDataBean?.cardStyle?.toString() ?: "",
                                "1")
                            // Marking the shown commodities lets onRefreshClick skip them when it
                            // reports exposures for the next page.
                            productItems.forEach {
                                it.ctsCardCommodityBean?.isSelected = true
                            }
                            item.setIsExposured(true)
                        }
                    }
                }
                commodityLayout.layoutParams.width = ServiceImageUtils.getImageWidth(context)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_service_custom_mutil_commodity_item, parent, false)
        return CommodityMultiCardViewHolder(view)
    }

    /**
     * Each holder owns its own MultiTypeAdapter, registered once in init, so every CtsDataItem row
     * in the nested list is drawn by CommoditySingleCardDelegate.
     */
    class CommodityMultiCardViewHolder(itemView: View) : CtsViewHolder(itemView) {
        val binding: SpaceServiceCustomMutilCommodityItemBinding = SpaceServiceCustomMutilCommodityItemBinding.bind(itemView)
        var adapter = MultiTypeAdapter()

        init {
            adapter.register(CtsDataItem::class.java, CommoditySingleCardDelegate())
        }
    }

    /**
     * Wraps each commodity in a new CtsCardProductItem that shares the card's data bean, with its
     * exposure flag copied from the commodity's isSelected marker. Only the element at index 0
     * gets isFirst true, which CommoditySingleCardDelegate uses for a smaller top padding. An
     * empty list gives an empty result.
     */
    private fun buildProductItems(
        item: CtsCardNewProductRecommendItem,
        commodityList: List<CommodityBean2>
    ): ArrayList<CtsCardProductItem> {
        val itemList = ArrayList<CtsCardProductItem>()
        commodityList.forEach {
            val newItem = CtsCardProductItem(it, true).apply {
                ctsCardDataBean = item.ctsCardDataBean
                setIsExposured(it.isSelected)
            }
            itemList.add(newItem)
        }
        itemList.forEachIndexed { index, it ->
            it.isFirst = index == 0
        }
        return itemList
    }

    // Picks the three commodities after the current index (wrapping around) and advances the paging indexes
    private fun dealWithData(item: CtsCardNewProductRecommendItem, commodityList: List<CommodityBean2>, isNext: Boolean):  ArrayList<CtsCardProductItem> {
        // isNext true starts from nextIndex (a refresh), and false starts from currentIndex (a
        // redraw). Example with five commodities: after showing 1,2,3, currentIndex is 0 and
        // nextIndex is 3, so a redraw shows 1,2,3 again and a refresh shows 4,0,1.
        val currentIndex = if (isNext) {
            item.nextIndex
        } else {
            item.currentIndex
        }
        val size = commodityList.size
        LogUtils.debug("CommodityMultiCardDelegate", "dealWithData  currentIndex = $currentIndex   size = $size")
        val commodityBeans = ArrayList<CommodityBean2>()
        val firstIndex = (currentIndex + 1) % size
        val secondIndex = (currentIndex + 2) % size
        val thirdIndex = (currentIndex + 3) % size
        LogUtils.debug("CommodityMultiCardDelegate", "dealWithData  firstIndex = $firstIndex" +
                "  secondIndex = $secondIndex  thirdIndex = $thirdIndex")
        if (firstIndex < size) {
            commodityList[firstIndex].apply {
                commodityBeans.add(this)
            }
        }
        if (secondIndex < size) {
            commodityList[secondIndex].apply {
                commodityBeans.add(this)
            }
        }
        if (thirdIndex < size) {
            commodityList[thirdIndex].apply {
                commodityBeans.add(this)
            }
        }

        // Stores the start that was actually used, so a later redraw with isNext false repeats
        // this page.
        item.currentIndex = currentIndex
        // Example with size 5 and start 0: 1,2,3 are shown and next is 3. Then 4,0,1 are shown and
        // next is 1. Then 2,3,4 are shown and next is 4, so 0,1,2 follow.
        when {
            thirdIndex == size - 1 -> {
                item.nextIndex = thirdIndex
            }
            thirdIndex < size -> {
                item.nextIndex = thirdIndex
            }
            else -> {
                item.nextIndex = 0
            }
        }
        LogUtils.debug("CommodityMultiCardDelegate", "dealWithData  item.nextIndex = ${item.nextIndex} item.currentIndex = ${item.currentIndex} ")
        return buildProductItems(item, commodityBeans)
    }

    companion object {
        /**
         * Lives in the companion, so it reaches dealWithData through the delegate instance passed
         * in. It advances the card to its next page and swaps the adapter's rows. It then reports
         * as exposed only the new rows whose commodity is not yet marked, marks those rows, and
         * finally reports a click that lists every SKU on the new page.
         */
        private fun onRefreshClick(
            productItems: ArrayList<CtsCardProductItem>,
            commodityMultiCardDelegate: CommodityMultiCardDelegate,
            item: CtsDataItem,
            commodityList: List<CommodityBean2>,
            adapter: MultiTypeAdapter
        ) {
            val newItem = item as CtsCardNewProductRecommendItem
            val itemList = commodityMultiCardDelegate.dealWithData(newItem, commodityList, true)
            // Refilling the shared list in place keeps the listener's reference current, so the
            // exposure check below sees the new page.
            productItems.clear()
            productItems.addAll(itemList)
            adapter.items = itemList
            adapter.notifyDataSetChanged()
            val list: MutableList<CtsCardProductItem> = ArrayList()
            var hasNoMoreExpose = false
            productItems.forEach {
                // Comparing with false skips rows whose commodity bean is null, since null is not
                // equal to false.
                if (it.ctsCardCommodityBean?.isSelected == false) {
                    hasNoMoreExpose = true
                    list.add(it)
                }
            }
            if (hasNoMoreExpose) {
                val skuIdList = list.map { it.ctsCardCommodityBean?.commoditySkuId }
                val cdIdStr = skuIdList.joinToString()
                ServiceReporter.reportSkuCardExpose(
                    cdIdStr,
                    BaseApplication.getInstance().resources.getString(R.string.space_service_recommend),
                    if (newItem.ctsCardDataBean == null) "" else newItem.ctsCardDataBean?.cardStyle.toString(),
                    "1"
                )
                list.forEach {
                    it.ctsCardCommodityBean?.isSelected = true
                }
            }
            val skuIdList2 = productItems.map { it.ctsCardCommodityBean?.commoditySkuId }
            val cdIdStr2 = skuIdList2.joinToString()
            // The click is reported on every refresh, whether or not an exposure was sent just
            // before.
            ServiceReporter.reportSkuCardClick(
                cdIdStr2,
                BaseApplication.getInstance().resources.getString(R.string.space_service_recommend),
                newItem.ctsCardDataBean?.cardStyle?.toString() ?: "",
                "2",
                "1"
            )
        }
    }
}
