/*
 * Captures a card id, card type, animated flag, delegate, context and jump URL. On each click it
 * passes all six, in constructor order, to the delegate's open-link-and-report method. The values
 * are fixed at construction and not checked here, and the clicked view is ignored.
 */
package app.branotro.card;

import android.content.Context;
import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate;

public final class UnregisterCardActionListener implements View.OnClickListener {
    public final String cardId;
    public final String cardType;
    public final boolean animated;
    public final BranotroHomeUnregisterCardDelegate delegate;
    public final Context context;
    public final String jumpUrl;

    public UnregisterCardActionListener(String cardId, String cardType, boolean animated, BranotroHomeUnregisterCardDelegate delegate, Context context, String jumpUrl) {
        this.cardId = cardId;
        this.cardType = cardType;
        this.animated = animated;
        this.delegate = delegate;
        this.context = context;
        this.jumpUrl = jumpUrl;
    }

    @Override
    public final void onClick(View view) {
        boolean animated = this.animated;
        BranotroHomeUnregisterCardDelegate delegate = this.delegate;
        BranotroHomeUnregisterCardDelegate.openLinkAndReport(cardId, cardType, animated, delegate, context, jumpUrl);
    }
}
