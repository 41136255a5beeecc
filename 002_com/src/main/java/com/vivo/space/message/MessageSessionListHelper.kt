package com.vivo.space.message

import account2.UserInfoManager
import com.vivo.space.forum.db.OfficialMessage
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.message.db.MessageSessionListActionDb
import com.vivo.space.message.db.MessageSessionListActionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.lib.sp.CachePreferences
import messagecenter.MessageCenterHelper
import messagecenter.MessageCenterManager
import messagecenter.UnreadMsgNumManager

/**
 * Besides, it stores the official messages that pushes bring (official_message_table) and keeps
 * the unread count of the message centre current.
 *
 * The user's own actions on the message list: sessions pinned to the top or removed from it, kept
 * per user (openId, "" before login) in the msg_session_action table, one row per session.
 * Forum sessions (session type 0) are keyed by their session id, official message-centre entries
 * (type 1) by their class type as mapLegacyMsgType gives it.
 */
object MessageSessionListHelper {
    private const val TAG = "MessageSessionListHelper"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun dao() = MessageSessionListActionDb.getDatabase(BaseApplication.getInstance()).getSessionActionDao()

    private fun openId(): String = UserInfoManager.getInstance().openId ?: ""

    /** The session id of an official message class; class 10 is stored as 201. */
    @JvmStatic
    fun mapLegacyMsgType(msgClassType: Int): Long = if (msgClassType == 10) 201L else msgClassType.toLong()

    /**
     * Records that item was pinned (ACTION_TYPE_TOP) or removed (ACTION_TYPE_DEL) now, replacing
     * any earlier action on it, then calls callback on the main thread.
     */
    fun insertAction(item: MessageSessionModel, action: Int, callback: () -> Unit) {
        val msgId = item.msgId?.toLongOrNull() ?: return
        scope.launch {
            try {
                val dao = dao()
                val existing = dao.queryByMsgIdAndType(msgId, item.sessionType, openId())
                val entity = existing?.copy(action = action, updateTime = System.currentTimeMillis())
                    ?: MessageSessionListActionEntity(
                        msgId = msgId, msgType = item.sessionType, action = action,
                        openId = openId(), updateTime = System.currentTimeMillis()
                    )
                dao.insert4(entity)
            } catch (e: Exception) {
                LogUtils.e(TAG, "insertAction error", e)
            }
            withContext(Dispatchers.Main) { callback() }
        }
    }

    /** Forgets the action on message (unpins it), then calls callback on the main thread. */
    fun delActionForMessage(message: MessageSessionModel, callback: () -> Unit) {
        val msgId = message.msgId?.toLongOrNull() ?: return
        scope.launch {
            try {
                val dao = dao()
                dao.queryByMsgIdAndType(msgId, message.sessionType, openId())?.let { dao.deleteById(it.id) }
            } catch (e: Exception) {
                LogUtils.e(TAG, "delActionForMessage error", e)
            }
            withContext(Dispatchers.Main) { callback() }
        }
    }

    /**
     * The list as the user arranged it: a removed session stays out until a message newer than
     * its removal arrives; a pinned one is marked top, its pin time as push time.
     */
    suspend fun filterAction(list: List<MessageSessionModel>): List<MessageSessionModel> {
        val actions = try {
            withContext(Dispatchers.IO) { dao().queryByOpenId(openId()) }
        } catch (e: Exception) {
            LogUtils.e(TAG, "filterAction error", e)
            return list
        }
        val byKey = actions.associateBy { it.msgId to it.msgType }
        val result = ArrayList<MessageSessionModel>(list.size)
        for (item in list) {
            val action = item.msgId?.toLongOrNull()?.let { byKey[it to item.sessionType] }
            when (action?.action) {
                MessageSessionListActionEntity.ACTION_TYPE_DEL -> if (item.time > action.updateTime) result.add(item)
                MessageSessionListActionEntity.ACTION_TYPE_TOP -> {
                    item.setTop(true)
                    item.setPushTime(action.updateTime)
                    result.add(item)
                }
                else -> result.add(item)
            }
        }
        return result
    }

    /** A new message in a forum session brings it back if the user had removed it. */
    @JvmStatic
    fun delActionsForSession(session: Session?) {
        session ?: return
        delRemoval(session.sessionId, 0)
    }

    /** A new official message of this class brings its entry back if the user had removed it. */
    @JvmStatic
    fun delActionOfMsgType(msgType: Long) {
        delRemoval(msgType, 1)
    }

    private fun delRemoval(msgId: Long, sessionType: Int) {
        scope.launch {
            try {
                val dao = dao()
                val action = dao.queryByMsgIdAndType(msgId, sessionType, openId())
                if (action != null && action.action == MessageSessionListActionEntity.ACTION_TYPE_DEL) {
                    dao.deleteById(action.id)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "delRemoval error", e)
            }
        }
    }

    /** Drops the actions recorded before login (openId ""), once a user is logged in. */
    @JvmStatic
    fun delUnLoginAction() {
        scope.launch {
            try {
                dao().deleteByOpenId()
            } catch (e: Exception) {
                LogUtils.e(TAG, "delUnLoginAction error", e)
            }
        }
    }

    /** Unread messages reported by the server bring every removed session back. */
    @JvmStatic
    fun delPushClickAction() {
        scope.launch {
            try {
                val dao = dao()
                dao.queryByOpenId(openId())
                    .filter { it.action == MessageSessionListActionEntity.ACTION_TYPE_DEL }
                    .forEach { dao.deleteById(it.id) }
            } catch (e: Exception) {
                LogUtils.e(TAG, "delPushClickAction error", e)
            }
        }
    }

    private fun officialDao() = ForumPersonalMessageHelper.getDatabase().officialMessageDao()

    /**
     * Stores an official message a push brought. shown is whether its notification was shown
     * (a cached push is stored unshown); a recovered message (fetched again from the push service)
     * is skipped when it is stored already. A new message brings its removed entry back.
     */
    @JvmStatic
    fun insertOfficialPushMessageToDB2(message: OfficialMessage?, shown: Boolean, recovered: Boolean) {
        message ?: return
        scope.launch {
            try {
                val dao = officialDao()
                if (recovered && dao.findByPushId(message.pushId) != null) {
                    return@launch
                }
                message.msgShow = if (shown) 1 else 0
                dao.insert(message)
                delRemoval(mapLegacyMsgType(message.msgClassType), 1)
                UnreadMsgNumManager.getInstance().refreshUnreadCount()
            } catch (e: Exception) {
                LogUtils.e(TAG, "insertOfficialPushMessageToDB2 error", e)
            }
        }
    }

    /** A message opened from its notification is read; the unread count follows. */
    @JvmStatic
    fun updatePushClickMessageUnReadToRead(pushId: Long, refreshCount: Boolean) {
        scope.launch {
            try {
                officialDao().markReadByPushId(pushId)
            } catch (e: Exception) {
                LogUtils.e(TAG, "updatePushClickMessageUnReadToRead error", e)
            }
            if (refreshCount) {
                UnreadMsgNumManager.getInstance().refreshUnreadCount()
            }
        }
    }

    /** A new official message of this class arrived: its entry comes back if it was removed. */
    @JvmStatic
    fun onNewMessageClassType(msgClassType: Long) {
        delRemoval(mapLegacyMsgType(msgClassType.toInt()), 1)
    }

    /**
     * Counts the unread messages once a batch of pushed messages is stored, and tells the message
     * screens, which read the stored messages again.
     */
    @JvmStatic
    fun initOfficialUnReadMsgNumOnce() {
        UnreadMsgNumManager.getInstance().refreshUnreadCountWithCallback()
    }

    /** Counts the unread messages again after the stored messages changed, and tells the message screens. */
    @JvmStatic
    fun updateOuterOfficialUnReadNum() {
        UnreadMsgNumManager.getInstance().refreshUnreadCountWithCallback()
    }

    /**
     * On phones whose pushes come through the outer channel: which official accounts show a red
     * dot, by official open id. An account has one while the current user (or no user) has an
     * unread message of it stored.
     */
    suspend fun isOutOfficialRed(): Map<String, Boolean> {
        val myOpenId = openId()
        return try {
            officialDao().getAll()
                .filterNotNull()
                .filter { it.msgRead == 0 && (it.myOpenId.isEmpty() || it.myOpenId == myOpenId) }
                .associate { it.officialOpenId to true }
        } catch (e: Exception) {
            LogUtils.e(TAG, "isOutOfficialRed error", e)
            emptyMap()
        }
    }

    /**
     * An official message pushed through the message channel: the session's official message is
     * stored (shown when notify is set) and, when notify is set, posted as a notification.
     */
    @JvmStatic
    fun insertOfficialPushMessageAndNotify2(model: MessageSessionModel?, notify: Boolean) {
        val message = model?.session?.officialMessage ?: return
        insertOfficialPushMessageToDB2(message, notify, false)
        if (notify) {
            MessageCenterManager.getInstance().sendNotification(
                message.officialOpenId,
                MessageSessionEnumUtil.getServerNameByServerId(message.msgClassType),
                message.pushTitle, message.pushContent, message.id,
                message.msgClassType, message.msgSkipType, message.msgSkipTarget,
                model.msgId ?: "", message.pushId, message.linkType, "0", null
            )
        }
    }

    /**
     * The catch-up of official auto pushes: the newest auto-push message of this user that was
     * never shown nor read is posted as a notification and marked shown, so it is not picked again.
     */
    @JvmStatic
    fun makeUpAutoPushNotice() {
        scope.launch {
            try {
                val dao = officialDao()
                val message = dao.getUnshownAutoPush(openId()).filterNotNull().firstOrNull() ?: return@launch
                MessageCenterManager.getInstance().sendNotification(
                    message.officialOpenId,
                    MessageSessionEnumUtil.getServerNameByServerId(message.msgClassType),
                    message.pushTitle, message.pushContent, message.id,
                    message.msgClassType, message.msgSkipType, message.msgSkipTarget,
                    message.pushId.toString(), message.pushId, message.linkType, "0", null
                )
                dao.markShownById(message.id)
            } catch (e: Exception) {
                LogUtils.e(TAG, "makeUpAutoPushNotice error", e)
            }
        }
    }

    /**
     * The server marked a new official-message time: every unread message of the shop's official
     * account is read except the newest, which keeps the red dot.
     */
    @JvmStatic
    fun updateOfficialShopUnreadToReadButOne2() {
        scope.launch {
            try {
                val dao = officialDao()
                val unread = dao.getUnreadMessages().filterNotNull()
                for (message in unread.drop(1)) {
                    dao.markReadByPushId(message.pushId)
                }
                UnreadMsgNumManager.getInstance().refreshUnreadCount()
            } catch (e: Exception) {
                LogUtils.e(TAG, "updateOfficialShopUnreadToReadButOne2 error", e)
            }
        }
    }

    /**
     * Keyword removal rules from the server config ({"data":[{pushTitle, pushContent,
     * msgReceiverTimeStart, msgReceiverTimeEnd, isKeepLastPush}]}). They are kept for pushes that
     * arrive later, and the stored messages they match are deleted now.
     */
    @JvmStatic
    fun handleDeleteMessageByKeyWords(json: String?) {
        CachePreferences.getInstance().putString("com.vivo.space.spkey.DELETE_MESSAGE_BY_KEY_WORDS", json ?: "")
        if (json.isNullOrEmpty()) return
        val rules = try {
            Gson().fromJson(json, DeleteMsgByKeyWordsBean::class.java)?.keyWordsBeanList ?: emptyList()
        } catch (e: Exception) {
            LogUtils.e(TAG, "handleDeleteMessageByKeyWords parse error", e)
            return
        }
        scope.launch {
            for (rule in rules) {
                val start = rule.msgReceiverTimeStart.toLongOrNull() ?: continue
                val end = rule.msgReceiverTimeEnd.toLongOrNull() ?: continue
                try {
                    MessageCenterHelper.deleteByKeyWords(rule.pushTitle, rule.pushContent, start, end, !rule.isKeepLastPush)
                    val dao = officialDao()
                    var matches = dao.searchByPushTitleAndContent(rule.pushTitle, rule.pushContent, start, end)
                        .filterNotNull()
                    // Newest first: keeping the last push spares the first match.
                    if (rule.isKeepLastPush) matches = matches.drop(1)
                    for (message in matches) {
                        dao.deleteById(message.id)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "handleDeleteMessageByKeyWords error", e)
                }
            }
            UnreadMsgNumManager.getInstance().refreshUnreadCount()
        }
    }

    @JvmStatic
    fun update() {
        UnreadMsgNumManager.getInstance().refreshUnreadCount()
    }
}
