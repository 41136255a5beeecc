/*
 * Pair of visible and enabled flags set only by the constructor; there are no setters, so each
 * instance keeps its values.
 */
package shop;

public final class FlagPair {
    private boolean visible;
    private boolean enabled;

    public FlagPair(boolean visible, boolean enabled) {
        this.visible = visible;
        this.enabled = enabled;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
