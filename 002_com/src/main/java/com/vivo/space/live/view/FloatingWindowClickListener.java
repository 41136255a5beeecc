/*
 * Hands every click on its view to the volume-click handler of the floating window it was built
 * with.
 */
package com.vivo.space.live.view;

import android.view.View;

public final class FloatingWindowClickListener implements View.OnClickListener {
    public final LiveFloatingWindow owner;

    public FloatingWindowClickListener(LiveFloatingWindow liveFloatingWindow) {
        this.owner = liveFloatingWindow;
    }

    @Override
    public final void onClick(View view) {
        LiveFloatingWindow.triggerVolumeClick(this.owner);
    }
}
