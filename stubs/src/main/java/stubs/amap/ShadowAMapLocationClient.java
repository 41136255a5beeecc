package stubs.amap;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the map SDK's location client, which locates through the vendor's hosts: the fix
 * is the phone's last known location, and its address is the stand-in server's nearest place (the
 * shop area's place search around the point). A fix comes once per start, on the main thread, as
 * the SDK's listener gets it; without a known location the listener hears an error. A Robolectric
 * shadow: the app's tests and the README's start install it.
 */
@Implements(className = "com.amap.api.location.AMapLocationClient")
public class ShadowAMapLocationClient {
    private Context context;
    private AMapLocationListener listener;
    private boolean started;

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected void onDestroy() {
        started = false;
    }

    @Implementation
    protected void startLocation() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location known = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
            fix.setErrorCode(12);
            try {
                if (known != null) {
                    fix = locate(known);
                }
            } catch (Exception e) {
                fix.setErrorCode(4);
            }
            AMapLocation found = fix;
            main.post(() -> {
                if (listener != null && started) {
                    listener.onLocationChanged(found);
                }
            });
        }).start();
    }

    private static AMapLocation locate(Location known) throws Exception {
        AMapLocation fix = new AMapLocation(known);
        String url = "https://shop.example/stand-in/map/poi?keywords=&lat=" + known.getLatitude()
                + "&lng=" + known.getLongitude() + "&radius=5000";
        JsonArray pois;
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            pois = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("pois");
        }
        if (pois.size() > 0) {
            JsonObject place = pois.get(0).getAsJsonObject();
            fix.setProvince(place.get("province").getAsString());
            fix.setCity(place.get("city").getAsString());
            fix.setDistrict(place.get("area").getAsString());
            fix.setAddress(place.get("address").getAsString());
        }
        fix.setErrorCode(0);
        return fix;
    }
}
