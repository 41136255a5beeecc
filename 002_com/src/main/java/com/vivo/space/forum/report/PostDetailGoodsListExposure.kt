/*
 * Forwards goods exposure to a listener. For each visible ForumPostDetailGoodsItemDto in a
 * vertical, MultiTypeAdapter-backed list, buildExposureData calls onGoodsItemExposed once and
 * builds no report maps itself. What gets reported depends on the GoodsItemListener the caller
 * supplies.
 */
package com.vivo.space.forum.report

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto

class PostDetailGoodsListExposure(private val listener: GoodsItemListener) :
    AbsRecyclerViewExposure() {

    override fun getExposureTag(): String? {
        return null
    }

    override fun buildExposureData(
        itemList: List<*>,
        firstExposure: Int,
        lastExposure: Int
    ): MutableList<HashMap<String, String>>? {
        val list = mutableListOf<HashMap<String, String>>()
        if (itemList.isEmpty()) {
            return list
        }
        if (firstExposure < 0 || firstExposure > lastExposure) {
            return list
        }
        if (lastExposure >= itemList.size) {
            return list
        }

        // The listener is called once per visible goods item on each pass, and items of other
        // types in the range are skipped.
        for (index in firstExposure..lastExposure) {
            val item = itemList[index]
            //商品曝光
            if (item is ForumPostDetailGoodsItemDto) {
                listener.onGoodsItemExposed(item)
            }
        }
        return null
    }

    override fun getExposureList(recyclerView: RecyclerView?): List<*>? {
        val adapter = recyclerView?.adapter as? MultiTypeAdapter
        return adapter?.items
    }

    override fun getOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    override fun isRealTime(): Boolean {
        return true
    }

    /**
     * Implemented by the list's owner, it receives each exposed goods item in index order.
     */
    interface GoodsItemListener {
        fun onGoodsItemExposed(item: ForumPostDetailGoodsItemDto)
    }
}
