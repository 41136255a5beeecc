/*
 * Dispatches a one-argument Kotlin callback by index to one of two handlers: the home activity's
 * parameter observer or the post-detail page's pre-top-post loader. The host is cast to that
 * screen's type, and every branch returns Unit.
 */
package com.vivo.space.branotro.activity;

import kotlin.Unit;

import android.view.KeyEvent;

import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean;
import com.vivo.space.forum.activity.PostDetailOperationTopActivity;
import com.vivo.space.forum.entity.PostDetailOperationDto;

import kotlin.jvm.functions.Function1;

public final class BranotroHomeParamFunction implements Function1 {
    /**
     * Stored as KeyEvent.Callback, a type that Android activities implement. Each case casts it
     * down to the concrete screen it expects.
     */
    public final KeyEvent.Callback host;
    public final int index;

    public BranotroHomeParamFunction(KeyEvent.Callback host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final Object invoke(Object p1) {
        KeyEvent.Callback callback = this.host;
        Object result;
        switch(this.index) {
            case 0:
                BranotroHomeActivity.onParamObserved((BranotroHomeActivity)callback, (BranotroHomeParamUIBean) p1);
                result = Unit.INSTANCE;
                break;
            case 1:
                PostDetailOperationTopActivity.onPreTopPostLoaded((PostDetailOperationTopActivity)callback, (PostDetailOperationDto.PreTopPostServerDto) p1);
                result = Unit.INSTANCE;
                break;
            // Any index other than 0 or 1 has no handler; the passed value has no effect.
            default:
                // The cast still runs, so an argument that is not a Boolean throws
                // ClassCastException even though the value is never used.
                Boolean value = (Boolean) p1;
                result = Unit.INSTANCE;
        }

        return result;
    }
}
