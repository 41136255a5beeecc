package com.vivo.space.forum.utils

import account2.UserInfoManager
import app.account.AccountManager2
import app.im.IMSDKManager
import app.im.receive.BaseSender
import app.im2.IMManager
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.db.MessageDao
import com.vivo.space.forum.db.OfficialMessageDao
import com.vivo.space.forum.db.PersonalMessageRoomDatabase
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.db.SessionDao
import com.vivo.space.lib.base.BaseApplication
import im.callback.SendCallback
import im.message.BaseMessage
import im.message.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Personal messages: the message database, the IM login that brings new messages into it, and
 * the download of message pictures.
 */
object ForumPersonalMessageHelper {
    private const val TAG = "ForumPersonalMessageHelper"

    /** Database work that outlives the screen that started it. */
    @get:JvmName("scope")
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Serialises the writes of sessions and their messages. */
    @JvmField
    val mutex = Mutex()

    private val downloadTasks = ConcurrentHashMap<Long, String>()
    private val nextTaskId = AtomicLong(1)
    private val httpClient by lazy { OkHttpClient() }

    @JvmStatic
    fun getScope(): CoroutineScope = scope

    @JvmStatic
    fun getDatabase(): PersonalMessageRoomDatabase =
        PersonalMessageRoomDatabase.getDatabase(BaseApplication.getInstance())

    @get:JvmName("database")
    val database: PersonalMessageRoomDatabase
        get() = getDatabase()

    @get:JvmName("mDatabase")
    val mDatabase: PersonalMessageRoomDatabase
        get() = getDatabase()

    @JvmStatic
    fun getSessionDao(): SessionDao = getDatabase().sessionDao()

    /** Official accounts keep their sessions in the same table. */
    @JvmStatic
    fun getOfficialSessionDao(): SessionDao = getDatabase().sessionDao()

    @JvmStatic
    fun getOfficialMessageDao(): OfficialMessageDao = getDatabase().getOfficialMessageDao()

    /** A private message another member sent, once stored; the open chat with them shows it. */
    @JvmField
    val receivedMessage = MutableSharedFlow<Message>()

    /** Starts the IM SDK with the app's defaults; a second call does nothing. */
    @JvmStatic
    fun initSdk() {
        IMSDKManager.getInstance().init(null, null, null)
    }

    /**
     * Stores a received text message (IM type 1, which the connection's listener, MessageParser,
     * hands on from onSent) and points its session at it, one more unread.
     */
    @JvmStatic
    fun receive(chatMessage: ChatMessage) {
        val me = UserInfoManager.getInstance().openId.orEmpty()
        val from = chatMessage.peerId.orEmpty()
        val message = Message(fromUser = from, toUser = me, timeStamp = chatMessage.createTime, type = 1,
            serverMsgId = chatMessage.serverMsgId, msgContent = chatMessage.extra.orEmpty(), sendStatus = 1)
        scope.launch {
            mutex.withLock {
                message.id = getDatabase().messageDao().insertMessage(message)
                val session = getSessionDao().getSessionForCurrentUser(from)
                if (session == null) {
                    getSessionDao().insertSession(Session(myOpenId = me, otherOpenId = from, lastMsgId = message.id, unReadMsgNum = 1))
                } else {
                    session.lastMsgId = message.id
                    session.updateTime = System.currentTimeMillis()
                    session.unReadMsgNum++
                    getSessionDao().updateSession(session)
                }
            }
            receivedMessage.emit(message)
        }
    }

    /** The download center is set up by the IM SDK start. */
    @JvmStatic
    fun initDownloadCenter() {
        initSdk()
    }

    /**
     * Logs the current account in to the IM service, which then delivers the messages that
     * arrived meanwhile. Nothing happens without a logged-in account.
     */
    @JvmStatic
    fun loginImSdk() {
        initSdk()
        val context = BaseApplication.getInstance()
        val accountManager = AccountManager2.getInstance()
        if (!accountManager.isLogin(context)) {
            ForumExtend.handleRouteType("loginImSdk no account", TAG, "i")
            return
        }
        val openId = UserInfoManager.getInstance().openId
        val token = UserInfoManager.getInstance().token
        if (openId.isNullOrEmpty() || token.isNullOrEmpty()) {
            ForumExtend.handleRouteType("loginImSdk no openId or token", TAG, "w")
            return
        }
        IMManager.INSTANCE.login(openId, token, null, 2, null, object : SendCallback {
            override fun onFailure(baseMessage: BaseMessage) {
                // 1006: this account is logged in already.
                ForumExtend.handleRouteType("loginImSdk failed code = ${baseMessage.errCode}", TAG, "w")
            }

            override fun onMessage(chatMessage: ChatMessage) {
                ForumExtend.handleRouteType("loginImSdk success", TAG, "i")
            }
        }, BaseSender.getDefaultTimeout())
    }

    /** The lists and counts follow the database, so a refresh means fetching new messages. */
    @JvmStatic
    fun refreshMessage() {
        loginImSdk()
    }

    @JvmStatic
    fun refreshMessageCount() {
        loginImSdk()
    }

    /** The picture md5 of a download started by downloadPic, or null for an unknown task. */
    @JvmStatic
    fun getDownloadMd5ByTaskId(taskId: Long): String? = downloadTasks[taskId]

    /**
     * Downloads a message picture and records its local path on every message with that md5:
     * the original picture when isOrigin, else the compressed one.
     */
    @JvmStatic
    fun downloadPic(md5: String?, fileName: String?, url: String?, isOrigin: Boolean) {
        if (md5.isNullOrEmpty() || url.isNullOrEmpty()) {
            return
        }
        val taskId = nextTaskId.getAndIncrement()
        downloadTasks[taskId] = md5
        scope.launch {
            val context = BaseApplication.getInstance()
            val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "forum_im_pic")
            val file = File(dir, if (fileName.isNullOrEmpty()) md5 else fileName)
            try {
                dir.mkdirs()
                httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        ForumExtend.handleRouteType("downloadPic failed md5 = $md5 code = ${response.code()}", TAG, "w")
                        return@launch
                    }
                    file.outputStream().use { body.byteStream().copyTo(it) }
                }
                val dao: MessageDao = getDatabase().messageDao()
                if (isOrigin) {
                    dao.updateOriginUrl(file.path, md5, 1)
                } else {
                    dao.updateCompressUrl(file.path, md5, 1)
                }
                downloadTasks.remove(taskId)
            } catch (e: Exception) {
                ForumExtend.handleRouteType("downloadPic error md5 = $md5 ${e.message}", TAG, "e")
            }
        }
    }
}
