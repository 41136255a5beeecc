/*
 * Carries a LoadState fixed at construction, plus an optional message that stays null until
 * setMessage; neither value is checked for null.
 */
package event;

import com.vivo.space.lib.widget.loadingview.LoadState;

public final class LoadStateEvent {
    private String message;
    private LoadState loadState;

    public LoadStateEvent(LoadState loadState) {
        this.loadState = loadState;
    }

    public String getMessage() {
        return message;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
