/*
 * Passes each touch event on the view to the delegate's auto-scroll pause handler.
 */
package app.branotro.card;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.HomeProtectFreeBenefitDelegate;

public final class DelegateTouchListener implements View.OnTouchListener {
    public final HomeProtectFreeBenefitDelegate delegate;

    public DelegateTouchListener(HomeProtectFreeBenefitDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        HomeProtectFreeBenefitDelegate.onTouchPauseAutoScroll(delegate, event);
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still runs afterwards.
        return false;
    }
}
