/*
 * List-floor item that carries no data and only reports floor 3.
 */
package app.branotro.card;

import app.recycle.FloorItem;

public final class PlaceholderCardState implements FloorItem {
    private int floorType = 3;

    @Override
    public final int getFloorId() {
        return floorType;
    }
}
