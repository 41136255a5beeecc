package androidx.core.view;

import com.vivo.space.ui.DeepLinkBridgeActivity;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;

import app.render2.RenderTree;

import account2.AccountSyncListener;

/**
 * Small adapter over a target object; each callback casts the target to the class it serves.
 * As the account listener the target is the deep link bridge, which closes when the login is
 * left without success. As the size listener of the panel light's glow node the target is the
 * PanelSurfaceLightEffect, which lays its nodes out again.
 */
public final class i0_2 implements AccountSyncListener, RenderTree.SizeChangedListener {
    public final Object target;

    public i0_2(Object target) {
        this.target = target;
    }

    @Override
    public void onAccountStateChanged(int state) {
        DeepLinkBridgeActivity.onAccountsChanged((DeepLinkBridgeActivity) target, state);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        PanelSurfaceLightEffect.onBlurSizeChanged((PanelSurfaceLightEffect) target, newWidth, newHeight);
    }
}
