/*
 * Turns a push payload JSON string into an in-app message object. parsePushData sends
 * messageSource 101 to PeopleMsgParser and returns that result unless it targets another account,
 * drops links rejected as unsupported third-party deep links, and hands everything else to
 * parseNewMessageSourceData. That method first drops payloads addressed to a different openId. It
 * then builds either a message-center entry (session type 1) or an official-account Session
 * (session type 0), using obtainSpecialRevisitUrl to swap in a cached link for some
 * customer-service messages. Failure paths return null rather than throwing.
 */
package com.vivo.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.forum.db.OfficialMessage;
import com.vivo.space.forum.db.Session;
import com.vivo.space.lib.R;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.message.MessageSessionModel;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgParser;
import com.vivo.space.utils.SpaceCommonUtil;

import account2.UserInfoManager;

import app.dimen.ForumLinkUtils;
import app.exposure.ServiceReporter;
import app.json.DataParser;
import app.json.JsonParserUtil2;
import app.report4.AppReporter;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;
import app.util7.StringUtils2;
import payment.bean.ExceptionLogger;
import cts.CtsUserTraceMonitor;
import app.device.SystemInfoUtils;
import messagecenter.MessageConstants;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushMessageParser extends DataParser {
    private static final String TAG = "PushMessageParser";

    @Override
    public Object parseData(String str) {
        return null;
    }

    /**
     * Looks up a cached link for a customer-service conversation id. The cache holds a JSON array
     * of objects with serviceConversationId and url, and the first object whose id equals str
     * wins: [{serviceConversationId:"c1",url:"u1"}] with str "c1" gives "u1". Empty input, an
     * empty cache, no match or unparsable JSON all give null.
     */
    private String obtainSpecialRevisitUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String cachedUrls = CachePreferences.getInstance().getString("com.vivo.space.spkey.CTSERVICE_CONN_REVISIT_URLS", "");
        if (TextUtils.isEmpty(cachedUrls)) {
            return null;
        }
        try {
            JSONArray jSONArray = new JSONArray(cachedUrls);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String conversationId = JsonParserUtil2.getStringOrDefault("serviceConversationId", jSONObject, (String) null);
                // str is known to be non-empty here, so an object with no id (null) simply fails
                // to match.
                if (str.equals(conversationId)) {
                    return JsonParserUtil2.getStringOrDefault("url", jSONObject, (String) null);
                }
            }
            return null;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
            return null;
        }
    }

    /**
     * Builds a MessageSessionModel from a parsed payload, or returns null when the payload is
     * dropped. The account check runs before any type is inspected. The newMessageSource type then
     * picks the branch: 9 to 11, or 0 with a non-zero messageSource, go to the message center; 12
     * to 18 go to official messages; anything else gives null. pushId is copied onto whichever
     * entry is built.
     */
    public MessageSessionModel parseNewMessageSourceData(Context context, JSONObject jSONObject, Long pushId, boolean fromPushData) {
        MessageCenterInfo messageCenterInfo;
        MessageSessionModel messageSessionModel = new MessageSessionModel();
        int msgType = JsonParserUtil2.getInt("newMessageSource", jSONObject);
        int subMsgType = JsonParserUtil2.getInt("subMessageSource", jSONObject);
        int messageSource = JsonParserUtil2.getInt("messageSource", jSONObject);
        String pushIcon = JsonParserUtil2.getStringOrDefault("pushIcon", jSONObject, (String) null);
        String pushTitle = JsonParserUtil2.getStringOrDefault("pushTitle", jSONObject, (String) null);
        String pushContent = JsonParserUtil2.getStringOrDefault("pushContent", jSONObject, (String) null);
        String msgId = JsonParserUtil2.getStringOrDefault("id", jSONObject, (String) null);
        String imageUrl = JsonParserUtil2.getStringOrDefault("imageUrl", jSONObject, (String) null);
        String messageTitle = JsonParserUtil2.getStringOrDefault("messageTitle", jSONObject, (String) null);
        String messageContent = JsonParserUtil2.getStringOrDefault("messageContent", jSONObject, (String) null);
        String messageContentRich = JsonParserUtil2.getStringOrDefault("messageContentRich", jSONObject, (String) null);
        int linkType = JsonParserUtil2.getInt("linkType", jSONObject);
        String linkUrl = JsonParserUtil2.getStringOrDefault("linkUrl", jSONObject, (String) null);
        String serviceConversationId = JsonParserUtil2.getStringOrDefault("serviceConversationId", jSONObject, (String) null);
        String receiveInfoOpenId = JsonParserUtil2.getStringOrDefault("openId", jSONObject, (String) null);
        // ForumLinkUtils.addPageSourceParam(1, linkUrl) gives the link used for every entry; the
        // session text is set to it before later steps may replace the link.
        String addPageSourceParam = ForumLinkUtils.addPageSourceParam(1, linkUrl);
        messageSessionModel.setSessionText(addPageSourceParam);
        // Drops pushes for another account: a non-empty payload openId must contain the signed-in
        // openId. With payload "a1" and no signed-in user, or with signed-in "b2", the push is
        // reported as discarded and null is returned. The check is containment, not equality.
        if (!TextUtils.isEmpty(receiveInfoOpenId) && (TextUtils.isEmpty(UserInfoManager.getInstance().getOpenId()) || !receiveInfoOpenId.contains(UserInfoManager.getInstance().getOpenId()))) {
            LogUtils.error(TAG, " receiveInfoOpenId is null, or receiveInfoOpenId not contains UserInfoManager.getInstance().getOpenId()");
            String discardReason = context.getString(R.string.space_lib_push_discard_reason_account_change);
            // touches AppReporter so the class is loaded before reporting
            int reporterFlag = AppReporter.initFlag;
            // A failure while reporting is only logged, so the discard still returns null.
            try {
                LogUtils.debug("AppReporter", "discardPushReasonReport: type 1, error: " + discardReason + ", content: ");
                BasicFunctionReportParams reportParams = new BasicFunctionReportParams("push", discardReason);
                reportParams.setSubName(String.valueOf(1));
                reportParams.setExtraMessage("");
                BaseReporter.reportBasicFunctionData(reportParams);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("AppReporter", "discardPushReasonReport: error ", e);
            }
            return null;
        } else if ((msgType >= 9 && msgType <= 11) || (msgType == 0 && messageSource != 0)) {
            if (msgType == 0) {
                msgType = messageSource;
            }
            try {
                switch (msgType) {
                    case 1:
                    case 2:
                    case 4:
                    case 6:
                    case 9:
                    case 10:
                        // For types 9 and 2, the message id is taken from the link's orderNo query
                        // parameter and becomes null when the link has none. This reads the link
                        // before device ids are appended.
                        if ((msgType == 9 || msgType == 2) && !TextUtils.isEmpty(addPageSourceParam)) {
                            Uri uri = Uri.parse(addPageSourceParam);
                            if (uri != null) {
                                msgId = uri.getQueryParameter("orderNo");
                            }
                        }
                        // Device ids are added only for these two types and only when linkType is
                        // 1.
                        if ((msgType == 9 || msgType == 2) && linkType == 1) {
                            addPageSourceParam = UrlUtils.appendDeviceIds(context, addPageSourceParam);
                        }
                        // Sub type 3 of types 10 and 4 prefers the rich content and keeps the
                        // plain content when the rich content is empty.
                        if ((msgType == 10 || msgType == 4) && subMsgType == 3 && !TextUtils.isEmpty(messageContentRich)) {
                            messageContent = messageContentRich;
                        }
                        // Type 6 sub type 5 swaps the link for a cached revisit URL when one is
                        // stored for its conversation id.
                        if (msgType == 6 && subMsgType == 5) {
                            String revisitUrl = obtainSpecialRevisitUrl(serviceConversationId);
                            if (!TextUtils.isEmpty(revisitUrl)) {
                                addPageSourceParam = revisitUrl;
                            }
                        }
                        // these sub types are skipped on tablets
                        if ((msgType == 10 && SystemInfoUtils.isTabletDevice() && (subMsgType == 17 || subMsgType == 16 || subMsgType == 15))
                                || (SystemInfoUtils.isTabletDevice() && msgType == 10 && subMsgType == 13)) {
                            // Type 10 with sub type 13, 15, 16 or 17 on a tablet gets no entry, so
                            // the method returns null below.
                            messageCenterInfo = null;
                        } else {
                            messageCenterInfo = new MessageCenterInfo(pushIcon, pushTitle, pushContent, msgId, msgType, imageUrl, messageTitle, messageContent, subMsgType, addPageSourceParam);
                            messageCenterInfo.setLinkType(linkType);
                        }
                        break;
                    // These types and any unlisted value, such as 12 reached through
                    // messageSource, produce no entry.
                    case 3:
                    case 7:
                    case 8:
                    default:
                        return null;
                    case 5:
                    case 11:
                        // Forum types 5 and 11 are kept only for sub types 7 through 15, and the
                        // info is always built with type 11. The model's msgType still stays 5
                        // when that was the input.
                        if (subMsgType >= 7 && subMsgType <= 15) {
                            LogUtils.debug(TAG, "forumPushTitle = " + pushTitle);
                            messageCenterInfo = new MessageCenterInfo(pushContent, pushTitle, linkType, 11, addPageSourceParam, subMsgType);
                        } else {
                            messageCenterInfo = null;
                        }
                        break;
                }
                if (messageCenterInfo != null) {
                    // Entries from this branch are marked session type 1 and carry the push id and
                    // both type numbers.
                    messageCenterInfo.setPushId(pushId);
                    messageSessionModel.setSessionType(1);
                    messageSessionModel.setMessageCenterInfo(messageCenterInfo);
                    messageSessionModel.setMsgType(msgType);
                    messageSessionModel.setSubMsgType(subMsgType);
                    LogUtils.debug(TAG, "messageSessionModel object info: " + messageSessionModel);
                    return messageSessionModel;
                }
                return null;
            } catch (Exception e) {
                ExceptionLogger.log(e, new StringBuilder("Exception e = "), TAG);
                return null;
            }
        } else if (msgType >= 12 && msgType <= 18) {
            try {
                OfficialMessage officialMessage = new OfficialMessage();
                Session session = new Session();
                String openIdByServerId = MessageSessionEnumUtil.getOpenIdByServerId(msgType);
                // The type must map to an official openId, and a user must be signed in unless
                // that openId equals the one fixed value checked here, which is accepted while
                // signed out.
                if (!TextUtils.isEmpty(openIdByServerId) && (!TextUtils.isEmpty(UserInfoManager.getInstance().getOpenId()) || "d9675e1960bfd743".equals(openIdByServerId))) {
                    officialMessage.setPushId(pushId);
                    int defaultInt = StringUtils2.DEFAULT_INT;
                    // Null strings become empty before they reach the OfficialMessage fields; the
                    // message starts unread, and its receive time is the parse time.
                    if (openIdByServerId == null) {
                        openIdByServerId = "";
                    }
                    officialMessage.setOfficialOpenId(openIdByServerId);
                    if (messageTitle == null) {
                        messageTitle = "";
                    }
                    officialMessage.setMsgTitle(messageTitle);
                    officialMessage.setMsgReceiveTime(System.currentTimeMillis());
                    if (messageContent == null) {
                        messageContent = "";
                    }
                    officialMessage.setMsgDescription(messageContent);
                    officialMessage.setMsgRead(0);
                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    officialMessage.setMsgImgUrl(imageUrl);
                    officialMessage.setLinkType(linkType);
                    officialMessage.setMsgClassType(msgType);
                    officialMessage.setMsgSkipType(subMsgType);
                    officialMessage.setPushSource(1);
                    // Type 17 sub type 5 uses the cached revisit URL in the same way as type 6 sub
                    // type 5 in the other branch.
                    if (msgType == 17 && subMsgType == 5) {
                        String revisitUrl = obtainSpecialRevisitUrl(serviceConversationId);
                        if (!TextUtils.isEmpty(revisitUrl)) {
                            addPageSourceParam = revisitUrl;
                        }
                    }
                    if (addPageSourceParam == null) {
                        addPageSourceParam = "";
                    }
                    officialMessage.setMsgSkipTarget(addPageSourceParam);
                    // For the fixed openId on a device where the AppInfoUtils phone check passes,
                    // setMyOpenId gets an empty string; otherwise it gets the signed-in openId, or
                    // empty when there is none.
                    if ("d9675e1960bfd743".equals(openIdByServerId) && AppInfoUtils.isVivoPhone()) {
                        officialMessage.setMyOpenId("");
                    } else {
                        String openId = UserInfoManager.getInstance().getOpenId();
                        if (openId == null) {
                            openId = "";
                        }
                        officialMessage.setMyOpenId(openId);
                    }
                    officialMessage.setPushContent(pushContent == null ? "" : pushContent);
                    officialMessage.setPushTitle(pushTitle == null ? "" : pushTitle);
                    // Unlike the message-center branch, this branch also copies the push icon,
                    // title, content, link type and id onto the model itself, with session type 0.
                    session.setOfficialMessage(officialMessage);
                    messageSessionModel.setSession(session);
                    messageSessionModel.setSessionType(0);
                    messageSessionModel.setPushIconUrl(pushIcon);
                    messageSessionModel.setPushTitle(pushTitle);
                    messageSessionModel.setPushContent(pushContent);
                    messageSessionModel.setLinkType(linkType);
                    messageSessionModel.setMsgId(msgId);
                    messageSessionModel.setMsgType(msgType);
                    messageSessionModel.setSubMsgType(subMsgType);
                    LogUtils.debug(TAG, "officialMessage object info: " + officialMessage.toString());
                    return messageSessionModel;
                }
                // Reached when the type has no official openId, or when no user is signed in and
                // the openId is not the fixed value.
                return null;
            } catch (Exception e2) {
                ExceptionLogger.log(e2, new StringBuilder("OfficialMessage parser is error: "), TAG);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Entry point for a raw payload: parses the JSON and routes on messageSource. Malformed JSON
     * or any other exception is logged and gives null, as do intercepted people messages and
     * unsupported deep links.
     */
    public MessageConstants parsePushData(Context context, Long pushId, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int messageSource = JsonParserUtil2.getInt("messageSource", jSONObject);
            LogUtils.debug(TAG, "messageClassType = " + messageSource);
            if (messageSource == 101) {
                // People messages are parsed from the raw string by PeopleMsgParser. The report
                // event and trace are sent before the account check, so intercepted messages are
                // reported too.
                Object parseData = new PeopleMsgParser().parseData(str);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("content", str);
                hashMap.put("msgType", "push");
                VivoDataReportUtils.reportImmediateEvent("00405|077", hashMap);
                CtsUserTraceMonitor.reportTrace(109, str);
                String userId = ((PeopleMsgInfo) parseData).getUserId();
                String sendType = ((PeopleMsgInfo) parseData).getSendType();
                String openId = UserInfoManager.getInstance().getOpenId();
                // A people message is intercepted only when both ids are known, differ, and
                // sendType is "3" or "6". For example, userId "u1", openId "u2" and sendType "3"
                // give null, while sendType "1" or an empty openId returns the message.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(openId) || userId.equals(openId) || !("3".equals(sendType) || "6".equals(sendType))) {
                    return (PeopleMsgInfo) parseData;
                }
                LogUtils.debug(TAG, "switch account " + str + ", currentOpenId: " + openId);
                ServiceReporter.getInstance().getClass();
                ServiceReporter.reportEvent("push_people_intercept", "push");
                return null;
            } else if (SpaceCommonUtil.isNotSupportThirdDpJump(JsonParserUtil2.getStringOrDefault("linkUrl", jSONObject, (String) null))) {
                LogUtils.debug(TAG, "isNotSupportThirdDpJump");
                return null;
            } else {
                return parseNewMessageSourceData(context, jSONObject, pushId, true);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("Exception e = "), TAG);
            return null;
        }
    }
}
