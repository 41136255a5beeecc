/*
 * Wraps a NoticeBaseActivity as a one-argument Kotlin function. Type 0 takes a Boolean and, when
 * it is true, replaces FenlaLinActivity with AutoDetectActivity, then returns Unit. Any other type
 * hands a List to ForumShareSuggestActivity.onSuggestListLoaded and returns that call's result.
 */
package com.vivo.space.fenlalin.main;

import android.content.Intent;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.hardwaredetect.ui.AutoDetectActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.lifecycle.ActivityStack;

public final class FenlaLinResultFunction implements Function1 {
    // Selects which handler this function dispatches to
    public final int type;
    public final NoticeBaseActivity target;

    public FenlaLinResultFunction(NoticeBaseActivity noticeBaseActivity, int i) {
        this.type = i;
        this.target = noticeBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        NoticeBaseActivity noticeBaseActivity = this.target;
        switch (this.type) {
            case 0:
                Boolean it = (Boolean) obj;
                FenlaLinActivity activity = (FenlaLinActivity) noticeBaseActivity;
                // booleanValue unboxes the argument, so a null argument throws. A false value
                // leaves the activity in place and just returns Unit.
                if (it.booleanValue()) {
                    // The activity is popped from ActivityStack before the next one starts and is
                    // finished afterward. Its own intent is reused, so its extras pass to
                    // AutoDetectActivity.
                    ActivityStack.getInstance().popActivity(activity);
                    Intent intent = activity.getIntent();
                    intent.setClass(activity, AutoDetectActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                return ForumShareSuggestActivity.onSuggestListLoaded((ForumShareSuggestActivity) noticeBaseActivity, (List) obj);
        }
    }
}
