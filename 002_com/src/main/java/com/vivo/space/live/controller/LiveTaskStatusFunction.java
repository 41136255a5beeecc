/*
 * A Kotlin one-argument function chosen by type: 0 switches a LiveChildTaskStatus off, and any
 * other value returns a ChartItem's start time.
 */
package com.vivo.space.live.controller;

import app.graphics.items.ChartItem;

import com.vivo.space.live.entity.LiveChildTaskStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveTaskStatusFunction implements Function1 {
    public final int type;

    public LiveTaskStatusFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0: {
                LiveChildTaskStatus status = (LiveChildTaskStatus) o;
                // A null argument does nothing here, and the result is still Unit.
                if (status != null) {
                    status.setEnabled(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Unlike case 0, this cast is not null-guarded, so null throws
                // NullPointerException.
                return ((ChartItem) o).getStartTime();
            }
        }
    }
}
