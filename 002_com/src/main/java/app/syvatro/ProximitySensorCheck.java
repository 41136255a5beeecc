/*
 * Starts the proximity sensor check on a new SensorTester with the application context and the
 * key. True is posted later if the sensor produces a reading before the 10-second timeout, and
 * false otherwise.
 */
package app.syvatro;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.playersdk.player.custom.ParametersBundleCreator;
import com.vivo.space.fenlalin.autochecking.AsyncCheckHandler;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

public final class ProximitySensorCheck extends AsyncCheckHandler {
    @Override
    public final void runCheck(String key) {
        BaseApplication application = AppContext.getApplication();
        ParametersBundleCreator parametersBundleCreator = getPlayer();
        // Exceptions from construction or start are caught and logged.
        try {
            LogUtils.debug("SyvaTro", "proximitySensorTest");
            new SensorTester(application, key).startProximityTest(parametersBundleCreator);
        } catch (Exception unused) {
            LogUtils.debug("SyvaTro", "proximitySensorTest exception");
        }
    }
}
