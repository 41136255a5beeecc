package com.vivo.space.widget;

import android.view.View;
import android.widget.ListView;

import com.vivo.space.service.customservice.KeyBoardPanelController;

/**
 * Hears the input bar's panel changes: the face panel is told it is shown, and once the change is
 * laid out the message list scrolls to its last row so the newest message stays in sight.
 */
final class ToolsPanelListener implements KeyBoardPanelController.PanelListener {
    private final ServiceInputBarView view;

    ToolsPanelListener(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onPanelChanged(View panelView) {
        // The face panel fills its tabs when it is shown.
        view.faceHelper.onTabShown(panelView);
        final ListView listView = view.listView;
        if (listView == null) {
            return;
        }
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (listView.getCount() > 0) {
                    listView.setSelection(listView.getCount() - 1);
                }
            }
        });
    }
}
