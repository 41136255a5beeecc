/*
 * Value-style event with a single boolean. equals and hashCode use only that flag, so two events
 * built with the same value compare equal and hash alike.
 */
package shop.event;

public final class ShopTitleDividerEvent {

    private final boolean visible;

    public ShopTitleDividerEvent(boolean visible) {
        this.visible = visible;
    }

    /**
     * 顶部分割线是否需要展示
     */
    public boolean getVisible() {
        return visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null and other types, so equals returns false for them.
        if (!(o instanceof ShopTitleDividerEvent)) return false;
        ShopTitleDividerEvent that = (ShopTitleDividerEvent) o;
        return visible == that.visible;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which is consistent with
        // equals.
        return Boolean.hashCode(visible);
    }

    @Override
    public String toString() {
        return "ShopTitleDividerEvent(visible=" + visible + ")";
    }
}
