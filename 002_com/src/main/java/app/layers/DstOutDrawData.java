/*
 * Supplies fixed interval values for the DST_OUT layer item; the default, 1003, equals the type
 * code DstOutLayer and its factory report.
 */
package app.layers;

import app.timer.IntervalBase;

public final class DstOutDrawData extends IntervalBase {

    @Override
    public int getDefaultInterval() {
        return 1003;
    }

    @Override
    public int getInterval() {
        return 1004;
    }
}
