/*
 * Fetches the current agreement versions from the server into settings, and reports whether an
 * agreement was accepted as analytics events. One lazily created instance owns a parameter map
 * whose device, locale and account fields are filled in its constructor. Each report call writes
 * version, agree and type into that same map and then sends it twice, once as a default event and
 * once as an immediate event. queryAgreementVersions starts two independent server requests and
 * keeps their subscriptions in disposables until clearDisposables disposes them.
 */
package com.vivo.space.utils;

import android.text.TextUtils;

import com.vivo.space.forum.activity.fragment.AskHandler;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.network.RecommendService;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import account2.UserInfoManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.device.SystemInfoUtils;
import app.retrofit.EdenRetrofitFactory;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.service2.AppSceneRequest;
import app.service2.PolicyResponse;
import io.reactivex.schedulers.Schedulers;
import app.stats.VivoDataReportUtils;

public final class AgreementVersionManager {
    /**
     * Chosen once when the class loads: "10807" on a tablet, "10806" otherwise; reportAgreement
     * sends it as the event type.
     */
    private static final String agreementTypeCode = SystemInfoUtils.isTabletDevice() ? "10807" : "10806";

    /**
     * Built on the first getInstance call, so the open id, locale and timestamp read by the
     * constructor stay fixed for this instance's life.
     */
    private static ResettableLazy<AgreementVersionManager> instance = new ResettableLazy<AgreementVersionManager>() {
        @Override
        protected AgreementVersionManager create() {
            return new AgreementVersionManager();
        }
    };

    public static AgreementVersionManager getInstance() {
        return instance.get();
    }

    /**
     * One map reused by every report: version, agree and type from an earlier call stay in it
     * until the next call overwrites them.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Holds both query subscriptions so clearDisposables can cancel requests that are still
     * running.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    private AgreementVersionManager() {
        params.put("pkg",  AppInfoUtils.getPackageInfo2().packageName);
        // Taken once here, so every later event carries the construction time, not the time of the
        // report.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // false asks for the standard-time short name, so the daylight-saving name is never used,
        // even in summer.
        params.put("timezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("country", Locale.getDefault().getCountry());
        // openid and account carry the same open id, read once at construction.
        params.put("account", UserInfoManager.getInstance().getOpenId());
        params.put("state", "1");
    }

    private void reportEvent(String agree, String type) {
        // When browse style is enabled nothing is sent, but the version the caller already put
        // into params stays in the map.
        if (!LibPreferences.getInstance().isBrowseStyleEnabled()) {
            params.put("agree", agree);
            params.put("type", type);
            VivoDataReportUtils.reportDefaultEvent(params);
            // The same map is sent again under this fixed event id, so each report produces two
            // events.
            VivoDataReportUtils.reportImmediateEvent("00001|225", params);
        }
    }

    /**
     * Disposing only a non-empty composite keeps an empty one usable; once it is disposed, RxJava
     * disposes anything added to it afterwards at once.
     */
    public void clearDisposables() {
        CompositeDisposable composite = disposables;
        if (composite.size() != 0) {
            composite.dispose();
        }
    }


    /**
     * Example: on a phone, reportAgreement("2", true) sends version=2, agree=1, type=10806.
     */
    public void reportAgreement(String version, boolean agree) {
        params.put("version", version);
        reportEvent(agree ? "1" : "0", agreementTypeCode);
    }

    /**
     * Same flow, with the fixed type "10880" in place of the device-dependent code.
     */
    public void reportPrivacyAgreement(String version, boolean agree) {
        params.put("version", version);
        reportEvent(agree ? "1" : "0", "10880");
    }

    public void queryAgreementVersions() {
        RecommendService recommendService = EdenRetrofitFactory.createDefault().create(RecommendService.class);
        String scene = SystemInfoUtils.isTabletDevice() ? "Jvd7Ladz" : "vBbjij63";
        // The request runs on the IO scheduler and its result or error arrives on the main thread.
        // On success the version is stored under the private-version key before AskHandler
        // receives the response.
        Disposable agreementDisposable = recommendService.queryAgreementVersion(new AppSceneRequest(scene)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    saveVersion(response, "com.vivo.space.spkey.PRIVATE_VERSION");
                    // Reports the version just stored, as the failure path reports the one stored before.
                    new AskHandler(this, 1).accept(response);
                }, new AskHandler(this, 1));

        // Second, independent request: its version goes under the user-version key, and a failure
        // is only logged, leaving the stored value unchanged.
        Disposable linkDisposable = recommendService.queryAgreementVersion(new AppSceneRequest("6gR4aFj0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> saveVersion(response, "com.vivo.space.spkey.USER_VERSION"),
                        throwable -> LogUtils.e("AgreementVersionManager", "query user agreement version failed", throwable));
        disposables.add(agreementDisposable);
        disposables.add(linkDisposable);
    }

    /**
     * Keeps the version the server returned under key; a response without one leaves the stored
     * version as it was.
     */
    private static void saveVersion(PolicyResponse response, String key) {
        // A null at any step of the response chain leaves the stored value untouched.
        if (response == null || response.getData() == null || response.getData().getPpmsApiSdkParams() == null) {
            return;
        }
        String version = response.getData().getPpmsApiSdkParams().getPolicyVersion();
        // A null or empty version is skipped too, so an existing value is never replaced with a
        // blank one.
        if (!TextUtils.isEmpty(version)) {
            SettingPreferences.getInstance().putString(key, version);
        }
    }
}
