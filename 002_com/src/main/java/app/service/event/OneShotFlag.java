/*
 * Boolean that starts false and can only be turned true through enable; nothing here resets it.
 */
package app.service.event;

public final class OneShotFlag {
    boolean flag;

    public final boolean getFlag() {
        return this.flag;
    }

    public final void enable() {
        this.flag = true;
    }
}
