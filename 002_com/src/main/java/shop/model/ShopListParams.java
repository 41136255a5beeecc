package shop.model;

/**
 * Holds a list type fixed at construction and an optional label that stays null until setLabel is
 * called.
 */
public final class ShopListParams {
    private int type;
    private String label;

    public ShopListParams(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
