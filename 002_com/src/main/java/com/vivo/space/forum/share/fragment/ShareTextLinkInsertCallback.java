/*
 * Turns a link text and an address into an insertLink call on the web editor, after passing the
 * address through ensureHttpPrefix. The editor call takes no result callback, and Unit is
 * returned.
 */
package com.vivo.space.forum.share.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.space.forum.utils.ForumExtend;

public final class ShareTextLinkInsertCallback implements Function2 {

    public final ShareTextFragment fragment;

    public ShareTextLinkInsertCallback(ShareTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the link text and the second the address; both must be Strings or
        // the casts throw.
        String str = (String) obj;
        String uri = ForumExtend.ensureHttpPrefix((String) obj2);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("uri", uri);
            // For example text Docs gives {"uri":…,"linkText":"Docs"}, with uri holding whatever
            // ensureHttpPrefix returned.
            jSONObject.put("linkText", str);
        } catch (JSONException e) {
            // On failure the error is logged and the object built so far is still sent.
            com.google.android.exoplayer2.k1_2.c("JSONException err: ", e.getMessage(), "ShareTextFragment");
        }
        String jSONObject2 = jSONObject.toString();
        this.fragment.callH5ForResult("insertLink", jSONObject2, null);
        return Unit.INSTANCE;
    }
}
