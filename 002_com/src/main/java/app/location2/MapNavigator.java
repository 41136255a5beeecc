/*
 * Launches navigation to a destination in Amap. jumpToMapWithCoords picks walking mode for
 * distances in (0, 1000] and can convert the destination from BD-09 to GCJ-02. It fills a missing
 * user position from cached preferences and converts that position from GPS to Amap coordinates.
 * It then tries the installed Amap app through an androidamap route URI. If the app is absent or
 * the launch fails, it opens an Amap web URI: a route when the user position is known, otherwise a
 * marker. Failed conversions are logged and leave their input values unchanged.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.vivo.space.component.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

public final class MapNavigator {

    public static void jumpToMap(Context context, String lng, String lat, String string, float distance, boolean isConvert) {
        // Empty user coordinates make the cached position be used.
        jumpToMapWithCoords(context, lng, lat, string, distance, isConvert, "", "");
    }

    public static void jumpToMapWithCoords(Context context, String lng, String lat, String string, float distance, boolean isConvert, String userLng, String userLat) {
        String mode = "car";
        // For example, 800 gives walking mode and route type 2. A distance of 0 or 1500 keeps car
        // mode and type 0.
        boolean dr = distance > 0.0f && distance <= 1000.0f;
        if (dr) {
            mode = "walk";
        }
        if (isConvert) {
            // Convert BD-09 coordinates to GCJ-02
            try {
                double v = Double.parseDouble(lng) - 0.0065;
                double v1 = Double.parseDouble(lat) - 0.006;
                double v2 = Math.sqrt(v1 * v1 + v * v) - Math.sin(v1 * 52.35987755982988) * 2.0E-5;
                double v3 = Math.atan2(v1, v) - Math.cos(v * 52.35987755982988) * 3.0E-6;
                String v7 = String.valueOf(Math.cos(v3) * v2);
                lat = String.valueOf(Math.sin(v3) * v2);
                lng = v7;
            } catch (NumberFormatException v0) {
                LogUtils.errorWithThrowable("LocationMapSkipHelper", "ex=", v0);
            }
        }
        if (TextUtils.isEmpty(userLat)) {
            // Each coordinate falls back to the cached value separately, and the conversion runs
            // only if both end up non-empty.
            userLat = CachePreferences.getInstance().getString("com.vivo.space.spkey.USER_CURRENT_LATITUDE", "");
        }
        if (TextUtils.isEmpty(userLng)) {
            userLng = CachePreferences.getInstance().getString("com.vivo.space.spkey.USER_CURRENT_LONGITUDE", "");
        }
        if (!TextUtils.isEmpty(userLat) && !TextUtils.isEmpty(userLng)) {
            Double lat1;
            Double lng1;
            lat1 = new Double(userLat);
            lng1 = new Double(userLng);
            // Convert the user's GPS position to Amap coordinates
            try {
                DPoint aPoint = new DPoint(lat1, lng1);
                CoordinateConverter converter = new CoordinateConverter(context);
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(aPoint);
                DPoint dPoint = converter.convert();
                // Uses Locale.ROOT with six decimals so the decimal separator is always '.'
                // whatever the device locale. If conversion throws, the unconverted strings are
                // kept.
                userLat = String.format(Locale.ROOT, "%.6f", dPoint.getLatitude());
                userLng = String.format(Locale.ROOT, "%.6f", dPoint.getLongitude());
                LogUtils.debug("LocationMapSkipHelper", " jumpToMap change to gaoDe");
            } catch (final Exception e) {
                LogUtils.errorWithThrowable("LocationMapSkipHelper", "jumpToMap change to gaoDe", e);
            }
        }
        // -1 means Amap is not installed. getPackageInfo throws when the package is missing, and
        // that is caught here.
        int currCode = -1;
        try {
            final PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
            if (packageInfo != null) {
                currCode = packageInfo.versionCode;
            }
        } catch (Exception e3) {
            LogUtils.errorWithThrowable("LocationMapSkipHelper", "ex=", e3);
        }
        androidx.constraintlayout.widget.b_2.b(currCode, "pkgName = com.autonavi.minimapcurCode = ",
                "LocationMapSkipHelper");
        if (currCode != -1) {
            String pkg = context.getPackageName();
            String str = context.getString(R.string.space_component_my_place);
            int type = 0;
            if (dr) {
                type = 2;
            }
            // slat/slon take the user position and dlat/dlon the destination, latitude first; t
            // carries the type 0 or 2 chosen above.
            String uriString = "androidamap://route?sourceApplication=%1$s&slat=%2$s&slon=%3$s&sname=%4$s&dlat=%5$s&dlon=%6$s&dname=%7$s&dev=0&m=0&t=%8$s";
            Object[] objArr = new Object[8];
            int i = 0;
            objArr[i] = pkg;
            objArr[1] = userLat;
            objArr[2] = userLng;
            objArr[3] = str;
            objArr[4] = lat;
            objArr[5] = lng;
            objArr[6] = string;
            objArr[7] = String.valueOf(type);

            uriString = String.format(uriString, objArr);
            try {
                final Intent intent = Intent.parseUri(uriString, 0);
                intent.addCategory("android.intent.category.BROWSABLE");
                // Clears any selector or component set by the parsed URI, so the intent resolves
                // only by its data and BROWSABLE category.
                intent.setSelector(null);
                intent.setComponent(null);
                if (context instanceof Activity) {
                    ((Activity) context).startActivityIfNeeded(intent, -1);
                } else {
                    context.startActivity(intent);
                }
                // Success returns here and skips the web fallback; a launch failure falls through
                // to it.
                return;
            } catch (Exception e2) {
                LogUtils.errorWithThrowable("LocationMapSkipHelper", "jumpToMap  open gaoDe ex=", e2);
            }
        }
        try {
            Uri uri = null;
            if (!TextUtils.isEmpty(userLat) && !TextUtils.isEmpty(userLng)) {
                LogUtils.error("LocationMapSkipHelper", "jumpToMap  open gaoDe userLatitude  userLongitude not null");
                // The web URIs put longitude before latitude, unlike the app URI above.
                final String uriString2 = "https://uri.amap.com/navigation?from=%1$s,%2$s&to=%3$s,%4$s&mode=%5$s";
                uri = Uri.parse(String.format(uriString2, userLng, userLat, lng, lat, mode));
            } else {
                LogUtils.error("LocationMapSkipHelper", "jumpToMap  open gaoDe userLatitude  userLongitude null");
                final String uriString2 = "https://uri.amap.com/marker?position=%1$s,%2$s&coordinate=gaode&callnative=0";
                uri = Uri.parse(String.format(uriString2, lng, lat));
            }
            // A plain VIEW intent, left to whichever installed app handles the https URI.
            final Intent intent2 = new Intent("android.intent.action.VIEW", uri);
            intent2.setSelector(null);
            intent2.setComponent(null);
            context.startActivity(intent2);
        } catch (Exception e4) {
            LogUtils.errorWithThrowable("LocationMapSkipHelper", "jumpToMap  parse  ex=", e4);
        }
    }
}
