/*
 * Captures a context, card id, product name, serial number, auto-renew flag and delegate when
 * built. On each click it forwards all six, in the same order, to the delegate's
 * open-link-and-track method. No value is read or checked here, and the clicked view is unused.
 */
package app.branotro.card;

import android.content.Context;
import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;

public final class HonorRegisterActionListener implements View.OnClickListener {
    public final Context context;
    public final String cardId;
    public final String productName;
    public final String serialNumber;
    /**
     * All values are fixed at construction, so a change needs a new listener.
     */
    public final boolean autoRenew;
    public final BranotroHonorHomeRegisterCardDelegate delegate;

    public HonorRegisterActionListener(Context context, String cardId, String productName, String serialNumber, boolean autoRenew, BranotroHonorHomeRegisterCardDelegate delegate) {
        this.context = context;
        this.cardId = cardId;
        this.productName = productName;
        this.serialNumber = serialNumber;
        this.autoRenew = autoRenew;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        String productName = this.productName;
        String serialNumber = this.serialNumber;
        BranotroHonorHomeRegisterCardDelegate.openLinkAndTrack(context, cardId, productName, serialNumber, autoRenew, delegate);
    }
}
