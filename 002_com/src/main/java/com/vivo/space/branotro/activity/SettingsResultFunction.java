/*
 * Turns one Kotlin callback into a call to one of three screen handlers, picked by index. It
 * returns whatever that handler returns rather than Unit.
 */
package com.vivo.space.branotro.activity;

import android.view.KeyEvent;

import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.service.settings.SettingLiveNoticeActivity;

import java.util.ArrayList;

import app.branotro.card.CardState;

import kotlin.jvm.functions.Function1;

public final class SettingsResultFunction implements Function1 {
    /**
     * Each case casts this host to its own screen type: the home activity, the live coverage view,
     * or the live-notice settings activity.
     */
    public final KeyEvent.Callback host;
    public final int index;

    public SettingsResultFunction(KeyEvent.Callback host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent.Callback target = this.host;
        Object result = null;
        switch (this.index) {
            case 0:
                result = BranotroHomeActivity.onIqooObserved((BranotroHomeActivity)target, (CardState)obj);
                break;
            case 1:
                result = LivePageCoverageCustomView.onPopularityMessage((LivePageCoverageCustomView)target, (String) obj);
                break;
            // Index 2 and above, and any negative index, expect an ArrayList argument.
            default:
                result = SettingLiveNoticeActivity.onDataLoaded((SettingLiveNoticeActivity)target, (ArrayList) obj);
        }

        return result;
    }
}
