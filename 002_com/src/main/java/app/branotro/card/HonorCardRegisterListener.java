/*
 * Keeps a delegate, a key and a card state, and on each click hands them to the delegate's
 * copy-text handler. The clicked view is ignored.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;

public final class HonorCardRegisterListener implements View.OnClickListener {
    public final BranotroHonorHomeRegisterCardDelegate delegate;
    /**
     * The key is passed through unchanged; its meaning is up to onCopyTextClick.
     */
    public final String key;
    public final CardState card;

    public HonorCardRegisterListener(BranotroHonorHomeRegisterCardDelegate delegate, String key, CardState card) {
        this.delegate = delegate;
        this.key = key;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        CardState card = this.card;
        BranotroHonorHomeRegisterCardDelegate.onCopyTextClick(delegate, key, card);
    }
}
