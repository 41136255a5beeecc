/*
 * Streams an AI answer for the customer-service chat over server-sent events and types it into the
 * chat one character at a time. askAiLlm adds placeholder rows through the chat helper, resets the
 * per-answer state and launches a coroutine that posts the request from buildRequest and opens the
 * event source. The listener collects text, products, posts and extra beans into locals and
 * fields, then pushes a fresh snapshot through updateContentItem. That method stores the snapshot
 * as currentItem and starts a single-thread scheduler that calls drainTypingQueue every 25 ms;
 * each tick moves one queued character to the screen, and once the queue is empty and the answer
 * is really done, the last tick attaches the extras, refreshes a final time and stops the
 * scheduler. requestSeq marks the current request, and the view model's monitor guards
 * typingQueue, the item swap and each drain tick.
 */
package com.vivo.space.service.customservice.aillm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.vivo.seckeysdk.utils.SecurityKeyException
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsChatViewHelper
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import customservice.CustomServiceSession
import app.obveto.NetConnectUtil
import okhttp3.Cookie
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONObject
import app.exposure.ServiceReporter
import security.SecKeyManager
import security.SecurityUrlFilter
import cts.CtsUserTraceMonitor
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AiLlmViewModel : ViewModel() {
    /**
     * Coroutine that builds the request and connects the stream; a new question or cancelRequest
     * cancels it and sets it to null.
     */
    private var job: Job? = null

    /**
     * Live stream for the latest question. It is cancelled before a new one opens, in
     * cancelRequest and in onCleared, so only one stream feeds the shared fields at a time.
     */
    private var eventSource: RealEventSource? = null
    private var activity: CustomServiceActivity? = null
    private var chatAdapter: CtsChatViewHelper? = null
    /**
     * Latest snapshot stored by updateContentItem. drainTypingQueue changes this same object in
     * place and hands it to the activity. Its realDone flag means the stream has ended but the
     * typing has not yet been flushed.
     */
    private var currentItem: AiLlmContentItem = AiLlmContentItem()
    /**
     * Extras collected while streaming. They are reset for each question and in onOpen, and they
     * reach currentItem only at the final drain tick or in finishManualCancel.
     */
    private var recommendQuestionList: ArrayList<String>? = null
    private var contactPeopleBean: ContactServiceInfo? = null
    private var deepLinkDataBean: JumpInfo? = null
    private var solveDataBean: FaqAnswer? = null
    /**
     * Loaded once at construction. askAiLlm draws two different entries from it, so the array must
     * hold at least two entries or that draw cannot finish.
     */
    private val sampleQuestions: Array<String> = BaseApplication.getInstance().resources
        .getStringArray(R.array.space_service_ai_llm_recommend_question)
    private var pickedQuestions: Array<String>? = null
    /**
     * The listener thread fills it and the scheduler thread empties it, so every access holds the
     * view model's monitor.
     */
    private val typingQueue = LinkedList<Char>()// 用于存储待显示的文字
    private var streamAnswer: String = ""        // 回答文字从头至尾累积的数据
    /**
     * The session id from a "bluelm" event. For the other answer types it is today's midnight in
     * epoch milliseconds, as a string. It is copied to currentItem at the final drain tick.
     */
    private var aiSessionId: String = ""
    private var bbsPostsList: List<BbsBean>? = null//推荐贴子信息
    /**
     * Created lazily by updateContentItem, with at most one at a time. It is shut down and set to
     * null when typing finishes, before a manual finish and in onCleared.
     */
    private var scheduler: ScheduledExecutorService? = null
    /**
     * Incremented by each askAiLlm call and by onCleared. Each listener keeps its own seq, so
     * onFailure ignores callbacks from a superseded stream. It is volatile because OkHttp threads
     * read it.
     */
    @Volatile
    private var requestSeq = 0
    /**
     * Read and written through the companion's getCookies and setCookies.
     */
    internal var cookies: List<Cookie>? = null
    private var fromBlueLLM = true//标记平台来源，默认是蓝心，否则是九问
    private var triggerType: String = "4"//标记本次展示的触发来源，默认是4-AI回答，2-AI单轮，3-AI续答
    /**
     * True at the start of each stream. The drain sets it to false once currentItem shows a
     * non-empty product list; after that, later product lists in the same stream are ignored and
     * isNeedUpdateProductUI is false.
     */
    private var showProducts = true

    /**
     * The helper that receives the placeholder and error rows. Without it, askAiLlm adds no rows
     * but still streams.
     */
    fun setChatAdapter(chatAdapter: CtsChatViewHelper) {
        this.chatAdapter = chatAdapter
    }

    /**
     * The refresh target for drainTypingQueue and finishManualCancel, also shared with
     * FakeFlowUtil. Without it, the queue still drains but nothing is shown.
     */
    fun attachActivity(act: CustomServiceActivity) {
        this.activity = act
        FakeFlowUtil.activity = act
    }

    /**
     * hashMap holds the request fields, and buildRequest adds "lastAnswer" to it. The steps run in
     * order: flush the previous finished answer, check the network, add the rows, reset the state,
     * cancel the old request, then launch the new one.
     */
    fun askAiLlm(hashMap: HashMap<String, String>, msgSendDataBean: CustomServiceSession) {

        // The previous stream ended but its characters are still being typed. Stop the typer and
        // show that answer as stopped before the fields below are reset.
        if (currentItem.realDone) {
            scheduler?.shutdown()
            scheduler = null
            finishManualCancel()
        }
        // The hint serves as the user query, both in reports and in every item built below; null
        // becomes "".
        val userInputLocal = msgSendDataBean.hint ?: ""

        // With no network, one error row is added and the feedback is reported. No placeholders
        // are added, no state is reset and no request is sent.
        if (NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
            chatAdapter?.let { adapter ->
                val errorItem = CustomServiceItem().apply {
                    msgType = 1
                    itemViewType = 1004
                    msgTime = System.currentTimeMillis()
                    msgInfo = BaseApplication.getInstance().resources
                        .getString(com.vivo.space.lib.R.string.space_lib_net_un_connect)
                }
                adapter.addItem(errorItem, false)
            }
            ServiceReporter.reportAiAnswerFeedback(
                "3",
                userInputLocal
            )
            return
        }

        // Three rows are added in this order: the answer, the fake flow row and a bottom
        // placeholder. The answer row's currentSystemTime is reused by every item the listener
        // builds.
        val aiLlmContentItem = AiLlmContentItem("", true).apply {
            itemViewType = 1043
            currentSystemTime = System.currentTimeMillis()
        }
        chatAdapter?.addItem(aiLlmContentItem, false)
        // The listener keeps this row and sends "single" events into it through FakeFlowUtil,
        // never into the streamed answer.
        val fakeFlowItem = FakeFlowItem().apply {
            itemViewType = 1046
            currentSystemTime = System.currentTimeMillis()
            isInitStatus = true
            this.msgSendDataBean = msgSendDataBean
            isNeedShowEvalItem = false
        }
        chatAdapter?.addItem(fakeFlowItem, false)
        val bottomPlaceItem = AiLlmBottomPlaceItem().apply {
            itemViewType = 1045
        }
        chatAdapter?.addItem(bottomPlaceItem, false)

        // 随机两个问题
        val random = Random(System.currentTimeMillis())
        val idx1 = random.nextInt(sampleQuestions.size)
        var idx2 = random.nextInt(sampleQuestions.size)
        while (idx2 == idx1) {
            idx2 = random.nextInt(sampleQuestions.size)
        }
        // Every item built for this answer carries these two questions as boundaryQuestionArray.
        pickedQuestions = arrayOf(sampleQuestions[idx1], sampleQuestions[idx2])
        // onOpen repeats this reset when the connection opens.
        streamAnswer = ""
        bbsPostsList = null
        recommendQuestionList = null
        contactPeopleBean = null
        deepLinkDataBean = null
        solveDataBean = null
        aiSessionId = ""
        // Cleared under the monitor because a scheduler tick may still be draining the queue.
        synchronized(this) { typingQueue.clear() }
        val currentSystemTime = aiLlmContentItem.currentSystemTime
        try {
            // The old fake flow loop, job and stream are stopped first. requestSeq then advances,
            // so late failures from the old stream fail the seq check.
            FakeFlowUtil.cancelLoop()
            job?.cancel()
            job = null

            val seq = ++requestSeq
            eventSource?.cancel()
            eventSource = null

            LogUtils.debug(TAG, "userInputLocal: $userInputLocal")
            // These locals hold the full text and metadata as received, while streamAnswer holds
            // only what has been typed so far.
            var streamText = ""    // 问答展示文字数据接收器
            var conversationId = ""
            var bbsPosts: List<BbsBean>? = null
            var parsedProductList: List<GoodsItem>? = null
            var processType = ""
            // OkHttp calls these methods off the main thread, which is why every screen update
            // goes through runOnUiThread.
            val sseListener = object : EventSourceListener() {
                // responseText becomes true once any non-empty answer text arrives and is passed
                // on as isHaveAnswerTextOut. isResponseEvent is set by "single" and "error"
                // events; after that, onFailure and onClosed return early.
                private var responseText = false
                private var isResponseEvent = false

                // Each call makes a new item from the current locals and fields, so
                // updateContentItem replaces currentItem instead of changing the old one.
                private fun buildContentItem(
                    currentTime: Long,
                    isDone: Boolean,
                    isEmptyAnswer: Boolean,
                    hasResponseText: Boolean
                ): AiLlmContentItem {
                    return AiLlmContentItem(
                        aiLlmText = streamText,
                        startRequest = false,
                        productList = parsedProductList,
                        bbsPostsList = bbsPosts,
                        done = isDone,
                        emptyAnswer = isEmptyAnswer,
                        type = processType,
                        userQuery = userInputLocal,
                        conversationId = conversationId,
                        currentSystemTime = currentTime,
                        boundaryQuestionArray = pickedQuestions,
                        isHaveAnswerTextOut = hasResponseText,
                        isFromBlueLLM = fromBlueLLM,
                        msgSendDataBean = msgSendDataBean,
                        isNeedUpdateProductUI = showProducts
                    ).apply {
                        itemViewType = 1043
                        this.triggerType = this@AiLlmViewModel.triggerType
                    }
                }

                // Resets all per-answer state again, including fromBlueLLM to true, triggerType to
                // "4" and showProducts to true, before any event arrives.
                override fun onOpen(eventSource: EventSource, response: Response) {
                    super.onOpen(eventSource, response)
                    LogUtils.debug(TAG, "onOpen...")
                    streamText = ""
                    conversationId = ""
                    bbsPosts = null
                    parsedProductList = null
                    processType = ""
                    responseText = false
                    fromBlueLLM = true
                    synchronized(this@AiLlmViewModel) { typingQueue.clear() }
                    streamAnswer = ""
                    bbsPostsList = null
                    recommendQuestionList = null
                    contactPeopleBean = null
                    deepLinkDataBean = null
                    solveDataBean = null
                    aiSessionId = ""
                    isResponseEvent = false
                    triggerType = "4"
                    showProducts = true;
                }

                // Handles only the current request. Timeouts and unknown hosts mark the answer as
                // overtime; any other failure is treated as a manual cancel.
                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                    super.onFailure(eventSource, t, response)
                    if (seq != requestSeq) return
                    LogUtils.debug(TAG, "onFailure...：?.javaClass?.name ${t?.javaClass?.name}")
                    if (isResponseEvent) {
                        LogUtils.debug(TAG, "onFailure...: isResponseEvent")
                        return
                    }
                    // emptyAnswer is true when no text has arrived yet.
                    val itemAppend = buildContentItem(currentSystemTime, true, streamText.isEmpty(), responseText)
                    if (t is SocketTimeoutException || t is ConnectTimeoutException || t is UnknownHostException) {
                        itemAppend.isManualCancel = false
                        itemAppend.isOverTime = true
                    } else {
                        itemAppend.isManualCancel = true
                        itemAppend.isOverTime = false
                        // The stop text is appended once to the partial text: "Hello" becomes
                        // "Hello" plus the stop text, and text that already contains it stays
                        // unchanged. The partial text is also saved as the next request's
                        // lastAnswer.
                        if (streamText.isNotEmpty()) {
                            AiLlmUtil.queryText = streamText
                            if (!streamText
                                    .contains(BaseApplication.getInstance().getResources()
                                        .getString(R.string.space_service_cts_ai_outing_stop))
                            ) {
                                streamText += BaseApplication.getInstance().getResources()
                                    .getString(R.string.space_service_cts_ai_outing_stop)
                            }
                            itemAppend.aiLlmText = streamText
                        }
                    }
                    // With isFailed set, the next drain tick skips the remaining queued characters
                    // and finishes at once, showing aiLlmText as built here.
                    itemAppend.isFailed = true
                    itemAppend.realDone = true
                    AiLlmUtil.addBotMsgTip(itemAppend, streamText)
                    updateContentItem(itemAppend)
                    CtsUserTraceMonitor.reportTrace(
                        102,
                        t?.javaClass?.name
                    )
                }

                // Events are handled by their type. Any exception, such as bad JSON, is logged and
                // only that event is dropped; the stream goes on.
                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    super.onEvent(eventSource, id, type, data)
                    LogUtils.debug(TAG, "onEvent...: type: $type")
                    try {
                        when (type) {
                            "single" -> {
                                // Routed to the fake flow row with triggerType "2".
                                // isResponseEvent is set so that a later close or failure does not
                                // overwrite the answer row.
                                isResponseEvent = true
                                fakeFlowItem.triggerType = "2"
                                FakeFlowUtil.handleRobotContent(data, fakeFlowItem)
                            }

                            "error" -> {
                                // Ends the answer as a failed overtime result, even if text has
                                // already been typed.
                                isResponseEvent = true
                                val itemAppend = buildContentItem(
                                    currentSystemTime,
                                    true,
                                    streamText.isEmpty(),
                                    responseText
                                ).apply {
                                    isManualCancel = false
                                    isOverTime = true
                                    isFailed = true
                                    realDone = true
                                }
                                updateContentItem(itemAppend)
                            }

                            "", "bluelm", "jiuwen" -> {
                                // The three answer types share one JSON shape. A new product list
                                // is taken only while showProducts is still true.
                                val aiContentOutputBean =
                                    Gson().fromJson(data, AiLlmStreamOutBean::class.java)
                                aiContentOutputBean?.let { outputBean ->
                                    if ((!outputBean.productList.isNullOrEmpty() && showProducts)) {
                                        parsedProductList = outputBean.productList
                                    }
                                    // For "bluelm", text comes from message; for "" and "jiuwen",
                                    // it comes from answer. Each chunk's characters are queued in
                                    // arrival order.
                                    if ("bluelm" == type) {
                                        // A chunk with an empty session id does not erase an id
                                        // received earlier.
                                        if (outputBean.sessionId.isNotEmpty()) {
                                            aiSessionId = outputBean.sessionId
                                        }
                                        fromBlueLLM = true
                                        triggerType = "4"
                                        outputBean.message?.takeIf { it.isNotEmpty() }?.let { textPart ->
                                            streamText += textPart
                                            responseText = true
                                            synchronized(this@AiLlmViewModel) { textPart.forEach { ch -> typingQueue.add(ch) } }
                                        }
                                    } else {
                                        outputBean.answer?.takeIf { it.isNotEmpty() }
                                            ?.let { textPart ->
                                                // 以当天零点的时间戳作为会话标识
                                                var todayStart = ""
                                                try {
                                                    // Any time on a given day gives that day's
                                                    // 00:00:00.000 in the device's default time zone. If
                                                    // Calendar throws, the id becomes "".
                                                    todayStart = Calendar.getInstance().apply {
                                                        set(Calendar.HOUR_OF_DAY, 0)
                                                        set(Calendar.MINUTE, 0)
                                                        set(Calendar.SECOND, 0)
                                                        set(Calendar.MILLISECOND, 0)
                                                    }.timeInMillis.toString()
                                                } catch (_: Exception) {
                                                }
                                                aiSessionId = todayStart
                                                fromBlueLLM = false
                                                triggerType = "3"
                                                // conversationId is overwritten by every chunk and
                                                // also saved as AiLlmUtil.openId.
                                                streamText += outputBean.answer
                                                conversationId = outputBean.conversationId
                                                responseText = true
                                                synchronized(this@AiLlmViewModel) { textPart.forEach { ch -> typingQueue.add(ch) } }
                                                AiLlmUtil.openId = conversationId
                                            }
                                    }
                                    // Duplicates by tid are removed, and the result is kept both
                                    // locally and in the field used at the final drain tick.
                                    outputBean.bbsList?.takeIf { it.isNotEmpty() }?.let {
                                        bbsPosts = outputBean.bbsList
                                        bbsPosts = filterUniqueBbsPosts(bbsPosts)
                                        bbsPostsList = bbsPosts
                                    }
                                    outputBean.type?.takeIf { it.isNotEmpty() }?.let {
                                        processType = it
                                    }
                                    if (outputBean.contactPeopleBean != null) {
                                        contactPeopleBean = outputBean.contactPeopleBean
                                    }
                                    if (outputBean.deepLinkDataBean != null) {
                                        deepLinkDataBean = outputBean.deepLinkDataBean
                                    }
                                    // Blank entries are dropped: ["a", " ", "b"] becomes ["a",
                                    // "b"]. A list with only blanks gives an empty list, not null.
                                    outputBean.recommendList?.takeIf { it.isNotEmpty() }?.let {
                                        val cleanBeans: MutableList<String> =
                                            it.filterNot { bean -> bean.isBlank() }
                                                .toMutableList()
                                        recommendQuestionList = ArrayList(cleanBeans)
                                    }
                                    if (outputBean.solveDataBean != null) {
                                        solveDataBean = outputBean.solveDataBean
                                    }

                                    // Every parsed chunk pushes a fresh snapshot, with or without
                                    // text. realDone follows the server's done flag, and the drain
                                    // waits for it before finishing.
                                    val itemAppend = buildContentItem(
                                        currentSystemTime,
                                        outputBean.done,
                                        false,
                                        responseText
                                    ).apply {
                                        isFailed = false
                                        realDone = outputBean.done
                                    }
                                    updateContentItem(itemAppend)
                                }
                            }

                            else -> {
                                LogUtils.debug(TAG, "onEvent... type is else case")
                            }
                        }
                    } catch (ex: Exception) {
                        LogUtils.error(TAG, "onEvent error: ", ex)
                    }
                }

                // Normal end of the stream. realDone is set even if no chunk said done, so the
                // drain finishes once the queue is empty. The full text becomes the next
                // lastAnswer.
                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    LogUtils.debug(TAG, "onClosed...")
                    if (isResponseEvent) {
                        LogUtils.debug(TAG, "onClosed...: isResponseEvent")
                        return
                    }
                    val itemAppend = buildContentItem(currentSystemTime, true, false, responseText)
                    itemAppend.isFailed = false
                    AiLlmUtil.addBotMsgTip(itemAppend, streamText)
                    itemAppend.realDone = true
                    updateContentItem(itemAppend)
                    AiLlmUtil.queryText = streamText
                }
            }
            // The request is built and connected inside the coroutine. With a 12-second read
            // timeout, a gap of more than 12 s between chunks fails with SocketTimeoutException
            // and takes the overtime branch.
            job = viewModelScope.launch {
                val originalRequest = buildRequest(hashMap)
                eventSource = RealEventSource(originalRequest, sseListener)
                eventSource?.connect(
                    OkHttpClient.Builder()
                        .readTimeout(
                            12L,
                            java.util.concurrent.TimeUnit.SECONDS
                        )
                        .writeTimeout(
                            20L,
                            java.util.concurrent.TimeUnit.SECONDS
                        )
                        .connectTimeout(
                            12L,
                            java.util.concurrent.TimeUnit.SECONDS
                        )
                        .cookieJar(AiLlmCookieJar(this@AiLlmViewModel))
                        .addInterceptor(LoggingInterceptor())
                        .build()
                )
            }

        } catch (ex: Exception) {
            // Setup errors are only logged, and the placeholder rows stay in the chat.
            LogUtils.error(TAG, "getAiLlmContent", ex)
        }

    }

    /**
     * Adds "lastAnswer" to the caller's map, cut to the first 500 characters. For example, a
     * 620-character answer sends only its first 500. When the URL is whitelisted, the JSON is
     * replaced by the cipher output map, when one is produced, before it is sent.
     */
    private fun buildRequest(hashMap: HashMap<String, String>): Request {

        // This is the full text of the last answer, saved by onFailure or onClosed.
        val lastAnswer = AiLlmUtil.queryText
        hashMap.put("lastAnswer", if (lastAnswer.length > 500) lastAnswer.substring(0, 500) else lastAnswer)
        var jsonString = toJsonString(hashMap)
        val filter = SecurityUrlFilter()
        if (filter.isWhitelisted("https://support.example/")) {
            var securityMap: Map<String, String>? = null
            // If SecKeyManager is not initialised or the cipher throws SecurityKeyException, the
            // plain JSON is sent.
            if (SecKeyManager.getInstance().isInit) {
                try {
                    securityMap =
                        SecKeyManager.getInstance().getCipher()
                            .toSecurityJson(jsonString, 1)
                } catch (_: SecurityKeyException) {
                }
            }
            if (securityMap != null) {
                jsonString = toJsonString(securityMap as HashMap<String, String>)
            }
        }
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        val originalRequest: Request = Request.Builder()
            .url("https://support.example/kf/intelligent/answer/v3")
            .post(requestBody)
            .addHeader("Content-Type", "text/event-stream; charset=utf-8")
            .addHeader("Connection", "keep-alive")
            .build()

        return originalRequest
    }

    /**
     * Returns "" for an empty map or when JSONObject fails. In buildRequest the map always holds
     * lastAnswer, so it is never empty there.
     */
    private fun toJsonString(hashMap: HashMap<String, String>): String {
        var jsonString = ""
        if (hashMap.isNotEmpty()) {
            try {
                jsonString = JSONObject(hashMap).toString()
            } catch (ex: Exception) {
                LogUtils.error(TAG, "ex", ex)
            }
        }
        return jsonString
    }

    /**
     * This method and drainTypingQueue use the same monitor, so the item swap and the scheduler
     * start never overlap a tick. At 25 ms per character, a 200-character answer takes about 5 s
     * to type.
     */
    @Synchronized
    private fun updateContentItem(aiLlmContentItem: AiLlmContentItem) {
        currentItem = aiLlmContentItem
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
            scheduler?.scheduleAtFixedRate(
                { drainTypingQueue(this@AiLlmViewModel) },
                0L,
                25,
                java.util.concurrent.TimeUnit.MILLISECONDS
            )
        }

    }


    /**
     * requestSeq advances so that failures from the cancelled stream are ignored. shutdownNow
     * stops the typer even in the middle of an answer.
     */
    override fun onCleared() {
        super.onCleared()
        requestSeq++
        eventSource?.cancel()
        eventSource = null
        synchronized(this) {
            scheduler?.shutdownNow()
            scheduler = null
        }
    }

    /**
     * Keeps the first post for each tid and drops posts whose tid is null: tids [7, 7, 9, null]
     * become [7, 9]. Null input gives an empty list, and on an exception the input is returned
     * unchanged.
     */
    private fun filterUniqueBbsPosts(bbsPosts: List<BbsBean>?): List<BbsBean>? {
        var bbsPosts1 = bbsPosts
        try {
            // 按 tid 去重，保留首次出现的帖子
            val uniquePosts = LinkedHashMap<String, BbsBean>()
            bbsPosts?.forEach { post ->
                post.tid?.let { tid -> uniquePosts.putIfAbsent(tid, post) }
            }
            bbsPosts1 = uniquePosts.values.toList()
        } catch (ex: Exception) {
            LogUtils.error(TAG, "filterUniqueTids is error")
        }
        return bbsPosts1
    }

    /**
     * If the stream has ended but typing is still running, the answer is shown at once as stopped.
     * In every case the job, the stream and the fake flow loop are then cancelled.
     */
    fun cancelRequest() {
        try {
            if (currentItem.realDone) {
                LogUtils.debug(TAG, "job? cancel: isRealDone: ${currentItem.realDone}")
                scheduler?.shutdown()
                scheduler = null
                finishManualCancel()

            }
            LogUtils.debug(TAG, "job? cancel")
            job?.cancel()
            job = null
            eventSource?.cancel()
            eventSource = null
            FakeFlowUtil.cancelLoop()
        } catch (ex: Exception) {
            LogUtils.debug(TAG, "cancelJob: ${ex.message}")
        }

    }

    /**
     * Marks currentItem as done and manually cancelled. It attaches only the posts and the
     * recommendations and appends the stop text once. realDone is cleared so that a tick still
     * running does not finish the item a second time, and the item is then shown.
     */
    private fun finishManualCancel() {
        LogUtils.debug(TAG, "cancelBeforeRefresh.isRealDone")
        currentItem.apply {
            done = true
            this.bbsPostsList = this@AiLlmViewModel.bbsPostsList
            this.recommendQuestionList = this@AiLlmViewModel.recommendQuestionList
            this.isManualCancel = true
            if (!currentItem.aiLlmText.contains(
                    BaseApplication.getInstance().getResources().getString(R.string.space_service_cts_ai_outing_stop)
                )
            ) {
                currentItem.aiLlmText =
                    currentItem.aiLlmText + BaseApplication.getInstance().getResources().getString(R.string.space_service_cts_ai_outing_stop)
            }
            realDone = false
        }
        activity?.let { act ->
            val item = currentItem
            act.runOnUiThread { CustomServiceActivity.refreshAiLlmContent(act, item, true) }
        }

    }

    companion object {
        private const val TAG = "AiLlmViewModel"

        // The stored response cookies, for AiLlmCookieJar.
        @JvmStatic
        fun getCookies(viewModel: AiLlmViewModel): List<Cookie>? = viewModel.cookies

        /**
         * The counterpart of getCookies; passing null clears the stored list.
         */
        @JvmStatic
        fun setCookies(viewModel: AiLlmViewModel, cookies: List<Cookie>?) {
            viewModel.cookies = cookies
        }

        /**
         * One typing tick. It runs on the scheduler thread under the view model's monitor and does
         * nothing while currentItem is still marked startRequest.
         */
        @JvmStatic
        fun drainTypingQueue(viewModel: AiLlmViewModel) {
            synchronized(viewModel) {
                val viewModelInstance = viewModel
                if (viewModelInstance.currentItem.startRequest) {
                    return
                }
                // While the stream is still open, an empty queue just waits. After realDone, one
                // tick finishes the answer: for "Hi" sent as one chunk with done set, the ticks
                // show "H", then "i", then the final refresh with extras, about 75 ms in all.
                if (viewModelInstance.typingQueue.isEmpty()
                    || viewModelInstance.currentItem.isFailed
                ) {
                    if (!viewModelInstance.currentItem.realDone) {
                        LogUtils.debug(TAG, "!mCurrentAiLlmContentItem.isRealDone")
                        return
                    }
                    // realDone is cleared first so that cancelRequest and askAiLlm no longer treat
                    // this answer as pending.
                    viewModelInstance.currentItem.realDone = false
                    viewModelInstance.currentItem.apply {
                        done = true
                        this.recommendQuestionList =
                            viewModelInstance.recommendQuestionList
                        this.bbsPostsList = viewModelInstance.bbsPostsList
                        this.contactPeopleBean = viewModelInstance.contactPeopleBean
                        this.deepLinkDataBean = viewModelInstance.deepLinkDataBean
                        this.solveDataBean = viewModelInstance.solveDataBean
                        this.isFromBlueLLM = viewModelInstance.fromBlueLLM
                        this.aiSessionId = viewModelInstance.aiSessionId
                    }
                    viewModelInstance.activity?.let { act ->
                        val item = viewModelInstance.currentItem
                        act.runOnUiThread { CustomServiceActivity.refreshAiLlmContent(act, item, true) }
                    }
                    viewModelInstance.scheduler?.shutdown()
                    viewModelInstance.scheduler = null
                    return
                }
                try {
                    val ch = viewModelInstance.typingQueue.removeFirst()
                    viewModelInstance.streamAnswer += ch
                    viewModelInstance.currentItem.aiLlmText = viewModelInstance.streamAnswer
                    // Posts stay hidden while typing and appear only at the final refresh.
                    viewModelInstance.currentItem.bbsPostsList = null
                    viewModelInstance.currentItem.done = false
                    viewModelInstance.activity?.let { act ->
                        val item = viewModelInstance.currentItem
                        act.runOnUiThread { CustomServiceActivity.refreshAiLlmContent(act, item, false) }
                    }
                    // Once a typed snapshot carries products, later chunks no longer replace them.
                    if(viewModelInstance.currentItem.productList != null) {
                        if(viewModelInstance.currentItem.productList!!.isNotEmpty()){
                            viewModelInstance.showProducts = false
                        }
                    }
                } catch (ex: Exception) {

                    LogUtils.error(TAG, "removeFirst is error")
                }
            }
        }
    }
}
