/*
 * Turns a message JSON string into a PeopleMsgInfo. parseData replaces empty input with "{}" and
 * hands the object to fillPeopleMsg. fillPeopleMsg reads each field as a string with a null
 * default, except cuttingNumber, which is an int. A non-empty cardMessage becomes card data via
 * CtsCardDataUtil. For sendType "4" or "5" with a satisfyConfig, it also stores a
 * SatisfyDataConfig on the shared CtsMessageManager singleton, so this parse changes state beyond
 * the returned object.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;
import android.util.Log;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsMessageManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.json.DataParser;
import app.json.JsonParserUtil2;
import app.stats.VivoDataReportUtils;
import logging.LogHelper;
import app.service2.ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig;

public final class PeopleMsgParser extends DataParser
{
    /**
     * Public and static, so callers can fill an info object they already hold. Every failure
     * inside is caught, logged and sent as an immediate report event; the info keeps whatever
     * setters ran before the failure.
     */
    public static void fillPeopleMsg(PeopleMsgInfo peopleMsgInfo, JSONObject jsonObject)
    {
        try
        {
            LogUtils.debug("PeopleMsgParser", "parsePeopleMsg ");
            String sendType = JsonParserUtil2.getStringOrDefault("sendType", jsonObject, null);
            String nickName = JsonParserUtil2.getStringOrDefault("NickName", jsonObject, null);
            String headImgUrl = JsonParserUtil2.getStringOrDefault("HeadimgUrl", jsonObject, null);
            String sendTime = JsonParserUtil2.getStringOrDefault("sendTime", jsonObject, null);
            String conversationId = JsonParserUtil2.getStringOrDefault("serviceConversationId", jsonObject, null);
            String agentId = JsonParserUtil2.getStringOrDefault("agentId", jsonObject, null);
            String agentName = JsonParserUtil2.getStringOrDefault("agentName", jsonObject, null);
            String toUserName = JsonParserUtil2.getStringOrDefault("ToUserName", jsonObject, null);
            String sign = JsonParserUtil2.getStringOrDefault("sign", jsonObject, null);
            String userId = JsonParserUtil2.getStringOrDefault("userId", jsonObject, null);
            String text = JsonParserUtil2.getStringOrDefault("text", jsonObject, null);
            String satisfyConfig = JsonParserUtil2.getStringOrDefault("satisfyConfig", jsonObject, null);
            String image = JsonParserUtil2.getStringOrDefault("image", jsonObject, null);
            String cardMessage = JsonParserUtil2.getStringOrDefault("cardMessage", jsonObject, null);
            String agentHeadImg = JsonParserUtil2.getStringOrDefault("agentHeadImg", jsonObject, null);
            int cuttingNumber = JsonParserUtil2.getInt("cuttingNumber", jsonObject);
            String cuttingSaveTime = JsonParserUtil2.getStringOrDefault("cuttingSaveTime", jsonObject, null);
            // Card data is set first, so it survives a failure in the satisfy-config step below.
            if (!TextUtils.isEmpty(cardMessage))
            {
                peopleMsgInfo.setCtsCardDataBean(CtsCardDataUtil.strToCtsCardDataBean(cardMessage));
            }
            // If satisfyConfig is not valid JSON, this constructor throws and every setter after
            // it is skipped: the info then carries the card data but no text, ids or time.
            if (("4".equals(sendType) || "5".equals(sendType)) && !TextUtils.isEmpty(satisfyConfig))
            {
                JSONObject satisfyJson = new JSONObject(satisfyConfig);
                ArrayList satisfyData = JsonParserUtil2.getStringList("satisfyData", satisfyJson);
                ArrayList unSatisfyData = JsonParserUtil2.getStringList("unSatisfyData", satisfyJson);
                // Both lists must be non-empty; if either is empty the manager keeps its previous
                // config.
                if (satisfyData.size() > 0 && unSatisfyData.size() > 0)
                {
                    SatisfyDataConfig satisfyDataConfig = new SatisfyDataConfig();
                    satisfyDataConfig.setSatisfyData(satisfyData);
                    satisfyDataConfig.setUnSatisfyData(unSatisfyData);
                    CtsMessageManager.getInstance().setSatisfyConfig(satisfyDataConfig);
                }
            }
            peopleMsgInfo.setMsgContent(text);
            peopleMsgInfo.setUserId(userId);
            peopleMsgInfo.setSendType(sendType);
            // An empty image string leaves the media id unset rather than setting it to empty.
            if (!TextUtils.isEmpty(image))
            {
                peopleMsgInfo.setMediaId(image);
            }
            peopleMsgInfo.setNickName(nickName);
            peopleMsgInfo.setHeadImageUrl(headImgUrl);
            peopleMsgInfo.parseCreateTime(sendTime);
            peopleMsgInfo.setSign(sign);
            peopleMsgInfo.setInteractionId(conversationId);
            peopleMsgInfo.setAgentId(agentId);
            peopleMsgInfo.setAgentName(agentName);
            peopleMsgInfo.setToUserName(toUserName);
            peopleMsgInfo.setAgentHeadImg(agentHeadImg);
            peopleMsgInfo.setCuttingNumber(cuttingNumber);
            peopleMsgInfo.setCuttingSaveTime(cuttingSaveTime);
        }
        catch (Exception e)
        {
            LogUtils.errorWithThrowable("PeopleMsgParser", "ex", e);
            // The report carries the full stack trace as "content" and marks msgType as "error".
            HashMap map = new HashMap();
            map.put("content", "PeopleMsgParser error: " + Log.getStackTraceString(e));
            map.put("msgType", "error");
            VivoDataReportUtils.reportImmediateEvent("00405|077", map);
        }
    }

    @Override
    public final Object parseData(String data)
    {
        PeopleMsgInfo peopleMsgInfo = new PeopleMsgInfo();
        String content = data;
        // Substituting "{}" keeps the result a blank PeopleMsgInfo rather than null, so callers
        // always get an object back.
        if (TextUtils.isEmpty(data))
        {
            LogUtils.debug("PeopleMsgParser", "data is null");
            content = "{}";
        }
        LogHelper.logWithPrefix("data ", content, "PeopleMsgParser");
        // This catch only sees the JSONObject constructor failing on malformed text, because
        // fillPeopleMsg catches its own errors; the empty info is still returned.
        try
        {
            fillPeopleMsg(peopleMsgInfo, new JSONObject(content));
        }
        catch (Exception exception)
        {
            LogUtils.errorWithThrowable("PeopleMsgParser", "parser error ", exception);
        }
        return peopleMsgInfo;
    }
}
