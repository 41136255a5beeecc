/*
 * Holds an int count set at construction, read through getCount.
 */
package app.data2;

public final class IntCount {
    private int count;

    public final int getCount() {
        return this.count;
    }

    public IntCount(int count) {
        this.count = count;
    }
}
