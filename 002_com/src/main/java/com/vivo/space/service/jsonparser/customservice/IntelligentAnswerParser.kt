/*
 * Turns a JSON answer from the customer-service robot into the ordered list of chat items shown
 * after the user's question. parseData parses the response with Gson and takes answer, or
 * valueAnswer when answer is absent. It sends types 21 and 22 to parseMediaAnswer, 301 to
 * addCardMessage and all other types to parseTextAnswer, and each of these appends to the list
 * that already holds sendItem at index 0. The text and media paths turn bracketed link markup into
 * HTML anchors through the three link helpers. They also split content at a solve marker and read
 * vote data from a faqvote link into a resolve item. Callers set sendItem and question before
 * calling parseData, because both are copied onto the items it builds.
 */
package com.vivo.space.service.jsonparser.customservice

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.google.gson.Gson
import com.vivo.space.component.jsonparser.BaseJsonParser
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsMessageManager
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse.QuestionAnswer
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse.QuestionAnswer.AnswerAppendix
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import app.json.JsonParserUtil2
import app.service.event.StringPairEvent
import lorvono.LorvoNoUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The context is dereferenced with !! in init, so passing a null context throws during
 * construction. dealLocateApp also uses it to reach the package manager.
 */
internal class IntelligentAnswerParser(private val context: ContextWrapper?) :
    BaseJsonParser<ArrayList<CtsDataItem?>?>() {
    /**
     * Tag used when logging failures of vote-link group reads and of parseData.
     */
    private val tag: String? = "IntelligentAnswerParser"

    /**
     * Always true here, so parseData reads the online flag from CtsMessageManager and not from the
     * answer's classify value.
     */
    private val useOnlineFlag: Boolean = true

    /**
     * Put first in every list that parseData returns, even when it is null, and attached to text
     * and locate-app items.
     */
    var sendItem: CtsSendItem? = null
    /**
     * Fallback text used when a plain answer cleans to an empty string, or when the answer has
     * neither content nor related questions.
     */
    private val gotoPeopleTip: String?

    private val solveMarker: String

    /**
     * The question the user asked. It is copied onto text, media, card, locate-app and resolve
     * items, so it must be set before parseData runs.
     */
    var question: String? = null

    init {
        gotoPeopleTip = context!!.getString(R.string.space_service_ctservice_robot_goto_people_tip)

        // Second solve marker: the localized solve string wrapped in bold tags. Both contains and
        // split match it literally, in the same way as "<solve>".
        solveMarker = "<b>" + context.getString(R.string.space_service_ctservice_robot_match_solve_ex) + "</b>"
        context.getString(R.string.space_service_ctservice_robot_relate_questiones)


        context.getString(R.string.space_service_ctservice_robot_recommend_for_you)
    }


    /**
     * 处理 url 链接
     */
    private fun cleanSubmitLinks(content: String): String? {
        // Rewrites every [link submit=URL]NAME[/link] into an anchor after removing each "acshelp"
        // from URL. For example, [link submit=acshelp/page]Help[/link] becomes <a href=/page
        // target="_blank">Help</a>. If URL or NAME is empty, the markup is replaced by NAME alone.
        // Matches come from the original text, and each replace swaps every copy of that exact
        // markup. A failing match is logged and the loop moves on to the next one.
        var content = content
        val result: Sequence<MatchResult> = Regex(BASE_URL).findAll(content)
        for ( matchResult in result.toList()) {
            try {
                val linkText: String? = matchResult.value
                var url: String? = matchResult.groupValues[1]
                var name: String? = matchResult.groupValues[2]
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
                    if (url!!.contains("acshelp")) {
                        url = url.replace("acshelp".toRegex(), "")
                    }
                    name = String.format("<a href=%1\$s target=\"_blank\">%2\$s</a>", url, name)
                }
                content = content.replace(linkText!!, name!!)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("IntelligentAnswerParser", "cleanContent Regex err ", e)
            }
        }

        return content
    }

    /**
     * 只针对 url 链接
     */
    private fun cleanUrlLinks(content: String?): String? {
        // Same rewrite for [link url=URL]NAME[/link] markup, without removing "acshelp". The regex
        // runs on content!! before any try, so a null input throws to the caller. Failures on
        // single matches are logged and skipped.
        var content = content
        val result: Sequence<MatchResult> = Regex(URL_INNER_LINK).findAll(content!!)
        for ( matchResult in result.toList()) {
            try {

                val url = matchResult.groupValues[1]
                var name = matchResult.groupValues[2]
                LogUtils.debug("IntelligentAnswerParser", "cleanContentCommodityUpDown strKey=  $url")
                LogUtils.debug("IntelligentAnswerParser", "cleanContentCommodityUpDown strLinkContent=  $name")
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
                    name = String.format("<a href=%1\$s target=\"_blank\">%2\$s</a>", url, name)
                }
                content = content!!.replace(matchResult.value, name)

                LogUtils.debug("IntelligentAnswerParser", "cleanContentCommodityUpDown str=  $content")
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(
                    "IntelligentAnswerParser", "cleanContentCommodityUpDown Regex err ", e
                )
            }
        }
        return content
    }

    /**
     * 处理 submit 链接
     */
    private fun cleanSubmitLinksQuietly(content: String?): String? {
        // Same submit-link rewrite as cleanSubmitLinks, but it keeps "acshelp" in the URL and has
        // one try around the whole loop. The first failure therefore stops all later replacements
        // and returns the text as rewritten up to that point.
        var content = content
        try {
            val result: Sequence<MatchResult> = Regex(BASE_URL).findAll(content!!)
            for ( matchResult in result.toList()) {
                val linkText: String? = matchResult.value
                var url: String? = matchResult.groupValues[1]
                var name: String? = matchResult.groupValues[2]
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
                    name = String.format("<a href=%1\$s target=\"_blank\">%2\$s</a>", url, name)
                }
                content = content!!.replace(linkText!!, name!!)

            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(
                "IntelligentAnswerParser", "cleanContentCommodityUpDown Regex err ", e
            )
        }
        return content
    }


    /**
     * Turns the answer's content into a card item and then decides whether a resolve item follows
     * it. Content that yields no card adds a no-data tip instead. A card with no item for its type
     * adds nothing.
     */
    private fun addCardMessage(data: QuestionAnswer, itemlist: ArrayList<CtsDataItem?>, askedQuestion: String?) {
        val cardBean: CardBean2? = CtsCardDataUtil.strToCtsCardDataBean(data.content)
        if (cardBean == null) {
            itemlist.add(
                CtsCardDataUtil.createTipItem(
                    R.string.space_service_consult_no_data_tip
                )
            )
        } else {
            val ctsCardDataItem: CtsCardItem = CtsCardDataUtil.getCtsCardItemByCardType(cardBean, 2) ?: return
            // These vote, node and session fields are carried into any resolve item that
            // createResolveItem builds from this card below.
            ctsCardDataItem.submitQuestion = data.question
            ctsCardDataItem.submitAnswer = data.answerId
            ctsCardDataItem.questionID = data.nodeId
            ctsCardDataItem.question = askedQuestion
            ctsCardDataItem.sessionId = data.sessionId
            // A card with code fwwdsb is never added to the list. If it has card text, that text
            // and the answer's question are posted on the EventBus as a pair and the method ends.
            // If the card text is empty, execution falls through to the resolve checks.
            if ("fwwdsb" == cardBean.cardCode) {
                if (!TextUtils.isEmpty(cardBean.cardText)) {
                    val event: StringPairEvent? = StringPairEvent()
                    event?.setFirst(cardBean.cardText)
                    event?.setSecond(data.question)
                    EventBus.getDefault().post(event)
                    return
                }
            } else {
                CtsCardDataUtil.addCtsCardToList(itemlist, ctsCardDataItem)
            }

            // Each early return from here leaves the card without a resolve item. A resolve item
            // is added only in the type 7 zwcxcg case and at the end of the method.
            if ("2" == cardBean.cardType && "fsdd" != cardBean.cardCode) {
                return
            }

            // When parseData is the caller, the list already holds sendItem, so this check does
            // not end the method.
            if (itemlist.isEmpty()) {
                return
            }

            if ("6" == cardBean.cardType) {
                return
            }

            if ("8" == cardBean.cardType) {
                return
            }

            // Type 7 cards get a resolve item only when their code is zwcxcg, and they never reach
            // the general checks below.
            if ("7" == cardBean.cardType) {
                if ("zwcxcg" == cardBean.cardCode) {
                    val resolveItem: CtsResolveItem? = CtsCardDataUtil.createResolveItem(ctsCardDataItem)
                    if (resolveItem != null) {
                        itemlist.add(resolveItem)
                    }
                }
                return
            }

            // If the last item has msgType 1, the resolve item is skipped unless the card type is
            // 9 or 10. A null last item, such as a null sendItem left at the end after the fwwdsb
            // case, skips this check.
            if (itemlist.get(itemlist.size - 1) != null) {
                val lastItem: CtsDataItem? = itemlist.get(itemlist.size - 1) as CtsDataItem?
                if (lastItem != null && 1 == lastItem.msgType && "10" != cardBean.cardType && "9" != cardBean.cardType) {
                    return
                }
            }
            val resolveItem: CtsResolveItem? = CtsCardDataUtil.createResolveItem(ctsCardDataItem)
            if (resolveItem != null) {
                itemlist.add(resolveItem)
            }
        }
    }

    /**
     * Fills appList from the installed package named by item.pkg. It adds one entry with the app's
     * label and icon. When LorvoNoUtils reports dual instance enabled for that package, it adds a
     * second entry with the clone label and the flag set to true. If the lookup throws, the error
     * is logged and appList is left unchanged.
     */
    private fun dealLocateApp(item: CtsLocateAppItem) {
        val context: ContextWrapper? = context
        val pm: PackageManager = context!!.packageManager

        var app: ApplicationInfo? = null
        try {
            // A null pkg is looked up as the empty string.
            app = pm.getApplicationInfo(item.pkg.orEmpty(), 0)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("IntelligentAnswerParser", "dealLocateApp not found " + item.pkg, e)
        }
        if (app != null) {
            val logo: Drawable? = pm.getApplicationIcon(app)
            val appName: String? = pm.getApplicationLabel(app).toString()
            val a1 =
                CtsLocateAppItem.AppEntry(item.pkg, appName, logo, false)
            item.appList = arrayListOf(a1)
            if (LorvoNoUtils.isDualInstanceEnabled(context, item.pkg)) {
                val a2 = CtsLocateAppItem.AppEntry(
                    item.pkg,
                    LorvoNoUtils.getCloneLabel(context, appName),
                    logo,
                    true
                )
                item.appList?.add(a2)
            }
        }
    }

    /**
     * Appends one multimedia item for a type 21 or 22 answer. When contentNew has a solve marker
     * with a non-empty part on each side, a resolve item is appended after it. The item text
     * starts as the cleaned content, and the solve split below can replace it.
     */
    private fun parseMediaAnswer(data: QuestionAnswer, itemlist: ArrayList<CtsDataItem?>) {
        val textItem: CtsMultiMediaItem? = CtsMultiMediaItem()
        textItem!!.question = this.question
        textItem.itemViewType = 1024
        textItem.sessionId = data.sessionId
        textItem.msgInfo = this.cleanSubmitLinks(data.content)
        // Type 22 attaches the video and type 21 the image; each item carries only one of the two.
        if (22 == data.type) {
            textItem.videoBean = data.video
        } else if (21 == data.type) {
            textItem.mImageUrl = data.img
        }
        // Only appendices with both a non-empty name and a non-empty url go into the download
        // list. A null appendix list gives an empty download list.
        val downloads = ArrayList<AnswerAppendix>()
        if (null != data.appendixList) {
            for (h in data.appendixList) {
                if (h.name != null && h.name.length != 0 && h.url != null && h.url.length != 0) {
                    downloads.add(h)
                }
            }
        }
        textItem.downloadList = downloads
        textItem.relatedQuestions = data.relatedQuestions
        LogUtils.debug("IntelligentAnswerParser", "" + data.contentNew)
        val contentNew = data.contentNew
        if (contentNew.contains("<solve>") || contentNew.contains(solveMarker)) {
            var solveArr: Array<String>
            // Kotlin's split keeps trailing empty strings, so "text<solve>" gives ["text", ""] and
            // "a<solve>b<solve>c" gives three parts. Only two parts with both sides non-empty are
            // used.
            solveArr = if (contentNew.contains("<solve>")) {
                contentNew.split("<solve>").toTypedArray()
            } else {
                contentNew.split(solveMarker).toTypedArray()
            }
            var value: String? = null
            if (!TextUtils.isEmpty(solveArr[0])) {
                value = cleanSubmitLinksQuietly(solveArr[0])
            }
            if (solveArr.size == 2 && !TextUtils.isEmpty(value)) {
                if (!TextUtils.isEmpty(solveArr[1])) {
                    // The text before the marker goes through both link rewrites: submit links
                    // first, then url links.
                    textItem.msgInfo = value?.let { cleanUrlLinks(it) }
                    LogUtils.debug(
                        "IntelligentAnswerParser",
                        "cleanContentCommodityUpDown strMainMsg=  " + value?.let { cleanUrlLinks(it) })
                    // For [link submit="faqvote:s1 1 q7 x a9"], group 2 is q7 and group 4 is a9.
                    // They are stored as the question and answer to submit. Without a match, both
                    // stay unset.
                    val regexImgMatcher = Pattern.compile(
                        LINK_URL_ACTION
                    )
                        .matcher(solveArr[1])
                    if (regexImgMatcher.find()) {
                        val questionNode: String?
                        val answerNode: String?
                        try {
                            questionNode = regexImgMatcher.group(2)
                            answerNode = regexImgMatcher.group(4)
                            textItem.submitQuestion = questionNode
                            textItem.submitAnswer = answerNode
                        } catch (e: java.lang.Exception) {
                            LogUtils.errorWithThrowable(tag, "matcher.group error", e)
                        }
                    }
                }
            }
        }
        // msgTime is the local parse time, not a value from the response.
        textItem.msgTime = System.currentTimeMillis()
        textItem.msgType = 18
        itemlist.add(textItem)

        // The solve split runs a second time here to build the resolve item. The item is added
        // only after the media item, so it always follows it in the list.
        val itemResolve: CtsResolveItem?
        if (!contentNew.contains("<solve>") && !contentNew.contains(solveMarker)) {
            return
        }

        //含有解决标识的json数据
        var solveArr: Array<String> =
            if (contentNew.contains("<solve>")) contentNew.split("<solve>")
                .toTypedArray() else contentNew.split(solveMarker!!)
                .toTypedArray()
        var value: String? = null
        if (!TextUtils.isEmpty(solveArr[0])) {
            value = cleanSubmitLinksQuietly(solveArr[0])
        }
        if (solveArr.size == 2 && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(solveArr[1])) {
            itemResolve = CtsResolveItem()
            val regexImgMatcher = Pattern.compile(
                LINK_URL_ACTION
            )
                .matcher(solveArr[1])
            if (regexImgMatcher.find()) {
                val questionNode: String?
                val answerNode: String?
                try {
                    questionNode = regexImgMatcher.group(2)
                    answerNode = regexImgMatcher.group(4)
                    itemResolve.submitQuestion = questionNode
                    itemResolve.submitAnswer = answerNode
                } catch (e: java.lang.Exception) {
                    LogUtils.errorWithThrowable(tag, "matcher.group error", e)
                }
            }
            // The resolve item is added even when no faqvote link matched, with its submit fields
            // left unset. questionID becomes an empty string when nodeId is null.
            itemResolve.itemViewType = 1025
            itemResolve.msgType = 19
            itemResolve.questionID = if (data.nodeId == null) "" else data.nodeId
            itemResolve.question = this.question
            itemResolve.triggerType = "2"
            itemlist.add(itemResolve)
        }
    }

    /**
     * Looks for JSON between #IAT_BEG and IAT_END#. The greedy group runs to the last IAT_END#. On
     * success it fills item as a link card from the image, url and title keys, where missing keys
     * give null, then appends it and returns true so parseTextAnswer stops. Invalid JSON or a
     * missing marker returns false, and text handling goes on.
     */
    private fun parseIatPayload(data: QuestionAnswer, item: CustomServiceItem, itemlist: ArrayList<CtsDataItem?>): Boolean {
        val regexImgMatcher: Matcher =
            Pattern.compile("#IAT_BEG(.+)IAT_END#").matcher(data.content)
        if (regexImgMatcher.find()) {
            val jsonContent: String? = regexImgMatcher.group(1)
            return try {
                val json: JSONObject = JSONObject(jsonContent)
                val img: String? = JsonParserUtil2.getStringOrDefault("image", json, null)
                val url: String? = JsonParserUtil2.getStringOrDefault("url", json, null)
                val title: String? = JsonParserUtil2.getStringOrDefault("title", json, null)
                // When the answer names an app to locate, its item goes into the list ahead of the
                // link card.
                if (!data.locateApp.isNullOrEmpty()) {
                    val appLocate: CtsLocateAppItem = CtsLocateAppItem(data.locateApp)
                    appLocate.question = question
                    appLocate.ctsSendItem = sendItem
                    appLocate.msgTime = System.currentTimeMillis()
                    appLocate.msgType = 14
                    appLocate.itemViewType = 1027
                    dealLocateApp(appLocate)
                    itemlist.add(appLocate)
                }
                item.msgInfo = title
                item.imageUrl = img
                item.linkUrl = url
                item.msgType = 14
                item.itemViewType = 1019
                itemlist.add(item)
                true
            } catch (ignored: java.lang.Exception) {
                false
            }
        }
        return false
    }

    /**
     * Handles every answer type other than 21, 22 and 301. It checks, in order: empty content, the
     * CSR_FIRST flag, the IAT payload, the express marker, and then plain versus solve-marked
     * text. The empty, IAT and express cases end the method. Any exception is logged and leaves
     * the list as built so far.
     */
    private fun parseTextAnswer(
        data: QuestionAnswer, isOnlineFlag: Boolean, issues: MutableList<String?>?,
        itemlist: ArrayList<CtsDataItem?>
    ) {
        val type: Int = data.type
        val content = data.content
        val nodeId: String? = data.nodeId
        val sessionId: String? = data.sessionId
        try {
            if (TextUtils.isEmpty(content)) {
                return
            }
            // Setting the skill-exclusive flag does not end processing; the content is still
            // parsed below.
            if (content.contains("#CSR_FIRST#")) {
                CtsMessageManager.getInstance().setSkillExclusive(true)

            }
            val textItem: CustomServiceItem = CustomServiceItem()
            textItem.question = question
            textItem.ctsSendItem = sendItem
            textItem.msgTime = System.currentTimeMillis()
            textItem.sessionId = sessionId
            textItem.setIsShopQuestion(isOnlineFlag)

            if (parseIatPayload(data, textItem, itemlist)) {
                return
            }

            // The express item is added with only specialType and the shared fields set; msgInfo
            // and msgType are not set here.
            if (content.contains("<customs>express</customs>")) {
                // 物流标识
                textItem.specialType = 1
                itemlist.add(textItem)
                return
            }

            var itemResolve: CtsResolveItem
            // Without a marker, the content becomes one plain item. With a marker, the part before
            // it is the answer and the part after it supplies the vote data.
            val resolveFlag: Boolean = content.contains("<solve>") || content.contains(solveMarker!!)
            if (!resolveFlag) {

                var result = cleanSubmitLinks(data.content)
                if (TextUtils.isEmpty(result)) {
                    result = this.gotoPeopleTip
                }
                textItem.msgInfo = result
                textItem.msgType = 1
                textItem.itemViewType = 1004
                // Type 101 answers get specialType 2, the same value that parseData gives its
                // go-to-people item.
                if (type == 101) {
                    textItem.specialType = 2
                }
                itemlist.add(textItem)
            } else {
                var solveArr: Array<String>
                // The marker is always present here, so the split gives at least two parts and
                // solveArr[1] can always be read.
                solveArr = if (content.contains("<solve>")) {
                    content.split("<solve>").toTypedArray()
                } else {
                    content.split(solveMarker!!).toTypedArray()
                }
                var value: String? = null
                if (!TextUtils.isEmpty(solveArr[0])) {
                    value = cleanSubmitLinksQuietly(solveArr[0])
                }
                // Traced cases: "A<solve>B" adds the answer and a resolve item. "A<solve>" adds
                // only the answer. "<solve>B" and "A<solve>B<solve>C" add nothing.
                if (solveArr.size == 2 && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(solveArr[1])) {
                    textItem.msgInfo = value
                    itemResolve = CtsResolveItem()
                    val regexImgMatcher =
                        Pattern.compile(LINK_URL_ACTION)
                            .matcher(solveArr[1])
                    if (regexImgMatcher.find()) {
                        val questionNode: String?
                        val answerNode: String?
                        try {
                            questionNode = regexImgMatcher.group(2)
                            answerNode = regexImgMatcher.group(4)
                            itemResolve.submitQuestion = questionNode
                            itemResolve.submitAnswer = answerNode
                        } catch (e: java.lang.Exception) {
                            LogUtils.errorWithThrowable(tag, "matcher.group error", e)
                        }
                    }
                    textItem.issues = issues as java.util.ArrayList<String?>?
                    textItem.msgType = 5
                    textItem.itemViewType = 1005
                    itemlist.add(textItem)
                    itemResolve.itemViewType = 1025
                    itemResolve.msgType = 19
                    itemResolve.questionID = if (nodeId == null) "" else nodeId
                    itemResolve.question = this.question
                    itemResolve.triggerType = "2"
                    itemlist.add(itemResolve)
                } else if (TextUtils.isEmpty(solveArr[1])) {
                    textItem.msgInfo = value
                    textItem.issues = issues as java.util.ArrayList<String?>?
                    textItem.msgType = 5
                    textItem.itemViewType = 1005
                    itemlist.add(textItem)
                }
            }


        } catch (e: Exception) {
            LogUtils.errorWithThrowable("IntelligentAnswerParser", "ex", e)
        }
    }

    /**
     * The returned list always starts with sendItem. An empty body, a null parse result, a
     * response with neither answer, or a negative resultType returns only that element. Any
     * exception during parsing or item building is logged, and the items built up to that point
     * are returned.
     */
    override fun parseData(data: String?): ArrayList<CtsDataItem?>? {
        val itemlist = ArrayList<CtsDataItem?>()

        itemlist.add(sendItem)


        if (data.isNullOrEmpty()) {
            LogUtils.debug("IntelligentAnswerParser", "data is null ")
            return itemlist
        }
        LogUtils.debug("IntelligentAnswerParser", "data " + data)

        try {
            val result: QuestionAnswerResponse? =
                Gson().fromJson(data, QuestionAnswerResponse::class.java)
                    ?: return itemlist

            if (result?.answer == null && result?.valueAnswer == null) {
                return itemlist
            }

            if (result?.resultType!! < 0) {
                return itemlist
            }

            // answer is used before valueAnswer when both are present.
            val answer: QuestionAnswer? = result.answer ?: result.valueAnswer
            var isOnlineFlag: Boolean = "1" == answer?.classify

            // With useOnlineFlag true, the online flag comes from CtsMessageManager, and the value
            // computed from classify above is replaced.
            if (useOnlineFlag) {
                isOnlineFlag = CtsMessageManager.getInstance().isOnlineFlag()
            } else {
                CtsMessageManager.getInstance().setOnlineFlag(isOnlineFlag)
            }
            val issues: MutableList<String?>? = answer?.relatedQuestions
            // When there is neither content nor related questions, the user is offered the
            // go-to-people tip. Type 301 answers get a no-data tip ahead of it.
            if (TextUtils.isEmpty(answer?.content) && (issues == null || issues.isEmpty())) {

                if (301 == answer?.type) {
                    itemlist.add(
                        CtsCardDataUtil.createTipItem(R.string.space_service_consult_no_data_tip)
                    )
                }
                val textItem = CustomServiceItem()
                textItem.ctsSendItem = sendItem
                textItem.msgTime = System.currentTimeMillis()
                textItem.msgInfo = this.gotoPeopleTip
                textItem.setIsShopQuestion(isOnlineFlag)
                textItem.msgType = 1
                textItem.itemViewType = 1004
                textItem.specialType = 2
                textItem.sessionId = answer?.sessionId
                itemlist.add(textItem)

            } else {
                // Answers with content or related questions go to exactly one of the three
                // builders, chosen by type.
                val type: Int? = answer?.type
                if (21 == type || 22 == type) {
                    parseMediaAnswer(answer!!, itemlist)
                }else if (type == 301) {
                    addCardMessage(answer!!, itemlist, this.question)

                }else {
                    parseTextAnswer(answer!!, isOnlineFlag, issues, itemlist)
                }

            }

        } catch (e: java.lang.Exception) {
            LogUtils.errorWithThrowable(tag, "parseData error", e)
        }
        return itemlist
    }

    /**
     * Patterns for the bracketed markup in answer text. LINK_URL_ACTION needs the literal
     * "faqvote:" prefix and "1" as the second token, and its last group cannot contain quotes or
     * dots. BASE_URL and URL_INNER_LINK take the attribute up to the first "]" and the name up to
     * the next "[".
     */
    companion object {
        private val LINK_URL_ACTION: String = "\\[link submit=\"faqvote:([\\S]+) 1 ([\\S]+) ([\\S]+) ([^\".]+)\"\\]"


        private val BASE_URL: String = "\\[link submit=([^\\]]*)\\]([^\\[]*)\\[/link\\]"
        private val URL_INNER_LINK: String = "\\[link url=([^\\]]*)\\]([^\\[]*)\\[/link\\]"
    }
}
