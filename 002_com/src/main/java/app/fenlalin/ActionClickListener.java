/*
 * Click listener that forwards a tap to one of two static handlers, picked by kind and given the
 * container and target stored at construction.
 */
package app.fenlalin;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.fenlalin.view.resizebleBarChart.AppListManagerView;
import com.vivo.space.lib.videoplayer.VideoPlayer;

import imagepicker.preview.LivePhotoCoverView;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewGroup container;
    public final Object target;

    public ActionClickListener(ViewGroup container, int kind, Object target) {
        this.kind = kind;
        this.container = container;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the app list handler and every other value goes to the volume toggle.
        // Mismatched container or target types fail with ClassCastException only when clicked.
        switch (this.kind) {
            case 0:
                AppListManagerView.dispatchItemClick((AppListManagerView) this.container, (AppItemData) this.target);
                return;
            default:
                LivePhotoCoverView.toggleVolume((LivePhotoCoverView) this.container, (VideoPlayer) this.target);
                return;
        }
    }
}
