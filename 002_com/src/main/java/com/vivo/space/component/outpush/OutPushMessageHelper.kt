package com.vivo.space.component.outpush

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import com.vivo.ic.space.Wave
import com.vivo.space.component.messagecenter.MessageCenterInfo
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.lib.arouter.OutMessagePushRouterService
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.outpush.OutPushService
import com.vivo.space.message.MessageSessionListHelper
import account2.UserInfoManager
import app.obveto.ObveToClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import route.RouterHelper
import space.db.UserMessageRecord

/**
 * The messages that reach phones through another maker's push channel: they are fetched from the
 * server, stored through the "/app/out_message" service, read back as the last message of each
 * function kind, and marked read when their notification is opened.
 */
object OutPushMessageHelper {
    private const val TAG = "OutPushMessageHelper"

    /** Send time of the newest message fetched so far; the next fetch asks only for later ones. */
    private const val KEY_LATEST_SEND_TIME = "com.vivo.space.spkey.OUT_PUSH_LATEST_SEND_TIME"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val outPushService by lazy {
        Retrofit.Builder().baseUrl("https://api.example/")
            .client(ObveToClients.newPlainClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OutPushService::class.java)
    }

    @JvmStatic
    fun getInstance(): OutPushMessageHelper = this

    private fun routerService(): OutMessagePushRouterService? =
        RouterHelper.build("/app/out_message").navigation() as OutMessagePushRouterService?

    /**
     * Fetches the messages sent since the last fetch and hands them to the message store. A failed
     * request is only logged; the stored send time then stays, so the next fetch asks again.
     */
    @JvmStatic
    fun fetchOutMessageList(context: Context) {
        val appContext = context.applicationContext
        scope.launch {
            try {
                val preferences = CachePreferences.getInstance()
                val params = HashMap<String, String>()
                params["appPackageName"] = "com.vivo.space"
                params["openId"] = UserInfoManager.getInstance().openId ?: ""
                params["latestSendTime"] = preferences.getLong(KEY_LATEST_SEND_TIME, 0L).toString()
                params["sign"] = Wave.getValueForPostRequest(BaseApplication.getInstance(), "vivospaceprivkey=YOUR_PRIVATE_KEY", params)
                val response = outPushService.outMessageList(params)
                val data = response.data
                val records = data?.outPushRecords
                if (response.code != 0 || data == null || records.isNullOrEmpty()) {
                    LogUtils.d(TAG, "fetchOutMessageList code = ${response.code}, no records")
                    return@launch
                }
                val service = routerService() ?: return@launch
                // Records already dispatched once (their notification was opened) are stored read.
                for (record in records) {
                    if (service.isValidMessage(record.pushMessageId.toString())) {
                        record.setHandled(true)
                    }
                }
                service.insertMessage(appContext, records)
                preferences.putLong(KEY_LATEST_SEND_TIME, data.latestSendTime)
            } catch (e: Exception) {
                LogUtils.e(TAG, "fetchOutMessageList error = ${e.message}")
            }
        }
    }

    /**
     * The newest stored message of msgClassType for openId, as the summary row of its kind, with
     * the number of its unread messages; null when none is stored.
     */
    @JvmStatic
    fun queryLastFunctionMessageByType(msgClassType: Int, openId: String?): MessageCenterInfo? {
        val resolver = BaseApplication.getInstance().contentResolver
        return try {
            resolver.query(
                UserMessageRecord.contentUri,
                arrayOf("msgTitle", "msgReceiveTime", "isRead", "msgImgUrl", "msgDescription"),
                "msgClassType=? and openId=?",
                arrayOf(msgClassType.toString(), openId ?: ""),
                "msgReceiveTime DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    return null
                }
                val info = MessageCenterInfo(
                    msgClassType, MessageSessionEnumUtil.getServerNameByServerId(msgClassType),
                    cursor.getString(0), cursor.getString(4), cursor.getLong(1), cursor.getString(3),
                    false, false
                )
                var unread = 0
                do {
                    if (cursor.getInt(2) == 0) {
                        unread++
                    }
                } while (cursor.moveToNext())
                info.msgClassUnreadNum = unread
                info
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "queryLastFunctionMessageByType error = ${e.message}")
            null
        }
    }

    /**
     * A notification of the outer channel was opened: its message is stored read, its id is
     * recorded as dispatched and the unread counts follow.
     */
    @JvmStatic
    fun handleNewMessage(pushId: String?, activity: Activity?) {
        val id = pushId?.toLongOrNull() ?: return
        scope.launch {
            try {
                val values = ContentValues()
                values.put("isRead", 1)
                BaseApplication.getInstance().contentResolver.update(
                    UserMessageRecord.contentUri, values, "pushId=?", arrayOf(id.toString())
                )
                routerService()?.dispatchMessage(id.toString())
            } catch (e: Exception) {
                LogUtils.e(TAG, "handleNewMessage error = ${e.message}")
            }
            MessageSessionListHelper.updatePushClickMessageUnReadToRead(id, true)
        }
    }
}
