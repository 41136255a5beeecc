/*
 * Holds two booleans that are set at construction. The class has no setters, so a pair keeps its
 * values for its whole life.
 */
package app.flags;

public final class FlagPair {
    private boolean firstFlag;
    private boolean secondFlag;

    public FlagPair(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public final boolean getSecondFlag() {
        return secondFlag;
    }

    public final boolean getFirstFlag() {
        return firstFlag;
    }
}
