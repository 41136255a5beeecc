package shop.model;

/**
 * Starts false; markLoaded sets it true, and no method here clears it.
 */
public final class ShopLoadFlag {
    boolean loaded = false;

    public final boolean getLoaded() {
        return this.loaded;
    }

    public final void markLoaded() {
        this.loaded = true;
    }
}
