/*
 * Hides the holder's autoHideView when run. The value 8 is View.GONE, so the view also gives up
 * its layout space.
 */
package app.centerpage;

import com.vivo.space.service.centerpage.delegate.ServiceCenterTopCardDelegate;

public final class TopCardHideRunnable implements Runnable {
    public final ServiceCenterTopCardDelegate.ViewHolder holder;

    public TopCardHideRunnable(ServiceCenterTopCardDelegate.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void run() {
        this.holder.getBinding().autoHideView.setVisibility(8);
    }
}
