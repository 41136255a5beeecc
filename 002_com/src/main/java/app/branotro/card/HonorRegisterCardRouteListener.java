/*
 * On each click, forwards the stored delegate and card state, in that order, to the delegate's
 * refresh-retry handler. The constructor takes them in the same order, and the clicked view is
 * ignored.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;

public final class HonorRegisterCardRouteListener implements View.OnClickListener {
    public final CardState card;
    public final BranotroHonorHomeRegisterCardDelegate delegate;

    public HonorRegisterCardRouteListener(BranotroHonorHomeRegisterCardDelegate delegate, CardState card) {
        this.card = card;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        CardState card = this.card;
        BranotroHonorHomeRegisterCardDelegate.onListenerRefreshRetry(delegate, card);
    }
}
