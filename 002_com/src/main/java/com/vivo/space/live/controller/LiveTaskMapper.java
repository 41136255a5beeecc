/*
 * Acts as a Kotlin Function1 whose behaviour depends on mode. Mode 0 resets a LiveChildTaskStatus
 * and returns Unit. Any other mode returns 1 when a ChartItem holds an item, and null otherwise.
 */
package com.vivo.space.live.controller;

import app.graphics.items.ChartItem;
import com.vivo.space.live.entity.LiveChildTaskStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveTaskMapper implements Function1 {
    public final int mode;


    public LiveTaskMapper(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        Integer result;
        switch (mode) {
            case 0:
                // A null status is tolerated: both setters are skipped and Unit is still returned.
                LiveChildTaskStatus status = (LiveChildTaskStatus) value;
                if (status != null) {
                    status.setTimestamp(0L);
                }

                if (status != null) {
                    status.setEnabled(false);
                }

                return Unit.INSTANCE;
            default:
                // Unlike mode 0, this branch needs a non-null ChartItem, because getItem is called
                // on it directly.
                ChartItem chartItem = (ChartItem) value;
                if (chartItem.getItem() != null) {
                    result = 1;
                } else {
                    result = null;
                }

                return result;
        }
    }
}
