/*
 * Callback contract reporting the position at which a list item was added or removed.
 */
package app.callback2;

public interface PositionListener {
    void onItemAdded(int position);

    void onItemRemoved(int position);
}
