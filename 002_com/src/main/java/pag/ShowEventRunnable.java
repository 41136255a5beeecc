package pag;

import com.vivo.space.widget.pag.PagLayout;

import org.greenrobot.eventbus.EventBus;

import shop.model.AppointEvent;

public final class ShowEventRunnable implements Runnable {

    @Override
    public final void run() {
        int i = PagLayout.DEFAULT_STATE;
        // Each run sends a new AppointEvent to EventBus.getDefault().post().
        EventBus.getDefault().post(new AppointEvent());
    }
}
