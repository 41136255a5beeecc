/*
 * Wraps a toolbar child's click listener so the original listener runs only while the check on the
 * toolbar's G() result reports true. getWrapListener never double-wraps: it returns existing
 * wrappers unchanged and null for null, so clicks are dropped whenever that check fails and
 * getOriginListener still gives back the unwrapped listener.
 */
package androidx.appcompat.widget.view.menu;

import android.view.View;

import com.torviria.widget.toolbar.VToolbar;

public class VToolbarChildViewWrapClickListener implements View.OnClickListener {
    private final View.OnClickListener mOriginListener;
    private final VToolbar mVToolbar;

    private VToolbarChildViewWrapClickListener(VToolbar vToolbar, View.OnClickListener onClickListener) {
        this.mOriginListener = onClickListener;
        this.mVToolbar = vToolbar;
    }

    public static View.OnClickListener getWrapListener(VToolbar vToolbar, View.OnClickListener onClickListener) {
        // Returning an existing wrapper as is keeps wrapping idempotent, so repeated calls never
        // stack wrappers.
        if (onClickListener instanceof VToolbarChildViewWrapClickListener) {
            return onClickListener;
        }
        if (onClickListener == null) {
            return null;
        }
        return new VToolbarChildViewWrapClickListener(vToolbar, onClickListener);
    }

    public View.OnClickListener getOriginListener() {
        return this.mOriginListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A nested wrapper gets the click directly and applies its own check, so the condition is
        // not evaluated twice.
        if (this.mOriginListener instanceof VToolbarChildViewWrapClickListener) {
            this.mOriginListener.onClick(view);
        } else if (this.mVToolbar.G().checkVSearchViewActive() && this.mOriginListener != null) {
            this.mOriginListener.onClick(view);
        }
    }
}
