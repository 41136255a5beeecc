/*
 * Holds a context, a service name, a link URL, a track id, a VIP flag and the delegate, and on
 * click hands them unchanged to the delegate's static onIconTrackClick. The view argument is
 * unused.
 */
package app.branotro.card;

import android.content.Context;
import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;

public final class RegisterLinkClickListener implements View.OnClickListener {
    public final Context context;
    public final String serviceName;
    public final String linkUrl;
    public final String trackId;
    public final boolean isVip;
    public final BranotroHomeRegisterCardDelegate delegate;

    public RegisterLinkClickListener(
            Context context,
            String serviceName,
            String linkUrl,
            String trackId,
            boolean isVip,
            BranotroHomeRegisterCardDelegate delegate
    ) {
        this.context = context;
        this.serviceName = serviceName;
        this.linkUrl = linkUrl;
        this.trackId = trackId;
        this.isVip = isVip;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        // serviceName, linkUrl and trackId share the String type, so their order must match the
        // handler's parameters; a swap would still compile but pass the wrong values.
        BranotroHomeRegisterCardDelegate.onIconTrackClick(
                context,
                serviceName,
                linkUrl,
                trackId,
                isVip,
                delegate
        );
    }
}
