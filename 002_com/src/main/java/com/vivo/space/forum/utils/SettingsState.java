/*
 * Process-wide holder of one integer settings state, created lazily through a holder class, that
 * reports whether the state still has its starting value 1.
 */
package com.vivo.space.forum.utils;

public final class SettingsState {
    private int state = 1;

    private static final class SingletonHolder {
        private static final SettingsState INSTANCE = new SettingsState();

        static SettingsState get() {
            return INSTANCE;
        }
    }

    public static SettingsState getInstance() {
        return SingletonHolder.get();
    }

    public final boolean isDefaultState() {
        return state == 1;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
