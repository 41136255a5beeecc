/*
 * Runnable with two actions on one target. Kind 0 runs a MultiInstanceInvalidationClient's
 * remove-observer runnable. Any other kind shows or hides a LiveFoldOfficialController entrance
 * based on the current height of a live-room view.
 */
package androidx.room;

import android.view.View;

import com.vivo.space.live.controller.LiveFoldOfficialController;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import liveroom.LiveManager;

// Posted task; kind picks the action that runs on target.
public final class d_2 implements Runnable {

    public final Object target;

    public final int kind;

    public d_2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((MultiInstanceInvalidationClient)this.target).getRemoveObserverRunnable().run();
                return;
            }
            default: {
                // Slot 0 of LiveManager's listeners is read. If it is absent or not a
                // LivePageCoverageCustomView, height stays 0.
                final View listener = LiveManager.getInstance().getListener(0);
                LivePageCoverageCustomView livePageCoverageCustomView;
                if (listener instanceof LivePageCoverageCustomView) {
                    livePageCoverageCustomView = (LivePageCoverageCustomView)listener;
                } else {
                    livePageCoverageCustomView = null;
                }
                int height = 0;
                if (livePageCoverageCustomView != null) {
                    height = livePageCoverageCustomView.getHeight();
                }
                // The height goes to b_2.b with the two strings before the decision, and the int
                // value used below is unchanged by the call.
                androidx.constraintlayout.widget.b_2.b(height, "onConfigurationChanged curScreenHeight = ",
                        "LiveFoldOfficialController");
                final LiveFoldOfficialController liveFoldOfficialController = (LiveFoldOfficialController)this.target;
                // Only heights 1 through 1500 hide the entrance. A height of 1200 hides it, while
                // 0 (no view found, or a view not yet laid out) and 1501 both show it.
                if (1 <= height && height < 1501) {
                    liveFoldOfficialController.updateEntranceVisibility(false);
                } else {
                    liveFoldOfficialController.updateEntranceVisibility(true);
                }
            }
        }
    }
}
