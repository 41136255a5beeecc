package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.databinding.SpaceBranotroHomeUnregisterCardBinding;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate;

/**
 * Holds the card, delegate and binding from construction and passes all three to the delegate's
 * non-local code tap handler (onCardClick) on each click. The clicked view is not used.
 */
public final class UnregisterCardClickListener implements View.OnClickListener {
    public final CardState card;
    public final BranotroHomeUnregisterCardDelegate delegate;
    public final SpaceBranotroHomeUnregisterCardBinding binding;

    public UnregisterCardClickListener(CardState card, BranotroHomeUnregisterCardDelegate delegate, SpaceBranotroHomeUnregisterCardBinding binding) {
        this.card = card;
        this.delegate = delegate;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        SpaceBranotroHomeUnregisterCardBinding binding = this.binding;
        BranotroHomeUnregisterCardDelegate.onCardClick(card, delegate, binding);
    }
}
