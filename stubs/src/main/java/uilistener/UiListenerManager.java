package uilistener;

/**
 * Stand-in for the QQ share client's listener registry (an SDK no registry serves). Only the
 * SDK's own share screens register listeners, and they are not here, so no action has one: the
 * caller falls back to the listener it holds.
 */
public final class UiListenerManager {
    private static final UiListenerManager INSTANCE = new UiListenerManager();

    private UiListenerManager() {
    }

    public static UiListenerManager getInstance() {
        return INSTANCE;
    }

    public <T> T getListener(String action) {
        return null;
    }
}
