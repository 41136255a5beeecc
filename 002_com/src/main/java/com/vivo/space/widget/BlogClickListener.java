package com.vivo.space.widget;

/**
 * Told by a list when the user pulled it down to reload from the first page.
 */
public interface BlogClickListener {
    void onRefresh();
}
