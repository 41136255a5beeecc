/*
 * Holds the same four values as CareClickListener, but each click routes them to
 * ServiceCenterTopCardDelegate.onCareProductClick, the product handler, instead of the buy
 * handler.
 */
package app.centerpage;

import android.view.View;

import com.vivo.space.service.centerpage.center.CareVo;
import com.vivo.space.service.centerpage.delegate.ServiceCenterTopCardDelegate;

public final class CareUrlClickListener implements View.OnClickListener {
    public final ServiceCenterTopCardDelegate delegate;
    public final ServiceCenterTopCardDelegate.ViewHolder viewHolder;
    public final CareVo careVo;
    public final String url;

    public CareUrlClickListener(ServiceCenterTopCardDelegate delegate, ServiceCenterTopCardDelegate.ViewHolder viewHolder, CareVo careVo, String url) {
        this.delegate = delegate;
        this.viewHolder = viewHolder;
        this.careVo = careVo;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // The ignored View argument means the handler sees only the captured holder, not which
        // child view was tapped.
        ServiceCenterTopCardDelegate.onCareProductClick(this.delegate, this.viewHolder, this.careVo, this.url);
    }
}
