package serial.descriptor;

import kotlin.Unit;

/**
 * Holds the last value an observer was told about: onValueChanged stores it, get hands it back.
 */
public final class ObservableHolder {
    private Object value;

    public static Object get(ObservableHolder holder) {
        return holder.value;
    }

    public static Unit onValueChanged(ObservableHolder holder, Integer value) {
        holder.value = value;
        return Unit.INSTANCE;
    }
}
