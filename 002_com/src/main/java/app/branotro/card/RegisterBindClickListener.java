/*
 * Captures a card, its delegate and the register card's view binding, and on click passes all
 * three to the delegate's static onNonLocalCodeClick while ignoring the clicked view. The handler
 * takes the delegate as an argument, so this listener carries no state beyond those three
 * references.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.databinding.SpaceBranotroHomeRegisterCardBinding;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;

public final class RegisterBindClickListener implements View.OnClickListener {
    public final CardState card;
    public final BranotroHomeRegisterCardDelegate delegate;
    public final SpaceBranotroHomeRegisterCardBinding binding;

    public RegisterBindClickListener(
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
        BranotroHomeRegisterCardDelegate.onNonLocalCodeClick(
                card,
                delegate,
                binding
        );
    }
}
