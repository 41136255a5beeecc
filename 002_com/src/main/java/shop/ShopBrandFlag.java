package shop;

/**
 * Posted when the first recommend tab asks for the brand page to be preloaded (the member page's
 * counterpart is ShopFlag).
 */
public final class ShopBrandFlag {
}
