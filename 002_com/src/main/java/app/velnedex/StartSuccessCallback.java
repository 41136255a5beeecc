package app.velnedex;

import check.CheckController;
import file.Logger2;

final class StartSuccessCallback implements CheckController.OnStartListener {

    /**
     * Start success is only logged; no state changes here.
     */
    @Override
    public final void onStartSuccess() {
        Logger2.info("b", "start success!");
    }

    public StartSuccessCallback() {
    }
}
