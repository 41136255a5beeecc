/*
 * Mutable count plus a finished flag that starts false.
 */
package app.state;

public final class CounterState {
    private int count;
    private boolean finished;

    public final int getCount() {
        return this.count;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    /**
     * 设置为已完成
     */
    public final void markFinished() {
        // One-way: no method here sets finished back to false.
        this.finished = true;
    }
}
