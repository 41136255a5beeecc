/*
 * Reports the device's location state to the page as {"locationStatus": n}, sent through the JS
 * callback named in str2. The value combines whether location services are enabled with whether
 * the fine-location permission is granted.
 */
package app.web.jsbridge;

import android.content.Context;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;
import app.location2.LocationAuthorityHelper;

import org.json.JSONObject;

final class LocationStatusCallBack implements CallBack {
    final HtmlWebView webView;

    LocationStatusCallBack(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        int i = 1;
        HtmlWebView htmlWebView = this.webView;
        Context context = htmlWebView.getContext();
        JSONObject jSONObject = new JSONObject();
        boolean zIsLocationServiceEnabled = LocationAuthorityHelper.isLocationServiceEnabled(context);
        boolean zHasFineLocationPermission = LocationAuthorityHelper.hasFineLocationPermission(context);
        // The status is 1 when the location service is off, and the permission result is then
        // ignored. It is 0 when the service is on and the permission is granted, and 2 when it is
        // on without it. For example, service on with permission denied gives 2.
        if (zIsLocationServiceEnabled) {
            i = zHasFineLocationPermission ? 0 : 2;
        }
        // Only put and callJs are inside the try. The two LocationAuthorityHelper checks above run
        // outside it.
        try {
            jSONObject.put("locationStatus", i);
            htmlWebView.callJs(str2, null, jSONObject.toString());
        } catch (Exception e) {
        }
    }
}
