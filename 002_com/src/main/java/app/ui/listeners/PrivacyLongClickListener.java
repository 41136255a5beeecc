/*
 * Consumes long clicks on the privacy screen's views without doing anything.
 */
package app.ui.listeners;

import android.view.View;

import com.vivo.space.ui.startpage.PrivacyActivity;

public final class PrivacyLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int animNone = PrivacyActivity.ANIM_NONE;
        // Returning true marks the long click as handled, so the view's default long-press
        // behavior does not run.
        return true;
    }
}
