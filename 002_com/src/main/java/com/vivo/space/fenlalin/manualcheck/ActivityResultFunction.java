/*
 * A Kotlin one-argument callback that routes a result to one of two activities by action code.
 * Code 0 hands a HotQuestionWithTips to a third-app check activity and returns Unit. Any other
 * code requires a Boolean argument and returns whatever the settings refresh returns.
 */
package com.vivo.space.fenlalin.manualcheck;

import kotlin.Unit;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.service.settings.SettingsActivity;

import config.HotQuestionWithTips;

import kotlin.jvm.functions.Function1;

public final class ActivityResultFunction implements Function1 {
    public final int action;
    public final NoticeBaseActivity activity;

    public ActivityResultFunction(NoticeBaseActivity noticeBaseActivity, int i) {
        this.action = i;
        this.activity = noticeBaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                ThirdAppCheckActivity.updateItems((ThirdAppCheckActivity) this.activity, (HotQuestionWithTips) obj);
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                // Returns the refresh call's result directly rather than Unit.
                return SettingsActivity.refreshType9Item((SettingsActivity) this.activity);
        }
    }
}
