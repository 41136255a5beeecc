/*
 * Builds the two lists behind the message session page and hands them to the UI through
 * SingleLiveEvent fields. queryFunctionMessageFromDB finds the latest function message for each
 * category (order, system, forum, butler). It reads them from MessageCenterHelper or, off vivo
 * phones, from OutPushMessageHelper, fills gaps with placeholder entries and publishes them newest
 * first. getAllMessageSessionList collects a session flow from the database, and
 * SessionListCollector handles each emitted batch. It attaches each session's last message, user
 * info and official message, merges paired and push sessions, drops duplicates and sessions whose
 * notifications are off, then publishes. Each list is set before its loaded event is set to true.
 */
package com.vivo.space.message

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account2.LoginHelper
import account2.UserInfoManager
import app.componentutil.BaseNotificationHelper
import com.vivo.space.component.messagecenter.MessageCenterInfo
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.component.outpush.OutPushMessageHelper
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import messagecenter.MessageCenterHelper
import messagecenter.UnreadMsgNumManager

/**
 * @Desc 消息会话列表页面 viewmodel
 */
class MessageSessionListViewModel : ViewModel() {

    companion object {
        private const val TAG = "MessageSessionListViewModel"
    }

    //会话，私信
    val sessionList = SingleLiveEvent<List<Session>>()
    /**
     * Set to true only after sessionList has been given its value, so observers can treat it as
     * the end of one load.
     */
    val sessionLoadedEvent = SingleLiveEvent<Boolean>()

    //功能消息，订单物流、系统通知、论坛互动、管家服务
    val functionMessageList = SingleLiveEvent<List<MessageCenterInfo>>()
    /**
     * Set to true right after functionMessageList is given its value in
     * queryFunctionMessageFromDB.
     */
    val functionLoadedEvent = SingleLiveEvent<Boolean>()

    //非vivo手机上由 MessageSessionListHelper 填充
    val sessionMap = LinkedHashMap<Any?, Any?>()

    /**
     * 从数据库中查询最后一条 功能消息
     */
    fun queryFunctionMessageFromDB() {
        // Runs on viewModelScope, so the work stops when the view model is cleared; each lookup
        // switches to Dispatchers.IO and the results are handled back on the scope's own
        // dispatcher.
        viewModelScope.launch {
            // Local list that shadows the functionMessageList property; the property is reached
            // through this@MessageSessionListViewModel when publishing.
            val functionMessageList = arrayListOf<MessageCenterInfo>()
            val orderMessageList = arrayListOf<MessageCenterInfo>()
            val systemMessageList = arrayListOf<MessageCenterInfo>()
            val forumMessageList = arrayListOf<MessageCenterInfo>()
            val butlerMessageList = arrayListOf<MessageCenterInfo>()

            // Both branches below end with a non-null value in each of these three, either a found
            // message or a placeholder.
            var orderMessageInfo: MessageCenterInfo? = null
            var systemMessageInfo: MessageCenterInfo? = null
            var forumMessageInfo: MessageCenterInfo? = null

            // Only types 2, 5 and 6 are queried here: 2 feeds the order list, 5 the forum list and
            // 6 the butler list, and a type 6 result is kept only when its msgClassType is 101.
            for (messageType in 1..6) {
                if (messageType == 1
                    || messageType == 3
                    || messageType == 4
                ) {
                    //这几种类型不在此处查询
                    continue
                }
                val messageInfo = withContext(Dispatchers.IO) {
                    MessageCenterHelper.querySessionInfo(
                        messageType, UserInfoManager.getInstance().openId, false
                    )
                }
                if (messageType == 6 && messageInfo != null && messageInfo.msgClassType == 101) {
                    //管家服务
                    butlerMessageList.add(messageInfo)
                } else if (messageType == 5 && messageInfo != null) {
                    //论坛互动
                    forumMessageList.add(messageInfo)
                } else if (messageType == 2 && messageInfo != null) {
                    orderMessageList.add(messageInfo)
                }
            }

            // Off vivo phones the order, system and forum entries come from OutPushMessageHelper
            // under types 9, 201 and 11, each replaced by a placeholder when missing; their unread
            // counts are not summed here.
            if (!AppInfoUtils.isVivoPhone()) {
                val openId = UserInfoManager.getInstance().openId
                orderMessageInfo = withContext(Dispatchers.IO) {
                    OutPushMessageHelper.queryLastFunctionMessageByType(9, openId)
                }
                if (orderMessageInfo == null) {
                    orderMessageInfo = createMessageCenterInfo(9)
                }
                systemMessageInfo = withContext(Dispatchers.IO) {
                    OutPushMessageHelper.queryLastFunctionMessageByType(201, openId)
                }
                if (systemMessageInfo == null) {
                    systemMessageInfo = createMessageCenterInfo(201)
                }

                forumMessageInfo = withContext(Dispatchers.IO) {
                    OutPushMessageHelper.queryLastFunctionMessageByType(11, openId)
                }
                if (forumMessageInfo == null) {
                    forumMessageInfo = createMessageCenterInfo(11)
                }
            } else {
                // On vivo phones types 9, 10 and 11 are read from MessageCenterHelper and appended
                // to the lists the loop filled, so the order and forum lists can hold two entries
                // each.
                val orderMessageInfoTmp = withContext(Dispatchers.IO) {
                    MessageCenterHelper.querySessionInfo(
                        9, UserInfoManager.getInstance().openId, false
                    )
                }
                val systemMessageInfoTmp = withContext(Dispatchers.IO) {
                    MessageCenterHelper.querySessionInfo(
                        10, UserInfoManager.getInstance().openId, true
                    )
                }
                val forumMessageInfoTmp = withContext(Dispatchers.IO) {
                    MessageCenterHelper.querySessionInfo(
                        11, UserInfoManager.getInstance().openId, false
                    )
                }
                //获取到最后一条功能消息
                if (orderMessageInfoTmp != null) {
                    orderMessageList.add(orderMessageInfoTmp)
                }
                if (systemMessageInfoTmp != null) {
                    systemMessageList.add(systemMessageInfoTmp)
                }
                if (forumMessageInfoTmp != null) {
                    forumMessageList.add(forumMessageInfoTmp)
                }
                // comparator calls compareValues with the arguments swapped, so times 100 and 200
                // sort as 200 then 100 and first() below picks the most recent entry.
                if (orderMessageList.size > 1) {
                    //获取最新一条订单物流消息来展示
                    orderMessageList.sortWith(comparator)
                }
                if (systemMessageList.size > 1) {
                    systemMessageList.sortWith(comparator)
                }
                if (forumMessageList.size > 1) {
                    //获取最新一条论坛互动消息来展示
                    forumMessageList.sortWith(comparator)
                }

                // An empty list falls back to a placeholder of the same type, so each of the three
                // slots has an entry on this branch.
                orderMessageInfo =
                    if (orderMessageList.isNotEmpty()) orderMessageList.first() else createMessageCenterInfo(
                        9
                    )
                systemMessageInfo =
                    if (systemMessageList.isNotEmpty()) systemMessageList.first() else createMessageCenterInfo(
                        10
                    )
                forumMessageInfo =
                    if (forumMessageList.isNotEmpty()) forumMessageList.first() else createMessageCenterInfo(
                        11
                    )
                // Unread counts are summed over every entry in the list, not just the displayed
                // one; order entries with 2 and 3 unread show 5.
                val orderUnreadMsgNum = sumUnreadNum(orderMessageList)
                val systemUnreadMsgNum = sumUnreadNum(systemMessageList)
                var forumUnreadMsgNum = sumUnreadNum(forumMessageList)
                //社区未读数大于0时，论坛互动未读数扣除多出的部分
                val communityUnreadCount = UnreadMsgNumManager.getInstance().getCommunityUnreadCount()
                // A forum total of 7 with a community count of 3 becomes 7 - (3 - 1) = 5; a count
                // of 1 leaves it unchanged.
                if (communityUnreadCount > 0) {
                    forumUnreadMsgNum -= (communityUnreadCount - 1)
                }
                // The sums overwrite the displayed entry's own count, which for a placeholder
                // starts at 0.
                orderMessageInfo.msgClassUnreadNum = orderUnreadMsgNum
                systemMessageInfo.msgClassUnreadNum = systemUnreadMsgNum
                forumMessageInfo.msgClassUnreadNum = forumUnreadMsgNum
            }

            // The butler list has at least one entry after this, a type 101 placeholder when the
            // loop found none.
            if (butlerMessageList.isEmpty()) {
                butlerMessageList.add(createMessageCenterInfo(101))
            }
            if (butlerMessageList.size > 1) {
                //获取最新一条管家服务消息来展示
                butlerMessageList.sortWith(comparator)
            }
            LogUtils.error(TAG, "orderInfo--- $orderMessageInfo ")
            LogUtils.error(TAG, "systemNotifyInfo-  $systemMessageInfo")
            LogUtils.error(TAG, "forumInteractionInfo-  $forumMessageInfo")

            // Four entries are added in total: order, system, forum and butler.
            functionMessageList.add(orderMessageInfo)

            functionMessageList.add(systemMessageInfo)

            functionMessageList.add(forumMessageInfo)

            if (butlerMessageList.isNotEmpty()) {
                //管家服务
                functionMessageList.add(butlerMessageList.first())
            }
            //按照时间排序；
            if (functionMessageList.size > 1) {
                // Orders the categories by lastReceiveMsgTime, newest first; placeholders take
                // part with the value from getOrderTypeByServerId, which decides where an empty
                // category sorts.
                functionMessageList.sortWith(comparator)
            }

            // Publishing happens after all IO lookups have returned, and the loaded event follows
            // the list.
            this@MessageSessionListViewModel.functionMessageList.value = functionMessageList
            functionLoadedEvent.value = true
        }

    }

    //按照时间倒序排序
    private val comparator: Comparator<MessageCenterInfo> = Comparator { o1, o2 ->
        compareValues(o2.lastReceiveMsgTime, o1.lastReceiveMsgTime)
    }

    /**
     * Builds a placeholder for a category with no stored message: name, sort time and tip text
     * come from MessageSessionEnumUtil by type, unread is 0 and setIsDefaultShow(true) flags it as
     * a default entry.
     */
    private fun createMessageCenterInfo(messageType: Int): MessageCenterInfo =
        MessageCenterInfo().apply {
            this.msgClassType = messageType
            this.msgClassName = MessageSessionEnumUtil.getServerNameByServerId(messageType)
            this.lastReceiveMsgTime = MessageSessionEnumUtil.getOrderTypeByServerId(messageType)
            this.lastReceiveMsgTitle = MessageSessionEnumUtil.getTipsByServerId(messageType)
            this.msgClassUnreadNum = 0
            setIsDefaultShow(true)
        }

    /**
     * An empty list gives 0.
     */
    private fun sumUnreadNum(messages: ArrayList<MessageCenterInfo>): Int {
        var unread = 0
        messages.forEach {
            unread += it.msgClassUnreadNum
        }
        return unread
    }

    /**
     * Picks the flow by login state: logged-in users query by their openId, everyone else gets
     * getAllPersonalMessageSessionsByMyOpenIdEmpty.
     */
    fun getAllMessageSessionList() {
        viewModelScope.launch {
            val sessions = if (LoginHelper.isLoggedIn()) {
                ForumPersonalMessageHelper.getDatabase().sessionDao().getAllPersonalMessageSessionsBySpecificUserFlow(
                    UserInfoManager.getInstance().openId
                )
            } else {
                ForumPersonalMessageHelper.getDatabase().sessionDao().getAllPersonalMessageSessionsByMyOpenIdEmpty()
            }
            // collect suspends while the flow stays open, so every emitted batch runs through
            // SessionListCollector until viewModelScope is cancelled; each call to this method
            // starts another collector.
            sessions.collect(SessionListCollector())
        }
    }

    /**
     * Inner so it can write to the view model's sessionMap, sessionList and sessionLoadedEvent.
     */
    inner class SessionListCollector : FlowCollector<List<Session>> {
        override suspend fun emit(value: List<Session>) {
            handleSessionList(value)
        }

        private suspend fun handleSessionList(msgList: List<Session>) {
            // resetSessionList holds paired sessions, otherSessionId and otherSessionList are
            // parallel lists sharing indexes, ownerSessionList gets every session and
            // manualPushSessionList records the otherOpenIds that were merged.
            val resetSessionList = ArrayList<Session>()
            val ownerSessionList = ArrayList<Session>()
            val otherSessionId = ArrayList<String>()
            val otherSessionList = ArrayList<Session>()
            val manualPushSessionList = ArrayList<String>()

            // Off vivo phones sessionMap is cleared and refilled from
            // MessageSessionListHelper.isOutOfficialRed() on each emission.
            if (!AppInfoUtils.isVivoPhone()) {
                sessionMap.clear()
                sessionMap.putAll(MessageSessionListHelper.isOutOfficialRed())
            }
            // Each session gets three DAO lookups by its stored ids, run in the collector's
            // coroutine context.
            for (session in msgList) {
                session.message =
                    ForumPersonalMessageHelper.getDatabase().messageDao().findMessageById(session.lastMsgId)
                session.userInfo =
                    ForumPersonalMessageHelper.getDatabase().userInfoDao().findUserInfoById(session.otherOpenId)
                session.officialMessage = ForumPersonalMessageHelper.getDatabase().officialMessageDao()
                    .findById(session.lastOfficialPushMessageId)

                // Only sessions passing hasOpenId are sorted into paired (non-empty myOpenId) or
                // other (empty myOpenId); every session, passing or not, still goes into
                // ownerSessionList.
                if (MessageSessionEnumUtil.hasOpenId(session.otherOpenId)) {
                    if (session.myOpenId.isNotEmpty()) {
                        //双人会话
                        resetSessionList.add(session)
                    } else {
                        //其他
                        otherSessionId.add(session.otherOpenId)
                        otherSessionList.add(session)
                    }
                }
                ownerSessionList.add(session)
            }
            //双人会话和自动推送会话合并
            for (session in resetSessionList) {
                // For a paired and an other session sharing an otherOpenId, the paired one takes
                // the later updateTime with that officialMessage plus the manual push unread
                // count, and the other session is dropped from ownerSessionList below.
                if (otherSessionId.contains(session.otherOpenId)) {
                    try {
                        // indexOf returns the first match, and because the lists share indexes
                        // this is the first other session with that otherOpenId.
                        val otherSession = otherSessionList[otherSessionId.indexOf(session.otherOpenId)]

                        if (session.updateTime < otherSession.updateTime) {
                            session.updateTime = otherSession.updateTime
                            session.officialMessage = otherSession.officialMessage
                        }
                        //合并手动推送会话属性
                        session.officialUnReadManualPushMsgNum =
                            otherSession.officialUnReadManualPushMsgNum
                        // For this one otherOpenId the auto push unread count and officialMessage
                        // are copied whatever the updateTimes are.
                        if ("d9675e1960bfd743" == session.otherOpenId) {
                            //合并自动推送会话属性
                            session.officialUnReadAutoPushMsgNum =
                                otherSession.officialUnReadAutoPushMsgNum
                            session.officialMessage = otherSession.officialMessage
                        }
                        manualPushSessionList.add(session.otherOpenId)
                    } catch (e: Exception) {
                        // Any exception in the merge is passed to ForumExtend.handleRouteType and
                        // the loop goes on with the next paired session.
                        ForumExtend.handleRouteType(
                            "manualPushSessionList no such element",
                            TAG,
                            "e"
                        )
                    }
                }
            }
            // Every other session whose otherOpenId was merged is removed; other sessions with no
            // paired match stay.
            for (session in otherSessionList) {
                if (manualPushSessionList.contains(session.otherOpenId)) {
                    ownerSessionList.remove(session)
                }
            }

            //循环去掉重复会话
            val goodSessions = ArrayList<Session>()
            // Keeps the first session seen per otherOpenId in ownerSessionList order; two sessions
            // with id A leave only the earlier one.
            val openIdList = ArrayList<String>()
            ownerSessionList.forEach { session ->
                if (!openIdList.contains(session.otherOpenId)) {
                    openIdList.add(session.otherOpenId)
                    goodSessions.add(session)
                }
            }
            //循环判断官方账号是否可用
            ownerSessionList.forEach { session ->
                session.officialMessage?.let { message ->
                    if (1 == BaseNotificationHelper.getNotificationType(message.msgClassType)) {
                        // A session whose official message maps to notification type 1 stays only
                        // when setting 1 is enabled and the system allows notifications; otherwise
                        // it is removed from goodSessions. Sessions without an officialMessage are
                        // not checked.
                        if (BaseNotificationHelper.isNotificationEnabled(1)) {
                            var sysnotifyEnable = true
                            try {
                                // If this check throws, sysnotifyEnable stays true and the session
                                // is kept.
                                sysnotifyEnable = NotificationManagerCompat.from(BaseApplication.getInstance())
                                    .areNotificationsEnabled()
                                LogUtils.d(
                                    "SystemNotifyUtils",
                                    "reportPushInterceptionMessage: sysNotifyEnabled $sysnotifyEnable"
                                )
                            } catch (e: Exception) {
                                LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
                            }
                            if (sysnotifyEnable) {
                                // Acts as continue for this session, skipping the removal below.
                                return@forEach
                            }
                        }
                        goodSessions.remove(session)
                    }
                }
            }
            // The published list is the deduplicated, filtered one; sessionLoadedEvent is set
            // after it on each emission.
            this@MessageSessionListViewModel.sessionList.value = goodSessions
            sessionLoadedEvent.value = true
        }

    }
}
