package com.vivo.space.res;

/**
 * Told which tab of a TabWidget the user picked.
 */
public interface TabSelectListener {
    void onTabSelected(int index);
}
