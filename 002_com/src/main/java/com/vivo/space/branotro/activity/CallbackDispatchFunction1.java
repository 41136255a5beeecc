/*
 * Adapts four observer callbacks to a one-argument Kotlin function. invoke picks a static handler
 * by kind, casts the stored target and the argument to the types that handler takes, and returns
 * the handler's result unchanged.
 */
package com.vivo.space.branotro.activity;

import android.view.KeyEvent;

import app.branotro.card.PlaceholderCardState;
import com.vivo.space.forum.activity.ForumPushSettingsActivity;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.service.settings.SettingLiveNoticeActivity;
import com.vivo.space.service.viewmodel.LiveViewModel;

import common.once.OneTimeValue;
import kotlin.jvm.functions.Function1;

public final class CallbackDispatchFunction1 implements Function1 {
    public final int kind;
    /**
     * The field is typed as KeyEvent.Callback, which both Android activities and views implement,
     * so one field can hold the activity targets and the live coverage view.
     */
    public final KeyEvent.Callback callbackTarget;

    public CallbackDispatchFunction1(KeyEvent.Callback callbackTarget, int kind) {
        this.kind = kind;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public Object invoke(Object p1) {
        // Kind 3 and above take the default branch. p1 must have the type its branch casts to,
        // such as a String for kind 2, or invoke throws ClassCastException.
        switch (kind) {
            case 0:
                return BranotroHomeActivity.onImeiReloadObserved((BranotroHomeActivity) callbackTarget, (PlaceholderCardState) p1);
            case 1:
                return ForumPushSettingsActivity.appendAuthors((ForumPushSettingsActivity) callbackTarget, (OneTimeValue) p1);
            case 2:
                return LivePageCoverageCustomView.onPopularityUpdate((LivePageCoverageCustomView) callbackTarget, (String) p1);
            default:
                return SettingLiveNoticeActivity.onFollowStatusChanged((SettingLiveNoticeActivity) callbackTarget, (LiveViewModel.PushResultDto) p1);
        }
    }
}
