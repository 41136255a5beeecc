/*
 * Holds two ints, first and second, fixed by the constructor because the class has no setters.
 */
package app.data2;

public final class IntPair {
    private int first;
    private int second;

    public IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
