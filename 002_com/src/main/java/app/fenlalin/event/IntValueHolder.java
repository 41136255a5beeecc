/*
 * A mutable int box, starting at 0, read and written through its accessors.
 */
package app.fenlalin.event;

public final class IntValueHolder {
    private int value;

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
