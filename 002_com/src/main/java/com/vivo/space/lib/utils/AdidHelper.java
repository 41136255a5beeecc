/*
 * Collects the device's advertising identifier (OAID) and passes it on for ad attribution.
 * initOaid stores an OaidCallbackArgs holding this helper and the given id on the shared
 * OaidListener singleton. It then asks either MdidSdkHelper or OutPushManager for the OAID,
 * depending on the device's manufacturer and brand. sendOaidToService and getAdidService let other
 * code post results through the Retrofit service built when the helper is created. reportAdvData
 * sends the identifiers as a basic-function report.
 */
package com.vivo.space.lib.utils;

import android.content.ContextWrapper;
import android.os.Build;

import app.obveto.ObveToClients;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.vivo.space.outpush.OutPushManager;

import push.OaidCallback;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdidHelper {

    /**
     * Each helper builds its own Retrofit service once, with Gson for bodies and RxJava2 call
     * adapters, so the service's methods can return Rx types.
     */
    private final AdidKotlinService adidService = androidx.collection.e_2.b("https://ads.example/")
            .client(ObveToClients.newClientWithConnectInterceptor())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(AdidKotlinService.class);

    public static final void reportAdvData(AdidHelper adidHelper, String oaid, String imei, String imei2, String openId) {
        // Any exception while building or sending the report is caught and only logged, so callers
        // never see it.
        try {
            BasicFunctionReportParams params = new BasicFunctionReportParams("out", "adv_info");
            params.setExceptionCode("0");
            params.setExceptionId(oaid);
            params.setExtraMessage("null");
            params.setExtraMessageTwo(openId);
            params.setExtraMessageThree(imei);
            params.setExtraMessageFour(imei2);
            BaseReporter.reportBasicFunctionData(params);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("", "reportAdvData error = ", e);
        }

    }

    public final void initOaid(ContextWrapper context, String adId) {
        OaidListener listener = OaidListener.INSTANCE;
        // Set before InitSdk is called, so the listener already holds this helper and adId when it
        // receives a result.
        OaidListener.setCallback(new OaidCallbackArgs(this, adId));
        // Devices whose manufacturer or brand equals one of the listed names (ignoring case), or
        // that isHonor reports, skip the MDID SDK and ask OutPushManager instead.
        if (!"REALME".equalsIgnoreCase(Build.MANUFACTURER)
                && !"REALME".equalsIgnoreCase(Build.BRAND)
                && !AppInfoUtils.isHonor()
                && !"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && !"HUAWEI".equalsIgnoreCase(Build.BRAND)) {
            // The integer status from InitSdk is only logged; the OAID itself reaches the code
            // through the listener passed here.
            int result = MdidSdkHelper.InitSdk(context, true, listener);
            androidx.constraintlayout.widget.b_2.b(result, "return value: ", "OcpxUtil");
        } else {
            OutPushManager outPushManager = OutPushManager.INSTANCE;
            // The out-push manager hands no OAID back through this callback.
            OaidCallback callback = new OaidCallback() {
            };

            outPushManager.getOaid(context, callback);
        }
    }

    /**
     * Sends the OAID, with the openId when there is one, to the ad attribution service.
     */
    public final void sendOaidToService(String oaid, String openId) {
        // This helper is passed along, and the static getAdidService exposes its Retrofit service
        // to code that holds only the helper.
        OcpxUtilSendOaidToServiceKt.launchSendOaidToService(this, oaid, openId);
    }

    public static final AdidKotlinService getAdidService(AdidHelper adidHelper) {
        return adidHelper.adidService;
    }
}
