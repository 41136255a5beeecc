/*
 * On click, calls the delegate's static onMoreClick with the delegate and card supplied at
 * construction. The constructor takes the delegate first, and the clicked view is not used.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;

public final class RegisterCardClickListener2 implements View.OnClickListener {
    public final CardState card;
    public final BranotroHomeRegisterCardDelegate delegate;

    public RegisterCardClickListener2(
            BranotroHomeRegisterCardDelegate delegate,
            CardState card
    ) {
        this.card = card;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        BranotroHomeRegisterCardDelegate.onMoreClick(delegate, card);
    }
}
