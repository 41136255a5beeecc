/*
 * Carries one streaming-style answer: its text, image URL, video, downloads, related questions,
 * menu entries with a split title, and flags for the initial state, the end, evaluation display
 * and manual cancel. Every field is a mutable var with a default. @JvmOverloads lets Java callers
 * pass only the leading arguments and set the rest later.
 */
package com.vivo.space.service.customservice.aillm

import com.vivo.space.service.jsonparser.customservice.CtsMenuBean
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse
import customservice.CustomServiceSession

class FakeFlowItem @JvmOverloads constructor(
    var currentSystemTime: Long = 0,
    var fakeFlowContent: String = "",
    var isInitStatus :Boolean = true,
    var msgSendDataBean: CustomServiceSession? = null,
    var imgUrl: String? = "",
    var videoBean: QuestionAnswerResponse.QuestionAnswer.AnswerVideo? = null,
    var downloadList: List<QuestionAnswerResponse.QuestionAnswer.AnswerAppendix>? = null, //下载项相关属性
    var relatedQuestions: MutableList<String>? = null, //推荐问题
    var menuList: MutableList<CtsMenuBean> = mutableListOf<CtsMenuBean>(),
    var splitAfterText: String = "", //菜单的分隔文案
    var isOver: Boolean = false,
    var isNeedShowEvalItem: Boolean = false,
    var isManualCancel: Boolean = false,
    var shopDataBean: String? = ""
) : CustomServiceItem() {
    /**
     * The string leaves out imgUrl, splitAfterText, isNeedShowEvalItem, isManualCancel and
     * shopDataBean, so logs never show them. msgSendDataBean appears through its own toString.
     */
    override fun toString(): String {
        return "FakeFlowItem(" +
                "currentSystemTime=$currentSystemTime, " +
                "fakeFlowContent='$fakeFlowContent', " +
                "isInitStatus=$isInitStatus, " +
                "msgSendDataBean=$msgSendDataBean, " +
                "videoBean=$videoBean, " +
                "downloadList=$downloadList, " +
                "relatedQuestions=$relatedQuestions, " +
                "menuList=$menuList, " +
                "isOver=$isOver)"
    }
}
