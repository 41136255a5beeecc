/*
 * Forwards a tap to ServiceCenterTopCardDelegate.handleDeviceLayoutClick with the flag, delegate
 * and holder fixed at construction; the clicked view is ignored.
 */
package app.centerpage;

import android.view.View;

import com.vivo.space.service.centerpage.delegate.ServiceCenterTopCardDelegate;

public final class TopCardClickListener implements View.OnClickListener {
    public final boolean flag;
    public final ServiceCenterTopCardDelegate delegate;
    public final ServiceCenterTopCardDelegate.ViewHolder holder;

    public TopCardClickListener(
            boolean flag,
            ServiceCenterTopCardDelegate delegate,
            ServiceCenterTopCardDelegate.ViewHolder holder
    ) {
        this.flag = flag;
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The flag is passed first, ahead of the delegate and holder.
        ServiceCenterTopCardDelegate.handleDeviceLayoutClick(this.flag, this.delegate, this.holder);
    }
}
