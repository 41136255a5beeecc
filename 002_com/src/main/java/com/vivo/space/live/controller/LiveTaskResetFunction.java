/*
 * A Kotlin one-argument function whose type picks the action: 0 disables a LiveChildTaskStatus,
 * and any other value returns a ChartItem's flags.
 */
package com.vivo.space.live.controller;

import app.graphics.items.ChartItem;

import com.vivo.space.live.entity.LiveChildTaskStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveTaskResetFunction implements Function1 {
    public final int type;

    public LiveTaskResetFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0: {
                LiveChildTaskStatus status = (LiveChildTaskStatus) o;
                // A null status is skipped, and Unit is still returned.
                if (status != null) {
                    status.setEnabled(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                // There is no null check on this path, so a null argument throws
                // NullPointerException.
                return ((ChartItem) o).getFlags();
            }
        }
    }
}
