package androidx.room;

import com.vivo.space.live.controller.LiveFoldOfficialController;
import com.vivo.tipshelper.ui.TipsJumperActivity;

// Posted task; kind picks the action that runs on target.
public final class b_2 implements Runnable {

    public final int kind;

    public final Object target;

    public b_2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 1 is exact. Every other value, negative included, calls
        // onDetailPageLoadError, so target must then be a TipsJumperActivity or the cast throws.
        switch (this.kind) {
            case 1: {
                LiveFoldOfficialController.clearAnimating((LiveFoldOfficialController)this.target);
                return;
            }
            default: {
                ((TipsJumperActivity)this.target).onDetailPageLoadError();
            }
        }
    }
}
