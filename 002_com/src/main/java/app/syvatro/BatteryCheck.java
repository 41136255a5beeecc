/*
 * Posts the battery result for the given key as healthy unless the detected battery health code is
 * 1, 3, 5 or 6.
 */
package app.syvatro;

import com.vivo.playersdk.player.custom.ParametersBundleCreator;
import com.vivo.space.fenlalin.autochecking.AsyncCheckHandler;
import com.vivo.space.hardwaredetect.hardware.BatteryDetect;

public final class BatteryCheck extends AsyncCheckHandler {
    @Override
    public final void runCheck(String key) {
        boolean healthy;
        ParametersBundleCreator parametersBundleCreator = getPlayer();
        int health = BatteryDetect.batteryHealth;
        // Every other code, including ones not listed here, counts as healthy.
        if (health == 1 || health == 3 || health == 5 || health == 6) {
            healthy = false;
        } else {
            healthy = true;
        }
        parametersBundleCreator.getClass();
        ParametersBundleCreator.postCheckEvent(key, healthy);
    }
}
