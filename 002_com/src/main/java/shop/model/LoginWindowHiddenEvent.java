package shop.model;

/**
 * Posted on the event bus when the recommend page's login window has slid out of sight.
 */
public final class LoginWindowHiddenEvent {
    private boolean hidden;

    public final void markHidden() {
        this.hidden = true;
    }

    public final boolean isHidden() {
        return this.hidden;
    }
}
