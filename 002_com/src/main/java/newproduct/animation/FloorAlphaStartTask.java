/*
 * Runnable posted from onGroupAnimationUpdate when group progress first reaches 0.48; it
 * broadcasts FLOOR_ALPHA_ANIM_START on the default EventBus.
 */
package newproduct.animation;

import app.push.AdvEventStatus;
import org.greenrobot.eventbus.EventBus;

public final class FloorAlphaStartTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        EventBus.getDefault().post(new AdvEventStatus("FLOOR_ALPHA_ANIM_START"));
    }
}
