package pag;

import com.vivo.space.widget.pag.PagLayout;

import ey.c_2;

import shop.model.AppointEvent;

public final class ShowEventRunnable implements Runnable {

    @Override
    public final void run() {
        int i = PagLayout.DEFAULT_STATE;
        // Each run sends a new AppointEvent to c_2.c().h().
        c_2.c().h(new AppointEvent());
    }
}
