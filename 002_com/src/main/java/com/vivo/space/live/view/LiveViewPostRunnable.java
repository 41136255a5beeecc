/*
 * Posted task with two actions picked by a type code. Type 0 hides a living item layout and makes
 * it unclickable. If the live manager's listener at index 0 is a coverage view in its hidden
 * state, it also asks that view's appointment controller to update the status for landscape. Any
 * other type makes a person enter layout visible.
 */
package com.vivo.space.live.view;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.live.controller.LiveAppointmentController;

import liveroom.LiveManager;

public final class LiveViewPostRunnable implements Runnable {
    public final int type;

    public final ViewGroup owner;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LiveLivingItemLayout layout = (LiveLivingItemLayout) this.owner;
                layout.setClickable(false);
                // 8 is View.GONE, so the layout also stops taking up space.
                layout.setVisibility(8);
                View listener =
                        LiveManager.getInstance().getListener(0);
                LivePageCoverageCustomView coverageCustomView = null;
                if (listener instanceof LivePageCoverageCustomView) {
                    coverageCustomView = (LivePageCoverageCustomView) listener;
                }
                LivePageCoverageCustomView liveCoverageView = coverageCustomView;
                if (liveCoverageView != null && liveCoverageView.isHiddenState()) {
                    // The listener is fetched and type-checked a second time. If that lookup gives
                    // something other than a coverage view, or the controller is null, the task
                    // ends without an update.
                    View list =
                            LiveManager.getInstance().getListener(0);
                    LivePageCoverageCustomView coverView = null;
                    if (list instanceof LivePageCoverageCustomView) {
                        coverView = (LivePageCoverageCustomView) list;
                    }
                    if (coverView != null) {
                        LiveAppointmentController controller = coverView.getAppointmentController();
                        if (controller != null) {
                            controller.requireUpdateStatusForLandScape();
                        }
                    }
                }

                break;

            default:
                ((LivePersonEnterLayout) this.owner).setVisibility(0);
                break;
        }
    }

    public LiveViewPostRunnable(ViewGroup viewGroup, int i) {
        this.type = i;
        this.owner = viewGroup;
    }
}
