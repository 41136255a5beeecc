/*
 * Sends customer-service questions to the robot answer service and turns its replies into chat
 * items. dealSendMessage builds the request parameters and picks an endpoint from the classify
 * code. It then either hands the request to the AI view model or queues a NetConnectTask whose
 * result goes to parseListener. parseListener handles the login result codes, marks the send item
 * as sent or failed, splits replies into one shown at once and the rest delayed, stores them as
 * chat records and updates the send item's database row. Each task is tagged with the shared
 * position counter and kept in items until clearRequests cancels them and resets the counter.
 * deliverFakeData replays locally built results through the same listener.
 */
package com.vivo.space.service.customservice;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evmerel.account.base.listener.UnRegisterble;
import com.google.gson.Gson;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.aillm.AiLlmUtil;
import com.vivo.space.service.customservice.aillm.AiLlmViewModel;
import com.vivo.space.service.customservice.aillm.FakeFlowItem;
import com.vivo.space.service.jsonparser.customservice.CardBean2;
import com.vivo.space.service.jsonparser.customservice.CtsCardDataUtil;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.CtsMultiMediaItem;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.jsonparser.customservice.IntelligentAnswerParser;
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem;
import com.vivo.space.service.utils.CtsEndPeopleUtil;
import com.vivo.space.service.widget.customservice.CtsAdapter;
import com.vivo.space.service.widget.customservice.CtsRecyclerView;

import account2.LoginHelper;
import account2.TokenVerifyListener;
import account2.UserInfoManager;
import callback.CtsCardCallBack;
import app.componentutil.ComponentCommonUtil;
import cts.CtsUserTraceMonitor;
import customservice.CustomServiceSession;
import app.device.SystemInfoUtils;
import app.service.event.PositionEvent;
import app.exposure.ServiceReporter;
import app.lifecycle.ActivityStack;
import app.location2.LocationAuthorityHelper;
import logging.LogHelper;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import prefs2.CorePrefs;
import app.customservice.CtsItemListener;
import app.customservice.RobotEvalManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class CtsRobotNetManager extends BaseCustomServiceList {
    private static final String TAG = "CtsRobotNetManager";

    private CustomServiceActivity context;
    private CustomServiceActivity downloadCallback;
    private final CustomServiceActivity cardCallback;
    private CtsItemListener evalCallback;
    private CtsDataDealer.FuncCallback funcCallback;
    private UnRegisterble unRegisterable;

    /**
     * Filled once in the constructor from a string array resource. buildSearchKeywords appends
     * every entry found in the content.
     */
    private ArrayList<String> robotKeywords = new ArrayList<>();

    //智能回复叠加 AiLlm
    private AiLlmViewModel aiViewModel;
    private AiAnswerParamProvider askHandler = new AiAnswerParamProvider();
    private OrderStatusParamProvider localHandler = new OrderStatusParamProvider();
    /**
     * Built on the first keyword-less send and reused afterwards. Its three providers are re-armed
     * with setRequest before each resolveUrl.
     */
    private UrlSelector processorChain;
    private ShopCommodityParamsHandler sessionHandler = new ShopCommodityParamsHandler();

    /**
     * Receives both network results and fake data from deliverFakeData. obj is either a bare
     * CtsSendItem, which is handled as a failed send, or a list whose element 0 may be the echoed
     * send item and whose later elements are replies.
     */
    private NetConnectTask.ResultListener parseListener = new NetConnectTask.ResultListener() {
        /**解析器返回解析结果
         * @param isCancel 是否取消请求
         * @param data 返回的原始数据
         * @param obj 目标对象
         * */
        @Override
        public void onResult(boolean isCancel, String data, int code, Object obj) {
            // Starts as the raw response. Once a card item is met it holds that card's serialized
            // data, and this value is what gets stored in chat records for that item and every
            // later item in the loop.
            String jsonData = data;
            LogUtils.d(TAG, "mRobotDataParseListener onParse() isCancel=" + isCancel + ",data=" + data);
            if (!isCancel && null != obj) {
                androidx.constraintlayout.widget.b_2.b(code, "mRobotDataParseListener onParse() connStatus = ", TAG);
                // Code 600 calls runWithoutTag on the activity. Code 601 registers a login
                // callback that unregisters itself once the token is verified.
                if (code == 600) {
                    LoginHelper.getInstance().runWithoutTag(context, context, "");
                } else if (code == 601) {
                    Activity ac;
                    if (context instanceof Activity) {
                        ac = (Activity) context;
                    } else {
                        // context is a CustomServiceActivity, so this fallback applies only when
                        // it is not an Activity instance.
                        ac = ActivityStack.getInstance().getTopActivity();
                    }
                    unRegisterable = LoginHelper.getInstance().registerLoginCallback(ac, false, new TokenVerifyListener() {
                        @Override
                        public void onTokenVerified(int resultCode, boolean isLogin) {
                            LoginHelper.getInstance().removeListener(unRegisterable);
                        }
                    });
                }
                // Both login codes end any active manual service and broadcast a PositionEvent
                // carrying the code. They return before the send item or the database row is
                // touched.
                if (code == 600 || code == 601) {
                    if (CtsMessageManager.getInstance().isInService()) {
                        CtsEndPeopleUtil.endManualService(null, true);
                    }
                    PositionEvent positionEvent = new PositionEvent();
                    positionEvent.setPosition(code);
                    org.greenrobot.eventbus.EventBus.getDefault().post(positionEvent);

                    return;
                }

                CtsSendItem sendItem = null;
                CtsSendItem.SendResultListener sendResultListener = null;
                // Stays 1 on the success path and becomes -1 on failure. It is written to the send
                // item's database row further down.
                int resultSate = 1;
                boolean needLogisticsTip = false;
                // A failed send drops the task from tracking, marks the item -1 and notifies its
                // listener with onFailure. Only in that case does it report the failure key node
                // and trace.
                if (obj instanceof CtsSendItem) {

                    LogUtils.d(TAG, "mRobotDataParseListener obj instanceof CtsSendItem");
                    sendItem = (CtsSendItem) obj;
                    removeById(sendItem.getTaskIndex());
                    sendItem.setSendState(-1);
                    resultSate = -1;
                    if (sendItem.getSendResultListener() != null) {
                        sendResultListener = sendItem.getSendResultListener();
                        sendResultListener.onFailure();
                        ServiceReporter.getInstance().reportKeyNode("rebot_content_failed", "send");
                        CtsUserTraceMonitor.reportTrace(101, "robot content failed");
                    }
                } else {
                    ArrayList<CtsDataItem> list = (ArrayList<CtsDataItem>) obj;
                    // An empty list returns early, which also skips the database update below.
                    if (list.size() == 0) {
                        return;
                    }
                    // Element 0 is checked only as a send item. The reply loop starts at index 1,
                    // so element 0 is never displayed.
                    if (list.get(0) instanceof CtsSendItem) {
                        sendItem = (CtsSendItem) list.get(0);
                    }
                    if (sendItem != null) {
                        removeById(sendItem.getTaskIndex());
                        sendItem.setSendState(1);
                        sendResultListener = sendItem.getSendResultListener();
                    }

                    //第一条回复之后的普通回复延迟展示
                    ArrayList<BaseItem> pushList = new ArrayList<>();
                    ArrayList<BaseItem> delayList = new ArrayList<>();
                    // tmpList points at pushList until pushList holds something. For replies A(0),
                    // B(1), C(0), D(0), A and any time tip go to pushList, B only sets the
                    // logistics flag, and C and D go to delayList.
                    ArrayList<BaseItem> tmpList = pushList;
                    for (int i = 1; i < list.size(); i++) {
                        CustomServiceItem serviceItem = (CustomServiceItem) list.get(i);
                        serviceItem.setTriggerType("2");
                        // Type 52 is skipped here so that card items enter history only further
                        // down, after their msgInfo is replaced with the serialized card data.
                        if(52 !=  serviceItem.getMsgType()) {
                            CtsBotHistory.INSTANCE.addBotMsg(serviceItem);
                        }

                        LogUtils.d(TAG, "mRobotDataParseListener serviceItem.getSpecialType() = " + serviceItem.getSpecialType());
                        if (serviceItem.getSpecialType() == 0) {
                            if (pushList.size() > 0) {
                                tmpList = delayList;
                            }

                            serviceItem.setGetItemClickListener(evalCallback);

                            // For type-18 media items, each appendix with a non-empty url gets its
                            // download state from downloadCallback, so the list shows the current
                            // status.
                            if(serviceItem instanceof CtsMultiMediaItem && serviceItem.getMsgType() == 18){
                                CtsMultiMediaItem multiMediaItem = (CtsMultiMediaItem) serviceItem;
                                if(downloadCallback != null && multiMediaItem.getDownloadList() != null){
                                    List<QuestionAnswerResponse.QuestionAnswer.AnswerAppendix> appendices = multiMediaItem.getDownloadList();
                                    multiMediaItem.setDownloadCallBack(downloadCallback);
                                    for (int mediaPosition=0;mediaPosition<appendices.size(); mediaPosition++){
                                        if (appendices.get(mediaPosition) != null && !TextUtils.isEmpty(appendices.get(mediaPosition).getUrl())){
                                            appendices.get(mediaPosition).downloadState = downloadCallback.queryDownloadStatus(appendices.get(mediaPosition).getUrl());
                                        }
                                    }
                                }
                            }
                            // 添加卡片
                            if (serviceItem instanceof CtsCardItem && serviceItem.getMsgType() == 52) {
                                CtsCardItem ctsCardItem = (CtsCardItem) serviceItem;
                                ctsCardItem.setCtsCardCallBack(cardCallback);
                                jsonData = CtsCardDataUtil.ctsCardDataBeanToStr(ctsCardItem.getCtsCardDataBean());
                                ctsCardItem.setMsgInfo(jsonData);
                                CtsBotHistory.INSTANCE.addBotMsg(ctsCardItem);
                            }
                            loader.addTimeTip(serviceItem.getMsgTime(), tmpList);
                            tmpList.add(serviceItem);


                            // Items of view type 1027 are displayed but not persisted. They also
                            // skip the multi-order and evaluation checks.
                            if (serviceItem.getItemViewType() != 1027) {
                                ChatRecordHelper helper = ChatRecordHelper.getInstance();
                                String openId = UserInfoManager.getInstance().getOpenId();
                                int messageType = serviceItem.getMsgType();
                                long time = serviceItem.getMsgTime();
                                // The loop index is used as the record's service id. For example,
                                // the second reply is stored with "2".
                                String serviceId = String.valueOf(i);
                                ContentValues values = helper.buildRecordValues(openId, messageType, time, jsonData, -2, serviceId);
                                loader.insertRecord(serviceItem, values);

                                // When the reply text equals the multiple-orders tip, jsonData is
                                // parsed as a QuestionAnswerResponse and its answer content as a
                                // CardBean2 with span 2, and both are built into order cards. On
                                // any parse exception the dialog is still shown, with an empty
                                // list.
                                if(cardCallback != null && BaseApplication.getInstance().getResources().getString(R.string.space_service_consult_multiple_orders_tip).equals(serviceItem.getMsgInfo())) {
                                    QuestionAnswerResponse orderPageResponse = new QuestionAnswerResponse();
                                    CtsCardCallBack callBack = cardCallback;
                                    ArrayList<CtsCardItem> list1 = new ArrayList<>();
                                    if(!TextUtils.isEmpty(jsonData)) {
                                        try {
                                            Gson gson = new Gson();
                                            orderPageResponse = gson.fromJson(jsonData, QuestionAnswerResponse.class);
                                            String str = orderPageResponse.getAnswer().getContent();
                                            CardBean2 cardBean = gson.fromJson(str, CardBean2.class);
                                            cardBean.setCardSpan(2);
                                            list1 = CtsCardDataUtil.buildOrderCardList(cardBean, callBack, orderPageResponse);
                                        } catch (Exception e) {
                                            LogUtils.e("CtsCardDataUtil", "getMultiOrderCardData is error");
                                        }
                                    }
                                    ((CustomServiceActivity) cardCallback).showMultiOrderDialog(list1);
                                }

                                // Every reply that carries a session id re-initialises the robot
                                // evaluation with the shared views and restarts its show timer.
                                if(!TextUtils.isEmpty(serviceItem.getSessionId())) {
                                    LogUtils.d(TAG, "start robt eval, sessionId: " + serviceItem.getSessionId());
                                    RobotEvalManager.getInstance().init(context, serviceItem.getSessionId(), recyclerView, loader, adapter, evalCallback);
                                    RobotEvalManager.getInstance().startShowTimer();
                                }
                            }
                        } else if (serviceItem.getSpecialType() == 1) {
                            needLogisticsTip = true;
                        }else if(serviceItem.getSpecialType() == 2 && presenter != null){
                            ServiceReporter.getInstance().reportTriggerClick("1", "2");
                            presenter.showCommodityCard();
                        }

                    }

                    // If nothing was queued for immediate display and the send carried an order or
                    // a commodity, a matching default answer is added instead.
                    if (pushList.size() == 0 && sendItem != null) {
                        if (sendItem.getShopOrder() != null) {
                            presenter.addDefaultAnswer(context.getString(R.string.space_service_ctservice_shop_order_default_answer), sendItem);
                        } else if (sendItem.getShopCommodity() != null) {
                            presenter.addDefaultAnswer(context.getString(R.string.space_service_ctservice_shop_commodity_default_answer), sendItem);
                        }
                    }
                    // The first reply is added now. The connect-people tip follows only if the
                    // send item asked for it. Later replies are handed to the loader for delayed
                    // display, otherwise the list just scrolls to the bottom.
                    if (pushList.size() > 0) {
                        adapter.addItems(pushList, false, false);
                        if (funcCallback != null && sendItem != null && sendItem.needConnPeopleTip()) {
                            funcCallback.addConnPeopleTip();
                        }
                        if (delayList.size() > 0) {
                            loader.showListDelayed(delayList);
                        } else {
                            loader.smoothScrollToBottom();
                        }
                    }
                    if (sendResultListener != null) {
                        sendResultListener.onSending();
                    }
                }

                // Updates the send item's stored row with resultSate. The uri stays null when the
                // item has no dbUri.
                if(sendItem != null){
                    Uri uri = null;
                    if (!TextUtils.isEmpty(sendItem.getDbUri())) {
                        uri = Uri.parse(sendItem.getDbUri());
                    }
                    loader.updateDataBase(uri, sendItem.getDbId(), null, resultSate, 0);
                }
                // The logistics tip is added after the database update and only when a send item
                // exists.
                if (needLogisticsTip && sendItem != null) {
                    presenter.addFuncTip(context.getString(R.string.space_service_ctservice_quick_func_logistics), sendItem, 0);
                }
            }
        }
    };

    /**
     * Loads the robot keywords from resources. It also splits the stored connect-people key on
     * commas, and an empty or missing key gives an empty list.
     */
    public CtsRobotNetManager(CustomServiceActivity context, CtsRecyclerView recyclerView,
                              CtsAdapter adapter, CustomServiceActivity downloadCallback, CustomServiceActivity cardCallback, AiLlmViewModel aiLlmViewModel) {
        super(recyclerView, adapter);
        ArrayList<String> humanList = new ArrayList<>();
        this.downloadCallback = downloadCallback;
        this.cardCallback = cardCallback;
        robotKeywords.addAll(Arrays.asList(context.getResources().getStringArray(R.array.space_service_ctservice_robot_key_commodity)));
        this.context = context;
        this.aiViewModel = aiLlmViewModel;
        CachePreferences sp = CachePreferences.getInstance();
        String humanKey = sp.getString("com.vivo.space.spkey.CTSERVICE_ROBOT_CONN_PEOPLE_KEY", "");
        if (!TextUtils.isEmpty(humanKey)) {
            String[] array = humanKey.split(",");
            if (array != null) {
                humanList.addAll(Arrays.asList(array));
            }
        }
    }

    public void setEvalCallback(CtsItemListener callback) {
        this.evalCallback = callback;
    }

    public void setFuncCallback(CtsDataDealer.FuncCallback callback) {
        this.funcCallback = callback;
    }

    /**
     * 发送信息请求
     */
    public void dealSendMessage(CustomServiceSession sendBean, Boolean isBeReplace) {
        String classify = sendBean.text;
        String msg = sendBean.hint;
        ShopOrder shopOrder = sendBean.order;
        ShopCommodity shopCommodity = sendBean.commodity;
        CtsSendItem reSendItem = sendBean.sendItem;

        LogUtils.d(TAG, "dealSendMessage classify:" + classify + " msg:" + msg + " shopOrder:" + shopOrder + " shopCommodity:" + shopCommodity + " reSendItem:" + reSendItem);
        CtsSendItem sendItem = null;
        // A null text becomes "", which selects the case that creates or reuses a send item.
        classify = TextUtils.isEmpty(sendBean.text) ? "" : sendBean.text;
        presenter.updateStatus(100);
        String url;
        // This preference selects both the v3 endpoint and the AI view-model path further down.
        // When it is false, the v2 endpoint and the NetConnectTask path are used.
        boolean useAiVersionPath = CachePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_USE_AI_ANSWER", false);//是否返回智能回复叠加 AiLlm数据
        if (useAiVersionPath) {
            url = "https://cust.service.example/kf/intelligent/answer/v3";
        } else {
            url = "https://cust.service.example/kefu/intelligent/answer/v2";
        }
        CustomServiceActivity context = this.context;
        HashMap<String, String> parmMap = NetRequestUtils.getCommonParams(context);
        parmMap.put("top", String.valueOf(10));
        CustomServiceConfig config = CtsConfig.INSTANCE.config;
        // appCode is the configured channel, or the fixed fallback when no config is loaded.
        if(null != config){
            parmMap.put("appCode", config.getChannel());
        }else{
            parmMap.put("appCode", "paradise");
        }
        String systemVersion = SystemInfoUtils.getSystemProperty("ro.build.version.bbk", "");
        parmMap.put("systemVersion", systemVersion);

        if (context != null) {
            if (LocationAuthorityHelper.getInstance().isLocationOpen2(context) && !TextUtils.isEmpty(CtsMessageManager.getInstance().getEntrance()) && !TextUtils.isEmpty(CtsMessageManager.getInstance().getSourceTag())) {
                parmMap.put("longitude", CtsMessageManager.getInstance().getEntrance());
                parmMap.put("latitude", CtsMessageManager.getInstance().getSourceTag());
            }
        }
        if (sendBean.selected) {
            parmMap.put("dialogIsOver", "1");
        }
        parmMap.put("from",sendBean.getMode());

        IntelligentAnswerParser parser = new IntelligentAnswerParser(context);
        parser.setQuestion(msg);

        // The classify code chooses the parameters. "" creates a send item and then falls through
        // into "-1". "-1" resolves the url through the provider chain. "-2" sends question and
        // keyWord. Any other value is sent as the category.
        switch (classify) {
            case "":

                // A resend reuses the existing item instead of adding a new bubble.
                if (reSendItem == null) {
                    sendItem = loader.addSendItem(sendBean.hint, sendBean.order, sendBean.commodity, useAiVersionPath, !useAiVersionPath, isBeReplace);
                } else {
                    sendItem = reSendItem;
                }
                parser.setSendItem(sendItem);
                // The task index equals the position used to tag the request below, so
                // parseListener's removeById can match the result to this send.
                sendItem.setTaskIndex(position);
                // 继续执行下方的请求地址解析
            case "-1":
                askHandler.setRequest(sendBean, parmMap, url);
                localHandler.setRequest(sendBean, parmMap, context);
                sessionHandler.setup(sendBean, parmMap, this);
                // addProvider order sets the priority in which the providers are consulted.
                if (processorChain == null) {
                    processorChain = new UrlSelector();
                    processorChain.addProvider(askHandler); // 优先级1
                    processorChain.addProvider(localHandler); // 本地数据2
                    processorChain.addProvider(sessionHandler); // 参数获取修改3
                }
                processorChain.resolveUrl();
                // The resolved url replaces the default endpoint only when it is non-empty.
                if (!TextUtils.isEmpty(processorChain.getUrl())) {
                    url = processorChain.getUrl();
                }
                break;
            case "-2":

                if (!TextUtils.isEmpty(msg)) {
                    parmMap.put("question", msg);
                }
                String category = sendBean.category;
                if (!TextUtils.isEmpty(category)) {
                    parmMap.put("keyWord", category);
                }

                break;
            default://关键字
                parmMap.put("category", classify);
                break;
        }
        // When aiViewModel is null, the AI flag only changes the endpoint and the request still
        // goes through NetConnectTask.
        if(useAiVersionPath){
            if(null != aiViewModel){
                // Returns without any request when there is no text, order, commodity or resend
                // item.
                if(msg == null && shopCommodity ==null && shopOrder ==null && reSendItem ==null){
                    LogUtils.d(TAG,"sendInfo all is null");
                    return ;
                }
                if(msg != null){
                    LogUtils.d(TAG,"sendInfo is : " +  msg);
                }
                if(context != null){
                    context.prepareAiLlmRequest();
                }
                String shopDataBean = "";
                QuestionAnswerResponse.QuestionAnswer.AnswerShopData shopDataBean2 = new QuestionAnswerResponse.QuestionAnswer.AnswerShopData();

                // shopDataBean priority: order (type "1"), commodity (type "0"), the session tag,
                // then the AiLlmUtil text. With none of these, the bean becomes null, which Gson
                // serializes as "null".
                if (shopOrder != null) {
                    parmMap.put("question", "");
                    shopDataBean2.setShopType("1");
                    if(shopOrder.getCommodityList() != null && !shopOrder.getCommodityList().isEmpty()) {
                        shopDataBean2.setShopProductName(shopOrder.getCommodityList().get(0).getCommodityName());
                    }
                    shopDataBean2.setOrderNo(shopOrder.getOrderNo());
                    shopDataBean2.setOrderStatus(shopOrder.getOrderStatus());
                } else if (shopCommodity != null) {
                    parmMap.put("question", "");
                    shopDataBean2.setShopType("0");
                    shopDataBean2.setShopProductName(shopCommodity.getProductName());
                    shopDataBean2.setOrderNo("");
                    shopDataBean2.setOrderStatus("");
                } else if(sendBean.getTag() != null && !TextUtils.isEmpty(sendBean.getTag())){
                    shopDataBean = sendBean.getTag();
                }else if(!TextUtils.isEmpty(AiLlmUtil.getAiLlmText())) {
                    shopDataBean = AiLlmUtil.getAiLlmText();
                }else{
                    shopDataBean = "";
                    shopDataBean2 = null;
                }

                // A non-empty string from the tag or AI text is sent as is. Otherwise the order or
                // commodity bean is serialized to JSON.
                if(!TextUtils.isEmpty(shopDataBean)){
                    parmMap.put("shopDataBean", shopDataBean);
                }else {
                    try {
                        Gson gson = new Gson();
                        shopDataBean = gson.toJson(shopDataBean2);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "shopDataBeanStr error:", e);
                    }
                    parmMap.put("shopDataBean", shopDataBean);
                }

                parmMap.put("sessionId", CtsMessageManager.getInstance().getLocalMsgId());
                // The evaluation timer is cancelled before each AI request. A reply that carries a
                // session id starts it again.
                RobotEvalManager.getInstance().cancelShowTimer();
                parmMap.put("tipsParams",AiLlmUtil.tipsParams);

                // supportFenlaLin is "1" only on a non-tablet at API 30 or higher, when the
                // stored check version is not 1 (default 2) and the phone is own-brand.
                if(!SystemInfoUtils.isTabletDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //暂不支持PAD
                    if(1 != CorePrefs.Holder.get().getInt("com.vivo.space.spkey.DETECT_CHECK_VERSION", 2)
                            && AppInfoUtils.isBrandPhone()){
                        parmMap.put("supportFenlaLin","1");

                    }else{
                        parmMap.put("supportFenlaLin","0");
                    }
                }else{
                    parmMap.put("supportFenlaLin","0");
                }
                // supportGpsCheck is "0" only on a brand phone whose GPS check is not supported,
                // and "1" in all other cases.
                if(!ComponentCommonUtil.isSupportShowGpsCheck() && AppInfoUtils.isBrandPhone()){
                    parmMap.put("supportGpsCheck","0");
                }else{
                    parmMap.put("supportGpsCheck","1");
                }

                // The AI path ends here. Its replies do not pass through parseListener and no task
                // is added to items.
                aiViewModel.askAiLlm(parmMap, sendBean);
                return ;
            }
        }

        // Request method 1 with a tag equal to the current position. The send item is attached as
        // extra so the result can be tied back to it.
        NetConnectTask networkTask = new NetConnectTask(context, parseListener, parser, url, parmMap);
        networkTask.setRequestMethod(1);
        networkTask.setTag(String.valueOf(this.position));
        networkTask.setForceDecrypt();
        if (sendItem != null) {
            sendItem.setNeedConnPeopleTip(sendBean.enabled);
            networkTask.setExtra(sendItem);
        }
        // Tracked so that clearRequests can cancel it. The position increment gives the next send
        // a distinct index.
        items.add(networkTask);
        this.position++;
        // Runs the request 100 ms later, posted through the RecyclerView.
        recyclerView.postDelayed(new RobotRequestRunnable(networkTask), 100);
    }

    /**
     * Cancels every tracked task and empties the list. It resets position to 0 and unregisters the
     * login callback set by the code-601 branch.
     */
    public void clearRequests() {
        for (NetConnectTask networkTask : items) {
            NetRequestUtils.cancelIfRunning(networkTask);
        }
        items.clear();
        this.position = 0;
        LoginHelper.getInstance().removeListener(unRegisterable);
    }

    /**
     * Returns the content followed by "|"-joined words. For "open acme app", with "app" in
     * robotKeywords, the result is "open acme app|open|app|app": every space-separated word not
     * containing "acme" is appended, then every keyword found anywhere in the content.
     */
    public String buildSearchKeywords(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(content);
        String[] array = content.split(" ");
        if (array != null) {
            for (String str : array) {
                if (!str.toLowerCase().contains("acme")) {
                    buffer.append("|");
                    buffer.append(str);
                }
            }
        }
        for (String key : robotKeywords) {
            if (content.contains(key)) {
                buffer.append("|");
                buffer.append(key);
            }
        }
        return buffer.toString();
    }

    public static void extractFirstWord(String questionText) {
        if (!TextUtils.isEmpty(questionText)) {
            String[] array = questionText.split(" ");
            if (array != null && array.length > 0) {
                String keyWord = array[0];
            }
        }
    }

    /**
     * 处理假数据
     */
    public void deliverFakeData(String data, ArrayList<CtsDataItem> resultList, FakeFlowItem fakeFlowItem) {
        LogHelper.debugConcat("data: ", data, TAG);
        if (parseListener != null && loader != null && fakeFlowItem != null && fakeFlowItem.getMsgSendDataBean() != null) {
            // Pending values are flushed before the user's message is saved and the replies are
            // recorded.
            loader.flushPendingValues();
            CustomServiceSession sendBean = fakeFlowItem.getMsgSendDataBean();
            // Unless the data contains this marker, the user's original message is saved,
            // timestamped 10 below the flow item's current time.
            if(!data.contains("fwwdsb")) {
                String msg = sendBean.hint;
                ShopOrder shopOrder = sendBean.order;
                ShopCommodity shopCommodity = sendBean.commodity;
                long time = fakeFlowItem.getCurrentSystemTime() - 10;
                loader.saveSendItem(msg, shopOrder, shopCommodity, time);
            }
            // Replays the results with code 0, so no login branch triggers and the list path
            // handles them.
            parseListener.onResult(false, data, 0, resultList);
        }
    }

    /**
     * Wraps a task so that postDelayed can start it. execute runs on the thread that handles the
     * RecyclerView's messages.
     */
    private static final class RobotRequestRunnable implements Runnable {
        private final NetConnectTask request;

        public RobotRequestRunnable(NetConnectTask request) {
            this.request = request;
        }

        @Override
        public void run() {
            request.execute();
        }
    }
}
