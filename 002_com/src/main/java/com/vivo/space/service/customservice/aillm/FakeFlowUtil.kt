/*
 * Parses a robot answer into a FakeFlowItem, reveals its text piece by piece on a timer, and binds
 * the finished item to a chat view holder. handleRobotContent sends card-style answers straight to
 * CustomServiceActivity.refreshCardContent. For every other answer it fills the item, pulls menus
 * out with parseMenu, records tag matches with splitTagLists, and starts a single-thread scheduler
 * that runs FakeFlowTypingRunnable. The companion fields hold one shared typing session.
 * cancelLoop ends that session, saves what was shown to the bot history, and resets the indices.
 * bindItem, resolveImageSize and loadPicture handle rendering.
 */
package com.vivo.space.service.customservice.aillm

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.vivo.playengine.engine.DispatchRunnable
import com.vivo.space.ewarranty.utils.ArouterLogger as ListUtils
import com.vivo.space.forum.activity.GroupChatClickListener
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsBotHistory
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.jsonparser.customservice.CtsMenuBean
import com.vivo.space.service.jsonparser.customservice.CtsMultiMediaItem
import com.vivo.space.service.jsonparser.customservice.CtsResolveItem
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem
import com.vivo.space.service.jsonparser.customservice.IntelligentAnswerParser
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.utils.ServicePreferences
import com.vivo.space.service.utils.imageloader.ServiceGlideOption
import com.vivo.space.service.widget.customservice.CtsFakeFlowHtmlTextView
import com.vivo.space.service.widget.itemview.CtsMenuAdapter
import app.customservice.MultiMediaItemView2
import app.face.text.FaceManager
import app.exposure.ServiceReporter
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.stats.VivoDataReportUtils
import cts.CtsUserTraceMonitor
import route.RouterHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.text.MatchResult
import kotlin.text.Regex

/**
 * All state sits in the companion object, so every caller shares one typing session and one set of
 * tag lists. Starting a new answer has to stop the previous one first, which handleRobotContent
 * does through cancelLoop.
 */
class FakeFlowUtil {

    companion object {
        /**
         * The value cancelLoop resets currentIndex and lastIndex to, which marks that no reveal is
         * in progress.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Non-null only between startUpdateTextTimer and cancelLoop. handleRobotContent and
         * startUpdateTextTimer use its nullness to tell whether a loop is running.
         */
        var scheduler: ScheduledExecutorService? = null
        /**
         * Every UI-thread hop and download-status query in this file goes through this field.
         * While it is null, those steps are skipped silently and no screen refresh happens.
         */
        @JvmStatic var activity: CustomServiceActivity? = null
        /**
         * The item whose text is being revealed. startUpdateTextTimer sets it, and cancelLoop
         * writes the partial text and the manual-cancel flag back into it.
         */
        @JvmStatic var currentItem: FakeFlowItem? = null
        /**
         * cancelLoop reads this against lastIndex. A value strictly between 0 and lastIndex means
         * the text was only partly shown when the loop stopped.
         */
        @JvmStatic var currentIndex = 0
        /**
         * Set to fullContent.length when the timer starts. For a 120-character answer, a cancel
         * with currentIndex at 40 counts as partial, while one at 0 or 120 does not.
         */
        @JvmStatic var lastIndex = 0
        /**
         * The markup shown so far. cancelLoop appends the stop notice to it and saves it to
         * CtsBotHistory when non-empty, so handleRobotContent must clear it only after cancelLoop
         * runs.
         */
        @JvmStatic var currentText = ""
        /**
         * Copy of the item's final fakeFlowContent, taken after menu text has been cut off. Its
         * length becomes lastIndex.
         */
        @JvmStatic var fullContent = ""

        /**
         * Each list holds the opening and closing tag matches of one HTML element in the current
         * answer. splitTagLists replaces every list on each new answer, and the lists start empty.
         */
        @JvmStatic var spanTags: List<MatchResult> = ArrayList()
        @JvmStatic var bTags: List<MatchResult> = ArrayList()
        @JvmStatic var iTags: List<MatchResult> = ArrayList()
        @JvmStatic var emTags: List<MatchResult> = ArrayList()
        @JvmStatic var strongTags: List<MatchResult> = ArrayList()
        @JvmStatic var uTags: List<MatchResult> = ArrayList()

        @JvmStatic var pTags: List<MatchResult> = ArrayList()
        @JvmStatic var brTags: List<MatchResult> = ArrayList()
        @JvmStatic var fontTags: List<MatchResult> = ArrayList()
        @JvmStatic var ulTags: List<MatchResult> = ArrayList()
        @JvmStatic var olTags: List<MatchResult> = ArrayList()
        @JvmStatic var liTags: List<MatchResult> = ArrayList()
        @JvmStatic var divTags: List<MatchResult> = ArrayList()

        @JvmStatic var hrTags: List<MatchResult> = ArrayList()
        @JvmStatic var smallTags: List<MatchResult> = ArrayList()
        @JvmStatic var supTags: List<MatchResult> = ArrayList()
        @JvmStatic var subTags: List<MatchResult> = ArrayList()
        @JvmStatic var delTags: List<MatchResult> = ArrayList()
        @JvmStatic var sTags: List<MatchResult> = ArrayList()
        @JvmStatic var imgTags: List<MatchResult> = ArrayList()
        @JvmStatic var iframeTags: List<MatchResult> = ArrayList()
        /**
         * Unlike the other lists, these matches cover a whole anchor element. Group 1 is the href
         * and group 2 the link text.
         */
        @JvmStatic var aTags: List<MatchResult> = ArrayList()
        @JvmStatic var solveTags: List<MatchResult> = ArrayList()
        @JvmStatic var videoTags: List<MatchResult> = ArrayList()
        @JvmStatic var sourceTags: List<MatchResult> = ArrayList()

        //处理机器人回答内容
        fun handleRobotContent(content: String?, item: FakeFlowItem) {
            // A fresh parser is made per answer. Its question is set from the sent message's hint
            // only on the card route, just before parsing there.
            val intelligentAnswerParser = IntelligentAnswerParser(BaseApplication.getInstance())
            try {
                // For null content, Gson returns null. That case and a missing answer are both
                // reported and end the call without touching the item.
                val result = Gson().fromJson(
                    content,
                    QuestionAnswerResponse::class.java
                )
                // 处理没有数据的异常
                if (result == null || result.answer == null) {
                    ServiceReporter.reportKeyNode("rebot_content_is_null", "send")
                    CtsUserTraceMonitor.reportTrace(
                        103,
                        "robot content is null"
                    )
                    return
                }
                // Empty content, answer types 301 or 101, the "#IAT_BEG" marker or the express
                // customs tag all route the answer to refreshCardContent on the UI thread. Such
                // answers get no typing animation and no menu parsing.
                if (result.answer.content == null || result.answer.content.isEmpty()
                    || 301 == result.answer.type || 101 == result.answer.type
                    || result.answer.content.contains("#IAT_BEG")
                    || result.answer.content.contains("<customs>express</customs>")
                ) {
                    item.msgSendDataBean?.let { intelligentAnswerParser.question = it.hint }
                    activity?.let { activity ->
                        val items = intelligentAnswerParser.parseData(content)
                        // The raw content and the parsed items are handed over together, and the
                        // same FakeFlowItem is refreshed in place.
                        activity.runOnUiThread { CustomServiceActivity.refreshCardContent(activity, content, items, item) }
                    }
                    return
                }

                // The content is parsed a second time here for the streaming route. A null result
                // is treated as an empty list by orEmpty below.
                val ctsItems = intelligentAnswerParser.parseData(content)

                // Posted before any field of the item changes. If activity is null, nothing is
                // posted.
                activity?.let { it.runOnUiThread(DispatchRunnable(it, 1)) }

                // 解析后的每一项数据
                item.sessionId = result.answer.sessionId
                item.shopDataBean = result.answer.shopData
                // The shop data is also published to AiLlmUtil. A null value becomes an empty
                // string there, while the item keeps the null.
                AiLlmUtil.aiLlmText = result.answer.shopData ?: ""
                // Items are applied in order, and later ones overwrite earlier fields. A text item
                // followed by a multimedia item ends with the multimedia item's msgInfo as
                // fakeFlowContent.
                for (ctsItemData in ctsItems.orEmpty()) {
                    if (ctsItemData == null) continue
                    LogUtils.d(
                        "FakeFlowUtil", "CustomServiceItem...: " + ctsItemData.msgInfo + ",it.itemViewType: "
                                + ctsItemData.itemViewType + ", it.class: " + ctsItemData.javaClass.simpleName
                    )

                    // View types 1004 and 1005 are cast to CustomServiceItem without a check. Any
                    // other class throws, and the outer catch then skips the timer start entirely.
                    if (1005 == ctsItemData.itemViewType || 1004 == ctsItemData.itemViewType) {
                        // 原始文本
                        item.fakeFlowContent = ctsItemData.msgInfo ?: ""
                        item.relatedQuestions = (ctsItemData as CustomServiceItem).issues
                    } else if (ctsItemData is CustomServiceItem && 1025 == ctsItemData.itemViewType) {
                        // 是否解决问题
                        LogUtils.d("FakeFlowUtil", "CustomServiceItem...: " + "olve or not solve data" + ctsItemData.msgInfo)
                        LogUtils.d("FakeFlowUtil", "solve or not solve data")
                        // This evaluation request can still be turned off by parseMenu below,
                        // which runs after this loop and clears the flag when deep-link menus are
                        // found.
                        item.isNeedShowEvalItem = true
                        item.submitQuestion = ctsItemData.submitQuestion
                        item.submitAnswer = ctsItemData.submitAnswer
                        item.questionID = ctsItemData.questionID
                    } else if (ctsItemData is CtsMultiMediaItem) {
                        val info = ctsItemData.msgInfo
                        LogUtils.d("FakeFlowUtil", "it is CtsMultiMediaItem...: CtsMultiMediaItem ：" + ctsItemData + " , msgInfo is :" + info)
                        item.imgUrl = ctsItemData.imageUrl
                        item.videoBean = ctsItemData.videoBean
                        item.downloadList = ctsItemData.downloadList
                        // The related questions are copied into a mutable list. A null list stays
                        // null, so bindItem hides the related-question section.
                        item.relatedQuestions = ctsItemData.relatedQuestions?.toMutableList()
                        item.fakeFlowContent = ctsItemData.msgInfo ?: ""
                    }
                }

                // Clearing the init flag lets bindItem stop showing the 1px placeholder and lay
                // out the real content.
                item.isInitStatus = false
                // A menu counts as order-or-shop when the sent message carried an order or a
                // commodity. bindItem uses that flag to force the menu divider on.
                item.menuList = parseMenu(
                    item.fakeFlowContent,
                    item.msgSendDataBean?.order != null || item.msgSendDataBean?.commodity != null, item
                )
                if (item.menuList.isNotEmpty()) {
                    try {
                        // For "Intro<span fakeFlowStyle="uiFlag">…</span
                        // fakeFlowStyle="uiFlag">Tail", the typed text becomes "Intro" and the
                        // folded text becomes "Tail". The menu markup in between is dropped from
                        // both.
                        val temDetailList = item.fakeFlowContent.split("<span fakeFlowStyle=\"uiFlag\">")
                        val temEndList = item.fakeFlowContent.split("</span fakeFlowStyle=\"uiFlag\">")
                        // When the menu span starts at position 0, the part before it is empty,
                        // and fakeFlowContent keeps the whole string including the menu markup.
                        if (temDetailList[0].isNotEmpty()) {
                            item.fakeFlowContent = temDetailList[0].trim()
                        }
                        // If the closing marker is missing, index 1 does not exist and the
                        // exception is logged. By then fakeFlowContent may already have been
                        // trimmed.
                        if (temEndList[1].isNotEmpty()) {
                            item.splitAfterText = temEndList[1].trim()
                        }
                    } catch (e: Exception) {
                        LogUtils.debugWithThrowable("FakeFlowUtil", "get fakeFlowContentArrayByFirst is error", e)
                    }
                } else {
                    // Answers without menus never show folded text, which also clears a value left
                    // over from an earlier parse of the same item.
                    item.splitAfterText = ""
                }

                // The query text is published only after menu markup has been removed, so it
                // matches what will be typed.
                AiLlmUtil.queryText = item.fakeFlowContent
                // A still-running loop is stopped first, which saves its partial text into history
                // before currentText is cleared below.
                if (scheduler != null) {
                    cancelLoop()
                }
                currentText = ""
                // The tag lists and fullContent must be set before the timer starts. The timer
                // reads fullContent's length immediately, and the lists then describe the same
                // text.
                splitTagLists(item)
                fullContent = item.fakeFlowContent
                startUpdateTextTimer(item)
            } catch (e: Exception) {
                // Any failure above, including parse errors and bad casts, is passed to k1_2.c
                // with the exception message. No typing starts in that case.
                com.google.android.exoplayer2.k1_2.c(
                    "IntelligentAnswerBean...: ",
                    e.message ?: "",
                    "FakeFlowUtil"
                )
            }
        }

        //停止定时器
        fun cancelLoop() {
            // shutdown stops further runs of the periodic task, but a run already in progress can
            // still finish. Nulling the field lets the next startUpdateTextTimer create a new
            // executor.
            scheduler?.shutdown()
            scheduler = null
            LogUtils.d("FakeFlowUtil", "cancelLoop mCurrentIndex is : $currentIndex and mLastIndex is:$lastIndex")
            // 主动取消时，未刷新完展示后续内容
            if (currentIndex in 1..<lastIndex) {
                // 添加人工取消提问，以回车换行展示
                currentText += "<br>" + BaseApplication.getInstance().resources.getString(R.string.space_service_cts_ai_outing_stop)
                // 刷新内容到屏幕上
                currentItem?.let {
                    // On a partial stop, the item's full answer is replaced by the partial text
                    // plus the stop notice joined with "<br>". The item is marked manually
                    // cancelled and refreshed on the UI thread.
                    it.fakeFlowContent = currentText
                    it.isManualCancel = true
                    activity?.let { activity ->
                        activity.runOnUiThread {
                            CustomServiceActivity.refreshFakeStreamContent(
                                activity,
                                it, true
                            )
                        }
                    }
                }
            }
            // 已经取消了，把已展示的内容存入机器人消息历史
            if (currentText.isNotEmpty()) {
                // A new FakeFlowItem carries only msgInfo, filled with the text actually shown. An
                // empty currentText, as when nothing was revealed, adds no history entry.
                val customServiceItem = FakeFlowItem()
                customServiceItem.msgInfo =
                    currentText
                CtsBotHistory.addBotMsg(customServiceItem)
            }
            // The reset happens after saving, so a second cancelLoop call finds empty text and
            // indices of 0 and does nothing visible.
            currentIndex = DEFAULT_INDEX
            lastIndex = DEFAULT_INDEX
            currentText = ""
        }

        /**
         * Builds the "was this solved" card that handleRobotContent recognises by view type 1025.
         * Null arguments become empty strings, and the time is stamped at creation.
         */
        fun solveCustomServiceItem(
            question: String?,
            questionId: String?,
            submitQuestion: String?,
            submitAnswer: String?
        ): CtsResolveItem {
            val resolveItem = CtsResolveItem()
            resolveItem.submitQuestion = submitQuestion ?: ""
            resolveItem.submitAnswer = submitAnswer ?: ""
            resolveItem.itemViewType = 1025
            // Marks the card as neither from a CTS card nor from the AI model, with message type
            // 19.
            resolveItem.msgType = 19
            resolveItem.questionID = questionId ?: ""
            resolveItem.question = question ?: ""
            resolveItem.msgTime = System.currentTimeMillis()
            resolveItem.isFromCtsCard = false
            resolveItem.isFromAiLlm = false
            try {
                // The item is serialised before msgInfo is assigned, so the JSON holds the fields
                // set above. A Gson failure is only logged, and the item is still returned with
                // msgInfo unchanged.
                resolveItem.msgInfo = Gson().toJson(resolveItem)
            } catch (e: Exception) {
                LogUtils.e("FakeFlowUtil", "solveCustomServiceItem")
            }
            return resolveItem
        }

        /**
         * Starts the reveal only when no scheduler exists. The current item and lastIndex are
         * captured first, so the task sees them on its first run.
         */
        private fun startUpdateTextTimer(item: FakeFlowItem) {
            try {
                LogUtils.d("FakeFlowUtil", "startUpdateTextTimer aTagRangeList is :" + aTags.size)
                if (scheduler == null) {
                    currentItem = item
                    lastIndex = fullContent.length
                    LogUtils.d("FakeFlowUtil", "mSchedule == null")
                    LogUtils.d("FakeFlowUtil", "start flowContent length : " + fullContent.length)
                    scheduler = Executors.newSingleThreadScheduledExecutor()
                    // The first run has no delay, and each later run starts 25 ms after the
                    // previous one ends. If a run throws, the executor suppresses all further runs
                    // of the task.
                    scheduler?.scheduleWithFixedDelay(
                        FakeFlowTypingRunnable(),
                        0,
                        25,
                        TimeUnit.MILLISECONDS
                    )
                } else {
                    // A call while a loop is running stops that loop and starts nothing.
                    // handleRobotContent avoids this by cancelling before it calls this method.
                    cancelLoop()
                }
            } catch (e: Exception) {
                LogUtils.d("FakeFlowUtil", "fakeFlowContent e is :" + e.printStackTrace())
            }
        }

        /**
         * Every element pattern uses a word boundary after the name. So "</?s\b" matches <s> and
         * </s> but not <span>, "</?b\b" skips <br>, and "</?i\b" skips <img> and <iframe>.
         */
        private fun splitTagLists(item: FakeFlowItem) {
            spanTags =

                Regex("</?span\\b[^>]*>").findAll(item.fakeFlowContent)
                    .toList()
            bTags =

                Regex("</?b\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            iTags =

                Regex("</?i\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            emTags =
                Regex("</?em\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            strongTags =
                Regex("</?strong\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            uTags =
                Regex("</?u\\b[^>]*>").findAll(item.fakeFlowContent).toList()

            pTags =
                Regex("</?p\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            brTags =
                Regex("</?br\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            fontTags =
                Regex("</?font\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            ulTags =
                Regex("</?ul\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            olTags =
                Regex("</?ol\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            liTags =
                Regex("</?li\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            divTags =
                Regex("</?div\\b[^>]*>").findAll(item.fakeFlowContent).toList()

            hrTags =
                Regex("</?hr\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            smallTags =
                Regex("</?small\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            supTags =
                Regex("</?sup\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            subTags =
                Regex("</?sub\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            delTags =
                Regex("</?del\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            sTags =
                Regex("</?s\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            imgTags =
                Regex("</?img\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            iframeTags =
                Regex("</?iframe\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            aTags =
                Regex("<a href=\"(.*?)\".*?>(.*?)</a>").findAll(item.fakeFlowContent).toList()
            solveTags =
                Regex("</?solve\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            videoTags =
                Regex("</?video\\b[^>]*>").findAll(item.fakeFlowContent).toList()
            sourceTags =
                Regex("</?source\\b[^>]*>").findAll(item.fakeFlowContent).toList()
        }

        /**
         * When an item is given, the evaluation context is saved to preferences as JSON before
         * navigating. The GPS branch then routes internally, and every other link goes out as a
         * package-scoped intent.
         */
        fun jumpToTargetPage(context: Context, deepLink: String, fakeFlowItem: FakeFlowItem?) {
            try {
                if (fakeFlowItem != null) {
                    // The hint defaults to an empty string, while the submitted question, answer
                    // and id are stored as they are.
                    val hashMap =
                        HashMap<String?, String?>()
                    hashMap.put(
                        "fenlaLinEvaMsgKey",
                        fakeFlowItem.msgSendDataBean?.hint ?: ""
                    )
                    hashMap.put("fenlaLinEvaSubmitQuestionKey", fakeFlowItem.submitQuestion)
                    hashMap.put("fenlaLinEvaSubmitAnswerKey", fakeFlowItem.submitAnswer)
                    hashMap.put("fenlaLinEvaQuestionIdKey", fakeFlowItem.questionID)

                    val faultInfoJson = Gson().toJson(hashMap)
                    ServicePreferences.getInstance().putString(
                        "com.vivo.space.service.spkey.SERVICE_CTS_ROBOT_FAULT_EVA_INFO",
                        faultInfoJson
                    )
                }
                // The same result value 2 is attached to every intent launched below.
                val fenlaLinResult = 2

                // Links containing "gpsDetection" go through the router with from=6 and return
                // early. The preference write above still happens in that case.
                if (deepLink.contains("gpsDetection")) {
                    RouterHelper.build("/app/gps_detection_activity")
                        .withInt("from", 6).navigation()
                    LogUtils.d("FakeFlowUtil", "jump gps detect")
                    return
                }

                val intent = Intent()
                // Only activities inside the package can handle the intent, and the deep link
                // string is parsed as its data URI.
                intent.setPackage("com.vivo.space")
                intent.data = Uri.parse(deepLink)
                intent.putExtra("jump_fault_check_result", fenlaLinResult)
                // For manual checking links, the subFragment parameter chooses the screen check
                // extra: "touch" or "trichromatic". Other manual links carry no extra.
                if (deepLink.contains("manualChecking")) {
                    // 手动质检的页面
                    if (deepLink.contains("subFragment=screenTouchCheck")) {
                        intent.putExtra("detectScreenKey", "touch")
                    } else if (deepLink.contains("subFragment=screenTrichromaticCheck")) {
                        intent.putExtra("detectScreenKey", "trichromatic")
                    }
                }
                // Any exception, for example when no activity handles the URI, is only logged.
                context.startActivity(intent)
            } catch (e: Exception) {
                LogUtils.e("FakeFlowUtil", "jumpToTargetPage is error: " + e.message + " ")
            }
        }

        /**
         * Collects menu entries from anchors inside the first uiFlag span. Anchors carrying
         * fenlaLinDeepLink are preferred; only when none match are plain anchors taken, with
         * "-1" as the deep link. Content without the opening marker yields an empty list.
         */
        private fun parseMenu(
            content: String,
            isOrder: Boolean,
            item: FakeFlowItem
        ): ArrayList<CtsMenuBean> {
            // The deep-link regex requires href immediately followed by fenlaLinDeepLink. An
            // anchor with other attributes between the two falls back to the plain pattern.
            LogUtils.d("FakeFlowUtil", "getMenuFromContent:$content")
            val menuBeans = ArrayList<CtsMenuBean>()

            try {
                // 按第一个标志分为文本
                val temDetailList = content.split("<span fakeFlowStyle=\"uiFlag\">")
                LogUtils.d("FakeFlowUtil", "menuStartList:$temDetailList")
                // 按第二个标志分为文本
                if (temDetailList.size > 1) {
                    // Only the text between the first opening marker and its closing marker is
                    // searched, so anchors after the menu span never become menus.
                    val menEndList = temDetailList[1].trim().split("</span fakeFlowStyle=\"uiFlag\">")
                    LogUtils.d("FakeFlowUtil", "menEndList: $menEndList")
                    // 解析分割后的文本，筛选出超链接
                    if (menEndList.isNotEmpty()) {
                        val menuAtagRangeList =
                            Regex("<a href=\"(.*?)\" fenlaLinDeepLink=\"(.*?)\".*?>(.*?)</a>").findAll(menEndList[0]).toList()
                        if (menuAtagRangeList.isNotEmpty()) {
                            for (menuAtagStr in menuAtagRangeList) {
                                if (menuAtagStr.groupValues.size > 3) {
                                    LogUtils.d(
                                        "FakeFlowUtil", "deeplink aTagRange0:" + menuAtagStr.groupValues[0]
                                                + ", aTagRange1:" + menuAtagStr.groupValues[1] + ", aTagRange2:" + menuAtagStr.groupValues[2]
                                                + ", " + ", aTagRange3:" + menuAtagStr.groupValues[3]
                                    )
                                    // Arguments are passed as whole match, href, link text, then
                                    // deep link. For <a href="h" fenlaLinDeepLink="d">Buy</a> that
                                    // is (…, "h", "Buy", "d", isOrder).
                                    val menu =
                                        CtsMenuBean(menuAtagStr.groupValues[0], menuAtagStr.groupValues[1], menuAtagStr.groupValues[3], menuAtagStr.groupValues[2], isOrder)
                                    // Finding any deep-link menu clears the evaluation flag that
                                    // handleRobotContent may have set earlier, because parseMenu
                                    // runs after that loop.
                                    menuBeans.add(menu)
                                    // 不展示是否解决问题
                                    item.isNeedShowEvalItem = false
                                }
                            }
                        } else {
                            // This fallback runs only when no anchor matched the deep-link
                            // pattern. A span mixing both kinds therefore yields only the
                            // deep-link anchors.
                            val menuAtagRangeList1 = Regex("<a href=\"(.*?)\".*?>(.*?)</a>").findAll(menEndList[0]).toList()
                            for (menuAtagStr in menuAtagRangeList1) {
                                if (menuAtagStr.groupValues.size > 2) {
                                    LogUtils.d("FakeFlowUtil", "aTagRange0:" + menuAtagStr.groupValues[0] + ", aTagRange1:" + menuAtagStr.groupValues[1] + ", aTagRange2:" + menuAtagStr.groupValues[2])
                                    // The "-1" deep link marks fallback menus. bindItem skips the
                                    // exposure report for a first menu carrying it.
                                    val menu = CtsMenuBean(menuAtagStr.groupValues[0], menuAtagStr.groupValues[1], menuAtagStr.groupValues[2], "-1", isOrder)
                                    menuBeans.add(menu)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("FakeFlowUtil", "getMenuFromContent is error", e)
            }
            // Exceptions are logged, and whatever menus were collected before the failure are
            // still returned.
            return menuBeans
        }

        /**
         * Fills a holder from the item in three states: the init placeholder, still typing (isOver
         * false, text only), and finished. Only the finished state shows menus, media, downloads,
         * related questions and folded text.
         */
        fun bindItem(holder: FakeFlowDelegate.ItemHolder, item: FakeFlowItem, context: Context, isDesignatedPrice: Boolean) {
            // 动画展示中状态，清空一些view并调整宽高
            if (item.isInitStatus) {
                // While waiting for the first content, every section is hidden and the root is
                // shrunk to the px1 dimension, so the row takes almost no space.
                holder.textContent.visibility = View.GONE
                holder.menuRecyclerView.visibility = View.GONE
                holder.menuDivider.visibility = View.GONE
                holder.issuesLayout.visibility = View.GONE
                holder.questionRecyclerView.visibility = View.GONE
                holder.image.visibility = View.GONE
                holder.videoStartButton.visibility = View.GONE
                holder.coverImage.visibility = View.GONE
                holder.downloadDivider.visibility = View.GONE
                holder.downloadContainer.visibility = View.GONE
                holder.flowImageView.visibility = View.GONE
                holder.rootLayout.layoutParams.height = context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.px1)
                // Clearing the drawable stops a recycled holder from showing a previous item's
                // image.
                holder.image.setImageDrawable(null)
                return
            }
            // The placeholder branch changed the root's height, so both width and height are
            // restored on every normal bind.
            holder.rootLayout.layoutParams.width = ServiceImageUtils.getImageWidth(context)
            holder.rootLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // The text is rebound on each call with the current fakeFlowContent. That is how
            // partial text appears while typing continues.
            if (item.fakeFlowContent == null || item.fakeFlowContent.isEmpty()) {
                holder.textContent.visibility = View.GONE
            } else {
                holder.textContent.visibility = View.VISIBLE
                holder.textContent.setLinkifiedText(item.fakeFlowContent)
            }

            // Link taps in the main text are forwarded as action 4 with the URL. Nothing happens
            // if the item has no click listener.
            holder.textContent.setLinkListener(object : CtsFakeFlowHtmlTextView.OnLinkClickListener {
                override fun onLinkClick(url: String?) {
                    item.getItemClickListener?.onItemAction(4, url, false, null)
                }
            })
            if (item.isOver) {
                // menu
                if (item.menuList.isNotEmpty() && (item.menuList.size > 4 || item.menuList[0].isOrderOrShop)) {
                    // The divider shows when there are more than four menus or the first one is
                    // order/shop. For example, five menus show it, while three plain menus do not.
                    holder.menuDivider.visibility = View.VISIBLE
                } else {
                    holder.menuDivider.visibility = View.GONE
                }

                val recyclerView = holder.menuRecyclerView
                val menuList = item.menuList
                if (menuList.isEmpty()) {
                    recyclerView.visibility = View.GONE
                } else {
                    // A new adapter and layout manager are created on every bind, and scrolling to
                    // itemCount moves the list to its end.
                    val adapter = CtsMenuAdapter(menuList)
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = adapter
                    recyclerView.scrollToPosition(adapter.itemCount)
                    adapter.menuListener = AiLlmMenuClickListener(context, item)
                    recyclerView.post(MenuScrollToEndRunnable(isDesignatedPrice))
                    // The first menu is reported once per menu bean, and only when it came from
                    // the deep-link pattern.
                    if (menuList.isNotEmpty() && !menuList[0].isExpose() && "-1" != menuList[0].menuDeepLink) {
                        ServiceReporter.reportFenlaLin("169|045|02|077", menuList[0].menuName)
                        menuList[0].markExposed()
                    }
                }

                // 视频/图片
                val coverImage = holder.image
                val startButton = holder.videoStartButton
                val pictureImage = holder.coverImage
                val downloadDivider = holder.downloadDivider
                val downloadContainer = holder.downloadContainer
                val videoBean = item.videoBean
                // Without a video bean, the download list is hidden too. Downloads are only shown
                // for answers that have a video bean.
                if (videoBean == null) {
                    coverImage.visibility = View.GONE
                    startButton.visibility = View.GONE
                    pictureImage.visibility = View.GONE
                    downloadDivider.visibility = View.GONE
                    downloadContainer.visibility = View.GONE
                } else {
                    val videoUrl = item.videoBean?.url
                    // The start button appears only when the video has a non-empty URL. The cover
                    // can still show an image without it.
                    startButton.visibility = if (videoUrl != null && videoUrl.isNotEmpty()) View.VISIBLE else View.GONE
                    // The video's own image is preferred, and item.imageUrl is used only when that
                    // is null.
                    val imgString = item.videoBean?.img ?: item.imageUrl
                    // The click listener is set even when the cover ends up hidden.
                    coverImage.setOnClickListener(MultiActionClickListener(startButton, 0, item, context))
                    if (imgString == null || imgString.isEmpty()) {
                        coverImage.visibility = View.GONE
                        pictureImage.visibility = View.GONE
                    } else {
                        coverImage.visibility = View.VISIBLE
                        pictureImage.visibility = View.VISIBLE
                        // holder.image receives the picture, and holder.coverImage is passed as
                        // the background view.
                        loadPicture(context, coverImage, pictureImage, imgString, isDesignatedPrice)
                    }
                    val downloadList = item.downloadList
                    if (downloadList == null || downloadList.isEmpty()) {
                        downloadDivider.visibility = View.GONE
                        downloadContainer.visibility = View.GONE
                    } else {
                        downloadDivider.visibility = View.VISIBLE
                        downloadContainer.visibility = View.VISIBLE
                        // Child views are matched to the valid entries in order and reused.
                        // Entries without a name or url are skipped.
                        var viewIndex = 0
                        for (i in downloadList.indices) {
                            val downloadBean = downloadList[i]

                            val name = downloadBean.name
                            val url = downloadBean.url

                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                                // Existing children are reused by position. For example, entries
                                // [ok, no-url, ok] fill children 0 and 1, and the skipped entry
                                // takes no slot.
                                val child = downloadContainer.getChildAt(viewIndex)
                                if (child == null) {
                                    val resourceItem = MultiMediaItemView2(context, downloadBean)
                                    resourceItem.actionView.setOnClickListener(DownloadClickListener())
                                    resourceItem.progressView.setOnClickListener(ProgressTextClickListener())
                                    // activity is a CustomServiceActivity? field, so this check
                                    // only excludes null. The download state is queried before the
                                    // row is refreshed, so the row shows it right away.
                                    if (activity is CustomServiceActivity) {
                                        downloadBean.downloadState = (activity as CustomServiceActivity).queryDownloadStatus(downloadBean.url)
                                    }
                                    //第一步初始化item
                                    resourceItem.refresh(downloadBean)

                                    downloadContainer.addView(resourceItem, viewIndex)
                                } else {
                                    if (activity is CustomServiceActivity) {
                                        downloadBean.downloadState = (activity as CustomServiceActivity).queryDownloadStatus(downloadBean.url)
                                    }
                                    // refresh item
                                    (child as MultiMediaItemView2).refresh(downloadBean)
                                }
                                viewIndex++
                            }
                        }
                        val size = viewIndex
                        // Children beyond the valid count are removed from the end. With two valid
                        // entries and four children, indices 3 and then 2 are removed.
                        if (downloadContainer.childCount > size) {
                            // 移除多余的子view
                            for (i in downloadContainer.childCount - 1 downTo size) {
                                downloadContainer.removeViewAt(i)
                            }
                        }
                    }

                    // This flag is shared with the related-question report below. Whichever sets
                    // it first in a bind stops the other from reporting for this item.
                    if (!item.isExposured && !TextUtils.isEmpty(item.question)) {
                        ServiceReporter.reportQuestionExpose(item.question, item.triggerType)
                        item.setIsExposured(true)
                    }
                }

                // 大图
                val flowImageView = holder.flowImageView
                // imgUrl feeds the large image, separate from the imageUrl used as a video-cover
                // fallback.
                val imgUrl = item.imgUrl
                if (imgUrl.isNullOrEmpty()) {
                    flowImageView.visibility = View.GONE
                } else {
                    flowImageView.visibility = View.VISIBLE
                    // The tap listener gets mode 1 and the same URL that is loaded.
                    flowImageView.setOnClickListener(GroupChatClickListener(1, imgUrl, context))
                    loadPicture(context, flowImageView, null, imgUrl, isDesignatedPrice)
                }
                // 相关问题
                val issuesLayout = holder.issuesLayout
                val questionRecyclerView = holder.questionRecyclerView
                // An empty or null related-question list hides both the header layout and the
                // list.
                if (ListUtils.isListEmpty(item.relatedQuestions)) {
                    issuesLayout.visibility = View.GONE
                    questionRecyclerView.visibility = View.GONE
                } else {
                    issuesLayout.visibility = View.VISIBLE
                    questionRecyclerView.visibility = View.VISIBLE

                    // The null fallback is only for typing; the emptiness check above has already
                    // excluded null.
                    val issues = item.relatedQuestions ?: mutableListOf()
                    val adapter = RelatedQuestionAdapter(item, issues)

                    questionRecyclerView.layoutManager = LinearLayoutManager(context)
                    questionRecyclerView.adapter = adapter
                    questionRecyclerView.post(QuestionScrollToEndRunnable(isDesignatedPrice))
                    if (!item.isExposured) {
                        val relatedQuestionTagList = item.relatedQuestions
                        if (relatedQuestionTagList != null) {
                            val map = HashMap<String?, String?>()
                            // Questions are joined with "|", so ["A","B"] is reported as "A|B".
                            // The app code falls back to "paradise" while CtsConfig is not
                            // initialised.
                            map.put("question", TextUtils.join("|", relatedQuestionTagList))
                            map.put("appCode", if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise")
                            map.put("trigger_type", item.triggerType)
                            VivoDataReportUtils.reportTraceImmediateEvent(1, "169|014|02|077", map)
                        }
                        item.setIsExposured(true)
                    }
                }

                // 折叠文本
                LogUtils.d("FakeFlowUtil", "item.splitAfterText:" + item.splitAfterText)
                if (item.splitAfterText == null || item.splitAfterText.isEmpty() || item.splitAfterText.trim().isEmpty()) {
                    holder.menuSplitTextLayout.visibility = View.GONE
                } else {
                    try {
                        // Visibility is decided from the rendered text, not the markup. Folded
                        // text of "<br><br>" renders to whitespace only, so the section stays
                        // hidden.
                        val splitHtmlText: CharSequence? = Html.fromHtml(item.splitAfterText.trim(), null, null)
                        LogUtils.d("FakeFlowUtil", "splitHtmlText:$splitHtmlText")
                        if (splitHtmlText == null || splitHtmlText.isEmpty() || splitHtmlText.trim().isEmpty()) {
                            holder.menuSplitTextLayout.visibility = View.GONE
                        } else {
                            holder.menuSplitTextLayout.visibility = View.VISIBLE
                            holder.menuSplitText.setLinkListener(object : CtsFakeFlowHtmlTextView.OnLinkClickListener {
                                override fun onLinkClick(url: String?) {
                                    item.getItemClickListener?.onItemAction(4, url, false, null)
                                }
                            })
                            // The untrimmed folded markup is what gets displayed. Its links use
                            // the same action 4 forwarding as the main text.
                            holder.menuSplitText.setLinkifiedText(item.splitAfterText)
                        }
                    } catch (e: Exception) {
                        LogUtils.d("FakeFlowUtil", "splitHtmlText is error")
                    }
                }
            } else {
                // 清空view并隐藏其他view
                holder.menuRecyclerView.visibility = View.GONE
                // Unlike the placeholder branch, the text view and root size are left alone, so
                // partial text keeps showing while typing runs.
                holder.menuSplitTextLayout.visibility = View.GONE
                holder.menuDivider.visibility = View.GONE
                holder.issuesLayout.visibility = View.GONE
                holder.questionRecyclerView.visibility = View.GONE
                holder.image.visibility = View.GONE
                holder.videoStartButton.visibility = View.GONE
                holder.coverImage.visibility = View.GONE
                holder.downloadDivider.visibility = View.GONE
                holder.downloadContainer.visibility = View.GONE
                holder.flowImageView.visibility = View.GONE
                holder.image.setImageDrawable(null)
            }
        }

        /**
         * Works out the display size of a loaded image and passes it to the callback. The "w" and
         * "h" URL parameters are preferred, and the drawable's intrinsic size is used when they
         * are missing or not numbers.
         */
        fun resolveImageSize(
            resource: Drawable,
            context: Context,
            imgString: String,
            callback: (Int, Int) -> Unit
        ) {
            val uri = Uri.parse(imgString)
            // A value that is not a number, such as "w=abc", parses to null and becomes 0, which
            // triggers the fallback below.
            var width = uri.getQueryParameter("w")?.toIntOrNull() ?: 0
            var height = uri.getQueryParameter("h")?.toIntOrNull() ?: 0
            if (width == 0) {
                LogUtils.e("FakeFlowUtil", "url width = 0")
                width = resource.intrinsicWidth
            }
            if (height == 0) {
                LogUtils.e("FakeFlowUtil", "url height = 0")
                height = resource.intrinsicHeight
            }
            LogUtils.e("FakeFlowUtil", "onResourceReady width is:" + width + " height is: " + height + ", source is : " + imgString)
            val bound = FaceManager.getDrawableBounds(context)
            var maxWidth = width
            var maxHeight = height

            // Images shorter than bound are scaled up. For width 100, height 50 and bound 200, the
            // width becomes 100*200/50-10 = 390 and the height 200-10 = 190.
            if (height < bound) {
                // 按安全区高度等比放大
                maxWidth = width * bound / height - 10
                // height*bound/height reduces to bound, so the scaled height is always bound minus
                // 10.
                maxHeight = height * bound / height - 10
                LogUtils.e("FakeFlowUtil", "onResourceReady bound is : " + bound + ", width is:" + maxWidth + " height is: " + maxHeight)
            }
            // 根据宽高比适配高度
            if (maxWidth > 300) {
                // Widths above 300 are set to the image width minus three dp16 margins, keeping
                // the aspect ratio. In the example the ratio 190/390 ≈ 0.487 sets the height.
                val ratio = maxHeight.toFloat() / maxWidth
                maxWidth = ServiceImageUtils.getImageWidth(context) - context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16) * 3
                maxHeight = (maxWidth * ratio).toInt()
                LogUtils.e("FakeFlowUtil", "onResourceReady ratio is : $ratio, width is :$maxWidth, ratioHeight is : $maxHeight")
            }
            // The callback runs on the caller's thread with the final pair. When neither step
            // applies, the original width and height are passed through.
            callback.invoke(maxWidth, maxHeight)
        }

        /**
         * Chooses a loader from the path. GIF paths go through ForumImageLoader with the CTS
         * picture option, and all others through plain Glide, each with a callback object that
         * holds both views and the price flag.
         */
        private fun loadPicture(
            context: Context,
            flowImageView: SpaceImageView,
            bgImageView: SpaceImageView?,
            imgString: String,
            isDesignatedPrice: Boolean
        ) {
            val isGif = GifUtils.isGifPath(imgString)
            if (isGif) {

                ForumImageLoader.getInstance().displayImageWithOptions(
                    context, imgString, flowImageView,
                    ServiceGlideOption.OPTION.SERVICE_OPTIONS_CTS_SHOW_PICTURE,
                    GlideGifRequestListener(context,flowImageView,bgImageView,imgString,isDesignatedPrice)
                )
            } else {
                // The image loads into a custom target, so sizing and showing the view are left to
                // ImageTargetCallback rather than Glide's default view target.
                Glide.with(context).load(imgString).into(
                    ImageTargetCallback(context,flowImageView,bgImageView,imgString,isDesignatedPrice)
                )

            }
        }

    }
}
