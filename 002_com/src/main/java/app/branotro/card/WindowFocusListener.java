/*
 * Forwards each window focus change, with its focused flag, to the delegate's static focus
 * handler. Nothing is filtered or stored here.
 */
package app.branotro.card;

import android.view.ViewTreeObserver;

import com.vivo.space.branotro.ui.delegate.home.HomeProtectFreeBenefitDelegate;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final HomeProtectFreeBenefitDelegate delegate;

    public WindowFocusListener(HomeProtectFreeBenefitDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onWindowFocusChanged(boolean focused) {
        HomeProtectFreeBenefitDelegate.onWindowFocusChanged(delegate, focused);
    }
}
