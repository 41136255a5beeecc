/*
 * Keeps an in-memory record of recent bot chat messages and serialises it to JSON on request. The
 * first add creates the shared bean with conversation id, customer id and user name. Each message
 * is then appended with a timestamp, and the list keeps only the latest 20. clear drops the bean,
 * so the next add builds a new one with the ids current at that moment.
 */
package com.vivo.space.service.customservice

import account2.UserInfoManager
import com.google.gson.Gson
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.jsonparser.customservice.BotMsgBean
import com.vivo.space.service.jsonparser.customservice.BotMsgBean.BotMsgItem
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem
import app.util7.DateUtils2

object CtsBotHistory {

    var bean: BotMsgBean? = null
    /**
     * Runs only while bean is null, so the ids and name are captured once per bean and later
     * changes show up only after clear.
     */
    private fun initBean() {
        if (null == bean) {
            bean = BotMsgBean()
            bean!!.setBotConversationId(CtsMessageManager.getInstance().localMsgId)
            bean!!.setCustomerId(CtsMessageManager.getInstance().userId)
            bean!!.setCustomerName(UserInfoManager.getInstance().username)
            if (bean!!.botMsg == null) {
                bean!!.setBotMsg(ArrayList<BotMsgItem>())
            }
        }
    }

    /**
     * Null or empty message text is ignored; any other text is recorded with send type "5".
     */
    fun addBotMsg(item: CustomServiceItem){
        var msg = item.msgInfo
        if (msg == null || msg.isEmpty()) {
            return
        }
        addSendMsg(msg, "5", item.msgType)
    }

    fun addSendMsg(msg: String?, sendType: String, msgType: Int) {
        initBean()
        val sendItem = BotMsgItem()
        sendItem.setSendBy(sendType)
        // message types 52 and 53 keep their full content, all others are cut to 300 characters
        if (52 == msgType || 53 == msgType) {
            sendItem.content = msg
        } else {
            // For example, a 450-character text keeps characters 0 to 299.
            sendItem.content = if (msg!!.length > 300) msg.substring(0, 300) else msg
        }
        LogUtils.d("CtsBotHistory", "manageLatestChats msg:" + sendItem.content)
        // The send time is the formatted date, a space, then the hour-minute-second time.
        sendItem.setSendTime(
            DateUtils2.formatDate(System.currentTimeMillis()) + " " + DateUtils2.formatHourMinuteSeconds(
                System.currentTimeMillis()
            )
        )
        bean!!.botMsg?.add(sendItem)
        // One item is removed per add, which holds the cap: the 21st message pushes out the
        // oldest.
        if ((bean!!.botMsg?.size ?: 0) > 20) {
            bean!!.botMsg?.removeAt(0)
        }
    }

    fun clear() {
        bean = null
    }

    val historyStr: String?
        get() {
            // With no bean, or if Gson throws, this starting value is what the caller gets.
            var data: String? = ""
            try {
                bean?.apply {
                    data = Gson().toJson(this)
                }
            } catch (e: Exception) {
                LogUtils.e("CtsBotHistory", "getBotMsg error:", e)
            }
            LogUtils.d("CtsBotHistory", "getBotMsg result:$data")
            return data
        }
}
