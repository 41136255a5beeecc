package com.vivo.space.res;

import android.view.View;

/**
 * Click on the tab at a fixed index: selects it and tells the widget's listener.
 */
final class TabClickListener implements View.OnClickListener {
    private final TabWidget widget;
    private final int index;

    TabClickListener(TabWidget widget, int index) {
        this.widget = widget;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        widget.setCurrentTab(index);
        if (widget.listener != null) {
            widget.listener.onTabSelected(index);
        }
    }
}
