/*
 * Inserts a text-and-link pair into the suggest screen's at-edit text, with the URL passed through
 * ensureHttpPrefix first. If a pending span exists and the edit text is present, the span is
 * replaced with the link; otherwise the link is inserted as new text. The pending span is cleared
 * on every path.
 */
package com.vivo.space.forum.share.activity;

import app.detect.model.SensorDetectResult;
import com.vivo.space.forum.at.AbsAtEditText;
import com.vivo.space.forum.at.AtEditText;
import com.vivo.space.forum.utils.ForumExtend;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuggestTextCallback implements Function2 {
    public final ForumShareSuggestActivity activity;

    public SuggestTextCallback(ForumShareSuggestActivity forumShareSuggestActivity) {
        this.activity = forumShareSuggestActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String text = (String) obj;
        String url = (String) obj2;
        AbsShareActivity activity = this.activity;
        SensorDetectResult atSpan = activity.getPendingAtSpan();
        if (atSpan != null) {
            AbsAtEditText absAtEditText = activity.getAtEditText();
            // unit stays null when there is no edit text, which sends control to the plain insert
            // below instead of returning early.
            Unit unit = null;
            if (absAtEditText != null) {
                String httpUrl = ForumExtend.ensureHttpPrefix(url);
                absAtEditText.replaceWithLink(atSpan.getCode(), atSpan.getStatus(), text, httpUrl);
                unit = Unit.INSTANCE;
            }
            if (unit != null) {
                activity.setPendingAtSpan(null);
                return Unit.INSTANCE;
            }
        }
        AtEditText atEditText = activity.getAtEditText();
        if (atEditText != null) {
            AbsAtEditText.insertLink(atEditText, text, ForumExtend.ensureHttpPrefix(url));
        }
        activity.setPendingAtSpan(null);
        return Unit.INSTANCE;
    }
}
