/*
 * Dispatches one Kotlin callback by index to one of three handlers: the home activity's
 * free-service observer, the power check's leave-dialog check, or the prize fragment's countdown
 * update.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.fenlalin.powercheck.PowerCheckActivity;
import com.vivo.space.live.fragment.GetPrizeInfoFragment;

import net.welrolor.SingleUseValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultDispatchFunction implements Function1 {
    public final Object target;
    public final int index;

    /**
     * target is untyped, and each case casts it to the screen it serves. The creator must
     * therefore pair each index with the matching target.
     */
    public ResultDispatchFunction(Object func, int index) {
        this.index = index;
        target = func;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch(this.index) {
            case 0:
                result = BranotroHomeActivity.onFreeServiceObserved((BranotroHomeActivity)this.target, (SingleUseValue)obj);
                break;
            case 1:
                PowerCheckActivity.showLeaveDialogIfNeeded((PowerCheckActivity)this.target, (Boolean) obj);
                result = Unit.INSTANCE;
                break;
            // Any index other than 0 or 1 lands here, and the argument must be a Long or the cast
            // throws.
            default:
                result = GetPrizeInfoFragment.updateCountdown((GetPrizeInfoFragment)this.target, (Long) obj);
        }

        // Each handler's result, or Unit for one that returns nothing, goes back to the caller.
        return result;
    }
}
