/*
 * One-way flag: it starts false, enable sets it true, and no shown member resets it.
 */
package shop.event;

public final class ShopFlag {

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void enable() {
        this.enabled = true;
    }
}
