package com.vivo.space.utils;

/**
 * The screen behind a {@link TabController}: it makes a tab's page the first time the tab is
 * needed (handing it to {@link TabController#addTab}) and hears which tab is selected.
 */
public interface TabSelectionListener {
    void onTabCreated(int index);

    void onTabSelected(int index);
}
