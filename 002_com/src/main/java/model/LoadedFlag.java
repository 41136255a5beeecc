/*
 * Holds a one-way flag: it starts false and setLoaded only ever turns it true.
 */
package model;

public final class LoadedFlag {
    private boolean loaded;

    public LoadedFlag() {
    }

    public final boolean getLoaded() {
        return this.loaded;
    }

    public final void setLoaded() {
        this.loaded = true;
    }
}
