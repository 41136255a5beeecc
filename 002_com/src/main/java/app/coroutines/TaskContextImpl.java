/*
 * Immutable TaskContext: every getTaskMode call returns the mode passed to the constructor,
 * unchanged.
 */
package app.coroutines;

final class TaskContextImpl implements TaskContext {
    private final int mode;

    public TaskContextImpl(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getTaskMode() {
        return this.mode;
    }
}
