package shop;

/**
 * Posted when the recommend page leaves its first tab, so the shop lists refresh when shown again.
 */
public final class ShopRefreshEvent {
}
