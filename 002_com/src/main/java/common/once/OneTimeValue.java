/*
 * Returns the value on the first take and null on every later call, so a stored null cannot be
 * told apart from a consumed value.
 */
package common.once;

public final class OneTimeValue<T> {
    private final T value;
    private boolean consumed;

    public OneTimeValue(T value) {
        this.value = value;
    }

    public T take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
