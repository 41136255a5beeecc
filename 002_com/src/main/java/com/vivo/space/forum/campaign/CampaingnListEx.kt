/*
 * Supplies real-time, vertical exposure reporting for a RecyclerView backed by a MultiTypeAdapter,
 * turning the visible range of CampaignData items into per-item parameter maps sent under a fixed
 * exposure tag.
 */
package com.vivo.space.forum.campaign

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.campaign.data.CampaignData

class CampaingnListEx : AbsRecyclerViewExposure() {

    override fun getExposureTag(): String = "166|001|02|077"

    override fun isRealTime(): Boolean = true

    override fun getOrientation(): Int = RecyclerView.VERTICAL

    override fun getExposureList(view: RecyclerView?): List<Any>? {
        // Any other adapter type, or a null view, yields null.
        val adapter = view?.adapter as? MultiTypeAdapter
        val list = adapter?.items
        return list
    }

    override fun buildExposureData(list: List<*>, beginIndex: Int, endIndex: Int): MutableList<HashMap<String, String>> {
        val resultList: MutableList<HashMap<String, String>> = ArrayList()
        // An invalid or out-of-bounds range returns an empty list rather than throwing.
        if (list.isEmpty() || beginIndex < 0 || beginIndex > endIndex || endIndex >= list.size) {
            return resultList
        }
        for (i in beginIndex..endIndex) {
            val any = list[i]
            // Both ends are inclusive and non-campaign items are skipped, so begin 2 and end 4
            // with one other item among them gives two maps.
            if (any is CampaignData) {
                val params: HashMap<String, String> = HashMap()
                params["url_type"] = any.actType.toString()
                params["statId"] = any.id
                resultList.add(params)
            }
        }
        return resultList
    }

}
