/*
 * Captures a boolean, a top-card delegate and its view holder. On each click it forwards them, in
 * that order, to the static ServiceCenterTopCardDelegate.handleActivateButtonClick.
 */
package app.centerpage;

import android.view.View;

import com.vivo.space.service.centerpage.delegate.ServiceCenterTopCardDelegate;

public final class TopCardBoolClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so the handler sees this value even if the card's state
     * changes before the click.
     */
    public final boolean enabled;
    public final ServiceCenterTopCardDelegate delegate;
    public final ServiceCenterTopCardDelegate.ViewHolder viewHolder;

    public TopCardBoolClickListener(boolean enabled, ServiceCenterTopCardDelegate delegate, ServiceCenterTopCardDelegate.ViewHolder viewHolder) {
        this.enabled = enabled;
        this.delegate = delegate;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        ServiceCenterTopCardDelegate.handleActivateButtonClick(this.enabled, this.delegate, this.viewHolder);
    }
}
