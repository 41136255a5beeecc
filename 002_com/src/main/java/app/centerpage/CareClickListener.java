/*
 * Binds a top-card delegate, its view holder, a CareVo and a URL when constructed. On each click
 * it passes all four unchanged to ServiceCenterTopCardDelegate.onCareBuyClick and keeps no other
 * state.
 */
package app.centerpage;

import android.view.View;

import com.vivo.space.service.centerpage.center.CareVo;
import com.vivo.space.service.centerpage.delegate.ServiceCenterTopCardDelegate;

public final class CareClickListener implements View.OnClickListener {
    public final ServiceCenterTopCardDelegate delegate;
    public final ServiceCenterTopCardDelegate.ViewHolder viewHolder;
    public final CareVo careVo;
    public final String url;

    public CareClickListener(ServiceCenterTopCardDelegate delegate, ServiceCenterTopCardDelegate.ViewHolder viewHolder, CareVo careVo, String url) {
        this.delegate = delegate;
        this.viewHolder = viewHolder;
        this.careVo = careVo;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // The fields are final, so every click on this view reuses the same arguments fixed at
        // construction.
        ServiceCenterTopCardDelegate.onCareBuyClick(this.delegate, this.viewHolder, this.careVo, this.url);
    }
}
