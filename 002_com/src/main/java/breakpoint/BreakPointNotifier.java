package breakpoint;

import android.view.View;

/**
 * The breakpoint listener of a grid layout: a new breakpoint changes the columns the layout's
 * children span, so the layout is measured again.
 */
public final class BreakPointNotifier implements BreakPointListener {
    private final View host;

    public BreakPointNotifier(View host) {
        this.host = host;
    }

    @Override
    public void onBreakPointChange(BreakPoint breakPoint) {
        if (this.host != null) {
            this.host.requestLayout();
        }
    }
}
