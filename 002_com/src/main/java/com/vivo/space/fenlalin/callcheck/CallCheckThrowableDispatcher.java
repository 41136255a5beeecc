/*
 * Delivers one callback value, either a SIM strength update or a query error, to the network check
 * screen or the service order dialog, depending on the int given at construction. Every branch
 * returns Unit.
 */
package com.vivo.space.fenlalin.callcheck;

import kotlin.Unit;

import app.callback.ServiceOrderListDialog;
import kotlin.jvm.functions.Function1;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckThrowableDispatcher implements Function1 {
    /**
     * Values 0, 1 and 2 have their own cases; any other value runs the query error branch.
     */
    public final int selector;
    public final Object target;

    public CallCheckThrowableDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                NetAndCallCheckMainActivity.updateWlanEventA((NetAndCallCheckMainActivity) this.target, (SimStateListener.SimStrengthInfo) obj);
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                // This branch needs a Throwable value and a ServiceOrderListDialog target,
                // otherwise the casts throw ClassCastException.
                ServiceOrderListDialog.onQueryError((ServiceOrderListDialog) this.target, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
