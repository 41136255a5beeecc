/*
 * Relays task bar changes to ShoppingBagFragment.onSysBarsChanged for its fragment, logging each
 * change under the fragment's tag first. The same handler also receives system bar changes through
 * LightEffectForwardingCallback.
 */
package com.vivo.space.live.fragment;

import com.vivo.space.lib.utils.LogUtils;
import app.device.GlobalTaskBarChangeManager;

public final class ShoppingBagCommonCallback implements GlobalTaskBarChangeManager.OnChangeListener {
    /** @noinspection ClassEscapesDefinedScope */
    final ShoppingBagFragment fragment;

    ShoppingBagCommonCallback(ShoppingBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskBarChanged() {
        LogUtils.d("ShoppingBagFragment", "onNext");
        ShoppingBagFragment.onSysBarsChanged(fragment);
    }
}
