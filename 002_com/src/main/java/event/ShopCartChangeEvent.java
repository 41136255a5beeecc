package event;

/**
 * Posted when the shop cart changed; marked when the cart count must be read again.
 */
public final class ShopCartChangeEvent {
    private boolean refresh;

    public void markRefresh() {
        this.refresh = true;
    }

    public boolean isRefresh() {
        return this.refresh;
    }
}
