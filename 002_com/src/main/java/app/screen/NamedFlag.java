/*
 * Plain mutable holder pairing a name with an enabled flag; the two start as null and false until
 * set.
 */
package app.screen;

public final class NamedFlag {
    private String name;
    private boolean enabled;

    public final String getName() {
        return name;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
