/*
 * Holds a service site, a context and the network card delegate. On a tap it passes them to the
 * delegate's static openCustomService.
 */
package customservice.ui;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.jsonparser.customservice.ServiceSiteInfo;
import com.vivo.space.service.widget.customservice.delegate.CtsCardServiceNetworkDelegate;

public final class CtsNetworkRetryClickListener implements View.OnClickListener {

    public final ServiceSiteInfo item;
    public final Context context;
    public final CtsCardServiceNetworkDelegate delegate;

    public CtsNetworkRetryClickListener(ServiceSiteInfo item, Context context, CtsCardServiceNetworkDelegate delegate) {
        this.item = item;
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is ignored; only the site, context and delegate captured at construction
        // reach openCustomService.
        CtsCardServiceNetworkDelegate.openCustomService(item, context, delegate);
    }
}
