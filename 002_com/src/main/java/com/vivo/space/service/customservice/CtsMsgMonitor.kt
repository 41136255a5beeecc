/*
 * Counts, for each customer-service session, how many messages arrived and how many were shown,
 * and reports those counts with the server's total when the session's closing message comes.
 * dealMsgArrive is the entry point for incoming messages. Type "1" opens a session by storing its
 * interactionId, types "1" to "5" raise the arrive count, and type "100" carries the total,
 * reports if its id matches the session, then clears everything. addShowCount is called on its own
 * for each displayed message. The session id and both counts are written to ServicePreferences on
 * every change, so they outlive a process restart, while totalCount lives only in memory.
 */
package com.vivo.space.service.customservice

import app.stats.VivoDataReportUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo
import com.vivo.space.service.utils.ServicePreferences

object CtsMsgMonitor {

    // total会话消息个数，server下发
    private var totalCount = 0

    // 对应服务消息
    private var sessionId =
        ServicePreferences.getInstance()
            .getString("com.vivo.space.service.spkey.CRM_MSG_SESSION_ID", "")

    // 消息到达次数
    private var arriveCount =
        ServicePreferences.getInstance()
            .getInt("com.vivo.space.service.spkey.CRM_MSG_ARRIVE", 0)

    // 消息显示次数
    private var showCount =
        ServicePreferences.getInstance()
            .getInt("com.vivo.space.service.spkey.CRM_MSG_SHOW", 0)

    fun dealMsgArrive(msg: PeopleMsgInfo) {
        // Any sendType other than the listed ones is ignored, and no counter changes.
        when (msg.sendType) {
            "1" -> {
                sessionId = msg.interactionId
                ServicePreferences.getInstance()
                    .putString("com.vivo.space.service.spkey.CRM_MSG_SESSION_ID", sessionId)
                addArriveCount(msg)
            }
            "2",
            "3",
            "4",
            "5" -> {
                addArriveCount(msg)
            }
            "100" -> {
                // Example: msgContent "5", matching id, arrive 4, show 3 reports total=5 arrive=4
                // show=3, then all values are cleared. Content that is not a number throws before
                // reset, so the counters survive.
                try {
                    // 写入满意度消息total
                    totalCount = Integer.parseInt(msg.msgContent)
                    // 对应就进行打点
                    if (msg.interactionId == sessionId) {
                        reportData()
                    }
                    // 清理本次会话数据
                    reset()
                } catch (e: Exception) {
                    LogUtils.e("CtsMsgMonitor", "parse satisfy count error", e)
                }
            }
        }
    }

    fun addShowCount(msg: PeopleMsgInfo) {
        try {
            // An empty session id is only logged, and the show is still counted and reported.
            if (sessionId.isEmpty()) {
                LogUtils.e("CtsMsgMonitor", "addShowCount sessionId is empty")
            }
            LogUtils.d("CtsMsgMonitor", "addShowCount msg:${msg.msgContent}")
            showCount++
            LogUtils.d("CtsMsgMonitor", "addShowCount showCount:$showCount")
            ServicePreferences.getInstance()
                .putInt("com.vivo.space.service.spkey.CRM_MSG_SHOW", showCount)
            val hashMap = HashMap<String, String>()
            val cardBean = msg.ctsCardDataBean
            // content ends up as msgContent whenever that is non-null. Card text is used only when
            // msgContent is null and a card bean exists.
            var content = if (cardBean != null) cardBean.cardText else msg.msgContent
            if (null != msg.msgContent) {
                content = msg.msgContent
            }
            hashMap["content"] = content
            hashMap["msgType"] = if (msg.isFromPush) "push" else "pull"
            VivoDataReportUtils.reportImmediateEvent("00458|077", hashMap)
        } catch (e: Exception) {
            LogUtils.e("addShowCount", "is error", e)
        }
    }

    private fun addArriveCount(msg: PeopleMsgInfo) {
        // As in addShowCount, an empty id does not stop counting, so arrivals before a type "1"
        // message still add up.
        if (sessionId.isEmpty()) {
            LogUtils.e("CtsMsgMonitor", "addArriveCount sessionId is empty")
        }
        arriveCount++
        LogUtils.d("CtsMsgMonitor", "addArriveCount arriveCount:$arriveCount")
        ServicePreferences.getInstance()
            .putInt("com.vivo.space.service.spkey.CRM_MSG_ARRIVE", arriveCount)
    }

    /**
     * This is reached only when the closing id equals the stored id. If both are empty, it returns
     * here without a report, and the caller still resets.
     */
    private fun reportData() {
        if (sessionId.isEmpty()) {
            LogUtils.e("CtsMsgMonitor", "reportArriveRate sessionId is empty return")
            return
        }
        LogUtils.d(
            "CtsMsgMonitor",
            "reportArriveRate $sessionId arrive=$arriveCount show=$showCount total=$totalCount "
        )
        val hashMap = HashMap<String, String>()
        hashMap["total"] = totalCount.toString()
        hashMap["arrive"] = arriveCount.toString()
        hashMap["show"] = showCount.toString()
        hashMap["id"] = sessionId
        VivoDataReportUtils.reportImmediateEvent("00457|077", hashMap)
    }


    /**
     * Clears the in-memory values and all three preference keys. It is public, so callers can also
     * drop a session directly.
     */
    fun reset() {
        sessionId = ""
        totalCount = 0
        arriveCount = 0
        showCount = 0
        clearSp()
    }

    private fun clearSp() {
        ServicePreferences.getInstance().remove("com.vivo.space.service.spkey.CRM_MSG_SESSION_ID")
        ServicePreferences.getInstance().remove("com.vivo.space.service.spkey.CRM_MSG_ARRIVE")
        ServicePreferences.getInstance().remove("com.vivo.space.service.spkey.CRM_MSG_SHOW")
    }
}
