/*
 * Posts true or false under the given key for whether location can be used. Location mode off, an
 * unreadable mode setting, a missing LocationManager or any exception all leave the result true.
 */
package app.syvatro;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.playersdk.player.custom.ParametersBundleCreator;
import com.vivo.space.fenlalin.autochecking.AsyncCheckHandler;
import com.vivo.space.lib.utils.LogUtils;

public final class LocationCheck extends AsyncCheckHandler {
    @Override
    public final void runCheck(String key) {
        ParametersBundleCreator parametersBundleCreator = getPlayer();
        Context context = AppContext.getApplication();
        boolean enabled = true;
        // Only fails when the location mode is on but neither provider is enabled
        checkProviders:
        {
            // The outer catch swallows any other failure from the system lookups. Because the
            // assignment comes after both provider calls, the result stays true.
            try {
                try {
                    // A location_mode of 0 means location is turned off. The labelled break then
                    // skips the provider check and keeps enabled true.
                    if (Settings.Secure.getInt(context.getContentResolver(), "location_mode") == 0) {
                        break checkProviders;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    LogUtils.errorWithThrowable("SyvaTro", "ex=", e);
                    break checkProviders;
                }
                LocationManager locationManager = (LocationManager) context.getSystemService("location");
                if (locationManager != null && !locationManager.isProviderEnabled("gps")
                        && !locationManager.isProviderEnabled("network")) {
                    enabled = false;
                }
            } catch (Exception unused) {
            }
        }
        parametersBundleCreator.getClass();
        ParametersBundleCreator.postCheckEvent(key, enabled);
    }
}
