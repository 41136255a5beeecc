package androidx.core.view;

import com.vivo.space.ui.DeepLinkBridgeActivity;

import account2.AccountSyncListener;

/**
 * Small adapter over a target object; each callback casts the target to the class it serves.
 * As the account listener the target is the deep link bridge, which closes when the login is
 * left without success.
 */
public final class i0_2 implements AccountSyncListener {
    public final Object target;

    public i0_2(Object target) {
        this.target = target;
    }

    @Override
    public void onAccountStateChanged(int state) {
        DeepLinkBridgeActivity.onAccountsChanged((DeepLinkBridgeActivity) target, state);
    }
}
