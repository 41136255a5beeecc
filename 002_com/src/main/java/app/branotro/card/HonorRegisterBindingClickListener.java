/*
 * Holds a card state, a delegate and the honor register card's view binding, and passes all three
 * to the delegate's non-local code retry handler on every click. The handler gets the binding
 * rather than the clicked view, which is ignored.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.databinding.SpaceBranotroHomeRegisterHonorCardBinding;
import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;

public final class HonorRegisterBindingClickListener implements View.OnClickListener {
    public final CardState card;
    public final BranotroHonorHomeRegisterCardDelegate delegate;
    public final SpaceBranotroHomeRegisterHonorCardBinding binding;

    public HonorRegisterBindingClickListener(CardState card, BranotroHonorHomeRegisterCardDelegate delegate, SpaceBranotroHomeRegisterHonorCardBinding binding) {
        this.card = card;
        this.delegate = delegate;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        SpaceBranotroHomeRegisterHonorCardBinding binding = this.binding;
        BranotroHonorHomeRegisterCardDelegate.onNonLocalCodeRetry(card, delegate, binding);
    }
}
