/*
 * Holds a service site, a context and the network card delegate. On a tap it passes them to the
 * delegate's static openServiceCenter.
 */
package customservice.ui;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.jsonparser.customservice.ServiceSiteInfo;
import com.vivo.space.service.widget.customservice.delegate.CtsCardServiceNetworkDelegate;

public final class CtsNetworkClickListener implements View.OnClickListener {

    public final ServiceSiteInfo item;
    public final Context context;
    public final CtsCardServiceNetworkDelegate delegate;

    public CtsNetworkClickListener(ServiceSiteInfo item, Context context, CtsCardServiceNetworkDelegate delegate) {
        this.item = item;
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is ignored; the site captured when the listener was created decides what
        // is opened.
        CtsCardServiceNetworkDelegate.openServiceCenter(item, context, delegate);
    }
}
