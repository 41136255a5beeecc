/*
 * Kotlin Function2 that inserts a link into the long-text editor page. Given the link text and the
 * URL, it makes sure the URL has an http prefix and sends both as JSON, under uri and linkText, to
 * the page's insertLink function.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.utils.LogUtils;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

public final class InsertLinkCallback implements Function2 {

    public final PostLongTextActivity activity;

    public InsertLinkCallback(PostLongTextActivity postLongTextActivity) {
        this.activity = postLongTextActivity;
    }

    public final Object invoke(Object p1, Object p2) {
        Object p1String = (String) p1;
        String urlLink = (String) p2;
        int i = PostLongTextActivity.ZERO_VALUE;
        this.activity.getClass();
        String urlLinkPre = ForumExtend.ensureHttpPrefix(urlLink);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uri", urlLinkPre);
            jsonObject.put("linkText", p1String);
        } catch (JSONException e) {
            LogUtils.error("PostLongTextActivity", "JSONException err: " + e.getMessage());
        }
        String jsonStringObj = jsonObject.toString();
        this.activity.mJsBridge.evaluateJs("insertLink", jsonStringObj, null);
        return null;
    }
}
