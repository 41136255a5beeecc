/*
 * Holds the mutable state of one AI-answer row in the service chat: streamed text, result lists,
 * timing and failure flags, and session identifiers. Every field is a var with a default, so the
 * item can start empty and be filled in as the response arrives, and a delegate reads it to choose
 * what to draw.
 */
package com.vivo.space.service.customservice.aillm

import customservice.CustomServiceSession
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem
import java.util.LinkedList

/**
 * The inline notes give null in productList and bbsPostsList the meaning "no data received",
 * distinct from an empty list, and done is kept apart from realDone. The showTextQueue default
 * builds a new LinkedList for each instance, so items never share one queue.
 */
class AiLlmContentItem(var aiLlmText: String = ""
                       , var startRequest: Boolean = false
                       , var productList: List<GoodsItem>? = null//返回数据的商品,null有值的时候，说明收到商品数据
                       , var bbsPostsList: List<BbsBean>? = null//返回数据的帖子,null有值的时候，说明收到帖子数据
                       , var done: Boolean = false
                       , var isOverTime: Boolean = false//true:判定超时
                       , var type: String? = null
                       , var userQuery: String = ""
                       , var conversationId: String = ""
                       , var isShowLoadText: Boolean = false//false:不展示加载文案
                       , var isOverSixSecond: Boolean = false//true:说明6s内后台未返回数据
                       , var currentSystemTime: Long = 0
                       , var isManualCancel: Boolean = false//用户是否手动点击取消
                       , var boundaryQuestionArray: Array<String>? = null//边界问侧边滑区域的两个问题
                       , var isHaveAnswerTextOut: Boolean = false//用于标识是否已经进行过流式输出
                       , var showTextQueue: LinkedList<Char> = LinkedList()//用于流式输出 (Adapter显示队列)
                       , var isFailed: Boolean = false//请求异常
                       , var isOverTwentySecond: Boolean = false//是否超过20秒
                       , var realDone: Boolean = false//是否真正结束
                       , var recommendQuestionList: List<String>? = null//被打断时，获取相关问题
                       , var contactPeopleBean: ContactServiceInfo? = null//等待人工服务
                       , var deepLinkDataBean: JumpInfo? = null//关联跳转信息
                       , var isFromBlueLLM: Boolean = true//是否来自BlueLLM
                       , var msgSendDataBean: CustomServiceSession? = null
                       , var solveDataBean: FaqAnswer? = null//问卷评价
                       , var aiSessionId: String = ""//ai会话id
                       , var isNeedUpdateProductUI: Boolean = true//是否需要更新商品UI
                       , var emptyAnswer: Boolean = false//结束时没有收到回答文字
) : CustomServiceItem() {

}
