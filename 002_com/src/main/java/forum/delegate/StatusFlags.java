/*
 * Immutable holder of three boolean flags. The flags are set only through the constructors, where
 * the no-argument form makes all three false, and are read back through getters.
 */
package forum.delegate;

public final class StatusFlags {
    private boolean flagFirst;
    private boolean flagSecond;
    private boolean flagThird;

    public StatusFlags() {
        this(false, false, false);
    }

    public final boolean getFlagThird() {
        return flagThird;
    }

    public final boolean getFlagFirst() {
        return flagFirst;
    }

    public final boolean getFlagSecond() {
        return flagSecond;
    }

    public StatusFlags(boolean flagFirst, boolean flagSecond, boolean flagThird) {
        this.flagFirst = flagFirst;
        this.flagSecond = flagSecond;
        this.flagThird = flagThird;
    }
}
