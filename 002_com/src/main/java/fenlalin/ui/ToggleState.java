/*
 * Mutable on/off flag that starts false. Both constructors leave it false, and the int constructor
 * ignores its argument.
 */
package fenlalin.ui;

public final class ToggleState {
    private boolean enabled = false;

    public ToggleState() {
        this(0);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ToggleState(int unused) {}
}
