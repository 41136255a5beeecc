/*
 * Ties grid spacing to attach state: attaching the host view records the delegate's default
 * spacing, and detaching unregisters the delegate's stored attach listener from the host view.
 */
package app.grid;

import android.view.View;

final class GridAttachListener implements View.OnAttachStateChangeListener {

    final GridDelegate gridDelegate;

    GridAttachListener(GridDelegate addressItemListener) {
        this.gridDelegate = addressItemListener;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        GridDelegate.recordDefaultSpacing(this.gridDelegate);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        GridDelegate addressItemListener = this.gridDelegate;
        addressItemListener.hostView.removeOnAttachStateChangeListener(addressItemListener.attachListener);
    }
}
