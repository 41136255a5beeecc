package shop.model;

/**
 * Carries one visibility flag, fixed at construction because no setter exists.
 */
public final class ShopFlag {
    private boolean visible;

    public ShopFlag(boolean visible) {
        this.visible = visible;
    }

    public final boolean getVisible() {
        return this.visible;
    }
}
