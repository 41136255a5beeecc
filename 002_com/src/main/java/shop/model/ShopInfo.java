package shop.model;

/**
 * Holds a URL and an enabled flag, both set once in the constructor and then only read.
 */
public final class ShopInfo {
    private final String url;
    private boolean enabled;

    public ShopInfo(String url, boolean enabled) {
        this.url = url;
        this.enabled = enabled;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
