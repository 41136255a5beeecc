package events;

/**
 * Posted when a classify tab starts loading: the tab's type and id.
 */
public final class TabLoadEvent {
    private final int tabType;
    private final int tabId;

    public TabLoadEvent(int tabType, int tabId) {
        this.tabType = tabType;
        this.tabId = tabId;
    }

    public int getTabType() {
        return tabType;
    }

    public int getTabId() {
        return tabId;
    }
}
