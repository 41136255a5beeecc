/*
 * Interval type with a default interval of 3000; CanvasRenderer casts its items to it.
 */
package player.render;

import app.timer.IntervalBase;

public final class TimeoutDecoder extends IntervalBase {

    @Override
    public final int getDefaultInterval() {
        return 3000;
    }
}
