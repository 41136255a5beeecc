package l00;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: c() gives the bus, h posts an event to its subscribers.
 */
public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 c() {
        return INSTANCE;
    }

    public void h(Object event) {
        EventBus.getDefault().post(event);
    }
}
