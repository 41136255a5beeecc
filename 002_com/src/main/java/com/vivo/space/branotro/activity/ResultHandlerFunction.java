/*
 * Selects by index among three handlers: the home activity's auto-scroll observer, the power check
 * score update, and an adapter that unpacks a pair and passes both parts to a two-argument
 * function.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.fenlalin.powercheck.PowerCheckActivity;
import com.vivo.space.lib.extend.StateTuple2;

import net.welrolor.SingleUseValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultHandlerFunction implements Function1 {
    public final Object target;
    public final int index;

    public ResultHandlerFunction(Object func, int count) {
        this.index = count;
        this.target = func;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.index) {
            case 0:
                return BranotroHomeActivity.onAutoScrollObserved((BranotroHomeActivity)target, (SingleUseValue)obj);
            case 1:
                PowerCheckActivity.updateScore((PowerCheckActivity)target, (Float) obj);
                return Unit.INSTANCE;
            default:
                // In this branch the target is a Function2 rather than a screen, so a
                // two-parameter callback receives the pair as separate arguments.
                StateTuple2 tuple = (StateTuple2)obj;
                Object first = tuple.getFirst();
                Object second = tuple.getSecond();
                ((Function2)target).invoke(first, second);
                return Unit.INSTANCE;
        }
    }
}
