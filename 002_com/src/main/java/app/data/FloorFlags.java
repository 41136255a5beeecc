/*
 * Floor item whose floor id is fixed at 7 and which carries enable and visible flags, each of
 * which can be forced off by a bit mask.
 */
package app.data;

import app.recycle.FloorItem;

public final class FloorFlags implements FloorItem {

    private boolean isEnable;

    private int mFloorId;

    private boolean isVisible;

    /**
     * Mask 7 has bits 1 and 4 set, so both flags end up false.
     */
    public FloorFlags() {
        this(7, false, false);
    }

    public final boolean isEnable() {
        return this.isEnable;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    @Override
    public final int getFloorId() {
        return this.mFloorId;
    }

    public FloorFlags(int mask, boolean enable, boolean visible) {
        // set bits in mask reset the matching flag to false
        enable = (mask & 1) != 0 ? false : enable;
        visible = (mask & 4) != 0 ? false : visible;
        // Worked cases: mask 0 with true, true keeps both true; mask 4 with true, true gives
        // enable true and visible false; bit 2 has no effect; the floor id is 7 for any mask.
        this.isEnable = enable;
        this.mFloorId = 7;
        this.isVisible = visible;
    }
}
