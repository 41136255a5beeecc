/*
 * Hides the web nav view with GONE while in full screen or while an H5 video plays, and shows it
 * otherwise. setVisibility is called only when the current visibility differs from the wanted one.
 */
package web.share;

import android.view.View;

import com.vivo.space.web.widget.WebNavView;

public final class NavViewVisibility {

    private final WebNavView navView;

    public NavViewVisibility(WebNavView navView) {
        this.navView = navView;
    }

    public final void setNavVisibility(boolean h5VideoPlaying, boolean needFullScreen) {
        if (needFullScreen || h5VideoPlaying) {
            if (navView.getVisibility() != View.GONE) {
                navView.setVisibility(View.GONE);
            }
        } else if (navView.getVisibility() != View.VISIBLE) {
            navView.setVisibility(View.VISIBLE);
        }
    }
}
