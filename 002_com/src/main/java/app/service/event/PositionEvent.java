/*
 * Mutable holder for one int position, which is 0 until setPosition is called.
 */
package app.service.event;

public final class PositionEvent {
    private int position;

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
