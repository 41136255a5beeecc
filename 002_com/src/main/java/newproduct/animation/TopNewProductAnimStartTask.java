/*
 * Runnable that playAnimation2 posts to the main handler right after starting its set; it
 * broadcasts TOP_NEW_PRODUCT_ANIM_START on the default EventBus.
 */
package newproduct.animation;

import app.push.AdvEventStatus;
import org.greenrobot.eventbus.EventBus;

public final class TopNewProductAnimStartTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        EventBus.getDefault().post(new AdvEventStatus("TOP_NEW_PRODUCT_ANIM_START"));
    }
}
