/*
 * Publishes a viewer's comment and echoes it locally in the room's list as the viewer's own.
 * publishComment builds the request from the room info and the reply data, disables input, then
 * calls the live service. On success it stores the masked phone number, shows the comment through
 * showPublishedComment and reports events. If the text equals the lottery's comment key, it also
 * saves participation and marks the comment task done. On failure it shows a toast, re-enables
 * input only for input state values 1 to 100, and reports the failure together with the serialized
 * request.
 */
package com.vivo.space.live.view

import account2.UserInfoManager as UserInfo
import com.google.gson.Gson
import com.vivo.space.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.controller.LiveLotteryChildTaskStatusController
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.live.utils.LiveMemberHelper
import com.vivo.space.live.utils.LiveSp
import com.vivo.space.live.view.LiveInputBar.ReplyContentDto
import live.dto.LivePostCommentReqDto
import live.dto.LivePostCommentResultDto
import live.dto.LotteryParticipationStatus
import kotlinx.coroutines.CoroutineScope
import logging.LogHelper
import app.stats.VivoDataReportUtils

/**
 * Shows the viewer's published comment in the room's list as the viewer's own, with the member
 * level and masked phone number the server answered; a member face is looked up in the room's
 * expressions as the room's comments are.
 */
internal suspend fun LivePageCoverageCustomView.showPublishedComment(
    replyContentDto: ReplyContentDto,
    result: LivePostCommentResultDto?
) {
    // Nickname, avatar and openId come from the current user, so the echoed comment is attributed
    // to the viewer without waiting for the server.
    val user = UserInfo.getInstance()
    val text = replyContentDto.content
    // A face is looked up only for non-empty text that contains a face tag. If no id can be
    // extracted, an empty id is used for the lookup against the room's expressions.
    val face = if (text.isNotEmpty() && LiveMemberHelper.containsFaceTag(text)) {
        LiveMemberHelper.findFaceIn(LiveMemberHelper.extractFaceId(text).orEmpty(), getRoomInfo().settingsVO?.expressions)
    } else null
    // With a null server result the comment still shows, with an empty masked phone, member level
    // 0 and an empty comment id.
    val comment = LiveCommentItemDelegate.LiveCommentDto(
        content = text,
        authorName = user.nickName,
        avatar = user.avatarUrl,
        liveCommentType = LiveCommentItemDelegate.LiveCommentType.Mine,
        commentOpenId = user.openId,
        maskPhoneNum = result?.phoneNum.orEmpty(),
        memberLevel = result?.memberLevel ?: 0,
        replyOpenId = replyContentDto.userId,
        replyAuthorName = replyContentDto.replyNickName,
        commentId = result?.id.orEmpty(),
        bubbleCode = LiveMemberHelper.getCurrentBubbleId(),
        netMemberFace = face
    )
    // The built comment is passed, together with this view, to sendComment for display.
    sendComment(this, comment)
}

/**
 * <p>处理评论发布相关逻辑
 */
internal suspend fun LivePageCoverageCustomView.publishComment(
    replyContentDto: ReplyContentDto,
    startTime: Long,
    scope: CoroutineScope
) {
    // 构造请求参数
    val request = LivePostCommentReqDto(
        roomId = getRoomInfo().roomId ?: "",
        content = replyContentDto.content,
        liveAnchorOpenId = getRoomInfo().anchorInfoVO?.openId ?: "",
        liveRoomName = getRoomInfo().anchorInfoVO?.nickName ?: "",
        replyOpenId = replyContentDto.userId,
        replyCommentId = replyContentDto.replyCommentId,
        atUsers = replyContentDto.atList,
        bubbleCode = LiveMemberHelper.getCurrentBubbleId()
    )

    // 设置输入框为不可输入状态
    getInputController().setInputEnabled(false)

    // 调用发布评论接口
    val response = LiveApiService.ServiceFactory.createLiveService().publishComment(request)

    // 处理发布成功
    if (response.isSuccess()) {
        // Data can be null even on success: the stored phone number is then left unchanged, and
        // showPublishedComment receives null.
        val data = response.data
        data?.let { UserInfo.getInstance().maskPhoneNum = it.phoneNum }
        
        // 显示回复结果
        showPublishedComment(replyContentDto, data)

        // 上报评论发布事件
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "233|005|01|077",
            hashMapOf<String, String>("video_id" to (getRoomInfo().roomId ?: ""))
                .apply {
                    // Missing live times and a missing comment id are reported as empty strings
                    // rather than skipped.
                    put("id", getRoomInfo().anchorInfoVO?.liveTimes ?: "")
                    put("comment_id", data?.id ?: "")
                }
        )

        // 上报发布结果
        reportPublishSuccess(startTime, 0)

        // 抽奖评论逻辑处理
        if (getLottery()?.commentKey == replyContentDto.content) {
            // Any exception while saving, completing the task or refreshing is only logged, and
            // every step after the failing one is skipped.
            try {
                // Stores the lottery task id and the viewer's openId as JSON, so participation in
                // the comment lottery is recorded.
                LiveSp.LiveSpHolder.getInstance().putString(
                    "live_lottery_comment_participation_status",
                    Gson().toJson(
                        LotteryParticipationStatus(
                            getLottery()?.taskId,
                            UserInfo.getInstance().openId
                        )
                    )
                )
                // 标记评论任务已完成
                LiveLotteryChildTaskStatusController.completeCommentTask()

                // These refreshes run only after the participation status is saved and the comment
                // task is marked complete.
                updateLotteryCommentVisibility()
                checkLotteryCountdown()
                updateLotteryConfig()
            } catch (e: Exception) {
                LogHelper.logError(
                    "save join comment lottery bean to json failed ",
                    e.message,
                    "LivePageCoverageCustomView"
                )
            }
        }
    }

    // 处理发布失败
    response.error?.takeIf { response.hasError() }?.let { error ->
        var errorMsg = if (error.code == Integer.MIN_VALUE)
            // An error code of Integer.MIN_VALUE is shown as the network error text; any other
            // code uses the server's message.
            getResString(R.string.vivospace_forum_network_error) else
            error.message
        // A null or empty message falls back to the generic publish-failed text, so the toast is
        // never blank.
        if (errorMsg.isNullOrEmpty()) {
            errorMsg = getResString(R.string.vivospace_forum_comment_publish_failed)
        }
        ForumExtend.showToast(null, errorMsg)

        // 根据状态值恢复输入框的可输入状态
        val st = getInputController().getState().getStatusValue()
        // For example, status 1 or 100 re-enables the input, while 0 or 101 keeps it disabled.
        if (st in 1..100) {
            getInputController().setInputEnabled(true)
        } else {
            getInputController().setInputEnabled(false)
        }

        // 上报发布失败信息
        var requestBodyStr = ""
        // If serialization throws, the report still goes out with an empty request body.
        try {
            requestBodyStr = Gson().toJson(request)
        } catch (e: Exception) {
        }
        // The raw error message is reported, not the substituted toast text.
        reportPublishFailure(
            startTime,
            error.code,
            error.message,
            requestBodyStr
        )
    }
}
