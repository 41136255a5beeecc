/*
 * Builds the parameters for an intelligent-answer request. setRequest stores the session, a
 * parameter map owned by the caller and a starting URL. hasUrl then chooses the v3 or v2 endpoint
 * from a cached flag and writes the question fields into that map. getUrl returns whatever URL is
 * held at that moment, so it reflects the chosen endpoint only after hasUrl has run.
 */
package com.vivo.space.service.customservice;

import app.face.text.FaceManager;
import com.vivo.space.lib.sp.CachePreferences;
import customservice.CustomServiceSession;

import java.util.HashMap;

public final class AiAnswerParamProvider implements UrlProvider
{
    private CustomServiceSession request;
    private HashMap<String, String> urlOtherParams;
    private String url = "";

    @Override
    public boolean hasUrl()
    {
        // Without a session or its hint there is no question to send, so the map and URL stay as
        // they are and false is returned.
        if (request == null || request.hint == null)
        {
            return false;
        }
        // Replaces any URL given to setRequest. The cached flag is false by default, so v2 is used
        // unless the flag has been set.
        url = CachePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_USE_AI_ANSWER", false)?
                "https://cust.example/kf/intelligent/answer/v3" : "https://cust.example/kefu/intelligent/answer/v2";

        // 写请求数据 URL
        String question = FaceManager.getInstance().replaceFaceFormat(request.hint, true);
        // The map is the caller's own object, so these entries become part of the caller's
        // request. A null map skips them, but true is still returned.
        if (urlOtherParams != null)
        {
            urlOtherParams.put("userId", CtsMessageManager.getInstance().getUserId());
            urlOtherParams.put("sessionId", CtsMessageManager.getInstance().getLocalMsgId());
            urlOtherParams.put("question", question);
            urlOtherParams.put("channelType", "app");
        }
        return true;
    }

    public void setRequest(CustomServiceSession request, HashMap<String, String> urlOtherParams, String url)
    {
        this.request = request;
        this.urlOtherParams = urlOtherParams;
        this.url = url;
    }

    @Override
    public String getUrl()
    {
        return url;
    }
}
