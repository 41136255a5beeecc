package shop.model;

/**
 * Declares an empty class with no fields, methods or state.
 */
public final class ShopPlaceholder {
}
