/*
 * Feeds live-room goods exposure to a host dialog. getExposureList supplies the MultiTypeAdapter
 * items. buildExposureData then passes each LiveCommodity in the completely visible range to
 * onGoodsExposed instead of returning report rows.
 */
package com.vivo.space.live

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.live.data.LiveCommodity
import java.util.ArrayList
import java.util.HashMap

class LiveRoomGoodsListExposure(callback: GoodsExposureCallback) :
    AbsRecyclerViewExposure() {

    /**
     * The callback must also be a DialogFragment, or construction throws ClassCastException.
     */
    private val dialogFragment = callback as DialogFragment

    override fun getExposureTag(): String? {
        return null
    }

    override fun buildExposureData(
        exposureList: List<*>,
        firstCompletelyVisiblePos: Int,
        lastCompletelyVisiblePos: Int
    ): List<HashMap<String, String>>? {
        val list: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        // Rejects out-of-range positions. For example, with 5 items, a range of 3..5 returns an
        // empty list because 5 is not below 5.
        if (exposureList.isEmpty() || firstCompletelyVisiblePos < 0 || firstCompletelyVisiblePos > lastCompletelyVisiblePos || lastCompletelyVisiblePos >= exposureList.size) {
            return list
        }
        for (index in firstCompletelyVisiblePos .. lastCompletelyVisiblePos) {
            val item = exposureList[index]
            if (item is LiveCommodity) {
                (dialogFragment as GoodsExposureCallback).onGoodsExposed(item)
            }
        }
        // After the callbacks run, null is returned, so no report rows are built here.
        return null
    }

    override fun getExposureList(view: RecyclerView?): List<*>? {
        return if (view?.adapter is MultiTypeAdapter) {
            val multiTypeAdapter = view.adapter as MultiTypeAdapter
            multiTypeAdapter.items
        } else null
    }

    override fun isRealTime(): Boolean {
        return true
    }

    override fun getOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    interface GoodsExposureCallback {
        fun onGoodsExposed(commodity: LiveCommodity)
    }
}
