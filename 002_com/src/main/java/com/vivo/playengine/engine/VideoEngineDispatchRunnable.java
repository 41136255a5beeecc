/*
 * Runnable whose type picks one of four actions on its target: release a player view, handle a
 * service page shortcut click, rebuild a smear path, or start a countdown marquee.
 */
package com.vivo.playengine.engine;

import com.vivo.playersdk.ui.VivoPlayerView;
import com.vivo.space.service.activity.ServiceCenterPageActivity;
import com.vivo.systemlighteffect.smear.SmearView;

import countdown.PreciseCountdown;

public final class VideoEngineDispatchRunnable implements Runnable {
    public final int type;

    public final Object target;

    /**
     * Takes the target first and the type second, unlike the three-argument runnables in this
     * package.
     */
    public VideoEngineDispatchRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The type selects how the target is handled
        switch (this.type) {
            case 0:
                VivoVideoEngineAsync.releasePlayerView((VivoPlayerView) this.target);
                return;
            case 1:
                ServiceCenterPageActivity.handleShortcutLabelClick((ServiceCenterPageActivity) this.target);
                return;
            case 2:
                SmearView.rebuildPath((SmearView) this.target);
                return;
            // Every type other than 0, 1 and 2, negative values included, starts the marquee.
            default:
                PreciseCountdown.startMarquee((PreciseCountdown) this.target);
                return;
        }
    }
}
