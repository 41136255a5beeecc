/*
 * Listener for the input bar's keyboard panel controller. On each panel change, it scrolls the
 * message list to the bottom and tells the face keyboard which panel is now shown.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

import com.vivo.space.service.customservice.KeyBoardPanelController;
import com.vivo.space.service.utils.ServiceCommonUtil;

final class InputBarVoiceListener implements KeyBoardPanelController.PanelListener {
    InputBarVoiceListener(ServiceInputBarView owner) {
        view = owner;
    }

    final ServiceInputBarView view;

    @Override
    public final void onPanelChanged(View panelView) {
        if (ServiceInputBarView.getMessageList(view) != null) {
            // Posting runs the scroll later on the list's thread, after the panel change has been
            // handled. The list is fetched again inside run().
            ServiceInputBarView.getMessageList(view).post(new Runnable() {
                @Override
                public final void run() {
                    ServiceCommonUtil.scrollToBottom(ServiceInputBarView.getMessageList(InputBarVoiceListener.this.view));
                }
            });
        }
        ServiceInputBarView.getFaceKeyboard(view).onTabShown(panelView);
    }
}
