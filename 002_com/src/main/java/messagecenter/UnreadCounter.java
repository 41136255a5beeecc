package messagecenter;

/**
 * Read-only holder. The value is fixed at construction.
 */
public final class UnreadCounter {
    private int value;

    public UnreadCounter(int initialValue) {
        this.value = initialValue;
    }

    public final int getValue() {
        return this.value;
    }
}
