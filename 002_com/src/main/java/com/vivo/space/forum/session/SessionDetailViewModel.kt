/*
 * Turns stored chat messages into the row list a chat screen shows, and handles sending, downloads
 * and picture checks for it through LiveData and SharedFlow fields. Several public methods only
 * launch a task in viewModelScope and pass this view model along, so their results arrive through
 * those fields, not return values. buildUiBeanList is the synchronous path. It walks the messages,
 * inserts time and status hints, builds each row by reflection from ViewHolderTypeRegistry and
 * returns the list reversed. On a refresh it also starts queryPicMsgStatus for recent pictures.
 * onSendTextMessageFailed calls showErrToast, updateSendMsg and reportSendResult in turn.
 */
package com.vivo.space.forum.session

import api.model.ForumMessage
import account2.UserInfoManager
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import com.vivo.space.forum.R
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.forum.session.viewholder.HintViewHolder
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.lib.utils.LogUtils
import im.download.DownloadInfoWrapper
import app.im2.IMManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import media.data.MediaResponseData
import api.model.TypedItem
import app.dimen.ResourceUtils
import im.message.BaseMessage
import app.stats.VivoDataReportUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import text.style.ExtendedStyleSpec

class SessionDetailViewModel : ViewModel() {

    val listBeanLiveData: MutableLiveData<List<ForumQueryUserInfoServerBean.DataBean.ListBean>> =
        MutableLiveData()

    val picFlow = MutableSharedFlow<List<String>>()

    val userInfoLiveData = MutableLiveData<List<UserInfo>>()

    val downloadFlow = MutableSharedFlow<UpdateStatusBean>()

    val messageFlow = MutableSharedFlow<List<Any>>()

    val sendMsgLiveData = MutableLiveData<List<Message>>()

    val messageLiveData = MutableLiveData<List<Message>>()

    val failDownPicStatusLiveData = MutableLiveData<FailDownPicStatusBean>()

    val sessionLiveData = MutableLiveData<Session?>()
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Read by onSendTextMessageFailed: when a failure has no error bean and the IM SDK is
     * initialized, any value but true reports error code 1011.
     */
    val uploadingState = MutableLiveData<Boolean>()

    /**
     * Runs userInfoListFromDbTask in viewModelScope, so the work is cancelled when the view model
     * is cleared.
     */
    fun getUserInfoListFromDb(openIds: String) {
        viewModelScope.launch {
            userInfoListFromDbTask(openIds, this@SessionDetailViewModel)
        }
    }

    fun downLoadPicFailedByNet(array: LongArray?) {
        // A null array returns at once and launches nothing.
        array?: return
        viewModelScope.launch {
            downLoadPicFailedByNetTask(array, this@SessionDetailViewModel)
        }
    }

    /**
     * 构建消息列表数据，用于显示在聊天界面
     *
     * 该方法将数据库中的消息列表转换为UI需要的数据类型列表，包括：
     * 1. 消息项（不同类型的消息会对应不同的ViewHolder）
     * 2. 时间分隔提示（当消息时间间隔较大时显示）
     * 3. 各种状态提示（被拉黑、风险提示、上限提示等）
     *
     * @param list 从数据库查询到的消息列表
     * @param fd 自己的openId，用于判断消息是否是自己发送的
     * @param td 对方的openId
     * @param fromUserInfo 自己的用户信息
     * @param toUserInfo 对方的用户信息
     * @param isRefreshOrNewMsg 是否是刷新或新消息，如果是则检查图片更新状态
     * @return 构建好的UI数据列表，包含各种消息类型和提示信息
     */
    fun buildUiBeanList(
        list: List<Message>,
        fd: String,
        td: String,
        fromUserInfo: UserInfo?,
        toUserInfo: UserInfo?,
        isRefreshOrNewMsg: Boolean
    ): List<Any> {
        val uiBeanList: MutableList<Any> = ArrayList()
        // An empty input returns before the refresh step, so it gets no top time hint and no
        // picture check.
        if (list.isEmpty()) {
            return emptyList()
        }
        // Zero marks the first message, so no time hint goes in front of it; after that it holds
        // the previous message's time.
        var lastTimeStamp = 0L
        list.forEach { item ->
            ForumExtend.handleVideoRoute(
                "getUIBeanList msg id = ${item.id}  serverId = ${item.serverMsgId}",
                "SessionDetailViewModel"
            )
            // Rewrites status 0 to 2 on the Message object itself, so the caller's list sees the
            // change as well.
            if (isRefreshOrNewMsg && item.sendStatus == 0) {
                item.sendStatus = 2
            }
            // 如果不是第一条消息，并且当前时间与上一条消息时间大于5分钟，则添加时间
            if (lastTimeStamp != 0L) {
                // A message from a year other than the current one gets a hint only when its
                // calendar day differs from the previous message's. A message from this year gets
                // one when the gap is over 300000 ms. Example: the previous message at 10:00:00
                // and this one at 10:06:00 give a gap of 360000, so a hint is added. Days and
                // years are formatted with the default locale and time zone, and abs makes the
                // order of the two times irrelevant.
                if (SimpleDateFormat(
                        "yyyy",
                        Locale.getDefault()
                    ).format(Date(System.currentTimeMillis())) != SimpleDateFormat(
                        "yyyy", Locale.getDefault()
                    ).format(Date(item.timeStamp))
                ) {
                    if (SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).format(Date(item.timeStamp)) != SimpleDateFormat(
                            "yyyy-MM-dd", Locale.getDefault()
                        ).format(Date(lastTimeStamp))
                    ) {
                        // The hint carries lastTimeStamp and follows the previous message, so
                        // after the list is reversed it sits directly above the message whose time
                        // it shows.
                        uiBeanList.add(
                            HintViewHolder.HintData(
                                ForumExtend.formatTimeLabel(lastTimeStamp)
                            )
                        )
                    }
                } else if (abs(item.timeStamp - lastTimeStamp) > 300000L) {
                    uiBeanList.add(
                        HintViewHolder.HintData(
                            ForumExtend.formatTimeLabel(lastTimeStamp)
                        )
                    )
                }
            }

            // Status hints are added before the message's own row, so after the reversal they
            // appear below it. A riskCode hint can stack with one messageCode hint.
            if (item.messageCode == 14) {
                uiBeanList.add(
                    HintViewHolder.HintData(
                        ResourceUtils.getString2(R.string.space_forum_block_by_user),
                        HintViewHolder.HintType.BLOCKED
                    )
                )
            }
            if (item.riskCode >= 1) {
                uiBeanList.add(
                    HintViewHolder.HintData(
                        ResourceUtils.getString2(R.string.space_forum_zone_message_risk_tip),
                        HintViewHolder.HintType.RISK
                    )
                )
            }
            if (item.messageCode == 22) {
                uiBeanList.add(
                    HintViewHolder.HintData(
                        ResourceUtils.getString2(R.string.space_forum_zone_message_risk_failed),
                        HintViewHolder.HintType.RISK
                    )
                )
            }

            if (item.messageCode == 10) {
                uiBeanList.add(
                    HintViewHolder.HintData(
                        ResourceUtils.getString2(R.string.space_forum_zone_message_upper_limit),
                        HintViewHolder.HintType.RISK
                    )
                )
            }

            if (item.messageCode == 31) {
                uiBeanList.add(
                    HintViewHolder.HintData(
                        ResourceUtils.getString2(R.string.space_forum_zone_message_upper_limit_failed),
                        HintViewHolder.HintType.RISK
                    )
                )
            }
            // Maps keys such as mine-text or other-pic-long, built below, to the row class to
            // instantiate.
            val map = ViewHolderTypeRegistry.getRegistry()
            // fd is checked first, so when fd equals td the message counts as mine. Any other
            // sender gives an empty prefix.
            var type = when (item.fromUser) {
                fd -> {
                    "mine"
                }
                td -> {
                    "other"
                }
                else -> {
                    ""
                }
            }
            // Only types 1, 7 and 4 produce a key with a suffix; every other type yields the empty
            // string as its key.
            type = when (item.type) {
                1 -> {
                    "$type-text"
                }
                7 -> {
                    "$type-app"
                }
                4 -> {
                    val width = item.picMessage?.width ?: 0
                    val height = item.picMessage?.height ?: 0
                    // A missing or zero size counts as long. Examples: 300x900 gives 0.33, long;
                    // 1000x400 gives 2.5, short; 800x600 gives 1.33, square. Exactly 0.5 and 2.0
                    // both count as square.
                    val tag = if (width == 0 || height == 0) {
                        "long"
                    } else {
                        val ratio = width / height.toFloat()
                        when {
                            ratio < 0.5 -> "long"
                            ratio > 2.0f -> "short"
                            else -> "square"
                        }
                    }
                    "$type-pic-${tag}"
                }
                else -> ""
            }
            // 通过构造 list bean
            val clazz = map[type] as Class<*>?
            var uiBean: MsgBaseViewHolder.MsgData? = null
            try {
                // The row class needs an accessible no-argument constructor. A key that is not in
                // the registry gives a null class and so no row. A reflection, cast or setter
                // error is logged, and that message also gets no row.
                uiBean = clazz?.getDeclaredConstructor()?.newInstance() as MsgBaseViewHolder.MsgData?
                uiBean?.let {
                    it.setSenderInfo(fromUserInfo)
                    it.setPeerInfo(toUserInfo)
                    it.setMessage(item)
                }
            }catch (e: Exception) {
                ForumExtend.handleRouteType("newInstance err: ${e.message}","MessageParseHelper", "w")
            }
            if (uiBean != null) {
                uiBeanList.add(uiBean)
                ForumExtend.handleVideoRoute(
                    "getUIBeanList msg id = ${item.id}  uiBean = ${uiBean.javaClass}",
                    "SessionDetailViewModel"
                )
            }
            // Updated even when no row was built, so the next time hint is measured against this
            // message.
            lastTimeStamp = item.timeStamp
        }

        // 首次加载消息的时候添加最上方的时间
        if(isRefreshOrNewMsg){
            uiBeanList.add(
                HintViewHolder.HintData(
                    ForumExtend.formatTimeLabel(lastTimeStamp)
                )
            )

            // The age window for the picture check, in days, defaulting to 7; 0 checks every
            // picture message. Example: 7 allows 86400000 × 7 = 604800000 ms.
            val dur = ForumSp.getInstance().getInt("forumSessionPicUpdateDuration", 7)

            ForumExtend.handleVideoRoute("getUIBeanList validDur = $dur days","SessionDetailViewModel")
            if(dur == 0){
                queryPicMsgStatus(list.filter { it.type == 4 && it.picMessage != null })
            } else {
                queryPicMsgStatus(
                    list.filter {
                        it.type == 4 &&
                                it.picMessage != null &&
                                abs(System.currentTimeMillis() - it.timeStamp) <= 86400000L * dur
                    }
                )
            }
        }

        // Items were appended in input order. Reversing puts the last input message first, with
        // the refresh time hint above it.
        return uiBeanList.reversed()
    }

    fun handleFileDownload(downloadInfo: DownloadInfoWrapper) {
        viewModelScope.launch {
            handleFileDownloadTask(downloadInfo, this@SessionDetailViewModel)
        }
    }


    /**
     * 检查图片消息的下载状态
     *
     * @param list 需要检查状态的图片消息列表
     */
    fun queryPicMsgStatus(list: List<Message>) {
        if(list.isEmpty()) {
            return
        }
        // 获取所有图片消息的MD5值
        val inputList = ArrayList<String?>(list.size)
        // One entry per message, in the same order, with null md5 values kept, so both lists have
        // the same size.
        list.forEach {
            inputList.add(it.picMessage?.fileMd5)
        }
        // 创建结果列表
        val result = ArrayList<Message>()
        // postTask sends the md5 list and answers through FileInfoCallback. The empty result list
        // goes to the queryPicMsgStatus overload together with the answer.
        IMManager.INSTANCE.postTask(
            inputList,
            object : FileInfoCallback {
                override fun onFailure(baseMessage: BaseMessage?) {

                }
                override fun onSuccess(data: List<ExtendedStyleSpec>?) {
                    val statusList = data
                    // Launching in viewModelScope runs the overload on Dispatchers.Main.immediate,
                    // whatever thread delivers the callback, and drops it once the view model is
                    // cleared.
                    viewModelScope.launch {
                        this@SessionDetailViewModel.queryPicMsgStatus(statusList, result)
                    }
                }
            }
        )
    }

    /**
     * 发送应用消息
     *
     * @param appString 应用消息内容
     */
    fun sendAppMessage(appString: String) {
        try {
            viewModelScope.launch {
                sendAppMessageTask(appString)
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("SessionDetailViewModel", "sendAppMessage() failed", e)
        }
    }

    /**
     * 显示错误提示Toast
     *
     * 根据错误码显示不同的错误提示Toast
     * 对于特定的错误码不在此处提示
     *
     * @param errCode 错误码
     * @param updateMsg 是否是更新消息引起的错误
     */
    fun showErrToast(errCode: Int, updateMsg: Boolean) {
        // When updateMsg is set, errCode is ignored; the only toast is the conversion failure,
        // shown while the IM SDK is not initialized.
        if (updateMsg) {
            if (!IMManager.INSTANCE.initialized.get()) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_msg_conversion_failed))
            }
            return
        }
        // 0 stands for no code, which is what onSendTextMessageFailed passes when errBean or its
        // count is null.
        if (errCode == 0) {
            return
        }
        // These codes get no toast here: buildUiBeanList shows 14, 22 and 31 as hints, and
        // onSendTextMessageFailed turns 13 into remoteImmediateReceived.
        if (errCode != 13 &&
            errCode != 14 &&
            errCode != 22 &&
            errCode != 31
        ) {
            viewModelScope.launch {
                showErrToastTask(errCode, this@SessionDetailViewModel)
            }
        }
    }

    /**
     * 处理发送文本消息失败的情况
     *
     * 当发送消息失败时，更新消息状态并上报发送结果
     *
     * @param isImSdkHandler 决定上报的消息类型
     * @param sendStart 发送开始时间，用于计算发送耗时
     * @param keyId 消息的唯一标识ID
     * @param message 发送失败的消息对象
     * @param errBean 错误信息对象，包含错误码和错误消息
     * @param updateMsg 是否是更新消息引起的错误
     */
    fun onSendTextMessageFailed(isImSdkHandler: Boolean, sendStart: Long, keyId: Long, message: Message, errBean: TypedItem?, updateMsg: Boolean) {
        // 显示错误提示
        showErrToast(errBean?.count ?: 0, updateMsg)
        // isImSdkHandler only chooses the reported msgType, 1 or 2. updateSendMsg always receives
        // false as the send result and message.toUser as the other open id, and the reported
        // result is always 2.
        ForumExtend.handleVideoRoute(
            "sendTextMessage failed  " +
                    "keyId = $keyId    errCode = ${errBean?.count ?: 0}   errMsg = ${errBean?.name ?: ""}",
            "SessionDetailViewModel"
        )
        // 更新消息发送状态
        updateSendMsg(
            this,
            message,
            keyId = keyId,
            status = message.toUser,
            isImSdkHandler = false,
            isBlockedToFail = errBean?.count == 14,
            remoteImmediateReceived = errBean?.count == 13,
            isUserHighRisk = errBean?.count == 22,
            isShowUpperLimitFailed = errBean?.count == 31
        )
        // 封装埋点数据
        var errCode = errBean?.count?.toString() ?: ""
        val errMsg = errBean?.name ?: ""
        // With no error bean, the empty code becomes 1009 if the IM SDK is not initialized, or
        // 1011 if uploadingState is not true; otherwise it stays empty. loginImSdk is called in
        // every case without a bean.
        if (errBean == null) {
            if (!IMManager.INSTANCE.initialized.get()) {
                errCode = "1009"
            } else if (uploadingState.value != true) {
                errCode = "1011"
            }
            ForumPersonalMessageHelper.loginImSdk()
        }
        // 上报发送结果
        reportSendResult(sendStart,
            errCode,
            errMsg,
            if (isImSdkHandler) "1" else "2",
            "2",
            message.fromUser,
            message.toUser
        )
    }


    /**
     * The answer of the picture file check (IMManager.postTask): one entry per md5 the server
     * knows, its check result in level.
     */
    interface FileInfoCallback : ResultCallback<List<ExtendedStyleSpec>?>

    /**
     * 更新发送消息状态的数据
     */
    data class UpdateStatusBean(
        val keyId: Long,
        val msg: Message,
        val sendStatus: Int,
        val position: Int = -1,
        val isBlockedToFail: Boolean = false,
        val isUserHighRisk: Boolean = false,
        val isShowUpperLimitHint: Boolean = false,
        val isShowUpperLimitFailed: Boolean = false
    )

    data class FailDownPicStatusBean(
        val msgList: List<Message>,
        val checkStatus: Int
    )

    companion object {
        /**
         * Starts the member updateSendMsg in a coroutine on the view model's scope, so this
         * returns before the update runs. Each argument is passed under the member's parameter
         * name, all flags default to false, and a null status becomes an empty open id.
         */
        fun updateSendMsg(
            viewModel: SessionDetailViewModel,
            msg: Message,
            imMsg: ForumMessage? = null,
            uploadFileResponse: MediaResponseData? = null,
            keyId: Long,
            status: String?,
            isImSdkHandler: Boolean,
            isBlockedToFail: Boolean = false,
            remoteImmediateReceived: Boolean = false,
            isUserHighRisk: Boolean = false,
            isShowUpperLimitHint: Boolean = false,
            isShowUpperLimitFailed: Boolean = false
        ) {
            // isImSdkHandler is the send result (true: delivered), remoteImmediateReceived the
            // failed content check that still counts as sent, status the other user's open id.
            viewModel.viewModelScope.launch {
                viewModel.updateSendMsg(
                    isSendSuccess = isImSdkHandler,
                    isCheckFailed = remoteImmediateReceived,
                    msg = msg,
                    mediaRspData = uploadFileResponse,
                    imMsg = imMsg,
                    keyId = keyId,
                    isBlocked = isBlockedToFail,
                    isUserRisk = isUserHighRisk,
                    isMessageUpperLimit = isShowUpperLimitHint,
                    isMessageUpperLimitFailed = isShowUpperLimitFailed,
                    otherOpenId = status ?: ""
                )
            }
        }

        /**
         * duration must be the SystemClock.elapsedRealtime value taken when the send started,
         * because the report carries the time elapsed since then; for example, a start of 1000 and
         * a current value of 1800 report 800. A null open id is reported as the text null, through
         * toString.
         */
        fun reportSendResult(
            duration: Long, errorCode: String,
            errorMsg: String, msgType: String, result: String, openid: String?, otherOpenid: String?
        ) {
            val map = HashMap<String, String>()
            map["duration"] = (SystemClock.elapsedRealtime() - duration).toString()
            map["errCode"] = errorCode
            map["errMsg"] = errorMsg
            map["msgType"] = msgType
            map["result"] = result
            map["openid"] = openid.toString()
            map["otherOpenId"] = otherOpenid.toString()
            VivoDataReportUtils.reportImmediateEvent("00156|077", map)
        }
    }
}
