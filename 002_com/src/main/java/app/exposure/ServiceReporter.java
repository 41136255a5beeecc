/*
 * Sends analytics events for the service center, the service chat and related pages. Each
 * reporting method either builds a fresh HashMap under fixed keys and hands it, with a fixed event
 * id, to VivoDataReportUtils, or delegates to another reporting method; reportEvent goes to
 * BaseReporter instead. Many ids come in click and exposure pairs that differ only in the third
 * segment, such as 012|010|01 and 012|010|02. Many service-center methods first ask
 * ServiceCenterDataConvert.isCache() and send nothing when it is true. Many chat events add an
 * appCode from CtsConfig, falling back to "paradise" when the config is not initialized, and a
 * tag_content from getTagContent. Methods wrapped in try/catch log any exception through
 * ErrorLogUtil or LogUtils, while the rest let it reach the caller.
 */
package app.exposure;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.aillm.AiLlmUtil;

import java.util.HashMap;
import java.util.Map;

import app.cashier.ErrorLogUtil;

import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.stats.VivoDataReportUtils;

import app.response.ServiceCenterDataConvert;
import app.home.uibean.NearbyLoadingItem;
import app.service2.NearbyStoreBean;

public final class ServiceReporter {
  /**
   * Holds the single ServiceReporter, built by create() when get() needs it; the private
   * constructor is reached only from create() here.
   */
  private static ResettableLazy<ServiceReporter> instance = new ResettableLazy() {
    @Override
    protected final Object create() {
      return new ServiceReporter();
    }
  };

  private ServiceReporter() {}

  /**
   * Needed only by the non-static methods, such as reportApplyAfterSaleIconClick,
   * reportOrderAction, reportPeopleConnect and the AI chat exposures. The object holds no fields,
   * so the calls behave the same whichever instance get() returns.
   */
  public static ServiceReporter getInstance() {
    return instance.get();
  }

  public static void reportIsNew(boolean isNew) {
    // The flag is inverted into the sent value: isNew true sends "0", and false sends "1".
    int isNewValue = !isNew ? 1 : 0;
    HashMap<String, String> params = new HashMap<>();
    params.put("is_new", String.valueOf(isNewValue));
    VivoDataReportUtils.reportTraceImmediateEvent(1, "012|024|02|077", params);
  }

  /**
   * Turns an order status code into the qviewtype label of the quick-view events: 1 order, 2
   * delivering, 4 not_commt, 6 ship, 7 back. Any other code, such as 3, 5 or a negative one, gives
   * an empty string, so the event still goes out with qviewtype "".
   */
  private static String getOrderStatusName(int status) {
    String orderStatusName = "";
    switch (status) {
      case 1:
        orderStatusName = "order";
        break;
      case 2:
        orderStatusName = "delivering";
        break;
      case 4:
        orderStatusName = "not_commt";
        break;
      case 6:
        orderStatusName = "ship";
        break;
      case 7:
        orderStatusName = "back";
        break;
      default:
        orderStatusName = "";
        break;
    }
    return orderStatusName;
  }
  /**
   * Click on a quick-view order entry. It builds the same parameters as reportQuickViewExposure
   * and differs from it in the id's third segment (01 here, 02 there) and in logging failures
   * through LogUtils rather than ErrorLogUtil.
   */
  public static void reportQuickViewClick(int quickViewPos, int orderStatus, String orderId,
      String orderTitle, String type) {
    String qviewTypeStr = getOrderStatusName(orderStatus);

    try {
      HashMap<String, String> params = new HashMap<>();
      // String.valueOf on a null String sends the text "null" rather than leaving the key out.
      params.put("order_id", String.valueOf(orderId));
      params.put("position", String.valueOf(quickViewPos));
      params.put("qviewtype", qviewTypeStr);
      // order_title and type are added only when non-empty, so an empty title leaves the key
      // absent rather than sending "".
      if (orderTitle != null && !orderTitle.isEmpty()) {
        params.put("order_title", orderTitle);
      }
      if (!TextUtils.isEmpty(type)) {
        params.put("type", type);
      }
      VivoDataReportUtils.reportTraceImmediateEvent(1, "012|010|01|077", params);
    } catch (Exception e) {
      LogUtils.errorWithThrowable("ServiceReporter", "reportQuickViewClick: ", e);
    }
  }

  public static void reportQuickViewExposure(int quickViewPos, int orderStatus, String orderId,
      String orderTitle, String type) {
    // For status 6, qviewtype is "ship". The label lookup sits outside the try because it only
    // reads a switch and cannot throw.
    String qviewTypeStr = getOrderStatusName(orderStatus);
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("order_id", String.valueOf(orderId));
      params.put("position", String.valueOf(quickViewPos));
      params.put("qviewtype", qviewTypeStr);
      if (orderTitle != null && !orderTitle.isEmpty()) {
        params.put("order_title", orderTitle);
      }
      if (!TextUtils.isEmpty(type)) {
        params.put("type", type);
      }
      VivoDataReportUtils.reportTraceImmediateEvent(1, "012|010|02|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportQuickViewExposure: "), "ServiceReporter");
    }
  }

  public static void reportOrderIconClick(int quickViewPos, String type) {
    try {
      HashMap<String, String> params = new HashMap<>();
      // The type argument is sent under content, not type; a null one becomes "null".
      params.put("content", String.valueOf(type));
      params.put("position", String.valueOf(quickViewPos));
      VivoDataReportUtils.reportTraceImmediateEvent(1, "012|009|01|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportOrderIconClick: "), "ServiceReporter");
    }
  }

  public static void reportPageIconClick(String content, String isred) {
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("content", String.valueOf(content));
      params.put("icon", String.valueOf(isred));
      // is_new is sent as "1" for every icon click whatever the caller passes, while icon carries
      // isred as text.
      params.put("is_new", String.valueOf(1));
      VivoDataReportUtils.reportTraceImmediateEvent(1, "012|015|01|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportServicePageIconClick: "), "ServiceReporter");
    }
  }

  public static void reportPageModuleExposure(String content) {
    try {
      HashMap<String, String> params = new HashMap<>();
      // content is put as given, so a null content stays a null map value, unlike the methods that
      // pass it through String.valueOf.
      params.put("content", content);
      VivoDataReportUtils.reportTraceImmediateEvent(1, "012|008|02|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportServicePageModuleExposure: "),
          "ServiceReporter");
    }
  }

  public static void reportPageLoad(String source) {
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("source", String.valueOf(source));
      // Unlike the other trace events here, this one passes 2 as the first argument of
      // reportTraceImmediateEvent.
      VivoDataReportUtils.reportTraceImmediateEvent(2, "133|000|55|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportServiceCenterPageLoad: "), "ServiceReporter");
    }
  }

  /**
   * A tap on a row of the after-sale page: the click of the module whose exposure
   * reportModuleExposure sends, with the same content.
   */
  public void reportApplyAfterSaleIconClick(String content) {
    try {
      HashMap<String, String> params = new HashMap<>();
      // Pairs with reportModuleExposure's 224|001|02. Both pass content through String.valueOf, so
      // a null row is reported as "null" in each.
      params.put("content", String.valueOf(content));
      VivoDataReportUtils.reportTraceImmediateEvent(1, "224|001|01|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportApplyAfterSaleIconClick: "),
          "ServiceReporter");
    }
  }

  /**
   * A tap on an option of the repair detail card: the click of the card whose exposure the card
   * sends (169|029|02), with the order number and the option tapped.
   */
  public void reportOrderAction(String orderId, String button) {
    try {
      HashMap<String, String> params = new HashMap<>();
      // Both values pass through String.valueOf, so a null order number is reported as "null".
      params.put("order_id", String.valueOf(orderId));
      params.put("button", String.valueOf(button));
      VivoDataReportUtils.reportTraceImmediateEvent(1, "169|029|01|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportOrderAction: "), "ServiceReporter");
    }
  }

  /**
   * Exposure counterpart of reportApplyAfterSaleIconClick. Unlike it, this method is static and
   * needs no instance.
   */
  public static void reportModuleExposure(String content) {
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("content", String.valueOf(content));
      VivoDataReportUtils.reportTraceImmediateEvent(1, "224|001|02|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportServiceCenterModuleExposure: "),
          "ServiceReporter");
    }
  }

  public static void reportDetectClick(String buttonName, String content) {
    // When ServiceCenterDataConvert.isCache() is true, the click is dropped with only a debug
    // line. The same gate opens the detect, my-phone, care, robot, store, banner and repair
    // methods below.
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterDetectClick isCacheData");
      return;
    }
    LogUtils.debug("ServiceReporter",
        "reportServiceCenterDetectExpose: buttonName = " + buttonName + " content = " + content);
    HashMap<String, String> params = new HashMap<>();
    params.put("button", buttonName);
    params.put("content_type", content);
    // Shares the button and content_type keys with reportDetectExpose; only the id's third segment
    // differs (01 here, 02 there).
    VivoDataReportUtils.reportTraceImmediateEvent(1, "133|009|01|077", params);
  }

  public static void reportDetectExpose(String buttonName, String content) {
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterDetectExpose isCacheData");
      return;
    }
    LogUtils.debug("ServiceReporter",
        "reportServiceCenterDetectExpose: buttonName = " + buttonName + " content = " + content);
    HashMap<String, String> params = new HashMap<>();
    params.put("button", buttonName);
    params.put("content_type", content);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "133|009|02|077", params);
  }

  public static void reportMyPhoneClick(boolean isActived, boolean isBanner) {
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterMyPhoneClick isCacheData");
      return;
    }
    LogUtils.debug("ServiceReporter",
        "reportServiceCenterMyPhoneExpose: isActive = " + isActived);
    HashMap<String, String> params = new HashMap<>();
    // isno_activation is "1" when isActived is true and "0" otherwise, and click_Pos is "2" for a
    // banner tap and "1" for any other. For example, (true, false) sends isno_activation 1 and
    // click_Pos 1.
    params.put("isno_activation", isActived ? "1" : "0");
    params.put("click_Pos", isBanner ? "2" : "1");
    VivoDataReportUtils.reportTraceImmediateEvent(1, "133|008|01|077", params);
  }

  public static void reportVivoCareClick(String productCode, String productName, String status) {
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterVivoCareClick isCacheData");
      return;
    }
    LogUtils.debug("ServiceReporter",
        "reportServiceCenterVivoCareClick: productCode = " + productCode + "  productName = "
            + productName + " status = " + status);
    HashMap<String, String> params = new HashMap<>();
    params.put("product_code", productCode);
    // product_name is coerced to "" when null or empty, while product_code and status are put as
    // given and may be null map values.
    params.put("product_name", TextUtils.isEmpty(productName) ? "" : productName);
    params.put("status", status);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "133|010|01|077", params);
  }

  public static void reportRobotClick(String number, String tag, String title) {
    // Logs before the cache test, so the debug line appears even for clicks that are then dropped;
    // reportRepairClick does the same.
    LogUtils.debug("ServiceReporter",
        "reportServiceCenterRobotClick buttonName = " + number + ", statTitle = " + title);
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterRobotClick isCacheData");
      return;
    }

    try {
      HashMap<String, String> params = new HashMap<>();
      // number goes out as button, tag as tag_content and title as statTitle, and
      // reportServiceCardClick relies on this parameter order.
      params.put("button", number);
      params.put("tag_content", tag);
      params.put("statTitle", title);
      VivoDataReportUtils.reportTraceImmediateEvent(1, "133|017|01|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportServiceCenterRobotClick: "),
          "ServiceReporter");
    }
  }

  /**
   * A tap on one of the robot floor's entries: the robot floor's click event, with the entry's
   * title as the button, the floor's subtitle as the tag and the header entry's title as the stat
   * title.
   */
  public static void reportServiceCardClick(String title, String headerName, String subtitle) {
    // reportRobotClick takes (number, tag, title), so swapping the last two arguments here would
    // exchange tag_content and statTitle in the event.
    reportRobotClick(title, subtitle, headerName);
  }

  /**
   * Exposure of the nearby-store floor when the list first shows it, with its first tab open:
   * offline_type 3 (experience stores), type 1 for an exclusive store and 2 otherwise. Later tab
   * changes are reported by the floor's tab layout.
   */
  public static void reportStoreExpose(NearbyLoadingItem item) {
    // item must not be null, because after the cache test it is dereferenced without a check.
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterStoreExpose isCacheData");
      return;
    }
    NearbyStoreBean.NearbyStoreData.ExperienceStoreDto dto = item.getExperienceStore();
    // Any missing piece ends the call with nothing sent: no store data, a null or empty list, or a
    // null first entry. Later stores in the list are never looked at.
    if (dto == null || dto.getExperienceStores() == null || dto.getExperienceStores().isEmpty()
        || dto.getExperienceStores().get(0) == null) {
      return;
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("offline_type", "3");
    // Only the first store decides type, so an exclusive first store sends "1" even if later ones
    // are not exclusive.
    params.put("type", dto.getExperienceStores().get(0).isExclusiveStore() ? "1" : "2");
    VivoDataReportUtils.reportTraceImmediateEvent(1, "133|016|02|077", params);
  }

  /** Exposure of the robot floor, the counterpart of reportRobotClick's click event. */
  public static void reportRobotExpose(String tag, String title) {
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterRobotExpose isCacheData");
      return;
    }

    try {
      HashMap<String, String> params = new HashMap<>();
      // Carries only tag_content and statTitle; the button key of the click event is absent.
      params.put("tag_content", tag);
      params.put("statTitle", title);
      VivoDataReportUtils.reportTraceImmediateEvent(1, "133|017|02|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportServiceCenterRobotExpose: "),
          "ServiceReporter");
    }
  }

  public static void reportRightBannerExpose(String buttonName, String position) {
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterRightBannerExpose isCacheData");
      return;
    }
    LogUtils.debug("ServiceReporter",
        "reportServiceCenterRightBannerExpose: statTitle = " + buttonName + "statPos = "
            + position);
    HashMap<String, String> params = new HashMap<>();
    // buttonName is sent as statTitle and position as statPos, both exactly as given.
    params.put("statTitle", buttonName);
    params.put("statPos", position);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "133|013|02|077", params);
  }

  public static void reportRepairExpose(String content) {
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterRepairExpose isCacheData");
      return;
    }

    try {
      LogUtils.debug("ServiceReporter", "reportServiceCenterRepairExpose: ");

      HashMap<String, String> params = new HashMap<>();
      // content goes out as statTitle. The repair click (133|011|01) sends button and click_Pos
      // instead, so the two events share no parameter key.
      params.put("statTitle", content);
      VivoDataReportUtils.reportTraceImmediateEvent(1, "133|011|02|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportServiceCenterRepairExpose: "),
          "ServiceReporter");
    }
  }

  public static void reportRepairClick(String number, String banner) {
    LogUtils.debug("ServiceReporter",
        "reportServiceCenterRepairClick buttonName = " + number + " clickPosition = " + banner);
    if (ServiceCenterDataConvert.isCache()) {
      LogUtils.debug("ServiceReporter", "reportServiceCenterRepairClick isCacheData");
      return;
    }

    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("button", number);
      // banner is sent as click_Pos exactly as given. Callers choose its value, unlike
      // reportMyPhoneClick, which derives "1" or "2" itself.
      params.put("click_Pos", banner);
      VivoDataReportUtils.reportTraceImmediateEvent(1, "133|011|01|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportServiceCenterRepairClick: "),
          "ServiceReporter");
    }
  }
  /**
   * A request to be put through to a person: the button that asked (statSource), the skill group
   * and whether it was exclusive (lineup "1"/"0"), with the chat's source pair and ol_source as the
   * evaluation events send them. The event id is the service chat's (169) people-connect click.
   */
  public void reportPeopleConnect(String btnClicked, String skill, boolean isExclusive,
      String bizType, String bizSubType, String bizSource,
      com.vivo.space.service.jsonparser.customservice.CtsSendItem sendItem) {
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("statSource", btnClicked);
      params.put("skill", skill);
      // lineup is "1" for an exclusive skill group and "0" otherwise. The three biz arguments are
      // renamed on the way out: bizType to orig_statSource, bizSubType to orig_subSource and
      // bizSource to ol_source.
      params.put("lineup", isExclusive ? "1" : "0");
      params.put("orig_statSource", bizType);
      params.put("orig_subSource", bizSubType);
      params.put("ol_source", bizSource);
      // getTagContent reads CtsConfig on each call and sends "-1" when no tag content is set.
      params.put("tag_content", getTagContent());
      // A connect asked for by a message the user sent carries that message's send state.
      if (sendItem != null) {
        params.put("send_state", String.valueOf(sendItem.getSendState()));
      }
      VivoDataReportUtils.reportTraceImmediateEvent(1, "169|004|01|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportPeopleConnect: "), "ServiceReporter");
    }
  }

  /**
   * Exposure of one recommended post in the AI answer's post sheet, the counterpart of the row's
   * click event (169|040|01): the question as keyword, the conversation as topic id, and the post.
   */
  /**
   * A question of the AI welcome card tapped: reported like the related-question taps of the same
   * chat.
   */
  public void reportAiLlmWelcomeCtsItemEC(String question) {
    HashMap<String, String> params = new HashMap<>();
    // question is put as given with no emptiness test, unlike reportQuestionClick, which drops
    // empty questions.
    params.put("question", question);
    // The config's app code is used only once CtsConfig is initialized; before that the fixed code
    // "paradise" is sent, so early events still carry an appCode. No tag_content is added here.
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit()
        ? CtsConfig.INSTANCE.getConfig().getAppCode() : "paradise");
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|014|01|077", params);
  }

  public void reportAIBbsVisible(String keyword, String topicId, String tid) {
    HashMap<String, String> params = new HashMap<>();
    // Sends no tag_content, unlike reportConsultForAI; topicId, keyword and tid are all put as
    // given and may be null map values.
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit()
        ? CtsConfig.INSTANCE.getConfig().getAppCode() : "paradise");
    params.put("topic_id", topicId);
    params.put("keyword", keyword);
    params.put("tid", tid);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|040|02|077", params);
  }

  /**
   * Exposure of the "did this solve it" box under an AI answer, the counterpart of its commit
   * event (reportFeedback, 169|041|01): the question as keyword and its id as topic id.
   */
  public void reportConsultForAI(String question, String questionId) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit()
        ? CtsConfig.INSTANCE.getConfig().getAppCode() : "paradise");
    // tag_content is computed per call, so a tag change in CtsConfig between the exposure and the
    // commit shows up as different values in the two events.
    params.put("tag_content", getTagContent());
    params.put("topic_id", questionId);
    params.put("keyword", question);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|041|02|077", params);
  }

  /**
   * A robot answer marked as not solving the question: the checked reasons and the typed advice,
   * as reportFeedback sends them for AI answers, with the question and what triggered the answer.
   */
  public void reportAnswerUnUseful(String feedbackText, String question, String checkedReasons,
      String triggerType) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit()
        ? CtsConfig.INSTANCE.getConfig().getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    params.put("question", question);
    params.put("trigger_type", triggerType);
    // Null reasons and advice become "", so these two keys are always present as strings. This
    // shares 169|041|01 with reportFeedback but sends question and trigger_type, where
    // reportFeedback sends keyword, is_useful and topic_id.
    params.put("feedback_info", checkedReasons == null ? "" : checkedReasons);
    params.put("advice_info", feedbackText == null ? "" : feedbackText);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|041|01|077", params);
  }

  /**
   * Exposure of one quick-access entry under the chat, the counterpart of its click event
   * (169|020|01, QuickAccessClickListener): goods type, entry name and position.
   */
  public void quickAccessExposure(String goodType, String icon, String position) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit()
        ? CtsConfig.INSTANCE.getConfig().getAppCode() : "paradise");
    // All three values are put as given, so a null position stays a null map value rather than
    // "null".
    params.put("goodtype", goodType);
    params.put("icon", icon);
    params.put("position", position);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|020|02|077", params);
  }

  /**
   * An intercept event of a page, sent as its basic-function data (page name, the event as
   * message and sub name), as the push preload's intercept reasons are.
   */
  public static void reportEvent(String event, String pageName) {
    BasicFunctionReportParams params = new BasicFunctionReportParams(pageName, event);
    // The event text is used twice, as the message given to the constructor and as the sub name.
    // The data goes through BaseReporter's basic-function path rather than a trace event id.
    params.setSubName(event);
    BaseReporter.reportBasicFunctionData(params);
  }

  public static void reportMessageCount(int count, String source) {
    HashMap<String, String> params = new HashMap<>();
    // count is concatenated to a string, so 0 is sent as "0". This method, reportFailureReason and
    // reportKeyNode use reportImmediateEvent with a two-part id and no leading type argument.
    params.put("message_count", count + "");
    params.put("message_source", source);
    VivoDataReportUtils.reportImmediateEvent("00056|077", params);
  }

  public static void reportAiAnswerFeedback(String reason, String rateName) {
    HashMap<String, String> map = new HashMap<>();
    map.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
        CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    map.put("tag_content", getTagContent());
    // topic_id comes from the static AiLlmUtil.openId as it stands at call time, not from an
    // argument.
    map.put("topic_id", AiLlmUtil.openId);
    map.put("reason", reason);
    // reason goes under reason and rateName under keyword. reportAiAnswerClick instead maps
    // rateName to button and reason to keyword.
    map.put("keyword", rateName);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|037|02|077", map);
  }

  public static void reportAiAnswerClick(String reason, String rateName) {
    HashMap<String, String> map = new HashMap<>();
    map.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
        CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    map.put("tag_content", getTagContent());
    map.put("topic_id", AiLlmUtil.openId);
    map.put("button", rateName);
    map.put("keyword", reason);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|037|01|077", map);
  }

  public static void reportFailureReason(String errorCode) {
    HashMap<String, String> params = new HashMap<>();
    // The error code is the only caller-supplied value; appCode follows the same "paradise"
    // fallback as the chat events.
    params.put("reason", errorCode);
    params.put("appCode",
        CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    VivoDataReportUtils.reportImmediateEvent("00101|077", params);
  }

  public static void reportKeyNode(String reason, String rateName) {
    try {
      // The content is written to the debug log in full before it is reported, so large arrays
      // passed by reportPullCtsMessage also appear in the log.
      LogUtils.debug("ServiceReporter","data : " + reason + ", msgType: " + rateName);
      HashMap<String, String> params = new HashMap<>();
      // reason goes out as content and rateName as msgType; a call from reportPullCtsMessage
      // therefore sends msgType "pull".
      params.put("content", reason);
      params.put("msgType", rateName);
      VivoDataReportUtils.reportImmediateEvent("00405|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportCtsKeyNode: "), "ServiceReporter");
    }
  }

  /**
   * The pulled message array of a people-service pull (or "parse error"), as a key node of
   * type "pull".
   */
  public static void reportPullCtsMessage(String content) {
    reportKeyNode(content, "pull");
  }

  public static void reportWithBaseParams(String reason) {
    try {
      HashMap params = new HashMap();
      params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
          CtsConfig.INSTANCE.config.getAppCode() : "paradise");
      params.put("tag_content", getTagContent());
      // Here the argument is the event id itself, not a parameter value. The event carries only
      // appCode and tag_content, so any id can be sent with the chat's base fields.
      VivoDataReportUtils.reportTraceImmediateEvent(1, reason, params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportCtsWithBaseParams: "),
          "ServiceReporter");
    }
  }

  public static void reportFenlaLin(String reason, String rateName) {
    try {
      HashMap params = new HashMap();
      params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
          CtsConfig.INSTANCE.config.getAppCode() : "paradise");
      params.put("tag_content", getTagContent());
      params.put("button", rateName);
      // As in reportWithBaseParams, reason is the event id; rateName adds a button value on top of
      // the base fields.
      VivoDataReportUtils.reportTraceImmediateEvent(1, reason, params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reportCtsFenlaLin: "), "ServiceReporter");
    }
  }

  public static void reportTabClick(String reason, String isnoClicked) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    // reason is the tab name and isnoClicked goes under button. reportTabExpose sends the same
    // tab_name without a button under 169|026|02.
    params.put("tab_name", reason);
    params.put("button", isnoClicked);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|026|01|077", params);
  }

  public static void reportTabExpose(String reason) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    params.put("tab_name", reason);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|026|02|077", params);
  }

  public static void reportSkuTypeClick(String reason) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    // The category name is mapped to a numeric code before sending; an unmatched, null or empty
    // name sends "".
    params.put("sku_type", mapSkuType(reason));
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|027|01|077", params);
  }

  public static void reportSkuTypeResult(String reason, String isnoClicked) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    // reason goes under result, and isnoClicked is the category name mapped through mapSkuType.
    params.put("result", reason);
    params.put("sku_type", mapSkuType(isnoClicked));
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|027|02|077", params);
  }

  public static void reportPositionExpose(String reason, String rateName) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    // reason becomes position and rateName statTitle, both as given.
    params.put("position", reason);
    params.put("statTitle", rateName);
    params.put("tag_content", getTagContent());
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|021|02|077", params);
  }

  public static void reportSkuCardClick(String reason, String rateName, String isnoClicked, String reason2, String reason3) {
    HashMap<String, String> params = new HashMap<>();
    // Five positional strings map, in order, to sku_id, statTitle, type, click_Pos and card_type.
    // reportSkuCardExpose sends the same keys except click_Pos.
    params.put("sku_id", reason);
    params.put("statTitle", rateName);
    params.put("tag_content", getTagContent());
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("type", isnoClicked);
    params.put("click_Pos", reason2);
    params.put("card_type", reason3);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|023|01|077", params);
  }

  public static void reportSkuCardExpose(String reason, String rateName, String isnoClicked, String reason2) {
    HashMap<String, String> params = new HashMap<>();
    params.put("sku_id", reason);
    params.put("statTitle", rateName);
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    params.put("type", isnoClicked);
    params.put("card_type", reason2);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|023|02|077", params);
  }

  public static void reportQuestionClick(String reason, String rateName, String isnoClicked) {
    // A null or empty question ends the call with nothing sent, here and in reportQuestionExpose.
    if (TextUtils.isEmpty(reason)) {
      return;
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("question", reason);
    // rateName becomes button and isnoClicked trigger_type. The exposure variant sends its second
    // argument as trigger_type instead.
    params.put("button", rateName);
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("trigger_type", isnoClicked);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|009|01|077", params);
  }

  public static void reportQuestionExpose(String reason, String rateName) {
    if (TextUtils.isEmpty(reason)) {
      return;
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("question", reason);
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("trigger_type", rateName);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|009|02|077", params);
  }

  // Maps a product category name to its sku_type report code.
  private static String mapSkuType(String reason) {
    String result = "";
    if (!TextUtils.isEmpty(reason)) {
      // The test is literal.contains(reason), so a match means the reason is a piece of the
      // literal, not the other way round. "手机" gives "1", and so does "手" alone.
      if ("手机".contains(reason)) {
        result = "1";
      } else if ("移动办公".contains(reason)) {
        result = "2";
      } else if ("智能手表|手环类".contains(reason)) {
        result = "3";
      } else if ("音频类配件".contains(reason) || "智能耳机类".contains(reason)) {
        result = "4";
      } else if ("移动办公配件".contains(reason)) {
        result = "5";
      }
    }
    return result;
  }

  public static void reportTriggerClick(String reason, String rateName) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    // reason goes under type and rateName under trigger_type. reportTriggerExpose sends the same
    // two keys with only the id's third segment changed.
    params.put("type", reason);
    params.put("trigger_type", rateName);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|017|01|077", params);
  }

  public static void reportTriggerExpose(String reason, String rateName) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    params.put("type", reason);
    params.put("trigger_type", rateName);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|017|02|077", params);
  }

  public static void reportQuestionsClick(String buttonName, String clickPosition, String isnoClicked) {
    try {
      HashMap params = new HashMap();
      // category is always empty and position always "2". buttonName and clickPosition fill
      // first_level and sec_level, and isnoClicked is sent as isno_time, a key the exposure
      // variant lacks.
      params.put("category", "");
      params.put("position", "2");
      params.put("first_level", buttonName);
      params.put("sec_level", clickPosition);
      params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
          CtsConfig.INSTANCE.config.getAppCode() : "paradise");
      params.put("isno_time", isnoClicked);
      VivoDataReportUtils.reportTraceImmediateEvent(1, "169|016|01|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reporterQuestionsClick: "), "ServiceReporter");
    }
  }

  public static void reportQuestionsExpose(String rateName, String reason) {
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("category", "");
      params.put("position", "2");
      // Note the argument order: the first argument, rateName, is first_level and the second,
      // reason, is sec_level.
      params.put("first_level", rateName);
      params.put("sec_level", reason);
      params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
      VivoDataReportUtils.reportTraceImmediateEvent(1, "169|016|02|077", params);
    } catch (Exception e) {
      ErrorLogUtil.logError(e, new StringBuilder("reporterQuestionsExp: "), "ServiceReporter");
    }
  }

  public static void reportRepairTypeClick(String reason, String rateName) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
        CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    // reason becomes repair_type and rateName button. The id is the same as reportOrderAction's
    // (169|029|01), but the keys differ.
    params.put("repair_type", reason);
    params.put("button", rateName);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|029|01|077", params);
  }

  public static void reportAiTopicExpose() {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
        CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    // Takes no arguments; topic_id comes from AiLlmUtil.openId at call time.
    params.put("topic_id", AiLlmUtil.openId);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|042|01|077", params);
  }

  public static String getTagContent() {
    String str = "";

    // Goes straight to CtsConfig.INSTANCE.config without the isConfigInit test the appCode lookups
    // use. Missing tag info or empty content both give "-1", so the returned value is never empty.
    if (CtsConfig.INSTANCE.config.getTagInfo() != null &&
        !TextUtils.isEmpty(CtsConfig.INSTANCE.config.getTagInfo().getContent())) {
      str = CtsConfig.INSTANCE.config.getTagInfo().getContent();
    } else {
      str = "-1";
    }

    return str;
  }

  public static void reportFeedback(String rateName, String reason, String rateNameValue1, String orderNoTitle, String isnoClicked) {
    HashMap hashMap = new HashMap();
    String appCode = CtsConfig.INSTANCE.isConfigInit() ?
        CtsConfig.INSTANCE.config.getAppCode() : "paradise";
    hashMap.put("appCode", appCode);
    hashMap.put("tag_content", getTagContent());
    // Positional mapping: rateName to keyword, reason to is_useful, isnoClicked to topic_id,
    // rateNameValue1 to feedback_info and orderNoTitle to advice_info.
    hashMap.put("topic_id", isnoClicked);
    hashMap.put("keyword", rateName);
    hashMap.put("is_useful", reason);
    // Null texts become "", so feedback_info and advice_info are always present as strings;
    // reassigning the parameters affects only this call.
    if (rateNameValue1 == null) {
      rateNameValue1 = "";
    }

    hashMap.put("feedback_info", rateNameValue1);
    if (orderNoTitle == null) {
      orderNoTitle = "";
    }

    hashMap.put("advice_info", orderNoTitle);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|041|01|077", hashMap);
  }

  public static void reportTopicSkuExpose(String rateName, String reason, String isnoClicked) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
        CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    // reason goes to topic_id, rateName to keyword and isnoClicked to sku_id.
    params.put("topic_id", reason);
    params.put("keyword", rateName);
    params.put("sku_id", isnoClicked);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|038|02|077", params);
  }

  public static void reportTopicKeywordClick(String rateName, String reason, String orderIcon, String isnoClicked) {
    HashMap<String, String> params = new HashMap<>();
    params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ?
        CtsConfig.INSTANCE.config.getAppCode() : "paradise");
    params.put("tag_content", getTagContent());
    params.put("topic_id", reason);
    params.put("keyword", rateName);
    // orderIcon is sent as tid and isnoClicked as click_Pos, alongside topic_id from reason and
    // keyword from rateName.
    params.put("tid", orderIcon);
    params.put("click_Pos", isnoClicked);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|039|01|077", params);
  }

  public static void reportMsgCenterServiceClick(int serviceId, int clickPos, String name, String statTitle, String deeplink) {

    LogUtils.debug("ServiceReporter","reportMsgCenterServiceClick  deeplink = " + deeplink);
    HashMap params = new HashMap();
    // name and statTitle go through String.valueOf, so null ones are sent as "null", while
    // deeplink is put as given and may be a null map value.
    params.put("name", String.valueOf(name));

    String serviceIdStr = String.valueOf(serviceId);
    params.put("service_id", serviceIdStr);
    String statTitleStr = String.valueOf(statTitle);
    params.put("statTitle", statTitleStr);
    // clickPos is sent under msg_type: clickPos 3 gives msg_type "3", just as serviceId 0 gives
    // service_id "0".
    String msgTypeStr = String.valueOf(clickPos);
    params.put("msg_type", msgTypeStr);
    params.put("deeplink", deeplink);
    VivoDataReportUtils.reportTraceImmediateEvent(1, "168|001|01|077", params);
  }

}
