/*
 * Supplies the cookie map that the base web-view client attaches for the cashier order page, and
 * adjusts crash and configuration handling. getBaseCookies gathers device identifiers, the account
 * token and open id from the user-info router service, font scaling, package and locale data and
 * the recommendation switches into one string map, passing most values through encodeUTF. The
 * identity getters of the base class all answer null or false, so account data reaches the page
 * only through that map. The user-info service is a static field that every constructor sets and
 * all instances share.
 */
package cashier;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.vivo.ic.webview.HtmlWebViewClient;
import com.vivo.unifiedpayment.cashier.order.CashierOrderDetailWebView;
import com.vivo.ic.space.Wave;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;
import garlarex.config.PersonalRecommendConfig;
import route.RouterHelper;
import util.AliasUtils;

import java.util.HashMap;
import java.util.Locale;

public final class CashierWebViewClient extends HtmlWebViewClient {
    /**
     * Static and overwritten by each new instance; getBaseCookies relies on a constructor having
     * set it before the first call.
     */
    private static UserInfoRouterService userInfoService;
    private Context context;

    public CashierWebViewClient(Context context, CashierOrderDetailWebView cashierOrderDetailWebView) {
        super(context, null, cashierOrderDetailWebView);
        this.context = context;
        userInfoService = (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
    }

    @Override
    protected final HashMap<String, String> getBaseCookies() {
        LogUtils.info("CommonWebViewClient", "getBaseCookies");
        String deviceIdentifier = SystemInfoUtils.getDeviceIdentifier(this.context);
        Context context = this.context;
        String phoneMarketName = SystemInfoUtils.getPhoneMarketName();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashMap<String, String> cookiesParams = new HashMap<>();
        cookiesParams.put("vvc_model", encodeUTF(phoneMarketName));
        cookiesParams.put("vvc_elapsedtime", encodeUTF(String.valueOf(elapsedRealtime)));
        // A null or "0" identifier is replaced by a fixed fallback literal, so the vvc_imei cookie
        // is always present.
        if (deviceIdentifier == null || "0".equals(deviceIdentifier)) {
            cookiesParams.put("vvc_imei", encodeUTF("012345678987654"));
        } else {
            cookiesParams.put("vvc_imei", encodeUTF(deviceIdentifier));
        }
        // The oaid, vaid and aaid cookies are added only from API level 29 upward; on older
        // releases the keys are absent rather than empty.
        if (Build.VERSION.SDK_INT >= 29) {
            cookiesParams.put("vvc_oaid", encodeUTF(SystemInfoUtils.getOaidCached()));
            cookiesParams.put("vvc_vaid", encodeUTF(SystemInfoUtils.getVaidIdentifier()));
            cookiesParams.put("vvc_aaid", encodeUTF(SystemInfoUtils.getAaidCached()));
        }
        cookiesParams.put("vvc_u", encodeUTF(SystemInfoUtils.getLegacyIdentifier()));
        cookiesParams.put("vvc_openid", encodeUTF(userInfoService.getOpenId()));
        cookiesParams.put("vvc_r", encodeUTF(userInfoService.getToken()));
        // vvc_s is computed from the map as filled up to this point, so order matters: entries put
        // after this line were not in the map when Wave.getValueForCookies ran.
        cookiesParams.put("vvc_s", Wave.getValueForCookies(context, cookiesParams));
        String maxFontScaleRatio = "";
        // Font ratios are added unencoded and only when a font model exists; without one each
        // string stays empty and its cookie is skipped.
        String appFontScaleRatio = getFontMultipleModel() != null ? String.valueOf(getFontMultipleModel().getAppFontScaleRatio()) : "";
        if (!TextUtils.isEmpty(appFontScaleRatio)) {
            cookiesParams.put("vvc_appFontScaleRatio", appFontScaleRatio);
        }
        if (getFontMultipleModel() != null) {
            maxFontScaleRatio = String.valueOf(getFontMultipleModel().getMaxFontScaleRatio());
        }
        if (!TextUtils.isEmpty(maxFontScaleRatio)) {
            cookiesParams.put("vvc_maxFontScaleRatio", maxFontScaleRatio);
        }
        String sysFontScaleRatio = getFontMultipleModel() != null ? String.valueOf(getFontMultipleModel().getSysFontScaleRatio()) : "";
        if (!TextUtils.isEmpty(sysFontScaleRatio)) {
            cookiesParams.put("vvc_sysFontScaleRatio", sysFontScaleRatio);
        }
        LogUtils.debug("CommonWebViewClient", "addBaseCookieParams    appFontScaleRatio = " + appFontScaleRatio + "   maxFontScaleRatio = " + maxFontScaleRatio + "   sysFontScaleRatio = " + sysFontScaleRatio);
        PackageInfo packageInfo2 = AppInfoUtils.getPackageInfo2();
        // vvc_n carries the same token value as vvc_r.
        cookiesParams.put("vvc_n", encodeUTF(userInfoService.getToken()));
        // vvc_app_version and vvc_ac both hold versionCode, while vvc_app_name below holds
        // versionName.
        cookiesParams.put("vvc_app_version", String.valueOf(packageInfo2.versionCode));
        cookiesParams.put("vvc_pn", encodeUTF(context.getPackageName()));
        // AliasUtils.putParams receives the SDK level, the release string, the key names vvc_an
        // and vvc_av, and the map to write into.
        AliasUtils.putParams(Build.VERSION.SDK_INT, "vvc_an", Build.VERSION.RELEASE, "vvc_av", cookiesParams);
        cookiesParams.put("vvc_ac", String.valueOf(packageInfo2.versionCode));
        cookiesParams.put("vvc_status", String.valueOf(userInfoService.isVip() ? 1 : 0));
        cookiesParams.put("vvc_locale", encodeUTF(Locale.getDefault().toString()));
        // vvc_cc, vvc_q, vvc_has and vvc_encode are fixed literals, not read from the device or
        // the account.
        cookiesParams.put("vvc_cc", encodeUTF("CN"));
        cookiesParams.put("vvc_app_name", encodeUTF(packageInfo2.versionName));
        cookiesParams.put("vvc_q", encodeUTF(""));
        cookiesParams.put("vvc_has", String.valueOf(0));
        cookiesParams.put("vvc_encode", encodeUTF("urlencode"));
        cookiesParams.put("vvc_signature", encodeUTF(AppInfoUtils.isNewKeyStore() ? "1" : "0"));
        PersonalRecommendConfig.getInstance();
        // The three personal-recommendation switches are sent as the strings true or false.
        cookiesParams.put("vvc_individual_info_switch", encodeUTF(String.valueOf(PersonalRecommendConfig.isPersonalRecommendInfoEnabled())));
        PersonalRecommendConfig.getInstance();
        cookiesParams.put("vvc_individual_prod_switch", encodeUTF(String.valueOf(PersonalRecommendConfig.isPersonalRecommendProductEnabled())));
        PersonalRecommendConfig.getInstance();
        cookiesParams.put("vvc_individual_service_switch", encodeUTF(String.valueOf(PersonalRecommendConfig.isPersonalRecommendServiceEnabled())));
        cookiesParams.put("deviceType", encodeUTF(SystemInfoUtils.getDeviceType()));
        cookiesParams.put("vvc_phoneName", encodeUTF(AppInfoUtils.getPhoneModel()));
        cookiesParams.put("vcc_machineCode", encodeUTF(SystemInfoUtils.getProductModel()));
        // vvc_SN is set only on tablets, so requests from other devices lack the key.
        if (SystemInfoUtils.isTabletDevice()) {
            cookiesParams.put("vvc_SN", encodeUTF(SystemInfoUtils.getVendorSerialNo()));
        }
        return cookiesParams;
    }

    @Override
    public final String getUserName() {
        return null;
    }

    @Override
    public final String getAaid() {
        return null;
    }

    @Override
    public final String getVaid() {
        return null;
    }

    @Override
    public final String getOaid() {
        return null;
    }

    @Override
    public final String getImei() {
        return null;
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final String getOpenId() {
        return null;
    }

    @Override
    public final String getUfsid() {
        return null;
    }

    @Override
    public final boolean isLogin() {
        return false;
    }

    /**
     * Returns null; the vvc_s value is produced inside getBaseCookies through Wave instead.
     */
    @Override
    public final String getValueForCookies(HashMap<String, String> map) {
        return null;
    }

    @Override
    public final void onConfigurationChanged() {
        // Configuration changes reach the base handler only when AppInfoUtils.isVivoPhone reports
        // true; otherwise this client ignores them.
        if (AppInfoUtils.isVivoPhone()) {
            super.onConfigurationChanged();
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        LogUtils.error("CommonWebViewClient", "onRenderProcessGone() webView native crash in system");
        LogUtils.info("CommonWebViewClient", "onRenderProcessGone()) view=" + webView + ", detail=" + renderProcessGoneDetail);
        // RenderProcessGoneDetail exists from API 26; below that level the base handler decides.
        if (Build.VERSION.SDK_INT < 26) {
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        // Detaches the inherited mCommonWebView from its parent, then destroys the webView
        // argument. Returning true tells the platform the app handled the renderer loss, so the
        // process is not killed. Any exception falls through to the base handler.
        if (webView != null) {
            try {
                ViewParent parent = this.mCommonWebView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.mCommonWebView);
                }
                webView.destroy();
                return true;
            } catch (Exception e) {
                LogUtils.errorWithThrowable("CommonWebViewClient", "Fail to destroy view", e);
            }
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }
}
