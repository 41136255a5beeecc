/*
 * Lets any implementing item report an integer floor id.
 */
package app.recycle;

public interface FloorItem {
    int getFloorId();
}
