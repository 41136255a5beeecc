package com.vivo.space.widget;

/**
 * Told which entry of a popup list (tab, menu or sort choice) the user picked.
 */
public interface OnTabChangeListener {
    void onTabChanged(int position);
}
