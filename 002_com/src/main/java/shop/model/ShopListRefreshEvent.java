package shop.model;

/**
 * Carries no data, and its toString text matches the shop list event's.
 */
public final class ShopListRefreshEvent {

    @Override
    public final String toString() {
        return "VShopListEvent{mVShopId=0}";
    }
}
