/*
 * Two-argument callback that casts its inputs to a content string and an image map, passes both to
 * the suggest activity's refreshContentView, and returns Unit.
 */
package com.vivo.space.forum.share.activity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapCallback implements Function2 {
    public final ForumShareSuggestActivity activity;

    public MapCallback(ForumShareSuggestActivity forumShareSuggestActivity) {
        this.activity = forumShareSuggestActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String contentStr = (String) obj;
        Map imageMap = (Map) obj2;
        this.activity.refreshContentView(contentStr, imageMap);
        return Unit.INSTANCE;
    }
}
