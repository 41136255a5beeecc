package newproduct.animation;

import app.push.AdvEventStatus;
import events.EventDispatcher;

/**
 * Posts the top-new-product start event. It runs from the main handler after the set starts.
 */
public final class TopNewProductAnimStartTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        EventDispatcher.getInstance().post(new AdvEventStatus("TOP_NEW_PRODUCT_ANIM_START"));
    }
}
