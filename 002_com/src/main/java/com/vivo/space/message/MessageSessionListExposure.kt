/*
 * Reports an exposure event for each message session row shown in a vertical RecyclerView.
 * buildExposureData walks an index range over the adapter's copied data list. For each
 * MessageSessionModel it derives a service id and looks up its name, then sends one event right
 * away under a fixed tag.
 */
package com.vivo.space.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stats.VivoDataReportUtils
import com.vivo.push.a0_2
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter

class MessageSessionListExposure : AbsRecyclerViewExposure() {

    override fun getExposureTag() = "069|001|02|077 "

    companion object {
        @JvmStatic
        fun getServiceId(data: MessageSessionModel): Int {
            // Type 0 gives 7 when the session is not official and a0_2.a() is true; otherwise it
            // uses the id mapped from the other openId, or 0 if there is none. Type 2 is always
            // 19, and any other type falls back to the message-center class type.
            return when (data.sessionType) {
                0 -> {
                    val session = data.session
                    val openId = session.otherOpenId
                    if (session.officialSessionFlag == 0 && a0_2.a()) {
                        7
                    } else if (openId != null) {
                        MessageSessionEnumUtil.getServerIdByOpenId(openId)
                    } else 0
                }

                2 -> 19

                else -> {
                    mapMsgClassType(data.messageCenterInfo.msgClassType)
                }
            }
        }

        @JvmStatic
        fun mapMsgClassType(type: Int): Int {
            return when (type) {
                1, 4, 6, 10 -> 10
                5, 11 -> 11
                8, 101 -> 8
                2, 9 -> 9

                else -> type
            }
        }
    }

    override fun buildExposureData(
        data: List<*>,
        fromIndex: Int,
        toIndex: Int,
    ): MutableList<HashMap<String, String>>? {
        val allData: MutableList<HashMap<String, String>> = mutableListOf()
        if (data.isEmpty()) return allData
        if (fromIndex < 0 || fromIndex > toIndex) return allData
        // toIndex is inclusive, so it must be below data.size. An empty list, a negative start, or
        // a reversed or out-of-range range returns an empty list and reports nothing.
        if (toIndex >= data.size) return allData
        for (index in fromIndex..toIndex) {
            val any = data[index]
            if (any is MessageSessionModel) {
                val map = HashMap<String, String>()
                val id = getServiceId(any)
                val name = MessageSessionEnumUtil.getServerNameByServerId(id)
                val item = any.forumMessage
                // Chat id and name fall back to empty strings when the row has no forum message or
                // the field is null.
                val chatId = if (item != null) {
                    item.groupId?.toString() ?: ""
                } else {
                    ""
                }
                val chatName = if (item != null) {
                    item.groupName ?: ""
                } else {
                    ""
                }
                map["name"] = "$name"
                map["service_id"] = "$id"
                map["style"] = ""
                map["type"] = ""
                map["chat_id"] = chatId
                map["chat_name"] = chatName
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    getExposureTag(),
                    map
                )
            }
        }
        // Events were already sent row by row in the loop; the method returns null rather than
        // allData.
        return null
    }

    override fun getExposureList(view: RecyclerView?): MutableList<*> {
        val adapter = view?.adapter as? RecyclerViewQuickAdapter<*> ?: return mutableListOf<Any?>()
        return adapter.getDataList()?.toMutableList() ?: mutableListOf<Any?>()
    }

    override fun isRealTime(): Boolean {
        return true
    }

    override fun getOrientation(): Int {
        return LinearLayoutManager.VERTICAL
    }
}
