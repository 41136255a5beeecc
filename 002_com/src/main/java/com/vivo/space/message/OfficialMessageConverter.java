/*
 * Turns a push notification into an OfficialMessage. It does so only when the notification's skip
 * content is a URI whose officialType query parameter maps to a non-empty open id through
 * MessageSessionEnumUtil. Title, content, skip content and cover URL are copied with nulls
 * replaced by empty strings. The open id and its server id become the message's session fields.
 * Every other case yields null, so callers must treat null as "not an official message".
 */
package com.vivo.space.message;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.forum.db.OfficialMessage;
import com.vivo.space.lib.utils.LogUtils;

import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;

/**
 * push消息转OfficialMessage工具类
 */
public final class OfficialMessageConverter {

    /**
     * Returns null for a null message, empty skip content, skip content without the officialType
     * text, an unparseable URI, or an officialType that has no open id. The flag only decides
     * whether the whole notification is also serialized into extra3.
     */
    public static OfficialMessage toOfficialMessage(UPSNotificationMessage msg, boolean saveMsgJsonToExtra3) {
        if (msg == null) {
            return null;
        }
        String skipContent = msg.getSkipContent();
        if (TextUtils.isEmpty(skipContent)) {
            return null;
        }
        // This is a cheap substring pre-filter: text such as "noofficialType" anywhere in the
        // string passes it, and the real parameter check happens after parsing.
        if (!skipContent.contains("officialType")) {
            // 只处理带officialType参数的消息
            return null;
        }
        OfficialMessage message = new OfficialMessage();
        message.setPushId(msg.getMsgId());
        String msgTitle = msg.getTitle();
        message.setMsgTitle(msgTitle == null ? "" : msgTitle);
        String msgDescription = msg.getContent();
        message.setMsgDescription(msgDescription == null ? "" : msgDescription);
        String msgContent = skipContent;
        message.setMsgContent(msgContent == null ? "" : msgContent);
        String msgImgUrl = msg.getCoverUrl();
        message.setMsgImgUrl(msgImgUrl == null ? "" : msgImgUrl);
        // These two values are fixed for every message built here and are not read from the
        // notification.
        message.setMsgSkipType(-1);
        message.setPushSource(0);
        if (saveMsgJsonToExtra3) {
            try {
                Gson gson = new Gson();
                String msgJsonInfo = gson.toJson(msg);
                message.setExtra3(msgJsonInfo);
            } catch (Exception e) {
                BasicFunctionReportParams reportParams = new BasicFunctionReportParams("push",
                        "notice_by_push_SDK");
                reportParams.setExceptionCode("10010");
                reportParams.setExceptionId(String.valueOf(msg.getMsgId()));
                BaseReporter.reportBasicFunctionData(reportParams);
            }
        }
        try {
            Uri uri = Uri.parse(msgContent);
            String officialOpenIdType = uri.getQueryParameter("officialType");
            LogUtils.d("OfficialMessageHandler", "getOfficialMessage() officialOpenIdType=" + officialOpenIdType);
            if (!TextUtils.isEmpty(officialOpenIdType)) {
                if (TextUtils.equals(officialOpenIdType, "4_1")) {
                    message.markExtra1();

                }
                String officialOpenId = MessageSessionEnumUtil.getOpenIdByOfficialType(officialOpenIdType);
                LogUtils.d("OfficialMessageHandler", "getOfficialMessage() officialOpenId=" + officialOpenId);
                // An empty open id falls through to the final return, so the partly filled message
                // is discarded.
                if (!TextUtils.isEmpty(officialOpenId)) {
                    message.setOfficialOpenId(officialOpenId == null ? "" : officialOpenId);
                    // The class type is derived from the open id, not from the officialType string
                    // directly.
                    int msgSessionServerId = MessageSessionEnumUtil.getServerIdByOpenId(officialOpenId);
                    message.setMsgClassType(msgSessionServerId);
                    return message;
                }
            }
        } catch (Exception e) {
            // skipContent 不是合法uri时忽略
        }
        return null;
    }
}
