/*
 * Identical in shape to TopCardBoolClickListener, but clicks go to
 * ServiceCenterTopCardDelegate.handleActivateRedDotClick with the captured flag, delegate and view
 * holder.
 */
package app.centerpage;

import android.view.View;

import com.vivo.space.service.centerpage.delegate.ServiceCenterTopCardDelegate;

public final class TopCardClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction, so a listener must be rebuilt and set again for a click to see a new
     * value.
     */
    public final boolean enabled;
    public final ServiceCenterTopCardDelegate delegate;
    public final ServiceCenterTopCardDelegate.ViewHolder viewHolder;

    public TopCardClickListener2(boolean enabled, ServiceCenterTopCardDelegate delegate, ServiceCenterTopCardDelegate.ViewHolder viewHolder) {
        this.enabled = enabled;
        this.delegate = delegate;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        ServiceCenterTopCardDelegate.handleActivateRedDotClick(this.enabled, this.delegate, this.viewHolder);
    }
}
