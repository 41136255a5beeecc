/*
 * Holds one process-wide mutable int, created through the nested holder on first access.
 */
package app.core;

public final class SharedState {
    public static final class Holder {
        public static final SharedState INSTANCE = new SharedState();
    }

    public static SharedState getInstance() {
        return Holder.INSTANCE;
    }

    public int value;
}
