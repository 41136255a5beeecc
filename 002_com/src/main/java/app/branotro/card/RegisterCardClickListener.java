/*
 * On each click, passes the stored delegate, key and card state to the delegate's copy-code
 * handler. The clicked view is not used.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;

public final class RegisterCardClickListener implements View.OnClickListener {
    public final BranotroHomeRegisterCardDelegate delegate;
    /**
     * The key is passed through unchanged; its meaning lies in onCopyCodeClick.
     */
    public final String key;
    public final CardState card;

    public RegisterCardClickListener(BranotroHomeRegisterCardDelegate delegate, String key, CardState card) {
        this.delegate = delegate;
        this.key = key;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        CardState card = this.card;
        BranotroHomeRegisterCardDelegate.onCopyCodeClick(delegate, key, card);
    }
}
