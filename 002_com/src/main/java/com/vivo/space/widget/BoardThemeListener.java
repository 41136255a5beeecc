package com.vivo.space.widget;

/**
 * Told which theme cell was tapped: the item view's row, the cell's column and its title.
 */
public interface BoardThemeListener {
    void onThemeSelected(int row, int col, String title);
}
