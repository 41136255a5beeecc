package com.vivo.space.widget;

/**
 * Told by {@link TabPageIndicator} when the tab of the page already shown is tapped again.
 */
public interface TabIndicatorListener {
    void onTabReselected(int index);
}
