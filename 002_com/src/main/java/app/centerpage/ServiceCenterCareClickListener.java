package app.centerpage;

import android.content.Context;
import android.view.View;

import com.vivo.space.component.branotro.CareSpuInfoDto;
import com.vivo.space.service.centerpage.delegate.ServiceCenterRepairDelegate;

import app.branotro.card.CareSpuCardState;
import app.branotro.card.BranotroHomeProtectCareCardDelegate;

/**
 * One listener class serves two unrelated clicks. The kind selects which one, and the runtime
 * types of owner, first and second depend on it.
 */
public final class ServiceCenterCareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public ServiceCenterCareClickListener(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 expects owner to be the repair delegate, first a Context and second a
            // ServiceRepairCard. Any mismatch throws ClassCastException on click.
            case 0:
                Context context = (Context) this.first;
                ServiceRepairCard card = (ServiceRepairCard) this.second;
                ServiceCenterRepairDelegate.onRepairCardClick((ServiceCenterRepairDelegate) this.owner, context, card);
                return;
            // Any other kind expects owner to be the care SPU data, first the care card delegate
            // and second its state; the card click is dispatched by the product's status code.
            default:
                CareSpuCardState state = (CareSpuCardState) this.second;
                BranotroHomeProtectCareCardDelegate.Companion.dispatchStatusActionWithLog((CareSpuInfoDto) this.owner, (BranotroHomeProtectCareCardDelegate) this.first, state);
                return;
        }
    }
}
