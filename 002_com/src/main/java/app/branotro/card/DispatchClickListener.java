/*
 * One click listener class serves two handlers, chosen by kind. Target, data and extra are stored
 * untyped and cast on each click.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.component.share.component.ui.ShareBaseDialog.CancelClickListener;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate;

import web.share.NavViewBehavior;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    public DispatchClickListener(Object target, int kind, Object data, Object extra) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 needs target to be the unregister-card delegate, data a String and extra a
            // CardState; otherwise the casts throw ClassCastException.
            case 0: {
                CardState extra = (CardState) this.extra;
                BranotroHomeUnregisterCardDelegate.copyTextAndReport((BranotroHomeUnregisterCardDelegate) target, (String) data, extra);
                return;
            }
            // Every other kind is handled as a banner click, with data cast to a
            // CancelClickListener and extra cast to a View.
            default: {
                View extra = (View) this.extra;
                NavViewBehavior.onBannerClicked((NavViewBehavior) target, (CancelClickListener) data, extra);
                return;
            }
        }
    }
}
