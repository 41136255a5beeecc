/*
 * Forwards a view click to the delegate's static onCopyVerifyCodeClick, passing the delegate and
 * card captured at construction; the clicked view itself is never used.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;

public final class DelegateCardClickListener implements View.OnClickListener {

    public final BranotroHomeRegisterCardDelegate delegate;

    public final CardState card;

    public DelegateCardClickListener(BranotroHomeRegisterCardDelegate delegate, CardState card) {
        this.delegate = delegate;
        this.card = card;
    }


    @Override
    public void onClick(View view) {
        BranotroHomeRegisterCardDelegate.onCopyVerifyCodeClick(
                delegate, card);
    }
}
