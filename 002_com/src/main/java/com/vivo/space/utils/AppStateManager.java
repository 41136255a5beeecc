package com.vivo.space.utils;

/**
 * App-wide state of the home screen's tips (the home page tip and the tab bar tip). A tip that is
 * hidden while it shows (for example because the feed scrolled) stays pending until it is shown
 * again, so the screen knows to bring it back once the list rests.
 */
public final class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    private boolean homeTipVisible;
    private boolean homeTipPending;
    private boolean tabTipVisible;
    private boolean tabTipPending;

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setHomeTipVisible(boolean visible) {
        if (visible) {
            homeTipPending = false;
        } else if (homeTipVisible) {
            homeTipPending = true;
        }
        homeTipVisible = visible;
    }

    public synchronized void setTabTipVisible(boolean visible) {
        if (visible) {
            tabTipPending = false;
        } else if (tabTipVisible) {
            tabTipPending = true;
        }
        tabTipVisible = visible;
    }

    public synchronized boolean isHomeTipPending() {
        return homeTipPending;
    }

    public synchronized boolean isTabTipPending() {
        return tabTipPending;
    }
}
