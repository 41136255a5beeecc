/*
 * Immutable pair of a name and an enabled flag, both fixed at construction.
 */
package app.push;

public final class StatusInfo {
    private final String name;
    private final boolean enabled;

    public StatusInfo(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getName() {
        return this.name;
    }

}
