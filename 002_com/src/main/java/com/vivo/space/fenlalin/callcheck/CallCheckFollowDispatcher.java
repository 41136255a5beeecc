/*
 * Delivers one callback value to the network check screen, the personal follow list or the live
 * cover view, as chosen by the int given at construction. The first branch returns Unit, and the
 * other two return their handler's result.
 */
package com.vivo.space.fenlalin.callcheck;

import kotlin.Unit;

import com.vivo.space.forum.activity.fragment.PersonalFollowFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import common.once.OneTimeValue;
import kotlin.jvm.functions.Function1;
import live.dto.LiveFollowRelateDto;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckFollowDispatcher implements Function1 {
    public final int selector;
    public final Object target;

    public CallCheckFollowDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 and 1 have their own cases; any other int runs the live follow branch.
        switch (this.selector) {
            case 0:
                // The value must be a SimStrengthInfo, or the cast throws ClassCastException
                // before the activity is reached.
                NetAndCallCheckMainActivity.updateWlanEventA((NetAndCallCheckMainActivity) this.target, (SimStateListener.SimStrengthInfo) obj);
                return Unit.INSTANCE;
            case 1:
                return PersonalFollowFragment.onFollowStateChanged((PersonalFollowFragment) this.target, (OneTimeValue) obj);
            default:
                return LivePageCoverageCustomView.updateFollowStatus((LivePageCoverageCustomView) this.target, (LiveFollowRelateDto) obj);
        }
    }
}
