/*
 * Drives the customer-service chat list. It turns stored chat records and live agent push messages
 * into list items for the adapter, and it routes taps and resends on those items to the robot
 * manager, the human-agent manager or the quick-function controller. The constructor builds a
 * CouponTipController and a CtsChatViewHelper, hands them the three listener objects, and
 * registers this dealer with CtsMessageManager. bindDealers must run next, because many paths use
 * the robot, people and shop managers with !!. The connection state kept by CtsMessageManager
 * decides whether text goes to the agent or the robot, and currentItem tracks the queue wait row.
 * The companion functions set the business source for each entry point and report entry
 * statistics.
 */
package com.vivo.space.service.customservice

import account2.LoginHelper
import account2.UserInfoManager
import chat.ChatTipManager
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.service2.QuestionDetailResponse
import app.service2.ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig
import bridge.BridgeCenter
import app.customservice.CtsItemListener
import app.customservice.CtsSendListener
import com.alibaba.android.arouter.facade.Postcard
import com.google.gson.Gson
import com.vivo.push.a0_2
import com.vivo.space.component.commondata.WebIntentData
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.arouter.ParseUrlArouterService
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.service.R
import com.vivo.space.service.customservice.aillm.AiLlmContentItem
import com.vivo.space.service.customservice.aillm.AiLlmUtil
import com.vivo.space.service.customservice.aillm.AiLlmViewModel
import com.vivo.space.service.customservice.aillm.FakeFlowItem
import com.vivo.space.service.jsonparser.customservice.CtsCardDataUtil
import com.vivo.space.service.jsonparser.customservice.CtsCommonQuestionsItem
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.QuestionRecord
import com.vivo.space.service.jsonparser.customservice.QuestionPanelData
import com.vivo.space.service.jsonparser.customservice.CtsLoadHistoryItem
import com.vivo.space.service.jsonparser.customservice.CtsLocateAppItem
import com.vivo.space.service.jsonparser.customservice.CtsMultiMediaItem
import com.vivo.space.service.jsonparser.customservice.CtsPictureItem
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo
import com.vivo.space.service.jsonparser.customservice.CtsRelativeQuestionItem
import com.vivo.space.service.jsonparser.customservice.CtsResolveItem
import com.vivo.space.service.jsonparser.customservice.CtsSendItem
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem
import com.vivo.space.service.jsonparser.customservice.IntelligentAnswerParser
import com.vivo.space.service.jsonparser.customservice.PeopleConnInfo
import com.vivo.space.service.jsonparser.customservice.ServiceSession
import com.vivo.space.service.jsonparser.customservice.CardInfo
import com.vivo.space.service.jsonparser.customservice.PeopleEvalItem
import com.vivo.space.service.jsonparser.customservice.ShopCommodity
import com.vivo.space.service.jsonparser.customservice.ShopCommodityParser
import com.vivo.space.service.jsonparser.customservice.ShopOrder
import com.vivo.space.service.jsonparser.customservice.ShopOrderParser
import com.vivo.space.service.jsonparser.customservice.ShopSingleCommodity
import com.vivo.space.service.jsonparser.customservice.ShopSingleCommodityParser
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import com.vivo.space.service.widget.customservice.CtsAdapter
import com.vivo.space.service.widget.customservice.CtsRecyclerView
import com.vivo.space.utils.JumpUtils
import cts.CtsUserTraceMonitor
import app.exposure.ServiceReporter
import java.io.File
import java.util.Arrays
import java.util.Collections
import app.json.JsonParserUtil2
import org.json.JSONArray
import org.json.JSONObject
import space.db.CustomServiceRecord
import route.RouterHelper
import customservice.CustomServiceSession
import app.stats.VivoDataReportUtils
import ui.toast.ToastUtils
import word.WordHelper

class CtsDataDealer(
    private val hostActivity: CustomServiceActivity,
    private val recyclerView: CtsRecyclerView,
    private val adapter: CtsAdapter,
    private val secondaryActivity: CustomServiceActivity?,
    private val cardCallback: CustomServiceActivity?
) : CustomServiceMarker {

    /**
     * The queue wait row (view type 1015) shown while a person is being connected. Action 15, wait
     * scenes 4 and 9, and history records of type 12 set it. Service start (scene 5 or
     * dealSpecialBeginScene), scene 7, reset and destroy clear it.
     */
    var currentItem: CtsDataItem? = null
    /**
     * peopleDealer, robotDealer and dbManager stay null until bindDealers runs. Most uses below
     * dereference them with !!, so any click, send or entrance before binding throws.
     */
    private var peopleDealer: CtsPeopleNetManager? = null
    private var robotDealer: CtsRobotNetManager? = null
    private var dbManager: CtsShopDataManager? = null
    /**
     * Invoked with a null view by loginForSendOrder, so the listener must not depend on the view
     * argument.
     */
    private var sendOrderClickListener: View.OnClickListener? = null
    /**
     * Commodity id from the latest shop commodity entrance. Action 16 reports it as sku_id, and it
     * may still be null there.
     */
    private var pendingShopId: String? = null
    /**
     * Receives onServiceStart when an agent session begins, both in dealSpecialBeginScene and in
     * scene 5. When it is null the start is simply not signalled.
     */
    private var serviceActivity: CustomServiceActivity? = null
    /**
     * Makes sure loadDbSendItem requests the order list at most once per dealer, even when many
     * history order rows load before the status map exists.
     */
    private var shopListenerAdded = false
    /**
     * Largest createTime seen in onMessageArrived. It only ever grows, so an older message
     * arriving late does not lower it.
     */
    private var lastMsgTime: Long = 0

    /**
     * True right after dealSpecialBeginScene has added an evaluation row. applyLoadState reads it
     * and then clears it.
     */
    private var hasSpecialBegin = false
    /**
     * Skill group the user chose from a question card. When it equals "sale", action 15 passes
     * true to connectPeople. reset and destroy put it back to "none".
     */
    private var currentScene: String? = "none"
    /**
     * Copied from the config's manual-service flag by dealCommonEntrance2. When it is false,
     * action 14 still updates the stored record but does not start a connection.
     */
    private var allowConnect = true

    /**
     * Handler() with no arguments binds to the looper of the thread that creates the dealer, so
     * construction must happen on a looper thread. Message what 1 removes every row of view type
     * 1017, and destroy drops pending ones.
     */
    private val refreshHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                adapter.removeItemsByType(1017)
            }
        }
    }

    /**
     * One listener shared by every item built here, and also by the robot manager as its
     * evaluation callback. onBindView persists resolve-card state on each bind, while onItemAction
     * dispatches on the integer funcType.
     */
    private val itemClickListener: CtsItemListener = object : CtsItemListener {
        override fun onBindView(view: View?, item: CtsDataItem?) {
            try {
                if (item != null) {
                    // When the item has no stored uri, null is passed to updateDataBaseContent and
                    // the row is located by its db id alone.
                    val uri: Uri? = if (TextUtils.isEmpty(item.getDbUri())) {
                        null
                    } else {
                        Uri.parse(item.getDbUri())
                    }
                    // Only resolve cards are serialized back on bind, so feedback chosen on the
                    // card survives in the stored record. Other item types are not written here.
                    if (item is CtsResolveItem) {
                        val jsonString = Gson().toJson(item)
                        LogUtils.d(
                            "CtsDataDealer",
                            "uri  ==  $uri" + "toJson  == " + jsonString + "msgTapy == " + item.getMsgType()
                        )
                        asyncQueryHandler.updateDataBaseContent(uri, item.getDbId(), jsonString)
                        // A msgTime of -1 means the card has no time. Cards that came from a cts
                        // card also update the chat record with the same time, under type 19,
                        // through ChatRecordHelper.
                        if (item.getMsgTime() != -1L && item.isFromCtsCard()) {
                            val recordHelper = ChatRecordHelper.getInstance()
                            val openId = UserInfoManager.getInstance().getOpenId()
                            val contentValues = ChatRecordHelper.buildRecordValues(
                                openId, item.getMsgType(),
                                item.getMsgTime(), jsonString, -2, ""
                            )
                            ChatRecordHelper.updateRecordByTime(
                                contentValues,
                                item.getMsgTime(),
                                19
                            )
                        }
                    }
                }
                // When the bound view is the last adapter row, it is scrolled so its top sits 100
                // pixels from the list top. That keeps a freshly bound final message in view.
                if (view != null && recyclerView != null) {
                    val position = recyclerView.getChildAdapterPosition(view)
                    if (position == recyclerView.countItems() - 1) {
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            layoutManager.scrollToPositionWithOffset(position, 100)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, including Gson serialization of the resolve item, is logged and
                // swallowed, so binding itself never throws from here.
                LogUtils.e("CtsDataDealer", "CtsResolveItem to json error", e)
            }
        }

        override fun onItemAction(
            funcType: Int,
            info: String?,
            bFlag: Boolean,
            item: CtsDataItem?
        ) {
            LogUtils.d(
                "CtsDataDealer",
                "clickItem funcType:$funcType info:$info bFlag:$bFlag"
            )
            // Stays null. It is the fallback uri for the branches below when an item has no stored
            // uri.
            val uri: Uri? = null
            var jsonString: String? = ""
            when (funcType) {
                // Login-gated actions (1, 2, 5 and the bFlag case of 3) name one of the private
                // @ReflectionMethod functions below as a string in runWithoutTag. Renaming those
                // functions breaks these calls without any compile error.
                1 -> if (!a0_2.a()) {
                    LoginHelper.getInstance().runWithoutTag(
                        hostActivity, this@CtsDataDealer, "loginForLogistics", item
                    )
                }

                2 -> LoginHelper.getInstance().runWithoutTag(
                    hostActivity, this@CtsDataDealer, "loginForSendOrder"
                )

                // With bFlag the URL is handed to loginForJumpUrl through LoginHelper. Otherwise
                // it opens at once with download source 2, which loginForJumpUrl does not set.
                3 -> {
                    if (bFlag) {
                        LoginHelper.getInstance().runWithoutTag(
                            hostActivity, this@CtsDataDealer, "loginForJumpUrl", info
                        )
                        return
                    }
                    val intentData = WebIntentData()
                    intentData.setFromLogo(false)
                    intentData.setFromXiaoV(true)
                    intentData.setDownloadFrom(2)
                    BridgeCenter.getBridge()
                    JumpUtils.jumpToWeb(hostActivity, info, intentData)
                }

                4 -> {
                    CtsRobotNetManager.extractFirstWord("")
                    sendInfo(info)
                }

                5 -> if (!a0_2.a()) {
                    LoginHelper.getInstance().runWithoutTag(
                        hostActivity, this@CtsDataDealer, "loginForReturn", item
                    )
                }

                // The /app/parse_url service gets the first chance at the link, with null info
                // passed as "". Only when it is missing or declines does the campaign aggregation
                // page open. Its new-task flag is added only when the context is not an Activity.
                6 -> {
                    val context: Context = hostActivity
                    val service = RouterHelper.getService("/app/parse_url") as ParseUrlArouterService?
                    val handled = if (service != null) service.parseUrl(context, info ?: "") else false
                    if (handled) {
                        return
                    }
                    val activityContext: Context = hostActivity
                    if (!TextUtils.isEmpty(null)) {
                        throw NullPointerException()
                    }
                    val bundle = Bundle()
                    bundle.putString("com.vivo.space.ikey.activityListType", null)
                    val postcard: Postcard = RouterHelper
                        .build("/forum/campaign_aggregation_activity")
                        .withBoolean("com.vivo.space.ikey.IS_FROM_LOGO", false)
                        .withInt("com.vivo.space.ikey.ACTIVEAGGREGATION_FORM", -1)
                        .withBundle("com.vivo.space.ikey.PROMOTION", bundle)
                    if (activityContext !is Activity) {
                        postcard.withFlags(268435456)
                    }
                    postcard.navigation(activityContext)
                }

                // Actions 7, 8, 42 and 48 all end in handleBigFunc. Actions 41 and 43 instead call
                // dealBigFunc with kinds 1 and 3.
                7, 8 -> quickFuncHandler.handleBigFunc()

                9 -> {
                    // Without an item the trigger type defaults to "2", the same value
                    // addConnPeopleTip passes. The quick item is labelled with the people
                    // quick-function string.
                    val triggerType: String? =
                        if (item != null) item.getTriggerType() else "2"
                    asyncQueryHandler.addChatQuickItem(
                        bFlag,
                        info,
                        hostActivity.getString(R.string.space_service_ctservice_quick_func_people),
                        triggerType,
                        true
                    )
                }

                // Writes an evaluation row back to its record. If item is not a PeopleEvalItem,
                // the cast throws inside the try, jsonString stays "", and nothing is written.
                10 -> if (item != null) {
                    var evalUri: Uri? = uri
                    if (!TextUtils.isEmpty(item.getDbUri())) {
                        evalUri = Uri.parse(item.getDbUri())
                    }
                    try {
                        jsonString = Gson().toJson(item as PeopleEvalItem)
                    } catch (e: Exception) {
                        LogUtils.e("CtsDataDealer", "Eval to json error", e)
                    }
                    if (!TextUtils.isEmpty(jsonString)) {
                        asyncQueryHandler.updateDataBaseContent(evalUri, item.getDbId(), jsonString)
                    }
                }

                // Picture rows are stored in their toString form. History loading rebuilds them
                // with initFromString for types 9 and 104, so the two formats must stay
                // compatible.
                12 -> if (item != null) {
                    val pictureUri = if (!TextUtils.isEmpty(item.getDbUri())) Uri.parse(item.getDbUri()) else uri
                    asyncQueryHandler.updateDataBaseContent(
                        pictureUri,
                        item.getDbId(),
                        (item as CtsPictureItem).toString()
                    )
                }

                13 -> {
                    // Acts only on rows whose tag is a PeopleConnInfo. It connects with the tag's
                    // isPrev flag and source "7", then updates the record with status -2 and the
                    // row's evaluation value.
                    val serviceItem = item as CustomServiceItem?
                    if (serviceItem != null && serviceItem.getTag() is PeopleConnInfo) {
                        val tag = serviceItem.getTag() as PeopleConnInfo
                        hostActivity.connectToPeople(null, "", tag.isPrev(), false, false, "7")
                        val evaluateUri =
                            if (!TextUtils.isEmpty(serviceItem.getDbUri())) Uri.parse(serviceItem.getDbUri()) else uri
                        asyncQueryHandler.updateDataBase(
                            evaluateUri, serviceItem.getDbId(), null, -2, serviceItem.getEvaluationValue()
                        )
                    }
                }

                14 -> if (item != null) {
                    val recordUri = if (!TextUtils.isEmpty(item.getDbUri())) Uri.parse(item.getDbUri()) else uri
                    // The record update always runs first. Because && binds tighter than ||, the
                    // early return fires when the item is neither a common nor a relative question
                    // item, or when info is empty, or when allowConnect is false.
                    asyncQueryHandler.updateRecordContent(recordUri, item.getDbId(), item.toString())
                    val isCtsCommonQuestionsItem = item is CtsCommonQuestionsItem
                    if (!isCtsCommonQuestionsItem && item !is CtsRelativeQuestionItem ||
                        TextUtils.isEmpty(info) || !allowConnect
                    ) {
                        return
                    }
                    // info is the chosen skill group. It is stored in this dealer, in the
                    // quick-function controller and in the people manager, and a null people
                    // manager throws here.
                    currentScene = info
                    quickFuncHandler.setCurrentScene(info)
                    peopleDealer!!.setSkillGroup(info)
                    if (isCtsCommonQuestionsItem) {
                        val commonItem = item as CtsCommonQuestionsItem
                        val index = commonItem.getSelectIndex()
                        val items = commonItem.getList()
                        // The selected index is checked against the list. With index 3 and a
                        // two-entry list, the page source and tag keep their previous values and
                        // the queue falls back to "".
                        if (index >= 0 && items != null && index < items.size) {
                            CtsMessageManager.getInstance().setPageSource("")
                            CtsMessageManager.getInstance().setServiceTag(items[index].categoryName)
                        }
                        // Only message type 16 goes on to connect a person. Other question items
                        // just record the scene and tag.
                        if (item.getMsgType() == 16) {
                            val queue = if (items != null && index >= 0 && index < items.size) {
                                items[index].queue
                            } else {
                                ""
                            }
                            quickFuncHandler
                                .connectPeopleWithSkill(info, null, false, false, false, null, queue)
                        }
                        return
                    }
                    // For relative question items the page source and service tag come from the
                    // selected business and question, and the queue comes from the selected
                    // question.
                    val relativeItem = item as CtsRelativeQuestionItem
                    CtsMessageManager.getInstance().setPageSource(relativeItem.getSelectedBusinessName())
                    CtsMessageManager.getInstance().setServiceTag(relativeItem.getSelectedQuestionName())
                    if (item.getMsgType() == 16) {
                        val queue = relativeItem.getSelectedQuestionQueue()
                        quickFuncHandler
                            .connectPeopleWithSkill(info, relativeItem, false, false, false, null, queue)
                    }
                }

                15 -> {
                    LogUtils.d("CtsDataDealer", "start Rank num$info")
                    // Starts a queue unless the user left an agent session within the last 10000
                    // ms. For example, an exit stored at time T and a click at T+9000 shows a
                    // toast and stops, while a click at T+11000 goes ahead.
                    val skillGroup = "sale" == currentScene
                    val time: Long = SettingPreferences.getInstance().getLong(
                        "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_ACTIVE_EXIT", 0L
                    )
                    if (System.currentTimeMillis() - time <= 10000L) {
                        ToastUtils.makeToastFromResource(
                            hostActivity, R.string.space_service_ctservice_people_connect_in_space,
                            0
                        ).show()
                        return
                    }
                    // Connects with source "11", then shows a wait row carrying info, remembers it
                    // in currentItem and sets INWAIT. Later scene 4 and 9 messages update this
                    // same row.
                    peopleDealer!!.connectPeople(skillGroup, "11", null)
                    val connectingItem = CtsDataItem()
                    connectingItem.setMsgInfo(info)
                    connectingItem.setItemViewType(1015)
                    currentItem = connectingItem
                    asyncQueryHandler.addDataItem(connectingItem)
                    CtsMessageManager.getInstance()
                        .setConnectState(CtsMessageManager.ConnectState.INWAIT)
                }

                16 -> {
                    quickFuncHandler.showRecommend(null, true, true)
                    // sku_id is reported from the last shop commodity entrance and may be null.
                    val param = HashMap<String, String?>()
                    param["sku_id"] = pendingShopId
                    VivoDataReportUtils.reportTraceEventWithPierce(
                        "013|001|01|077",
                        1, param, param, false
                    )
                }

                41 -> quickFuncHandler.dealBigFunc(1, info)
                42, 48 -> quickFuncHandler.handleBigFunc()
                43 -> quickFuncHandler.dealBigFunc(3, info)
                44 -> {
                    // While an agent is serving, the raw text goes straight to the agent.
                    // Otherwise the formatted message is recorded and sent to the robot in
                    // recommend mode.
                    if (CtsMessageManager.getInstance().isInService()) {
                        peopleDealer!!.sendTextMessage(info, null)
                        return
                    }
                    val botMsg = WordHelper.getInstance().formatMessage(info, true)
                    CtsPeopleNetManager.recordSendMessage(botMsg)
                    val session = CustomServiceSession(null, info, null, null, null, null, false)
                    session.switchToRecommendMode()
                    robotDealer!!.dealSendMessage(session, java.lang.Boolean.TRUE)
                }

                45 -> {
                    // Outside service the text is only added to the list as a send row and nothing
                    // goes out. In service it is sent to the agent.
                    if (null != asyncQueryHandler && !CtsMessageManager.getInstance().isInService()) {
                        LogUtils.d(
                            "CtsDataDealer",
                            "mOnGetItemClickListener TYPE_JUST_SEND_INFO robot isInService"
                        )
                        asyncQueryHandler.addSendItem(info, null, null, true, true, true)
                    } else if (CtsMessageManager.getInstance().isInService()) {
                        LogUtils.d(
                            "CtsDataDealer",
                            "mOnGetItemClickListener TYPE_JUST_SEND_INFO people isInService"
                        )
                        peopleDealer!!.sendTextMessage(info, null)
                    }
                }

                46 -> {
                    if (!CtsMessageManager.getInstance().isInService()) {
                        LogUtils.d(
                            "CtsDataDealer",
                            "mOnGetItemClickListener TYPE_GET_ANSWER_FOR_QUESTION robot isInService"
                        )
                        // The robot session is opened with "-1" and recommend mode. selected is
                        // set when the item reports isOverMultiChat.
                        val session = CustomServiceSession(
                            "-1", info, null, null, null, null, false
                        )
                        session.switchToRecommendMode()
                        if (null != item && item.isOverMultiChat()) {
                            session.selected = true
                        }
                        robotDealer!!
                            .dealSendMessage(
                                session,
                                java.lang.Boolean.TRUE
                            )
                    } else {
                        LogUtils.d(
                            "CtsDataDealer",
                            "mOnGetItemClickListener TYPE_GET_ANSWER_FOR_QUESTION isInService"
                        )
                        peopleDealer!!.sendTextMessage(info, null)
                    }
                }

                // Ignored while an agent is serving. Otherwise the info is handed to robotSetInfo.
                47 -> if (!CtsMessageManager.getInstance().isInService()) {
                    LogUtils.d(
                        "CtsDataDealer",
                        "mOnGetItemClickListener TYPE_ROBOT_ANSWER robotSetInfo"
                    )
                    quickFuncHandler.robotSetInfo(info)
                }

                49 -> {
                    if (!CtsMessageManager.getInstance().isInService()) {
                        LogUtils.d(
                            "CtsDataDealer",
                            "mOnGetItemClickListener TYPE_FAKE_CONTENT_MENU_OPT robot"
                        )
                        val botMsg = WordHelper.getInstance().formatMessage(info, true)
                        CtsPeopleNetManager.recordSendMessage(botMsg)
                        LogUtils.d("CtsQuickFuncHandler", "handleQuickFunc()1")
                        // The quick-function controller gets the first chance. Only when it does
                        // not consume the text is a robot session sent, tagged with the fake-flow
                        // item's shop data when there is one.
                        if (!quickFuncHandler.dealQuickFunc(info, null, 0)) {
                            val session =
                                CustomServiceSession(null, info, null, null, null, null, false)
                            if (item is FakeFlowItem) {
                                session.setTag(item.shopDataBean)
                            }
                            robotDealer!!.dealSendMessage(
                                session, java.lang.Boolean.TRUE
                            )
                        }
                    } else {
                        LogUtils.d(
                            "CtsDataDealer",
                            "mOnGetItemClickListener TYPE_FAKE_CONTENT_MENU_OPT isInService"
                        )
                        peopleDealer!!.sendTextMessage(info, null)
                    }
                }

                50 -> {
                    // Requires a CtsRelativeQuestionItem, because the cast throws for anything
                    // else, including null. Unlike action 14, it neither updates the record nor
                    // checks allowConnect nor changes the scene.
                    val relativeItem = item as CtsRelativeQuestionItem
                    CtsMessageManager.getInstance()
                        .setPageSource(relativeItem.getSelectedBusinessName())
                    CtsMessageManager.getInstance()
                        .setServiceTag(relativeItem.getSelectedQuestionName())
                    if (relativeItem.getMsgType() == 16) {
                        val queue: String? = relativeItem.getSelectedQuestionQueue()
                        quickFuncHandler
                            .connectPeopleWithSkill(info, relativeItem, false, false, false, null, queue)
                    }
                }

                else -> {}
            }
        }
    }

    private val sendItemClickListener: CtsSendListener = object : CtsSendListener {
        // Resend of a send row. onResend runs first. In service, the content depends on what the
        // row carries, checked in this order: order, then commodity, then picture, then text. A
        // picture is sent as media and no text follows it.
        override fun onSend(item: CtsSendItem?) {
            LogUtils.d("CtsDataDealer", " onResendClick ")
            if (item != null) {
                asyncQueryHandler.onResend()
                if (CtsMessageManager.getInstance().isInService()) {
                    val content: String?
                    if (item.getShopOrder() != null) {
                        // Order and commodity rows are sent to the agent as text, through the
                        // order-number and product-url format strings read in init.
                        content = String.format(orderNoFormat, item.getShopOrder().getOrderNo())
                    } else if (item.getShopCommodity() != null) {
                        content =
                            String.format(productUrlFormat, item.getShopCommodity().getProductUrl())
                    } else if (item.getPictureItem() != null) {
                        val pictureItem = item.getPictureItem()
                        peopleDealer!!.sendSingleMedia(buildPickedMedia(pictureItem), item)
                        content = null
                    } else if (!TextUtils.isEmpty(item.getMsgInfo())) {
                        content = item.getMsgInfo()
                    } else {
                        content = null
                    }
                    if (!TextUtils.isEmpty(content)) {
                        peopleDealer!!.sendTextMessage(content, item)
                    }
                    return
                }
                // Out of service, an order or commodity resend first connects a person with isPrev
                // true and source "3".
                if (item.getShopOrder() != null || item.getShopCommodity() != null) {
                    hostActivity.connectToPeople(
                        null,
                        "",
                        true,
                        false,
                        false,
                        "3"
                    )
                }
                // An order goes to the logistics query. Text consumed by the quick-function
                // controller stops here. Otherwise a picture is sent as media through the people
                // manager even outside service, and anything else becomes a robot session carrying
                // the row's order, commodity and the row itself.
                if (item.getShopOrder() != null) {
                    quickFuncHandler.queryOrderLogistics(
                        item.getShopOrder(),
                        item
                    )
                } else if (TextUtils.isEmpty(item.getMsgInfo()) ||
                    !quickFuncHandler.dealQuickFunc(item.getMsgInfo(), item, 0)
                ) {
                    if (item.getPictureItem() != null) {
                        val pictureItem = item.getPictureItem()
                        peopleDealer!!.sendSingleMedia(buildPickedMedia(pictureItem), item)
                    } else {
                        val session = CustomServiceSession(
                            null,
                            item.getMsgInfo(),
                            null,
                            item.getShopOrder(),
                            item.getShopCommodity(),
                            item,
                            false
                        )
                        robotDealer!!.dealSendMessage(
                            session,
                            java.lang.Boolean.TRUE
                        )
                    }
                }
            }
        }

        override fun onSendStatus(position: Int) {
            // Scrolls only when the row whose status changed is the last one, so status updates
            // further up do not move the list.
            if (position == recyclerView.countItems() - 1) {
                asyncQueryHandler.smoothScrollToBottom()
            }
        }
    }

    // Refreshes the status of order messages already on screen once the shop data arrives
    private val shopStatusListener: ResultCallback = object : ResultCallback {
        override fun onStart() {
        }

        override fun onFinish() {
        }

        // The data argument is ignored; statuses come from dbManager's map. Only order send rows
        // (view type 1001) whose status differs and is non-empty are changed and written back. A
        // single notifyDataSetChanged follows, and only if anything changed.
        override fun onResult(data: Any?) {
            val ctsAdapter = adapter
            val map = dbManager!!.getOrderStatusMap()
            val helper = asyncQueryHandler
            if (map != null && map.size != 0) {
                var changed = false
                for (obj in ctsAdapter.items) {
                    if (obj is CtsSendItem) {
                        if (obj.getItemViewType() == 1001) {
                            val shopOrder = obj.getShopOrder()
                            if (shopOrder == null || !map.containsKey(shopOrder.getOrderNo())) {
                                continue
                            }
                            val status = map[shopOrder.getOrderNo()]
                            if (!TextUtils.isEmpty(status) && status != shopOrder.getOrderStatus()) {
                                shopOrder.setOrderStatus(status)
                                helper.updateDataBaseContent(null, obj.getDbId(), shopOrder.toString())
                                changed = true
                            }
                        }
                    }
                }
                if (changed) {
                    ctsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Passed to the quick-function controller and the robot manager, so they can start a
     * connection or a robot send through this dealer's managers.
     */
    private val funcCallback: FuncCallback = object : FuncCallback {
        override fun connectPeople(isPrev: Boolean, source: String?, item: CtsSendItem?) {
            LogUtils.d(
                "CtsDataDealer",
                "mFuncCallBack connectPeople() isFront=true,isPrev=$isPrev,source=$source"
            )
            peopleDealer!!.connectPeople(isPrev, source, item)
        }

        override fun dealSendMessage(order: ShopOrder?, item: CtsSendItem?) {
            LogUtils.d("CtsDataDealer", "mFuncCallBack dealSendMessage() msg=null")
            // The robot session carries only the order and the row, with no text.
            val session = CustomServiceSession(null, null, null, order, null, item, false)
            robotDealer!!.dealSendMessage(session, java.lang.Boolean.TRUE)
        }

        override fun addConnPeopleTip() {
            // The robot's first reply to an item that asks for it is followed by the quick item
            // that connects a person, as the resolve card's people tip (action 9) adds it.
            asyncQueryHandler.addChatQuickItem(
                false,
                hostActivity.getString(R.string.space_service_ctservice_quick_func_people_tip),
                hostActivity.getString(R.string.space_service_ctservice_quick_func_people),
                "2",
                true
            )
        }
    }

    /**
     * These four are assigned in init. The format strings take one argument each and are used with
     * String.format on the order number and the product url.
     */
    private val quickFuncHandler: CouponTipController
    private val asyncQueryHandler: CtsChatViewHelper
    private val orderNoFormat: String
    private val productUrlFormat: String

    /**
     * Kotlin runs property initializers and init blocks in text order, so the listener objects
     * above already exist here. The last step registers this dealer with CtsMessageManager, and
     * destroy undoes that.
     */
    init {
        quickFuncHandler = CouponTipController(hostActivity)
        quickFuncHandler.setFuncCallback(funcCallback)
        asyncQueryHandler = CtsChatViewHelper(hostActivity, recyclerView, adapter)
        asyncQueryHandler.setListeners(itemClickListener, sendItemClickListener)
        orderNoFormat = hostActivity.getString(R.string.space_service_ctservice_people_order_no_format)
        productUrlFormat = hostActivity.getString(R.string.space_service_ctservice_people_commodity_prev)
        LogUtils.d("CtsDataDealer", "CtsDataHandler init ")
        CtsMessageManager.getInstance().setCtsMessageListener(this)
    }

    private fun dealSpecialBeginScene(message: PeopleMsgInfo) {
        LogUtils.d(
            "CtsDataDealer",
            "dealSpecialBeginScene curState:" + CtsMessageManager.getInstance().getConnectState()
        )
        // Does nothing unless isConnecting is true. This keeps a repeat begin message from
        // adding a second evaluation row.
        if (CtsMessageManager.getInstance().isConnecting()) {
            // Turns the first agent message that arrives while connecting into the start of
            // service. In order, it resets the scene, builds the evaluation row, records the
            // "user" flag time, switches to INSERVICE and calls onServiceStart. It then clears the
            // queue count and wait rows, and adds the row with a time tip.
            message.setSceneToDefault()
            val item: CtsDataItem? = CtsMessageManager.getInstance().buildPeopleEvalItem(message)
            if (item == null) {
                LogUtils.d("CtsDataDealer", "dealSpecialBeginScene msgItem is null")
                return
            }
            PeopleMsgPuller.recordLastFlagTime("user")
            CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.INSERVICE)
            val activity = serviceActivity
            if (activity != null) {
                activity.onServiceStart()
            }
            // If serialization fails, the row is still shown but no record is inserted, because an
            // empty jsonString skips the insert.
            var jsonString: String?
            try {
                jsonString = Gson().toJson(item)
            } catch (e: Exception) {
                LogUtils.e("CtsDataDealer", "dbInfo2json error", e)
                jsonString = ""
            }
            if (currentItem != null) {
                // The shared queue count is reset only when a wait row was being tracked.
                CtsQueueCount.count = 0
                currentItem = null
            }
            adapter.removeItemsByType(1015)
            CtsMsgMonitor.addShowCount(message)
            ChatTipManager.getInstance().dismiss()
            val list = ArrayList<BaseItem>()
            asyncQueryHandler.addTimeTip(item.getMsgTime(), list)
            list.add(item)
            adapter.addItems(list, false, false)
            if (!TextUtils.isEmpty(jsonString)) {
                val recordHelper = ChatRecordHelper.getInstance()
                val openId = UserInfoManager.getInstance().getOpenId()
                // Stored as record type 10 with token -4. loadDbData maps type 10 back to view
                // type 1016.
                val values = ChatRecordHelper.buildRecordValues(openId, 10, item.getMsgTime(), jsonString, 0, "")
                asyncQueryHandler.startInsert(-4, item, CustomServiceRecord.contentUri, values)
            }
            hasSpecialBegin = true
        }
    }

    fun applyLoadState(need: Boolean) {
        // View type 1016 rows are removed when need is false or a special begin has just happened.
        // With need true and no special begin, they stay. The flag is cleared on every call.
        if (!need || hasSpecialBegin) {
            adapter.removeItemsByType(1016)
        }
        hasSpecialBegin = false
    }

    fun destroy() {
        // Unregisters from CtsMessageManager and drops pending refresh messages. The dealer should
        // not receive messages after this call.
        LogUtils.d("CtsDataDealer", "CtsDataHandler destroy")
        currentScene = "none"
        refreshHandler.removeMessages(1)
        quickFuncHandler.onDestroy()
        asyncQueryHandler.reset()
        CtsMessageManager.getInstance().setCtsMessageListener(null)
        currentItem = null
    }

    fun reset() {
        // Clears the wait-row reference and returns the scene to "none" in this dealer, the
        // controller and the people manager. Rows already shown in the adapter are left alone.
        if (currentItem != null) {
            currentItem = null
        }
        currentScene = "none"
        quickFuncHandler.setCurrentScene("none")
        val people = peopleDealer
        if (people != null) {
            people.setSkillGroup("none")
        }
    }

    val queryHandler: CtsChatViewHelper
        get() = asyncQueryHandler

    /**
     * Converts a page of stored records into list items by message type, sets their shared fields,
     * inserts time rows, and adds the whole batch to the adapter in one call. It then scrolls to
     * the bottom on preload, or keeps the position after the new rows otherwise.
     */
    fun loadDbData(
        items: ArrayList<QuestionRecord>?,
        isPreLoad: Boolean,
        limitCount: Int,
        dbCount: Long
    ) {
        LogUtils.d(
            "CtsDataDealer",
            "isPreLoad $isPreLoad loadTime $limitCount dbCount $dbCount"
        )
        val recyclerView = this.recyclerView
        // An empty or null page marks history as FAILED and returns before any scrolling.
        if (items == null || items.size == 0) {
            recyclerView.setHistoryStatus(CtsLoadHistoryItem.Status.FAILED)
            return
        }
        var lastTime: Long = 0
        // On preload, any stored row means more history exists. Otherwise more exists only when
        // dbCount exceeds limitCount*20. For example, with limitCount 3, a dbCount of 60 gives no
        // more and 61 gives more.
        val hasMore = if (isPreLoad) dbCount > 0 else dbCount > limitCount * 20
        recyclerView.setNoMoreData(!hasMore)
        recyclerView.setHistoryStatus(if (hasMore) CtsLoadHistoryItem.Status.NORMAL else CtsLoadHistoryItem.Status.NO_DATA)
        val tempList = ArrayList<BaseItem>()
        LogUtils.d("CtsDataDealer", "loadDbData count:" + items.size)
        try {
            for (db in items) {
                val itemType = db.getMsgType()
                val msgContent = db.getContent()
                val curItems = ArrayList<BaseItem?>()
                // Types above 100 are rows the user sent. loadDbSendItem handles them, covering
                // 101 to 105 and defaulting the rest to a text send row.
                if (itemType > 100) {
                    val item = CtsSendItem()
                    loadDbSendItem(item, db)
                    curItems.add(item)
                } else if (itemType == 51) {
                    val item = ShopOrderParser.parseHistoryOrder(msgContent)
                    if (item != null) {
                        item.setGetItemClickListener(asyncQueryHandler.getScrollListener())
                        item.setItemViewType(1009)
                    }
                    curItems.add(item)
                } else if (itemType == 9) {
                    val item = CtsPictureItem()
                    item.initFromString(msgContent)
                    item.setItemViewType(1011)
                    item.setGetItemClickListener(itemClickListener)
                    curItems.add(item)
                } else if (itemType == 12) {
                    val item = CtsDataItem()
                    item.setItemViewType(1015)
                    item.setMsgInfo(msgContent)
                    // A stored wait record (type 12) restores currentItem, so later wait scenes
                    // update this row instead of adding another one.
                    currentItem = item
                    curItems.add(item)
                } else if (itemType == 10 || itemType == 11 || itemType == 43) {
                    var item: PeopleEvalItem? = null
                    try {
                        item = Gson().fromJson(msgContent, PeopleEvalItem::class.java)
                    } catch (e: Exception) {
                        LogUtils.e("CtsDataDealer", "Eval fromJson error ", e)
                    }
                    if (item != null) {
                        item.setIsExposured(false)
                        // Type 43 maps to view type 1041, type 10 to 1016 and type 11 to 1006. A
                        // type 11 row is dropped unless its newData is 1, and scene 6 sets that
                        // when it stores one.
                        item.setItemViewType(
                            if (itemType == 43) 1041 else if (itemType == 10) 1016 else 1006
                        )
                        item.setGetItemClickListener(itemClickListener)
                        // The record's position column holds the evaluation value.
                        item.setEvaluationValue(db.getPosition())
                        fillSatisfyConfig(item)
                        if (itemType == 11 && item.getNewData() != 1) {
                            item = null
                        }
                        if (item != null) {
                            curItems.add(item)
                        }
                    }
                } else if (itemType == 15) {
                    val item = CtsCommonQuestionsItem()
                    if (item.initFromString(msgContent)) {
                        item.setItemViewType(1020)
                        item.setGetItemClickListener(itemClickListener)
                        curItems.add(item)
                    }
                } else if (itemType == 18) {
                    curItems.addAll(loadDbNormalItem(db))
                } else if (itemType == 19) {
                    try {
                        val item: CtsResolveItem? = Gson().fromJson(msgContent, CtsResolveItem::class.java)
                        if (item != null) {
                            val feedbackText = item.getFeedbackText()
                            val rideoCheckString = item.getRideoCheckString()
                            LogUtils.d(
                                "CtsDataDealer",
                                "uri  ==  " + item.getDbUri() + "msgContent  == " + feedbackText +
                                    "CtsResolveItem == " + feedbackText + "rideoCheckString  == " + rideoCheckString
                            )
                            item.setItemViewType(1025)
                            item.setGetItemClickListener(itemClickListener)
                            curItems.add(item)
                        }
                    } catch (e: Exception) {
                        LogUtils.e("CtsDataDealer", "new Gson().fromJson CtsResolveItem err", e)
                    }
                } else if (itemType == 52) {
                    // When the content does not parse into a card bean, the blank CtsCardItem
                    // created first is still added, with a null bean. When the bean parses but no
                    // card matches its style, the record is skipped.
                    var item: CtsCardItem? = CtsCardItem()
                    val ctsCardDataBean = CtsCardDataUtil.strToCtsCardDataBean(msgContent)
                    if (ctsCardDataBean != null) {
                        item = CtsCardDataUtil.getCtsCardItemByCardType(ctsCardDataBean, ctsCardDataBean.getCardStyle())
                    }
                    if (item != null) {
                        item.ctsCardDataBean = ctsCardDataBean
                        item.ctsCardCallBack = cardCallback
                        item.setGetItemClickListener(itemClickListener)
                        item.setMsgType(52)
                        curItems.add(item)
                    }
                } else if (itemType == 53) {
                    val aiLlmContentItem: AiLlmContentItem? = AiLlmUtil.parseContentItem(msgContent)
                    if (aiLlmContentItem != null) {
                        aiLlmContentItem.setGetItemClickListener(itemClickListener)
                        aiLlmContentItem.setMsgType(53)
                        aiLlmContentItem.setItemViewType(1043)
                        curItems.add(aiLlmContentItem)
                    }
                } else if (itemType == 54) {
                    LogUtils.i("FakeFlowUtil", "getFakeFlowItem msgContent is : $msgContent")
                    var fakeFlowItem: FakeFlowItem?
                    try {
                        fakeFlowItem = Gson().fromJson(msgContent, FakeFlowItem::class.java)
                    } catch (e: Exception) {
                        LogUtils.e("FakeFlowUtil", "getFakeFlowItem", e)
                        fakeFlowItem = null
                    }
                    if (fakeFlowItem != null) {
                        fakeFlowItem.setGetItemClickListener(itemClickListener)
                        fakeFlowItem.setMsgType(54)
                        fakeFlowItem.setItemViewType(1046)
                        curItems.add(fakeFlowItem)
                    }
                } else {
                    // Every other type goes through loadDbNormalItem. Rows of view type 1024 are
                    // left out here, and all remaining rows get the click listener.
                    val list = loadDbNormalItem(db)
                    for (item in list) {
                        if (item.getItemViewType() != 1024) {
                            item.setGetItemClickListener(itemClickListener)
                            curItems.add(item)
                        }
                    }
                }
                // Null entries from failed parsers are skipped. Each remaining row takes its db
                // id, type, time and user id from the record. The type overwrites whatever the
                // parser set.
                for (obj in curItems) {
                    val item = obj as CtsDataItem?
                    if (item == null) {
                        continue
                    }
                    item.setDbId(db.getMsgId())
                    item.setMsgType(itemType)
                    item.setMsgTime(db.getMsgTime())
                    item.setIsHistroy(true)
                    item.setUserId(db.getTitle())
                    // Rows of view type 1018 get no time row and do not advance lastTime, so the
                    // next row's time gap is measured from the row before them.
                    if (item.getItemViewType() != 1018) {
                        asyncQueryHandler.addTimeItemIfNeeded(
                            item.getMsgTime(), lastTime, tempList
                        )
                        lastTime = item.getMsgTime()
                    }
                    tempList.add(item)
                }
            }
            // The loop and this call share one try. An exception in any record therefore keeps the
            // whole batch out of the adapter, while the scroll below still runs.
            adapter.addItems(tempList, false, true)
        } catch (e: Exception) {
            LogUtils.e("CtsDataDealer", "loadDbData", e)
        }
        if (isPreLoad) {
            recyclerView.scrollToPosition(recyclerView.countItems() - 1)
        } else {
            // Scrolls to the index equal to the batch size, with offset 0. For example, 25 new
            // rows scroll to position 25.
            val originFirstPosition = tempList.size
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(originFirstPosition, 0)
            }
        }
    }

    /**
     * Builds the plain answer rows for one record. Types 6, 7, 8, 13, 2, 18 and 52 have their own
     * branches, and every other type is parsed as an answer list picked by index. The result may
     * be empty.
     */
    private fun loadDbNormalItem(db: QuestionRecord): ArrayList<CustomServiceItem> {
        LogUtils.d("CtsDataDealer", "loadDbNormalItem")
        val itemType = db.getMsgType()
        val tempList = ArrayList<CustomServiceItem>()
        val msgContent = db.getContent()
        val getItemClickListener = itemClickListener
        // idx serves two purposes. It is a loop counter in the 7/8 and 18 branches, and the answer
        // index parsed from extra in type 2 and the default branch. When extra does not parse, it
        // stays 0 and the first answer is used.
        var idx = 0
        if (itemType == 6) {
            val item = CustomServiceItem()
            item.setGetItemClickListener(getItemClickListener)
            item.setMsgInfo(msgContent)
            item.setItemViewType(1004)
            tempList.add(item)
        } else if (itemType == 7 || itemType == 8) {
            val item = CustomServiceItem()
            item.setGetItemClickListener(getItemClickListener)
            item.setMsgInfo(msgContent)
            IntelligentAnswerParser(hostActivity)
            val fucnItemJsonitem = db.getExtra()
            var list: ArrayList<ServiceSession>? = null
            if (!TextUtils.isEmpty(fucnItemJsonitem)) {
                LogUtils.d("CustomServiceParser", "histroy data $fucnItemJsonitem")
                try {
                    // The function list is read from the "funcitems" array in extra. funcName,
                    // funcDesc, funcLink and funcType become the name, text, url and count of each
                    // session. If parsing fails, the list stays null.
                    val funcItemsJsonArray: JSONArray? = JsonParserUtil2.getJsonArray(
                        "funcitems", JSONObject(fucnItemJsonitem)
                    )
                    if (funcItemsJsonArray != null) {
                        val funcItems = ArrayList<ServiceSession>()
                        while (idx < funcItemsJsonArray.length()) {
                            val jsonItem = funcItemsJsonArray.getJSONObject(idx)
                            val funcName = JsonParserUtil2.getString("funcName", jsonItem, null)
                            val funcDesc = JsonParserUtil2.getString("funcDesc", jsonItem, null)
                            val funcLink = JsonParserUtil2.getString("funcLink", jsonItem, null)
                            val funcType = JsonParserUtil2.getInt("funcType", jsonItem)
                            val funcItem = ServiceSession()
                            funcItem.setName(funcName)
                            funcItem.setText(funcDesc)
                            funcItem.setUrl(funcLink)
                            funcItem.setCount(funcType)
                            funcItems.add(funcItem)
                            idx++
                        }
                        list = funcItems
                    }
                } catch (e: Exception) {
                    LogUtils.e("CustomServiceParser", "ex", e)
                }
            }
            item.setFuncItemList(list)
            item.setItemViewType(if (itemType == 7) 1007 else 1008)
            tempList.add(item)
        } else if (itemType == 13) {
            val item = CustomServiceItem()
            item.setGetItemClickListener(getItemClickListener)
            item.setMsgInfo(msgContent)
            // The evaluation tag is attached only when extra is present. clickItem funcType 13
            // acts only on rows whose tag is an PeopleConnInfo.
            if (!TextUtils.isEmpty(db.getExtra())) {
                // The parsed PeopleConnInfo supplies both the function info and the row tag.
                val eval = PeopleConnInfo()
                eval.parseJson(db.getExtra())
                item.setFuncInfo(eval.getFuncInfo())
                item.setTag(eval)
            }
            item.setEvaluationValue(db.getPosition())
            item.setItemViewType(1018)
            tempList.add(item)
        } else if (itemType == 2) {
            val item = CustomServiceItem()
            item.setGetItemClickListener(getItemClickListener)
            item.setItemViewType(1004)
            val itemList = IntelligentAnswerParser(hostActivity)
                .parseData(msgContent) as ArrayList<*>
            try {
                idx = Integer.parseInt(db.getExtra())
            } catch (e: Exception) {
                LogUtils.e("CtsDataDealer", "loadDbNormalItem index error ", e)
            }
            // The stored index picks one parsed answer, and its fields are copied onto a new row.
            // For example, extra "1" with two answers copies the second one, while extra "2" with
            // two answers adds nothing.
            if (itemList.size > idx) {
                val temp = itemList[idx] as CustomServiceItem?
                if (temp != null) {
                    item.setIssuesTitle(temp.getIssuesTitle())
                    item.setIssues(temp.getIssues())
                    item.setMsgInfo(temp.getMsgInfo())
                    item.setIssursTip(temp.getIssursTip())
                    item.setItemViewType(temp.getItemViewType())
                    item.setQuestionID(temp.getQuestionID())
                    item.setLinkUrl(temp.getLinkUrl())
                    item.setImageUrl(temp.getImageUrl())
                    tempList.add(item)
                }
            }
        } else if (itemType == 18) {
            val item = CtsMultiMediaItem()
            item.setGetItemClickListener(getItemClickListener)
            item.setItemViewType(1024)
            val itemList = IntelligentAnswerParser(hostActivity).parseData(msgContent) ?: ArrayList()
            // Needs at least two parsed elements, and element 1 must be a CtsMultiMediaItem.
            // Otherwise the cast error is logged and the row is still added with only its listener
            // and view type 1024, which loadDbData keeps for type 18 because that branch uses
            // addAll.
            if (!itemList.isEmpty() && itemList.size >= 2) {
                try {
                    val temp = itemList[1] as CtsMultiMediaItem
                    item.setMsgInfo(temp.getMsgInfo())
                    item.videoBean = temp.videoBean
                    item.setImageUrl(temp.getImageUrl())
                    item.downloadList = temp.downloadList
                    item.relatedQuestions = temp.relatedQuestions
                    item.setSubmitQuestion(temp.getSubmitQuestion())
                    item.setSubmitAnswer(temp.getSubmitAnswer())
                    val downloadCallBack = secondaryActivity
                    // When a download callback exists, each non-null download entry gets its
                    // current state from queryDownloadStatus by url.
                    if (downloadCallBack != null && temp.downloadList != null) {
                        val list = temp.downloadList!!
                        item.downloadCallBack = downloadCallBack
                        while (idx < list.size) {
                            if (list[idx] != null) {
                                list[idx].downloadState = downloadCallBack.queryDownloadStatus(list[idx].getUrl())
                            }
                            idx++
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e("CtsDataDealer", "CtsMultiMediaItem parse error", e)
                }
            }
            tempList.add(item)
        } else if (itemType == 52) {
            CtsCardItem().ctsCardCallBack = cardCallback
        } else {
            // CtsLocateAppItem entries are added as they are, before the indexed answer. The cast
            // on the for loop is unchecked.
            val itemList = IntelligentAnswerParser(hostActivity).parseData(msgContent) ?: ArrayList()
            if (!itemList.isEmpty()) {
                for (temp in itemList as ArrayList<CustomServiceItem?>) {
                    if (temp is CtsLocateAppItem) {
                        tempList.add(temp)
                    }
                }
            }
            try {
                idx = Integer.parseInt(db.getExtra())
            } catch (e: Exception) {
                LogUtils.e("CtsDataDealer", "loadDbNormalItem index error ", e)
            }
            if (itemList.size > idx) {
                val temp = itemList[idx] as CustomServiceItem?
                if (temp != null) {
                    val item = CustomServiceItem()
                    item.setIssuesTitle(temp.getIssuesTitle())
                    item.setIssues(temp.getIssues())
                    item.setMsgInfo(temp.getMsgInfo())
                    item.setIssursTip(temp.getIssursTip())
                    item.setItemViewType(temp.getItemViewType())
                    item.setQuestionID(temp.getQuestionID())
                    item.setLinkUrl(temp.getLinkUrl())
                    item.setImageUrl(temp.getImageUrl())
                    // Only type 5 gets the listener and evaluation value here, and only type 4
                    // gets its type and a random sort. loadDbData's default branch adds the
                    // listener to all rows that are not 1024 anyway.
                    if (itemType == 5) {
                        item.setGetItemClickListener(getItemClickListener)
                        item.setEvaluationValue(db.getPosition())
                    } else if (itemType == 4) {
                        item.setMsgType(itemType)
                        item.generateRandomSort()
                    }
                    tempList.add(item)
                }
            }
        }
        return tempList
    }

    private fun loadDbSendItem(item: CtsSendItem, db: QuestionRecord) {
        LogUtils.d("CtsDataDealer", "loadDbSendItem")
        val itemType = db.getMsgType()
        val msgContent = db.getContent()
        // A stored status of 1 becomes send state 1, and every other status becomes -1.
        item.setSendState(if (db.getStatus() == 1) 1 else -1)
        val sendListener = sendItemClickListener
        item.setSendItemClickListener(sendListener)
        var commodity: ShopSingleCommodity? = null
        when (itemType) {
            101 -> {
                item.setItemViewType(1000)
                item.setMsgInfo(msgContent)
            }

            102 -> {
                item.setItemViewType(1001)
                val temp = ShopOrderParser.parseHistoryOrder(msgContent)
                item.setShopOrder(temp)
                // When the order parsed and the status map is already loaded, a changed non-empty
                // status is applied and written back. In every other case the order list is
                // requested once, and shopStatusListener patches the rows already shown when it
                // arrives.
                if (temp != null && dbManager!!.getOrderStatusMap() != null) {
                    val map = dbManager!!.getOrderStatusMap()!!
                    if (map.containsKey(temp.getOrderNo())) {
                        val status = map[temp.getOrderNo()]
                        if (!TextUtils.isEmpty(status) && status != temp.getOrderStatus()) {
                            temp.setOrderStatus(status)
                            asyncQueryHandler.updateDataBaseContent(null, db.getMsgId(), temp.toString())
                        }
                    }
                } else if (!shopListenerAdded) {
                    shopListenerAdded = true
                    dbManager!!.loadOrderList(shopStatusListener)
                }
            }

            103 -> {
                item.setItemViewType(1002)
                item.setShopCommodity(ShopCommodityParser(true).parseHistoryCommodity(msgContent))
            }

            104 -> {
                // A picture send row wraps a CtsPictureItem (view type 1011). Both share the send
                // listener, so a resend from either reaches onSend.
                val img = CtsPictureItem()
                img.initFromString(msgContent)
                img.setItemViewType(1011)
                img.setSendItemClickListener(sendListener)
                img.setGetItemClickListener(itemClickListener)
                item.setItemViewType(1003)
                item.setSendItemClickListener(sendListener)
                item.setPictureItem(img)
            }

            105 -> {
                item.setItemViewType(1047)
                ShopSingleCommodityParser()
                if (!TextUtils.isEmpty(msgContent)) {
                    LogUtils.d("ShopSingleCommodityParser", "histroy data $msgContent")
                    try {
                        // If parsing fails, commodity stays null and the row is still set with no
                        // commodity.
                        commodity = Gson().fromJson(msgContent, ShopSingleCommodity::class.java)
                    } catch (e: Exception) {
                        LogUtils.e("ShopSingleCommodityParser", "ex", e)
                    }
                }
                item.setShopCommodity(commodity)
            }

            else -> item.setItemViewType(1000)
        }
    }

    /**
     * Fills any missing satisfied or unsatisfied option list from string resources. For rows other
     * than 1041, both lists are then shuffled, so the option order changes on every load.
     */
    private fun fillSatisfyConfig(item: PeopleEvalItem) {
        if (item.getSatisfyConfigBean() == null) {
            val satisfyConfigBean = SatisfyDataConfig()
            satisfyConfigBean.setSatisfyData(getFeedbackList(true))
            satisfyConfigBean.setUnSatisfyData(getFeedbackList(false))
            item.setSatisfyConfigBean(satisfyConfigBean)
        }
        val satisfyConfigBean = item.getSatisfyConfigBean()
        if (satisfyConfigBean.getSatisfyData() == null) {
            satisfyConfigBean.setSatisfyData(getFeedbackList(true))
        }
        if (satisfyConfigBean.getUnSatisfyData() == null) {
            satisfyConfigBean.setUnSatisfyData(getFeedbackList(false))
        }
        if (1041 == item.getItemViewType()) {
            return
        }
        Collections.shuffle(item.getSatisfyConfigBean().getSatisfyData())
        Collections.shuffle(item.getSatisfyConfigBean().getUnSatisfyData())
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the resource array. Shuffling works on it,
     * but adding or removing entries throws.
     */
    fun getFeedbackList(isSatisfy: Boolean): List<String> {
        val context: Context = hostActivity
        return Arrays.asList(
            *(if (isSatisfy) context.resources.getStringArray(
                R.array.space_service_customer_service_satisfy_feedback
            ) else context.resources.getStringArray(R.array.space_service_customer_service_unsatisfy_feedback))
        )
    }

    private fun showServerHotIssues(bean: QuestionPanelData?): Boolean {
        // Returns true only when the common-question card was added. It returns false when there
        // is no panel data, no common question, or the guide says the robot does not intercept. A
        // missing guide still shows the card.
        if (bean != null && bean.getCommonQuestion() != null) {
            val item = bean.getCommonQuestion()
            val robotConfig = bean.getGuide()
            if (robotConfig != null && !robotConfig.isRobotIntercept()) {
                LogUtils.d("CtsDataDealer", "robot not Intercept, not show server hotIssues")
                return false
            }
            val banners = bean.getAnswers()
            if (banners != null && !banners.isEmpty()) {
                val list = ArrayList<CardInfo>()
                // Banners are copied into new CardInfo objects with the five fields listed, as
                // CtsCommonQuestionsItem reads them (id as tag, name as content).
                for (q in banners) {
                    val newQuestion = CardInfo()
                    newQuestion.setTag(q.getId())
                    newQuestion.setContent(q.getBannerName())
                    newQuestion.setLinkUrl(q.getLinkUrl())
                    newQuestion.setImageUrl(q.getImageUrl())
                    newQuestion.setType(q.getBannerType())
                    list.add(newQuestion)
                }
                item.setBanner(list)
            }
            // Type 15 with view type 1020 matches how loadDbData restores common questions.
            item.setMsgTime(System.currentTimeMillis())
            item.setMsgType(15)
            item.setItemViewType(1020)
            asyncQueryHandler.addCommonQuestions(item)
            return true
        }
        return false
    }

    // Replaces the queue item on screen with the given item
    private fun refreshConnectingItem(item: CtsDataItem) {
        // Every row of view type 1015 is replaced by the given item, with a notify for each one.
        // Passing the item already in the list only triggers a redraw.
        val ctsAdapter = adapter
        if (ctsAdapter != null && recyclerView != null && ctsAdapter.getMutableItems() != null &&
            !ctsAdapter.getMutableItems().isEmpty()
        ) {
            for (i in 0 until ctsAdapter.getMutableItems().size) {
                val listItem = ctsAdapter.getMutableItems()[i] as BaseItem
                if (listItem is CtsDataItem && listItem.getItemViewType() == 1015) {
                    ctsAdapter.getMutableItems()[i] = item
                    ctsAdapter.notifyDataSetChanged()
                    LogUtils.d("CtsDataDealer", "notifyDataSetChanged + rank " + item.getMsgInfo())
                }
            }
        }
    }

    @ReflectionMethod
    private fun loginForJumpUrl(url: String?) {
        // Reached through LoginHelper by its string name from action 3. It opens the link like the
        // direct path, but without setting the download source.
        val intentData = WebIntentData()
        intentData.setFromLogo(false)
        intentData.setFromXiaoV(true)
        BridgeCenter.getBridge()
        JumpUtils.jumpToWeb(hostActivity, url, intentData)
    }

    @ReflectionMethod
    private fun loginForLogistics(item: CtsSendItem?) {
        // Reached by name from action 1. It removes the login prompt row, then queries logistics
        // with the login flag set.
        adapter.removeLoginItem()
        LogUtils.d("CtsQuickFuncHandler", "handleQuickFuncLogistics()1 ")
        quickFuncHandler.queryLogistics(true, item, null)
    }

    @ReflectionMethod
    private fun loginForReturn(item: CtsSendItem?) {
        // Reached by name from action 5. Same steps as loginForLogistics, but for returns.
        adapter.removeLoginItem()
        LogUtils.d(
            "CtsQuickFuncHandler",
            "handleQuickFuncReturn()1 afterLogin=true,lastSendItem=$item"
        )
        quickFuncHandler.queryReturn(true, item, null)
    }

    @ReflectionMethod
    private fun loginForSendOrder() {
        // Reached by name from action 2. Nothing happens when no listener was set.
        val listener = sendOrderClickListener
        if (listener != null) {
            listener.onClick(null)
        }
    }

    private fun buildPickedMedia(item: CtsPictureItem): PickedMedia {
        val mediaId = item.getMediaId()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
            .appendPath(java.lang.Long.toString(mediaId.toLong())).build()
        val localPath = item.getLocalPath()
        val duration = item.getVideoDuration()
        val origin = item.isOrigin()
        val mediaType = item.getMediaType()
        val file = File(localPath)
        // Media type 1 is treated as an image, and any other value as a video.
        val mimeType = if (mediaType == 1) "image/" else "video/"
        return PickedMedia(uri, file.length(), file.name, localPath, mimeType, duration.toLong(), origin)
    }

    fun onMessageArrived(message: PeopleMsgInfo?) {
        if (message == null) {
            return
        }
        // Dispatches on the push scene. Branches that set item fall through to the shared tail,
        // which adds a time tip and the row, inserts a record when content is non-empty, and
        // scrolls. Branches that leave item null add their own rows or nothing.
        val scene = message.getScene()
        LogUtils.d(
            "CtsDataDealer",
            "onMessageArrived scene:$scene curState:" + CtsMessageManager.getInstance().getConnectState() +
                " content:" + message.getMsgContent() + " mediaID:" + message.getMediaId() + "rankNamenull"
        )
        val ctsAdapter = adapter
        var content: String? = ""
        var count = 0
        var item: CtsDataItem? = null
        val msgType: Int
        when (scene) {
            2 -> {
                dealSpecialBeginScene(message)
                // Scene 2 shows agent text directly. item stays null, so no record is inserted
                // here beyond the evaluation row dealSpecialBeginScene may have added.
                asyncQueryHandler.addPlainTextItem(
                    WordHelper.getInstance().parseMessage(message.getMsgContent()), true
                )
                CtsMsgMonitor.addShowCount(message)
                content = ""
                msgType = 0
            }

            3 -> {
                dealSpecialBeginScene(message)
                val pictureItem = CtsPictureItem()
                item = pictureItem
                pictureItem.setItemViewType(1011)
                // The picture's image url comes from the message's media id. It is stored as type
                // 9 in toString form, which loadDbData restores with initFromString.
                pictureItem.setImageUrl(message.getMediaId())
                pictureItem.setGetItemClickListener(itemClickListener)
                pictureItem.setSendItemClickListener(sendItemClickListener)
                content = pictureItem.toString()
                CtsMsgMonitor.addShowCount(message)
                msgType = 9
            }

            // Scenes 4 and 9 update an existing wait row in place and return early, so no time
            // row, record or scroll follows. Outside isConnecting they do nothing but still
            // update lastMsgTime.
            4, 9 -> if (CtsMessageManager.getInstance().isConnecting()) {
                CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.INWAIT)
                val connectingItem = currentItem
                if (connectingItem != null) {
                    LogUtils.d("CtsDataDealer", "restart 1 ")
                    var msgContent: String? = message.getMsgContent()
                    if (!TextUtils.isEmpty(msgContent)) {
                        try {
                            // The shown queue count never rises above the local one. With a local
                            // count of 5, a server value of 7 shows "5", while a server value of 3
                            // shows 3 and lowers the local count to 3. Unparsable text leaves
                            // count at 0, and with a local count of 5 the local count drops to 0
                            // and the raw text is shown.
                            count = Integer.parseInt(msgContent)
                        } catch (e: Exception) {
                            LogUtils.e("CtsDataDealer", "", e)
                        }
                        val localCount = CtsQueueCount.count
                        LogUtils.d("CtsDataDealer", "server info $msgContent localCount$localCount")
                        if (count >= localCount) {
                            msgContent = localCount.toString()
                        } else {
                            CtsQueueCount.count = count
                        }
                    } else {
                        msgContent = "1"
                    }
                    connectingItem.setItemViewType(1015)
                    connectingItem.setMsgInfo(msgContent)
                    refreshConnectingItem(connectingItem)
                    return
                }
                LogUtils.d("CtsDataDealer", "instart")
                // With no tracked wait row, a new one is created with the raw message text and
                // stored as type 12.
                val waitItem = CtsDataItem()
                item = waitItem
                currentItem = waitItem
                waitItem.setItemViewType(1015)
                content = message.getMsgContent()
                waitItem.setMsgInfo(content)
                msgType = 12
            } else {
                content = ""
                msgType = 0
            }

            5 -> if (CtsMessageManager.getInstance().isConnecting()) {
                val evalItem = CtsMessageManager.getInstance().buildPeopleEvalItem(message)
                // Unlike scenes 2 and 3, this path always switches to INSERVICE, even when
                // buildPeopleEvalItem returns null. In that case only the text message is added.
                CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.INSERVICE)
                // content takes the JSON only when an evaluation row was built. Otherwise it stays
                // "" and item is null, so the tail adds nothing and only the text row appears.
                var jsonString: String?
                try {
                    jsonString = Gson().toJson(evalItem)
                } catch (e: Exception) {
                    LogUtils.e("CtsDataDealer", "begin eval2json error", e)
                    jsonString = ""
                }
                if (evalItem != null) {
                    content = jsonString
                }
                LogUtils.d("CtsDataDealer", "start service")
                val activity = serviceActivity
                if (activity != null) {
                    activity.onServiceStart()
                }
                if (currentItem != null) {
                    CtsQueueCount.count = 0
                    currentItem = null
                }
                ctsAdapter.removeItemsByType(1015)
                asyncQueryHandler.addPlainTextItem(
                    WordHelper.getInstance().parseMessage(message.getMsgContent()), true
                )
                CtsMsgMonitor.addShowCount(message)
                ChatTipManager.getInstance().dismiss()
                item = evalItem
                msgType = 10
            } else {
                content = ""
                msgType = 0
            }

            6 -> {
                val evalItem = CtsMessageManager.getInstance().buildPeopleEvalItem(message)
                item = evalItem
                if (evalItem != null) {
                    // newData 1 is what lets loadDbData keep this type 11 record. If serialization
                    // fails, the row is shown but not stored.
                    evalItem.setNewData(1)
                    evalItem.setGetItemClickListener(itemClickListener)
                    try {
                        content = Gson().toJson(evalItem)
                    } catch (e: Exception) {
                        LogUtils.e("CtsDataDealer", "eval2json error", e)
                    }
                }
                msgType = 11
            }

            7 -> {
                // Scene 7 ends the session. refreshConnectingItem puts the tracked wait row back
                // in place of the 1015 rows before it is forgotten. The state becomes FINISH, an
                // evaluation item with the message or a default text is added, and the
                // controller's scene goes back to "none".
                val connectingItem = currentItem
                if (connectingItem != null) {
                    refreshConnectingItem(connectingItem)
                    currentItem = null
                }
                CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.FINISH)
                val finishText = hostActivity.getString(R.string.space_service_ctservice_people_connect_finish)
                val tip = if (!TextUtils.isEmpty(message.getMsgContent())) message.getMsgContent() else finishText
                asyncQueryHandler.addEvaluationItem(tip, null)
                quickFuncHandler.setCurrentScene("none")
                CtsMsgMonitor.addShowCount(message)
                content = ""
                msgType = 0
            }

            8 -> {
                // Scene 8 also finishes the session, falling back to the timeout text. Unlike
                // scene 7, it leaves currentItem and the scene untouched.
                CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.FINISH)
                if (!TextUtils.isEmpty(message.getMsgContent())) {
                    asyncQueryHandler.addEvaluationItem(message.getMsgContent(), null)
                } else {
                    asyncQueryHandler.addEvaluationItem(
                        BaseApplication.getInstance().getString(R.string.space_service_cts_timeout_tips), null
                    )
                }
                content = ""
                msgType = 0
            }

            10 -> {
                dealSpecialBeginScene(message)
                val cardBean = message.getCtsCardDataBean()
                if (cardBean != null) {
                    // The card style is forced to 3 for both the bean and the item lookup. It is
                    // stored as type 52, which loadDbData rebuilds through the bean's own card
                    // style.
                    cardBean.setCardStyle(3)
                    val cardItem = CtsCardDataUtil.getCtsCardItemByCardType(cardBean, 3)
                    item = cardItem
                    if (cardItem != null) {
                        cardItem.ctsCardDataBean = cardBean
                        cardItem.ctsCardCallBack = cardCallback
                        cardItem.setGetItemClickListener(itemClickListener)
                        content = CtsCardDataUtil.ctsCardDataBeanToStr(cardBean)
                    }
                }
                CtsMsgMonitor.addShowCount(message)
                msgType = 52
            }

            else -> {
                content = ""
                msgType = 0
            }
        }
        // Updated for every scene, including the ones that add nothing, but not for scenes 4 and 9
        // when they return early after updating an existing wait row.
        if (message.getCreateTime() > lastMsgTime) {
            lastMsgTime = message.getCreateTime()
        }
        val newItem = item
        // A new wait row from scenes 4 and 9 carries msgType 12. It is remembered in currentItem
        // and is also listed and stored here, so loadDbData can restore it.
        if (newItem != null) {
            // The time tip goes in before the row, and both are added in one call. The scroll runs
            // even when no record is stored.
            val list = ArrayList<BaseItem>()
            asyncQueryHandler.addTimeTip(newItem.getMsgTime(), list)
            list.add(newItem)
            ctsAdapter.addItems(list, false, false)
            if (!TextUtils.isEmpty(content)) {
                val recordHelper = ChatRecordHelper.getInstance()
                val openId = UserInfoManager.getInstance().getOpenId()
                val values = ChatRecordHelper.buildRecordValues(openId, msgType, newItem.getMsgTime(), content, 0, "")
                // Records of msgType 10 are inserted with token -4, the same token
                // dealSpecialBeginScene uses for its msgType 10 insert. The wait row (msgType 12)
                // uses -3, so its row id is kept and the row is deleted when the wait ends. All
                // other types use -1.
                val token = if (msgType == 10) -4 else if (msgType == 12) -3 else -1
                asyncQueryHandler.startInsert(token, newItem, CustomServiceRecord.contentUri, values)
            }
            asyncQueryHandler.smoothScrollToBottom()
        }
    }

    fun setConfig(config: CustomServiceConfig?) {
        // Passed straight to the quick-function controller; this dealer keeps no copy.
        quickFuncHandler.setConfig(config)
    }

    fun setServiceActivity(activity: CustomServiceActivity?) {
        this.serviceActivity = activity
    }

    fun setSendOrderClickListener(listener: View.OnClickListener?) {
        this.sendOrderClickListener = listener
    }

    /**
     * Must run before any path that uses the managers with !!. Both net managers get the same view
     * helper as loader, the controller as presenter and the shop manager as callback, which may be
     * null. Only the robot manager also gets the function and evaluation callbacks.
     */
    fun bindDealers(
        robotNetManager: CtsRobotNetManager,
        peopleNetManager: CtsPeopleNetManager,
        shopDataManager: CtsShopDataManager?,
        viewModel: AiLlmViewModel
    ) {
        this.robotDealer = robotNetManager
        this.peopleDealer = peopleNetManager
        this.dbManager = shopDataManager
        quickFuncHandler.bindHandlers(shopDataManager, asyncQueryHandler)
        robotNetManager.loader = asyncQueryHandler
        robotNetManager.presenter = quickFuncHandler
        robotNetManager.callback = shopDataManager
        robotNetManager.setFuncCallback(funcCallback)
        robotNetManager.setEvalCallback(itemClickListener)
        peopleNetManager.loader = asyncQueryHandler
        peopleNetManager.presenter = quickFuncHandler
        peopleNetManager.callback = shopDataManager
        viewModel.setChatAdapter(asyncQueryHandler)
    }

    fun connectPeopleWithGuide(excuteItem: CtsSendItem?) {
        LogUtils.d("CtsDataDealer", "connectPeopleWithGuide")
        // Passed straight to the quick-function controller, which decides how to connect.
        quickFuncHandler.connectWithGuide(excuteItem)
    }

    fun connectPeopleWithSkill(
        answer: QuestionDetailResponse.QuestionDetail,
        welcome: String?,
        allow: Boolean,
        isCommodity: Boolean,
        isAccessoriesClick: Boolean,
        excuteItem: CtsSendItem?
    ) {
        LogUtils.d(
            "CtsDataDealer",
            "connectPeopleWithSkill welcome = " + welcome + " isCommodity = " + allow + " allow = " +
                isCommodity + " isAccessoriesClick = " + isAccessoriesClick
        )
        // The skill and queue come from the answer's related category. Without one, a 104 trace
        // and a key-node report are sent and no connection is made.
        val skill = answer.getRelatedCategory()
        if (skill != null) {
            val content = skill.getSkill()
            val queue = skill.getQueue()
            quickFuncHandler
                .connectPeopleWithSkill(content, excuteItem, allow, isCommodity, isAccessoriesClick, welcome, queue)
        } else {
            CtsUserTraceMonitor.reportTrace(104, "people connect skill content is null")
            ServiceReporter.reportKeyNode("related_question_null", "send")
        }
    }

    fun dealCommonEntrance2(limit: Boolean, showNone: Boolean) {
        LogUtils.d(
            "CtsDataDealer",
            "dealCommonEntrance() limit=$limit,showNone=$showNone"
        )
        // Sets the business source from the session key, reports the entry and updates
        // allowConnect, all before the showNone return, so these happen even when nothing is
        // shown.
        val config: CustomServiceConfig = CtsConfig.config
        CtsMessageManager.getInstance().setBizSource(config.getSessionKey())
        reportEntranceStat("", "")
        val bean = config.getQuestionPanelData()
        allowConnect = config.getManualService()
        if (showNone) {
            return
        }
        val inSession = CtsMessageManager.getInstance().isInSession()
        // When no session exists and no hot-issue card was shown, the config mode picks the
        // robot's opening message. Mode "1" sends extra as the first argument. Mode "2" sends "-2"
        // with extra and scope. Mode "3" sends "-1", or null when scope is "1". Any other mode
        // sends nothing.
        if (!inSession && !showServerHotIssues(bean)) {
            var session: CustomServiceSession? = null
            val entranceType = config.getMode()
            if ("1" == entranceType) {
                session =
                    CustomServiceSession(config.getExtra(), null, null, null, null, null, false)
            } else if ("2" == entranceType) {
                session = CustomServiceSession(
                    "-2",
                    config.getExtra(), config.getScope(), null, null, null, false
                )
            } else if ("3" == entranceType) {
                val isHideSystemPrompt = "1" == config.getScope()
                session = CustomServiceSession(
                    if (isHideSystemPrompt) null else "-1",
                    config.getExtra(),
                    null,
                    null,
                    null,
                    null,
                    false
                )
            }
            if (session != null) {
                robotDealer!!
                    .dealSendMessage(
                        session,
                        java.lang.Boolean.TRUE
                    )
            }
        }
        // The session state is checked again after the opening send. Quick access is added only
        // outside a session, and the welcome only when limit is set.
        if (!CtsMessageManager.getInstance().isInSession()) {
            asyncQueryHandler
                .addQuickAccessItem(bean, itemClickListener)
            if (limit) {
                asyncQueryHandler
                    .addWelcome(bean, if (bean != null) bean.getTitle() else null)
            }
        }
        if (!CtsConfig.isConfigInit()) {
            LogUtils.d("CtsDataDealer", "connectPeopleFromOutSide not init")
        } else {
            val externalConfig = CtsConfig.config
            // Only a queued config acts further. Its auto message goes to the robot, and an auto
            // connect is started through the user-role lookup unless a session is already open.
            if (!externalConfig.isQueued()) {
                LogUtils.d(
                    "CtsDataDealer",
                    "connectPeopleFromOutSide not from deeplink"
                )
            } else {
                if (!TextUtils.isEmpty(externalConfig.getAutoSendMessage())) {
                    val session = CustomServiceSession(
                        null, externalConfig.getAutoSendMessage(), null, null, null, null, false
                    )
                    robotDealer!!
                        .dealSendMessage(
                            session,
                            java.lang.Boolean.TRUE
                        )
                }
                if (!externalConfig.needAutoConnect()) {
                    LogUtils.d("CtsDataDealer", "connectPeopleFromOutSide not needAutoConn")
                } else if (CtsMessageManager.getInstance().isInSession()) {
                    LogUtils.d("CtsDataDealer", "connectPeopleFromOutSide isInConnect")
                } else {
                    CtsUserRoleHelper.getInstance()
                        .getUserRoleInfoAsync(ControllerHolder(this))
                }
            }
        }
    }

    fun dealCtsCenterEntrance2(
        subSource: String?,
        limit: Boolean,
        showNone: Boolean
    ) {
        LogUtils.d(
            "CtsDataDealer",
            "dealCtsCenterEntrance() limit=$limit,subSource=$subSource"
        )
        val bean = CtsConfig.config.getQuestionPanelData()
        // subSource "1" maps to paradise_5 and anything else to paradise_0. This entry reports
        // statistics only when showNone is set, the reverse of dealCommonEntrance2.
        val bizSource = if ("1" == subSource) "paradise_5" else "paradise_0"
        CtsMessageManager.getInstance().setBizSource(bizSource)
        if (showNone) {
            reportEntranceStat("1", subSource)
        }
        if (!CtsMessageManager.getInstance().isInSession() && !showServerHotIssues(bean)) {
            // The robot opening session uses "2" when there is no session and no hot-issue card.
            val session = CustomServiceSession("2", null, null, null, null, null, false)
            robotDealer!!
                .dealSendMessage(
                    session,
                    java.lang.Boolean.TRUE
                )
        }
        if (!CtsMessageManager.getInstance().isInSession()) {
            asyncQueryHandler
                .addQuickAccessItem(bean, itemClickListener)
            if (limit) {
                asyncQueryHandler
                    .addWelcome(bean, if (bean != null) bean.getTitle() else null)
            }
        }
    }

    fun dealShopCommodityEntrance2(
        commodityId: String?,
        prompt: String?,
        sender: String?,
        subSource: String?,
        limit: Boolean,
        isConPeople: Boolean,
        hostActivity: CustomServiceActivity?,
        isPType: Boolean,
        triggerReportType: String?
    ) {
        LogUtils.d(
            "CtsDataDealer",
            "dealShopCommodityEntrance() subSource=$subSource,isConPeople=$limit,isPType=$isConPeople"
        )
        // An empty draft defaults to "shop". The id is kept for action 16's report, and the result
        // arrives in CommodityCallback.
        if (TextUtils.isEmpty(CtsConfig.config.getDraft())) {
            CtsConfig.config.setDraft("shop")
        }
        pendingShopId = commodityId
        CtsMessageManager.getInstance().setBizSource("paradise_2")
        reportEntranceStat("3", subSource)
        // The hostActivity parameter shadows the constructor property inside this function, so the
        // callback receives the parameter, which may be null.
        dbManager!!
            .queryCommodity(
                commodityId, prompt, sender,
                CommodityCallback(this, limit, isPType, hostActivity, triggerReportType)
            )
    }

    fun dealShopOrderEntrance2(
        id: String?,
        subSource: String?,
        limit: Boolean,
        hostActivity: CustomServiceActivity?,
        isPhoneType: Boolean
    ) {
        LogUtils.d(
            "CtsDataDealer", "dealShopOrderEntrance() orderId=$id,subSource=$subSource" +
                " isPhoneType = " + limit
        )
        if (TextUtils.isEmpty(CtsConfig.config.getDraft())) {
            CtsConfig.config.setDraft("shop")
        }
        LogUtils.d(
            "CtsDataDealer", "dealShopOrderEntrance() state = " +
                CtsMessageManager.getInstance().getConnectState()
        )
        CtsMessageManager.getInstance().setBizSource("paradise_3")
        reportEntranceStat("4", subSource)
        // The order detail result goes to ChatRecord, which gets the parameter hostActivity rather
        // than the property.
        dbManager!!
            .loadOrderDetail(id, ChatRecord(this, isPhoneType, hostActivity))
    }

    fun sendInfoWithFunc(funcType: Int, info: String?) {
        LogUtils.d("CtsDataDealer", "send info $info")
        // The text is HTML-escaped before it is used for either path, so "a<b" is sent as
        // "a&lt;b".
        val newMsg = TextUtils.htmlEncode(info)
        // In service, the escaped text goes to the agent. Otherwise an optional pop window is
        // shown when the AI-answer preference is on, the formatted text is recorded, and the robot
        // gets it only if the quick-function controller does not consume it.
        if (CtsMessageManager.getInstance().isInService()) {
            peopleDealer!!.sendTextMessage(newMsg, null)
        } else {
            if (CachePreferences.getInstance()
                    .getBoolean("com.vivo.space.service.spkey.CTSERVICE_USE_AI_ANSWER", false)
            ) {
                hostActivity.showPopWindow()
            }
            CtsPeopleNetManager.recordSendMessage(WordHelper.getInstance().formatMessage(newMsg, true))
            LogUtils.d("CtsQuickFuncHandler", "handleQuickFunc()1")
            // funcType is the only difference from sendInfo, which always passes 0.
            if (!quickFuncHandler.dealQuickFunc(newMsg, null, funcType)) {
                val session = CustomServiceSession(null, newMsg, null, null, null, null, false)
                robotDealer!!
                    .dealSendMessage(session, java.lang.Boolean.TRUE)
            }
        }
    }

    fun sendInfo(info: String?) {
        LogUtils.d("CtsDataDealer", "send info $info")
        // Same flow as sendInfoWithFunc with funcType 0, including the HTML escaping.
        val newMsg = TextUtils.htmlEncode(info)
        if (CtsMessageManager.getInstance().isInService()) {
            peopleDealer!!.sendTextMessage(newMsg, null)
        } else {
            if (CachePreferences.getInstance()
                    .getBoolean("com.vivo.space.service.spkey.CTSERVICE_USE_AI_ANSWER", false)
            ) {
                hostActivity.showPopWindow()
            }
            CtsPeopleNetManager.recordSendMessage(WordHelper.getInstance().formatMessage(newMsg, true))
            LogUtils.d("CtsQuickFuncHandler", "handleQuickFunc()1")
            if (!quickFuncHandler.dealQuickFunc(newMsg, null, 0)) {
                val session = CustomServiceSession(null, newMsg, null, null, null, null, false)
                robotDealer!!
                    .dealSendMessage(session, java.lang.Boolean.TRUE)
            }
        }
    }

    fun sendMultiMedia(medias: ArrayList<PickedMedia>) {
        LogUtils.d("CtsDataDealer", "sendMultiMedia size " + medias.size)
        // Media always goes through the people manager, whatever the connection state.
        peopleDealer!!.sendMediaList(medias)
    }

    fun sendShopData(item: BaseItem?) {
        LogUtils.d("CtsDataDealer", "sendShopData")
        LogUtils.d(
            "CtsDataDealer", "sendShopData isInService=" + CtsMessageManager.getInstance().isInService()
        )
        // Only ShopOrder and ShopCommodity are handled; other item types are ignored. In service,
        // a send row is added first and the formatted text is sent tied to it. Outside service,
        // the text is recorded and the order or commodity is routed locally.
        if (item is ShopOrder) {
            LogUtils.d("CtsDataDealer", "sendShopData ShopOrder")
            val content = String.format(orderNoFormat, item.getOrderNo())
            if (CtsMessageManager.getInstance().isInService()) {
                val tItem = asyncQueryHandler
                    .addSendItem(null, item, null, false, true, true)
                peopleDealer!!.sendTextMessage(content, tItem)
            } else {
                CtsPeopleNetManager.recordSendMessage(content)
                // Outside service an order is answered by the logistics query, not by the robot.
                quickFuncHandler.queryOrderLogistics(item, null)
            }
        } else if (item is ShopCommodity) {
            LogUtils.d("CtsDataDealer", "sendShopData ShopCommodity")
            val content = String.format(productUrlFormat, item.getProductUrl())
            if (CtsMessageManager.getInstance().isInService()) {
                val tItem = asyncQueryHandler
                    .addSendItem(null, null, item, false, true, true)
                peopleDealer!!.sendTextMessage(content, tItem)
            } else {
                CtsPeopleNetManager.recordSendMessage(content)
                // Outside service a commodity becomes a robot session that carries the commodity
                // and no text.
                CtsRobotNetManager.extractFirstWord(item.getProductName())
                val session = CustomServiceSession(
                    null, null, null, null, item, null, false
                )
                robotDealer!!.dealSendMessage(
                    session,
                    java.lang.Boolean.TRUE
                )
            }
        }
    }

    /**
     * Implemented by funcCallback. The quick-function controller and the robot manager call it to
     * reach this dealer's managers.
     */
    interface FuncCallback {
        fun connectPeople(isPrev: Boolean, source: String?, item: CtsSendItem?)

        fun dealSendMessage(order: ShopOrder?, item: CtsSendItem?)

        fun addConnPeopleTip()
    }

    companion object {
        // Accessors the Java callbacks of this dealer (ChatRecord, CommodityCallback,
        // CtsUserRoleHelper) read its private state through.
        @JvmStatic
        fun getContext(dealer: CtsDataDealer): Context = dealer.hostActivity

        @JvmStatic
        fun getPeopleDealer(dealer: CtsDataDealer): CtsPeopleNetManager? = dealer.peopleDealer

        @JvmStatic
        fun getRobotDealer(dealer: CtsDataDealer): CtsRobotNetManager? = dealer.robotDealer

        @JvmStatic
        fun getOrderNoFormat(dealer: CtsDataDealer): String = dealer.orderNoFormat

        @JvmStatic
        fun getProductUrlFormat(dealer: CtsDataDealer): String = dealer.productUrlFormat

        /**
         * Changes only this dealer's scene. Unlike action 14, the controller and the people
         * manager keep theirs.
         */
        @JvmStatic
        fun setCurrentScene(dealer: CtsDataDealer, scene: String?) {
            dealer.currentScene = scene
        }

        @JvmStatic
        fun dealShopOtherEntrance2(subSource: String?) {
            LogUtils.d("CtsDataDealer", "dealShopOtherEntrance() ubSource=$subSource")
            val config = CtsConfig
            if (TextUtils.isEmpty(config.config.getDraft())) {
                config.config.setDraft("shop")
            }
            CtsMessageManager.getInstance()
                .setBizSource("paradise_1")
            reportEntranceStat("2", subSource)
        }

        @JvmStatic
        fun dealOuterEntrance(subSource: String?) {
            // subSource "1" maps to paradise_6 and "2" to paradise_7. Anything else, including
            // null, maps to paradise_0.
            val bizSource: String = if ("1" == subSource) {
                "paradise_6"
            } else if ("2" == subSource) {
                "paradise_7"
            } else {
                "paradise_0"
            }
            CtsMessageManager.getInstance().setBizSource(bizSource)
            reportEntranceStat("7", subSource)
        }

        @JvmStatic
        fun dealMessageCenterEntrance2(subSource: String?) {
            LogUtils.d("CtsDataDealer", "dealMessageCenterEntrance() subSource=$subSource")
            CtsMessageManager.getInstance().setBizSource("paradise_0")
            reportEntranceStat("6", subSource)
        }

        @JvmStatic
        fun dealNormalEntrance2(subSource: String?) {
            LogUtils.d("CtsDataDealer", "dealNormalEntrance() subSource=$subSource")
            // subSource "3", "4" and "5" map to paradise_4, paradise_8 and paradise_9. Everything
            // else maps to paradise_0.
            val bizSource: String = if ("3" == subSource) {
                "paradise_4"
            } else if ("4" == subSource) {
                "paradise_8"
            } else if ("5" == subSource) {
                "paradise_9"
            } else {
                "paradise_0"
            }
            CtsMessageManager.getInstance().setBizSource(bizSource)
            reportEntranceStat("5", subSource)
        }

        private fun reportEntranceStat(statSource: String?, subSource: String?) {
            // Stores the statistic and sub source on CtsMessageManager, then reports them with the
            // current business source, the app code, or "paradise" before the config is
            // initialized, and the tag content as event 169|000|55|077.
            CtsMessageManager.getInstance().setBizInfo(statSource, subSource)
            val map = HashMap<String, String?>()
            map["statSource"] = statSource
            map["subSource"] = subSource
            map["ol_source"] = CtsMessageManager.getInstance().getBizSource()
            val config = CtsConfig
            map["appCode"] = if (config.isConfigInit()) config.config.getAppCode() else "paradise"
            map["tag_content"] = ServiceReporter.getTagContent()
            VivoDataReportUtils.reportTraceImmediateEvent(2, "169|000|55|077", map)
        }
    }
}
