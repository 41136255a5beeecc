/*
 * Reports, in real time, which topics of a vertical list are exposed: getExposureList hands over
 * the quick adapter's data list, and buildExposureData turns a position range of it into one row
 * of position and topic id per topic bean, under a fixed tag.
 */
package com.vivo.space.forum.topic

import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.entity.ForumSelectTopicListBean

class TopicListFragmentEx : AbsRecyclerViewExposure() {

    override fun isRealTime(): Boolean {
        return true
    }

    override fun getExposureTag(): String {
        return "144|001|02|077"
    }

    override fun buildExposureData(
        rivList: List<*>,
        startPosition: Int,
        endPosition: Int
    ): MutableList<HashMap<String, String>> {
        // Any bad range gives an empty list and never throws; for example, start 3 with end 2, or
        // an end equal to the list size, yields no rows.
        val data = ArrayList<HashMap<String, String>>()
        if (rivList.isEmpty()) {
            return data
        }
        if (startPosition < 0) {
            return data
        }
        if (startPosition > endPosition) {
            return data
        }
        if (endPosition >= rivList.size) {
            return data
        }
        for (i in startPosition..endPosition) {
            val obj = rivList[i]
            // Items of any other type are skipped, so there can be fewer rows than positions in
            // the range.
            if (obj is ForumSelectTopicListBean) {
                val map = HashMap<String, String>()
                map["position"] = obj.position.toString()
                map["topic_id"] = obj.id
                data.add(map)
            }

        }
        return data
    }

    override fun getExposureList(recyclerView: RecyclerView?): List<Any>? {
        // Only a quick adapter supplies a list here; any other adapter, or a null view, gives
        // null.
        if (recyclerView?.adapter is RecyclerViewQuickAdapter<*>) {
            return (recyclerView.adapter as RecyclerViewQuickAdapter<*>).getDataList()
        }
        return null
    }

    override fun getOrientation(): Int {
        return RecyclerView.VERTICAL
    }
}
