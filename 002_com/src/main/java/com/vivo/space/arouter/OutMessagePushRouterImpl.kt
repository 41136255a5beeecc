/*
 * Receives batches of out-of-app push records through an ARouter service and writes them into
 * local message storage. insertMessage first loads an optional keyword rule set from
 * CachePreferences and skips records whose title or content matches a rule inside its time window.
 * It then sends records with pushType 1 to handleAutoMessage and all others to
 * handleManualMessage. Auto messages are parsed by PushMessageParser and stored either through the
 * user message content provider or in the official message table, while manual messages are built
 * from the officialType parameter of their link. Both official-table paths end in
 * insertSessionTable, which updates or creates the session row that points at the new message.
 */
package com.vivo.space.arouter

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.multidex.a_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.vivo.push.PushMessageParser
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.forum.db.OfficialMessage
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.lib.arouter.OutMessagePushRouterService
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.outpush.OutPushResponse.OutPushData.OutPushRecord
import com.vivo.space.message.DeleteMsgByKeyWordsBean
import com.vivo.space.message.MessageSessionListHelper
import org.json.JSONObject
import space.db.UserMessageRecord
import app.stats.VivoDataReportUtils

@Route(path = "/app/out_message")
class OutMessagePushRouterImpl : OutMessagePushRouterService {
    override fun init(context: Context) {}

    /**
     * Records are handled one by one in list order, and a record with no message body is skipped;
     * the official unread count is refreshed once after the batch, even when the list is empty or
     * every record was filtered out.
     */
    override suspend fun insertMessage(context: Context, messages: List<OutPushRecord>) {
        val outPushData = messages
        // True turns keyword filtering on; the value is false when it was never stored.
        val closeOutDeletePushByKeyWordsBean: Boolean =
            CachePreferences.getInstance().getBoolean("outDeletePushByKeyWordsSwitch", false)
        var deleteMsgByKeyWordsBean: DeleteMsgByKeyWordsBean? = null
        // keyword filtering only applies when the switch is on and the rule list is not empty
        var deleteByKeyWords = false
        if (closeOutDeletePushByKeyWordsBean) {
            val content = CachePreferences.getInstance()
                .getString("com.vivo.space.spkey.DELETE_MESSAGE_BY_KEY_WORDS", "")
            if (content != null && content.isNotEmpty()) {
                // Malformed JSON gives null here instead of throwing, which leaves filtering off
                // for the whole batch.
                deleteMsgByKeyWordsBean = try {
                    Gson().fromJson(content, DeleteMsgByKeyWordsBean::class.java)
                } catch (e: Exception) {
                    null
                }

                deleteByKeyWords =
                    deleteMsgByKeyWordsBean != null && deleteMsgByKeyWordsBean.keyWordsBeanList.isNotEmpty()
            }
        }
        for (pushRecord in outPushData) {
            val record = pushRecord.message ?: continue
            val sendTime = pushRecord.sendTime
            if (deleteByKeyWords) {

                var isDelete = false
                // A record missing either its title or its content is never checked against the
                // rules, so it is always kept.
                val notNull = !(record.messageContent == null || record.messageTitle == null)
                if (notNull && deleteMsgByKeyWordsBean != null) {
                    val it = deleteMsgByKeyWordsBean.keyWordsBeanList.iterator()
                    while (it.hasNext()) {
                        val keyWordsBean = it.next()
                        val pushContent = keyWordsBean.pushContent
                        val pushTitle = keyWordsBean.pushTitle
                        // A rule matches when its content occurs in the message content or its
                        // title occurs in the message title, and the send time lies strictly
                        // inside the window; with start 1000 and end 2000, a record sent at 1500
                        // is dropped and one sent at 2000 is kept.
                        if ((record.messageContent.contains(pushContent) || record.messageTitle.contains(
                                pushTitle
                            )) && sendTime > keyWordsBean.msgReceiverTimeStart
                            .toLong() && sendTime < keyWordsBean.msgReceiverTimeEnd
                                .toLong()
                        ) {
                            // One matching rule is enough to drop the record, so the remaining
                            // rules are not checked.
                            isDelete = true
                            break
                        }
                    }
                }
                if (isDelete) {
                    continue
                }
            }
            // Only pushType 1 takes the parser path; any other value, including 0, is treated as a
            // manual message.
            if (pushRecord.pushType == 1) {
                handleAutoMessage(context, pushRecord)
            } else {
                handleManualMessage(pushRecord)
            }
        }
        MessageSessionListHelper.initOfficialUnReadMsgNumOnce()
    }

    override suspend fun dispatchMessage(messageId: String) {
        // Stores the id so that later isValidMessage calls for it return true.
        ForumPersonalMessageHelper.getDatabase().outMessageDao().recordMessageId(messageId)
    }

    override suspend fun isValidMessage(messageId: String): Boolean {
        // Returns true when at least one row with this id is stored, for example one written
        // earlier by dispatchMessage.
        return ForumPersonalMessageHelper.getDatabase().outMessageDao().countMessageId(messageId) != 0
    }

    /**
     * With isShowEnter true, as on the manual path, the session is keyed by an empty own open id,
     * so manual messages from one official account share one session; with false, the message's
     * myOpenId is used.
     */
    suspend fun insertSessionTable(
        officialMessage: OfficialMessage,
        rawId: Long,
        isShowEnter: Boolean
    ) {
        val myOpenId = if (isShowEnter) "" else officialMessage.myOpenId
        val otherOpenId = officialMessage.officialOpenId
        var session = ForumPersonalMessageHelper.getOfficialSessionDao()
            .getSession(myOpenId, otherOpenId)
        // An existing session only gets its last message id and update time changed, then the
        // method returns without inserting anything.
        if (session != null) {
            session.lastOfficialPushMessageId = rawId
            session.updateTime = System.currentTimeMillis()
            ForumPersonalMessageHelper.getOfficialSessionDao().updateSession(session)
            ForumExtend.logCallStart("updateOfficialMessage updateSessionToDB() update session  = $session", "MessagePushRouterImpl", "i")
            ForumExtend.logCallStart("", "MessagePushRouterImpl", "i")
            MessageSessionListHelper.delActionsForSession(session)
            return
        }
        // A new session gets flag 1 when it comes from the auto path and officialOpenId is
        // non-empty, and flag 2 otherwise; the other arguments are fixed.
        session = Session(
            myOpenId, officialMessage.officialOpenId, 0,
            0, rawId, 0, 0, if (!isShowEnter && officialMessage.officialOpenId?.isNotEmpty() ?: false
            ) 1 else 2, 1, 8325089
        )
        ForumPersonalMessageHelper.getOfficialSessionDao().insertSession(session)
        ForumExtend.logCallStart("updateOfficialMessage insertSessionToDB() insert session  = $session", "MessagePushRouterImpl", "i")
        session.let { MessageSessionListHelper.delActionsForSession(session) }
    }

    private suspend fun handleAutoMessage(context: Context, pushRecord: OutPushRecord) {
        // The record's message is turned back into JSON because the parser takes a JSONObject.
        val message = Gson().toJson(pushRecord.message)
        val parseSourceData = PushMessageParser().parseNewMessageSourceData(context, JSONObject(
            message), pushRecord.pushMessageId, false)
        // If the parser returns null, nothing is stored for this record.
        if(parseSourceData == null)return
        // A showRedDot of 1 gives "1", and any other value gives "0"; the official path later
        // copies this into extra4.
        parseSourceData.extraKey = if (pushRecord.showRedDot == 1) "1" else "0"
        val messageCenterInfo = parseSourceData.messageCenterInfo
        // Messages with sessionType 1 and center info are written through the content provider
        // instead of the official table.
        if (parseSourceData.sessionType == 1 && messageCenterInfo != null) {
            // A record already marked handled is stored as read.
            if (pushRecord.handled) {
                messageCenterInfo.setIsRead(1)
            }
            val pushIconUrl = parseSourceData.extraKey
            val contentResolver = BaseApplication.getInstance().contentResolver
            val values = ContentValues()
            // Class type 10 is counted and stored as 201.
            if (messageCenterInfo.getMsgClassType() == 10) {
                messageCenterInfo.setMsgClassType(201)
            }
            MessageSessionListHelper.onNewMessageClassType(messageCenterInfo.getMsgClassType().toLong())
            values.put("pushId", messageCenterInfo.getPushId())
            values.put("openId", messageCenterInfo.getOpenId())
            values.put("pushIconUrl", pushIconUrl)
            values.put("pushTitle", messageCenterInfo.getPushTitle())
            values.put("pushContent", messageCenterInfo.getPushContent())
            values.put("msgClassType", messageCenterInfo.getMsgClassType())
            values.put("msgClassName", messageCenterInfo.getMsgClassName())
            values.put("msgReceiveTime", messageCenterInfo.getMsgReceiveTime())
            values.put("msgId", messageCenterInfo.getMsgId())
            values.put("msgTitle", messageCenterInfo.getMsgTitle())
            values.put("msgDescription", messageCenterInfo.getMsgDescription())
            values.put("msgContent", messageCenterInfo.getMsgContent())
            values.put("msgImgUrl", messageCenterInfo.getMsgImgUrl())
            values.put("msgSkipType", messageCenterInfo.getMsgSkipType())
            values.put("msgSkipTarget", messageCenterInfo.getMsgSkipTarget())
            values.put("isShown", messageCenterInfo.getIsShown())
            values.put("isRead", messageCenterInfo.getIsRead())
            values.put("isDelete", messageCenterInfo.getIsDelete())
            values.put("linkType", messageCenterInfo.getLinkType())
            values.put("friendAuthor", messageCenterInfo.getFriendAuthor())
            values.put("friendAuthorId", messageCenterInfo.getFriendAuthorId())
            values.put("noteFormId", messageCenterInfo.getNoteFormId())
            values.put("noteFormType", messageCenterInfo.getNoteFormType())
            val uri = contentResolver.insert(UserMessageRecord.contentUri, values)
            // A null uri gives 0, an id that cannot be parsed gives -1 and reports an event, and
            // the value is only used for logging.
            val rawMessageId = if (uri != null) {
                try {
                    ContentUris.parseId(uri)
                } catch (e: Exception) {
                    val map = HashMap<String, String>()
                    map["exception"] = "insertMsgRecord error = $e"
                    VivoDataReportUtils.reportEvent("00012|077", map)
                    -1L
                }
            } else {
                0L
            }
            LogUtils.debug("MessagePushRouterImpl", "insert new message rawMessageId = $rawMessageId")
        }
        // Only sessionType 0 with an official message goes on to the official table; sessionType 1
        // stops here after the provider insert.
        if (parseSourceData.sessionType != 0 || parseSourceData.session.officialMessage == null) {
            return
        }
        val officialMessage = parseSourceData.session.officialMessage ?: return
        officialMessage.extra4 = parseSourceData.extraKey
        if (pushRecord.handled) {
            officialMessage.msgRead = 1
        }
        // The row id returned by the insert becomes the session's last official message id.
        val firstRawMsgId: Long = ForumPersonalMessageHelper.getOfficialMessageDao().insert(officialMessage)
        insertSessionTable(officialMessage, firstRawMsgId, false)
    }

    private suspend fun handleManualMessage(pushRecord: OutPushRecord) {
        val ramRecord = pushRecord.message ?: return
        val messageLink = ramRecord.linkUrl
        // A manual record is stored only if its link exists, is non-empty and contains
        // "officialType"; otherwise it is dropped.
        if (messageLink == null || TextUtils.isEmpty(messageLink) || !messageLink.contains(
                "officialType"
            )
        ) {
            return
        }
        // The message is built from the record's fields, with msgSkipType -1 and pushSource 0
        // fixed.
        val officialMessage = OfficialMessage(0)
        officialMessage.pushId = pushRecord.pushMessageId
        officialMessage.msgTitle = ramRecord.messageTitle ?: ""
        officialMessage.msgDescription = ramRecord.messageContent ?: ""
        officialMessage.msgContent = messageLink
        officialMessage.msgSkipType = -1
        officialMessage.pushSource = 0
        if (pushRecord.handled) {
            officialMessage.msgRead = 1
        }
        // The parameter's value selects the official account, and it can be null when the text
        // appears in the link but not as a query key.
        val officialOpenIdType = Uri.parse(messageLink).getQueryParameter("officialType")
        // When this call returns true, the message is dropped before any account lookup.
        if (a_2.b(
                "getOfficialMessage() officialOpenIdType=",
                officialOpenIdType,
                "MessagePushRouterImpl",
                officialOpenIdType
            )
        ) {
            return
        }
        val openIdByType = MessageSessionEnumUtil.getOpenIdByOfficialType(officialOpenIdType)
        // An officialType with no known open id gives an empty result, and the message is dropped.
        if (TextUtils.isEmpty(openIdByType)) {
            return
        }
        officialMessage.officialOpenId = openIdByType ?: ""
        // The class type is derived from the resolved open id, not from the link.
        officialMessage.msgClassType = MessageSessionEnumUtil.getServerIdByOpenId(openIdByType)
        officialMessage.extra4 = if (pushRecord.showRedDot == 1) "1" else "0"
        LogUtils.debug(
            "MessagePushRouterImpl", "getOfficialMessage() officialOpenId="
                    + openIdByType + "  pushId = " + officialMessage.pushId + "  officialMessage = " + officialMessage
        )
        val msgId = ForumPersonalMessageHelper.getOfficialMessageDao().insert(officialMessage)
        // Passing true places the message in the session shared by every manual message from this
        // account.
        insertSessionTable(officialMessage, msgId, true)
    }

}
