/*
 * Immutable wrapper of one int, read back through getValue.
 */
package app.data2;

public final class IntValue {
    private final int value;

    public IntValue(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
