package shop.model;

/**
 * Carries no data, and toString always returns the same fixed text.
 */
public final class ShopListEvent {

    @Override
    public final String toString() {
        return "VShopListEvent{mVShopId=0}";
    }
}
