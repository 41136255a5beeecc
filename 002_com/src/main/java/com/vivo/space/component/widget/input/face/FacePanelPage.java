/*
 * Contract a face panel page meets so a host can show its view and icon, select an item, refresh
 * it and give it a keyboard callback.
 */
package com.vivo.space.component.widget.input.face;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.space.component.widget.input.KeyBoardCallback;

public interface FacePanelPage {

    void setSelectedIndex(int index);

    Drawable getIcon();

    void refresh();

    void setTab(KeyBoardCallback tab);

    View getView();

}
