/*
 * Turns the bot's parsed card data into chat list items. getCtsCardItemByCardType builds a typed
 * card item from a CardBean2 according to its string card type, stamps it with time, message type
 * 52 and the user's open id, and reports the card. addCtsCardToList then decides, per card type,
 * whether to append that item, a tip in its place, or text ahead of it. buildOrderCardList expands
 * a multi-order card into one item per order. updateCardSessionStatus later shrinks such a card to
 * the chosen order, re-serializes it, and pushes it to the query handler and the bot history.
 * ctsCardDataBeanToStr and strToCtsCardDataBean convert the bean to and from JSON with Gson.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.k1_2;
import com.google.gson.Gson;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsBotHistory;
import com.vivo.space.service.customservice.CtsDataDealer;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.jsonparser.customservice.carditem.CheckOrderRepairDetailBean;
import com.vivo.space.service.jsonparser.customservice.carditem.CheckOrderRepairProgressBean;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardAuthQueryIdentifyItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardAuthQuerySuccessItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardMsgItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardNewProductRecommendItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardProductItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardServiceNetworkItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardUniversalItem;

import account2.UserInfoManager;
import callback.CtsCardCallBack;
import app.cashier.ErrorLogUtil;
import app.exposure.ServiceReporter;
import logging.ConcatLog;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.threading.WorkThread;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 智能客服卡片消息工具类
 */
public final class CtsCardDataUtil {
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "CtsCardDataUtil";

    /**
     * 不同的卡片类型加工用于展示的卡片数据类型
     * 并将小卡片数据插入卡片集合队列
     *
     * @param ctsCardItems 卡片集合
     * @param ctsCardItem  返回的卡片数据
     */
    public static void addCtsCardToList(ArrayList<CtsDataItem> ctsCardItems, CtsCardItem ctsCardItem) {
        // Any exception is logged and swallowed, so items appended before the failure stay in the
        // list.
        try {
            // A null item or a null bean appends nothing, and the caller's list is left as it was.
            if (ctsCardItem == null || ctsCardItem.getCtsCardDataBean() == null) {
                LogUtils.d(TAG, "input params is null");
                return;
            }
            CardBean2 ctsCardDataBean = ctsCardItem.getCtsCardDataBean();
            CardBean2.CardContent cardContentBean = ctsCardDataBean.getData();
            // The card type is compared as a string; a null type makes the switch throw, and the
            // catch below absorbs it.
            switch (ctsCardDataBean.getCardType()) {
                case "1":
                    // 确认展示的为通用卡
                    if (cardContentBean == null) {
                        // A universal card without data is replaced by a tip, so the card itself
                        // is never shown empty.
                        ctsCardItems.add(CtsCardDataUtil.createTipItem(R.string.space_service_consult_no_universal_tip));
                    } else {
                        ctsCardItems.add(ctsCardItem);
                    }
                    break;
                case "2":
                    // 确认展示的为订单卡
                    if (!(ctsCardItem instanceof CtsCardOrderItem)) {
                        LogUtils.d(TAG, "ctsCardItem should is CtsCardOrderItem");
                        return;
                    }
                    CtsCardOrderItem ctsCardOrderItem = (CtsCardOrderItem)ctsCardItem;
                    if (cardContentBean == null || cardContentBean.getOrderCards() == null ||
                            ctsCardOrderItem.getCtsCardOrderBean() == null) {
                        ctsCardItems.add(createTipItem(R.string.space_service_consult_no_order_tip));
                    } else {
                        // fsdd 类订单卡直接展示
                        if ("fsdd".equals(ctsCardDataBean.getCardCode())) {
                            ctsCardItems.add(ctsCardItem);
                            return;
                        }
                        // 若订单卡片信息不为空，根据订单个数展示不同的数据
                        switch (cardContentBean.getOrderCards().size()) {
                            case 0:
                                // 订单列表0个
                                ctsCardItems.add(createTipItem(R.string.space_service_consult_no_order_tip));
                                break;
                            case 1:
                                // 订单列表1个
                                ctsCardItems.add(createTipItem(R.string.space_service_consult_one_order_tip));
                                ctsCardItems.add(ctsCardItem);
                                break;
                            default:
                                // 订单列表多个
                                ctsCardItems.add(createTipItem(R.string.space_service_consult_multiple_orders_tip));
                        }
                    }
                    break;
                // The recommend card needs a non-empty commodity list whose first entry is not
                // null; otherwise a tip takes its place.
                case "4":
                    // 确认展示的为推荐商品卡
                    if (cardContentBean == null ||
                            cardContentBean.getCommodityList() == null ||
                            cardContentBean.getCommodityList().size() <= 0 ||
                            cardContentBean.getCommodityList().get(0) == null) {
                        ctsCardItems.add(createTipItem(R.string.space_service_consult_no_recommend_tip));
                    } else {
                        ctsCardItems.add(ctsCardItem);
                    }
                    break;
                // Unlike type "4", the product card is not checked for an empty list, only for a
                // null list and a missing send item.
                case "3":
                    // 确认展示的为商品卡
                    if (!(ctsCardItem instanceof CtsCardProductItem)) {
                        LogUtils.d(TAG, "ctsCardItem should is CtsCardProductItem");
                        return;
                    }
                    if (cardContentBean == null ||
                            cardContentBean.getCommodityList() == null ||
                            ((CtsCardProductItem)ctsCardItem).getCtsSendItem() == null) {
                        ctsCardItems.add(createTipItem(R.string.space_service_consult_no_product_tip));
                    } else {
                        ctsCardItems.add(ctsCardItem);
                    }
                    break;
                // The no-order card shows only its text as a plain item; the card itself is never
                // appended, and empty text appends nothing.
                case "10":
                    LogUtils.d(TAG, "addCtsCardToList no order tips");
                    // 确认展示的为无订单提示卡
                    if (!TextUtils.isEmpty(ctsCardDataBean.getCardText())) {
                        CustomServiceItem productItem = createPlainTextItem(ctsCardDataBean.getCardText());
                        productItem.setSpecialType(0);
                        ctsCardItems.add(productItem);
                    }
                    break;
                case "9":
                    LogUtils.d(TAG, "addCtsCardToList ctsCardDataBean.getCardText() = " + ctsCardDataBean.getCardText());
                    // 售后进度查询卡
                    if (cardContentBean != null && cardContentBean.getOrderDetailInfoCard() != null) {
                        LogUtils.d(TAG, "addCtsCardToList getOrderRepairDetailInfoCard tips");

                        ctsCardItems.add(CtsCardDataUtil.createTipItem(R.string.space_service_cts_order_repair_checked));
                        ctsCardItems.add(ctsCardItem);
                    } else {
                        if (!TextUtils.isEmpty(ctsCardDataBean.getCardText())) {
                            CustomServiceItem productItem = createPlainTextItem(cleanContentUpDown(ctsCardDataBean.getCardText()));
                            productItem.setSpecialType(0);
                            ctsCardItems.add(productItem);
                        }
                    }
                    break;
                case "7":
                    // 确认展示为鉴权查询结果卡
                    if (!TextUtils.isEmpty(ctsCardDataBean.getCardText())) {
                        // The card text, when present, is appended before the card, and the card
                        // follows only when it has data.
                        ctsCardItems.add(createContentItem(ctsCardDataBean.getCardText()));

                        // For code "zwcxcg", result "1" is reported only when there is no data and
                        // the text contains the fixed phrase; every other case reports "0".
                        if ("zwcxcg".equals(ctsCardDataBean.getCardCode())) {
                            if (cardContentBean == null && ctsCardDataBean.getCardText().contains("您查询的防伪码")) {
                                ServiceReporter.getInstance().reportSkuTypeResult("1", "移动办公配件");
                            } else {
                                ServiceReporter.getInstance().reportSkuTypeResult("0", "");
                            }
                        }
                    }
                    if (cardContentBean != null) {
                        ctsCardItems.add(ctsCardItem);
                    }
                    break;
                // Types "6" and "11" share one rule: text first when present, then the card, or a
                // tip when data is missing.
                case "6":
                case "11":
                    // 有卡片内容时先展示卡片文本再展示卡片
                    if (cardContentBean != null) {
                        if (!TextUtils.isEmpty(ctsCardDataBean.getCardText())) {
                            ctsCardItems.add(createContentItem(ctsCardDataBean.getCardText()));
                        }
                        ctsCardItems.add(ctsCardItem);
                    } else {
                        ctsCardItems.add(CtsCardDataUtil.createTipItem(R.string.space_service_consult_no_universal_tip));
                    }
                    break;
                // Types with no case here, such as "5" and "8", are appended only when they carry
                // data.
                default:
                    // 其他类浏览统一处理
                    if (cardContentBean != null) {
                        ctsCardItems.add(ctsCardItem);
                    }
                    break;
            }
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, new StringBuilder("addCtsCardToList is error: "), TAG);
        }
    }

    /**
     * Rewrites every "[link submit=X]Y[/link]" tag as an HTML anchor. For example, "[link
     * submit=abc]Go[/link]" becomes "<a href=abc target="_blank">Go</a>". On a regex error it
     * returns whatever text has been rewritten so far.
     */
    private static String cleanContentUpDown(String info) {
        String msg = info;
        ConcatLog.debug("cleanContentUpDown info = ", info, TAG);
        try {
            String reg = "\\[link submit=([^\\]]*)\\]([^\\[]*)\\[/link\\]";
            Pattern p = Pattern.compile(reg);
            Matcher matcher = p.matcher(msg);

            // The matcher scans the original text while msg is edited. String.replace swaps every
            // identical occurrence at once, so a repeated tag is fully replaced on its first
            // match.
            while (matcher.find()) {
                String linkAddress = matcher.group(1);
                String linkDesc = matcher.group(2);
                // When the address or the text is empty, the tag is replaced by the bare text:
                // "[link submit=]Hi[/link]" becomes "Hi".
                if (!TextUtils.isEmpty(linkAddress) && !TextUtils.isEmpty(linkDesc)) {
                    linkDesc = String.format("<a href=%1$s target=\"_blank\">%2$s</a>", linkAddress, linkDesc);
                }
                msg = msg.replace(matcher.group(), linkDesc);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "cleanContentUpDown Regex err ", e);
        }
        ConcatLog.debug("cleanContentUpDown msg = ", msg, TAG);
        return msg;
    }

    /**
     * 卡片消息数据对象序列化
     */
    public static String ctsCardDataBeanToStr(CardBean2 ctsCardDataBean) {
        // Returns "" when Gson throws, so callers get an empty string rather than null on failure.
        Gson gson = new Gson();
        String ctsCardStr = "";
        try {
            ctsCardStr = gson.toJson(ctsCardDataBean);
        } catch (Exception ex) {
            LogUtils.e(TAG, "ctsCardDataBeanToStr");
        }
        return ctsCardStr;
    }

    /**
     * 给不同的卡片消息类型创建对应的卡片实体
     */
    public static CtsCardItem getCtsCardItemByCardType(CardBean2 ctsCardDataBean, int position) {
        // A null bean throws inside the try, and the method returns null; it also returns null for
        // a message card without data.
        try {
            CtsCardItem ctsCardItem = null;

            CardBean2.CardContent cardContentBean = ctsCardDataBean.getData();
            // 记录卡片位置
            ctsCardDataBean.setCardStyle(position);

            LogUtils.d(TAG, "CardType: " + ctsCardDataBean.getCardType() + " CardContent: " + cardContentBean);

            switch (ctsCardDataBean.getCardType()) {
                case "1":
                    // 通用卡
                    ctsCardItem = new CtsCardUniversalItem();
                    break;
                // Span follows the order count: no orders keeps the bean's own span with a null
                // order; 1 order sets span 1; 3 orders set span 2, and the item holds only the
                // first order.
                case "2":
                    // 订单卡
                    if (cardContentBean == null || cardContentBean.getOrderCards() == null || cardContentBean.getOrderCards().size() <= 0) {
                        ctsCardItem = new CtsCardOrderItem(null, position, ctsCardDataBean.getCardSpan());
                    } else if (cardContentBean.getOrderCards().size() == 1) {
                        ctsCardDataBean.setCardSpan(1);
                        ctsCardItem = new CtsCardOrderItem(cardContentBean.getOrderCards().get(0), position, 1);
                    } else {
                        ctsCardDataBean.setCardSpan(2);
                        ctsCardItem = new CtsCardOrderItem(cardContentBean.getOrderCards().get(0), position, 2);
                    }
                    break;
                case "3":
                    // 商品卡
                    if (cardContentBean == null || cardContentBean.getCommodityList() == null || cardContentBean.getCommodityList().size() <= 0) {
                        ctsCardItem = new CtsCardProductItem(null, false, false);
                    } else {
                        ctsCardItem = new CtsCardProductItem(cardContentBean.getCommodityList().get(0), false, false);
                    }
                    break;
                case "4":
                    // 新品推荐卡
                    ctsCardItem = new CtsCardNewProductRecommendItem();
                    break;
                case "5":
                    // 消息卡
                    if (cardContentBean != null) {
                        ctsCardItem = new CtsCardMsgItem(BaseApplication.getInstance().getResources().getString(R.string.space_service_people_link_before_tip), cardContentBean.getBtnText());
                    }
                    break;
                case "6":
                    // 鉴权查询识别卡
                    ctsCardItem = new CtsCardAuthQueryIdentifyItem();
                    break;
                case "7":
                    // 鉴权查询成功卡
                    ctsCardItem = new CtsCardAuthQuerySuccessItem();
                    break;
                case "8":
                    // 售后进度卡
                    ctsCardItem = new CheckOrderRepairProgressBean();
                    break;
                case "9":
                    // 售后详情卡
                    LogUtils.d(TAG, "getCtsCardItemByCardType cardContentBean.getOrderRepairDetailInfoCard() != null");
                    // The detail card is built whatever the data holds; addCtsCardToList checks
                    // for the detail later.
                    ctsCardItem = new CheckOrderRepairDetailBean();
                    break;
                case "11":
                    // 服务网点卡
                    ctsCardItem = new CtsCardServiceNetworkItem();
                    break;
                // Unknown types, including "10", become a message item with the upgrade tip and
                // empty button text.
                default:
                    // 其他类型兜底
                    ctsCardItem = new CtsCardMsgItem(BaseApplication.getInstance().getResources().getString(R.string.space_service_version_upgrade_tip), "");
                    break;
            }

            // Message type 52 is the same value that buildOrderCardList and
            // updateCardSessionStatus set on order cards.
            if (ctsCardItem != null) {
                ctsCardItem.setCtsCardDataBean(ctsCardDataBean);
                ctsCardItem.setMsgTime(System.currentTimeMillis());
                ctsCardItem.setMsgType(52);
                ctsCardItem.setUserId(UserInfoManager.getInstance().getOpenId());
                // Reporting happens only for items that were actually created.
                reportCtsCardType(ctsCardDataBean, position);
            }

            return ctsCardItem;
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, new StringBuilder("getCtsCardItemByCardType is error: "), TAG);
        }
        return null;
    }

    /**
     * Returns null unless the card's style, which is the position stored by
     * getCtsCardItemByCardType, equals 2. A null item throws, because there is no try here.
     */
    public static CtsResolveItem createResolveItem(CtsCardItem ctsCardOrderItem) {
        if (ctsCardOrderItem.getCtsCardDataBean() != null &&
                2 == ctsCardOrderItem.getCtsCardDataBean().getCardStyle()) {
            String questionID = ctsCardOrderItem.getQuestionID();
            String submitQuestion = ctsCardOrderItem.getSubmitQuestion();
            String submitAnswer = ctsCardOrderItem.getSubmitAnswer();
            String question = ctsCardOrderItem.getQuestion();

            CtsResolveItem ctsResolveItem = new CtsResolveItem();
            ctsResolveItem.setSubmitQuestion(submitQuestion);
            ctsResolveItem.setSubmitAnswer(submitAnswer);
            ctsResolveItem.setItemViewType(1025);
            ctsResolveItem.setMsgType(19);
            ctsResolveItem.setQuestionID(questionID);
            ctsResolveItem.setQuestion(question);
            ctsResolveItem.setMsgTime(System.currentTimeMillis());
            ctsResolveItem.setFromCtsCard(true);
            ctsResolveItem.setTriggerType("2");

            try {
                Gson gson = new Gson();
                // The item is serialized before msgInfo is set. Gson skips null fields by default,
                // so the JSON holds every other field but no msgInfo.
                String jsonInfo = gson.toJson(ctsResolveItem);
                ctsResolveItem.setMsgInfo(jsonInfo);
            } catch (Exception ex) {
                LogUtils.e(TAG, "solveCustomServiceItem");
            }
            return ctsResolveItem;
        }
        return null;
    }

    /**
     * 构建多卡订单卡数据
     */
    public static ArrayList<CtsCardItem> buildOrderCardList(CardBean2 ctsCardDataBean, CtsCardCallBack ctsCardCallBack,
            QuestionAnswerResponse questionAnswerResponse) {
        // Span 2 is written to the bean even when its data is null and an empty list comes back.
        ctsCardDataBean.setCardSpan(2);
        ArrayList<CtsCardItem> ctsCardItems = new ArrayList<>();
        if (ctsCardDataBean.getData() == null) {
            return ctsCardItems;
        }
        // One item is made per order. All items share the same bean and callback and carry the
        // bean's card style and span 2.
        for (CtsOrderBean orderBean : ctsCardDataBean.getData().getOrderCards()) {
            CtsCardOrderItem ctsCardOrderItem = new CtsCardOrderItem(orderBean, ctsCardDataBean.getCardStyle(), 2);
            ctsCardOrderItem.setCtsCardDataBean(ctsCardDataBean);
            ctsCardOrderItem.setCtsCardCallBack(ctsCardCallBack);
            ctsCardOrderItem.setUserId(UserInfoManager.getInstance().getOpenId());
            ctsCardOrderItem.setMsgType(52);
            ctsCardOrderItem.setMsgTime(System.currentTimeMillis());
            // These question fields are the ones createResolveItem later copies into the resolve
            // item.
            if (questionAnswerResponse != null && questionAnswerResponse.getAnswer() != null) {
                ctsCardOrderItem.setQuestionID(questionAnswerResponse.getAnswer().getNodeId());
                ctsCardOrderItem.setSubmitQuestion(questionAnswerResponse.getAnswer().getQuestion());
                ctsCardOrderItem.setSubmitAnswer(questionAnswerResponse.getAnswer().getContent());
                ctsCardOrderItem.setQuestion(questionAnswerResponse.getAnswer().getQuestion());
            }
            ctsCardItems.add(ctsCardOrderItem);
        }
        return ctsCardItems;
    }

    /**
     * 创建提示信息
     */
    public static CustomServiceItem createTipItem(int resRease) {
        // All three creators build the same type-1, view-1004 item; this one alone reads its text
        // from a string resource.
        CustomServiceItem tipItem = new CustomServiceItem();
        tipItem.setMsgType(1);
        tipItem.setItemViewType(1004);
        tipItem.setMsgTime(System.currentTimeMillis());
        tipItem.setMsgInfo(BaseApplication.getInstance().getResources().getString(resRease));
        return tipItem;
    }

    /**
     * 创建普通文本提示信息
     */
    public static CustomServiceItem createPlainTextItem(String firstMsg) {
        CustomServiceItem textItem = new CustomServiceItem();
        textItem.setMsgType(1);
        textItem.setItemViewType(1004);
        textItem.setMsgTime(System.currentTimeMillis());
        textItem.setMsgInfo(firstMsg);
        return textItem;
    }

    /**
     * 创建普通文本提示信息
     */
    public static CustomServiceItem createContentItem(String info) {
        CustomServiceItem tipItem = new CustomServiceItem();
        tipItem.setMsgType(1);
        tipItem.setItemViewType(1004);
        tipItem.setMsgTime(System.currentTimeMillis());
        tipItem.setMsgInfo(info);
        return tipItem;
    }

    /**
     * 卡片类型埋点上报
     */
    private static void reportCtsCardType(@NonNull CardBean2 ctsCardDataBean, int position) {
        try {
            BasicFunctionReportParams functionReportParams = new BasicFunctionReportParams("cts_service", "ctsCard");
            functionReportParams.setSubName(ctsCardDataBean.getCardCode());
            // The position goes into exceptionId. exceptionCode is "2" for more than one order and
            // "1" otherwise, which matches the span rule for order cards.
            functionReportParams.setExceptionId(String.valueOf(position));
            if (ctsCardDataBean.getData() != null && ctsCardDataBean.getData().getOrderCards() != null
                    && ctsCardDataBean.getData().getOrderCards().size() > 1) {
                functionReportParams.setExceptionCode(String.valueOf(2));
            } else {
                functionReportParams.setExceptionCode(String.valueOf(1));
            }
            functionReportParams.setExtraMessage(ServiceReporter.getInstance().getTagContent());
            BaseReporter.reportBasicFunctionData(functionReportParams);
        } catch (Exception e) {
            LogUtils.e(TAG, "reportCtsCardType: error ", e);
        }
    }

    /**
     * 卡片消息数据对象反序列化
     */
    public static CardBean2 strToCtsCardDataBean(String ctsCardDataStr) {
        Gson gson = new Gson();
        CardBean2 ctsCardDataBean = null;
        try {
            // Malformed JSON yields null after logging the input, so callers must check for null.
            ctsCardDataBean = gson.fromJson(ctsCardDataStr, CardBean2.class);
        } catch (Exception ex) {
            k1_2.c("strToCtsCardDataBean is error ", ctsCardDataStr, TAG);
        }
        return ctsCardDataBean;
    }

    /**
     * 更新订单卡状态
     *
     * @param isUpdateSession 是否需要更新卡片会话
     */
    public static void updateCardSessionStatus(CtsCardEntry ctsCardEntry, CustomServiceActivity customServiceActivity,
            CtsDataDealer ctsDataDealer, boolean isUpdateSession) {
        // The activity is not checked and may be null; every other input must be present, or the
        // method only logs and returns.
        try {
            if (ctsCardEntry == null || ctsCardEntry.getCardType() == null ||
                    ctsCardEntry.getOrderItem() == null || ctsCardEntry.getOrderItem().getCtsCardDataBean() == null ||
                    ctsDataDealer == null) {
                LogUtils.e(TAG, "notifyOrderUpdate is null");
                return;
            }
            CtsOrderBean.OrderOption cardType = ctsCardEntry.getCardType();
            CtsCardOrderItem orderItem = ctsCardEntry.getOrderItem();
            CardBean2 cardBean2 = orderItem.getCtsCardDataBean();
            // The callback is pointed at the current activity before the item is shown again.
            orderItem.setCtsCardCallBack(customServiceActivity);
            // For a wide card, the order list is cut down to this item's order and the span drops
            // to 1. The span-1 block below therefore also runs for the same call, and the item is
            // recorded to history twice.
            if (2 == cardBean2.getCardSpan()) {
                // 多卡情况下 更新订单对象状态数据
                if (cardBean2.getData() != null && cardBean2.getData().getOrderCards() != null) {
                    cardBean2.getData().getOrderCards().clear();
                    cardBean2.getData().getOrderCards().add(orderItem.getCtsCardOrderBean());
                    cardBean2.setCardSpan(1);
                }
                // If the data or the order list was null, the span stays 2, but the item is still
                // serialized and recorded.
                orderItem.setMsgInfo(ctsCardDataBeanToStr(cardBean2));
                orderItem.setMsgTime(System.currentTimeMillis());
                orderItem.setMsgType(52);
                // 更新卡片样式
                if (ctsDataDealer.getQueryHandler() != null) {
                    ctsDataDealer.getQueryHandler().addItem(orderItem, true);
                }
                // 记录单卡数据
                CtsBotHistory.INSTANCE.addBotMsg(orderItem);
            }

            // The session tip shows the option's extra text. A resolve item follows only when
            // createResolveItem accepts the card, that is, when its style is 2.
            if (isUpdateSession) {
                // 更新卡片session数据
                CustomServiceItem tipItem = new CustomServiceItem();
                tipItem.setMsgType(1);
                tipItem.setItemViewType(1004);
                tipItem.setMsgInfo(cardType.getOptionExtra());
                if (ctsDataDealer.getQueryHandler() != null) {
                    ctsDataDealer.getQueryHandler().addItem(tipItem, true);
                }
                // 添加赞踩消息
                CtsResolveItem ctsResolveItem = CtsCardDataUtil.createResolveItem(orderItem);
                if (ctsResolveItem != null && ctsDataDealer.getQueryHandler() != null) {
                    ctsDataDealer.getQueryHandler().addItem(ctsResolveItem, true);
                }
            }

            // Any card left at span 1, including one just collapsed above, is serialized again and
            // saved to history on a low-priority worker thread.
            if (1 == cardBean2.getCardSpan()) {
                CardBean2 finalCardBean = cardBean2;
                WorkThread.runLowPriority(() -> {
                    // 窄卡在后台记录更新后的卡片数据
                    orderItem.setMsgInfo(CtsCardDataUtil.ctsCardDataBeanToStr(finalCardBean));
                    CtsBotHistory.INSTANCE.addBotMsg(orderItem);
                });
            }
        } catch (Exception ex) {
            // Errors are logged at debug level without the exception, so failures here leave no
            // stack trace.
            LogUtils.d(TAG, "updateCardSessionStatus is error");
        }
    }

}
