/*
 * Captures a card, its delegate and the register card binding, and on click passes them in that
 * order to the delegate's static onImeiNonLocalClick, ignoring the clicked view. It matches
 * RegisterBindClickListener field for field but routes to a different handler.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.databinding.SpaceBranotroHomeRegisterCardBinding;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;

public final class RegisterSubmitClickListener implements View.OnClickListener {
    public final CardState card;
    public final BranotroHomeRegisterCardDelegate delegate;
    public final SpaceBranotroHomeRegisterCardBinding binding;

    public RegisterSubmitClickListener(
            CardState card,
            BranotroHomeRegisterCardDelegate delegate,
            SpaceBranotroHomeRegisterCardBinding binding
    ) {
        this.card = card;
        this.delegate = delegate;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        BranotroHomeRegisterCardDelegate.onImeiNonLocalClick(
                card,
                delegate,
                binding
        );
    }
}
