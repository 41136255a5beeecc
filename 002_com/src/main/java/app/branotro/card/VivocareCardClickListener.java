/*
 * On each click, passes the stored card binding and helper to the helper class's static
 * reportTipsStatus. The clicked view is ignored.
 */
package app.branotro.card;

import android.view.View;

import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareCardBinding;

public final class VivocareCardClickListener implements View.OnClickListener {
    public final SpaceBranotroHomeVivocareCardBinding binding;
    /**
     * Held by reference, so reportTipsStatus sees the helper as it is at click time.
     */
    public final BranotroHomeProtectCareCardDelegate helper;

    public VivocareCardClickListener(SpaceBranotroHomeVivocareCardBinding binding, BranotroHomeProtectCareCardDelegate helper) {
        this.binding = binding;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        BranotroHomeProtectCareCardDelegate.reportTipsStatus(binding, helper);
    }
}
