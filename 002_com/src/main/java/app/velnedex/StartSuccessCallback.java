/*
 * Start listener for the check controller that only logs a success message and holds no state.
 */
package app.velnedex;

import check.CheckController;
import com.vivo.space.lib.utils.LogUtils;

final class StartSuccessCallback implements CheckController.OnStartListener {

    @Override
    public final void onStartSuccess() {
        LogUtils.info("b", "start success!");
    }

    public StartSuccessCallback() {
    }
}
