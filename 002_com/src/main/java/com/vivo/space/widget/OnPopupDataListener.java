package com.vivo.space.widget;

import java.util.ArrayList;

/**
 * Fills a popup list: the screen appends one {@link PopupItem} per entry to the list it is given.
 */
public interface OnPopupDataListener {
    void onLoadPopupData(ArrayList data);
}
