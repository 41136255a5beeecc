/*
 * Forwards a tap to ServiceCenterRepairDelegate.onClickSecondEntry with the delegate, Context and
 * ServiceRepairCard captured at construction; the tapped view is not passed on.
 */
package app.centerpage;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.centerpage.delegate.ServiceCenterRepairDelegate;

public final class ServiceCenterRepairClickListener implements View.OnClickListener {

    public final ServiceCenterRepairDelegate delegate;
    public final Context context;
    public final ServiceRepairCard card;

    public ServiceCenterRepairClickListener(
            ServiceCenterRepairDelegate delegate,
            Context context,
            ServiceRepairCard card
    ) {
        this.delegate = delegate;
        this.context = context;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // The same three captured objects are passed on every click.
        ServiceCenterRepairDelegate.onClickSecondEntry(delegate, context, card);
    }
}
