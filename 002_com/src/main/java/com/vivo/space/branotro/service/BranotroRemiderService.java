/*
 * Works out which reminder phase of a service period to notify the user about and shows it through
 * BranotroManager. Each start command reads a type from its intent, then either computes the phase
 * locally from the time since a stored start time or asks a server for it, and stops the service
 * once that phase is handled. serviceType is kept between calls so that a verified login event can
 * repeat the server query. onCreate and onDestroy pair the EventBus registration, and onDestroy
 * also cancels any pending request.
 */
package com.vivo.space.branotro.service;

import android.content.Intent;
import android.os.Build;
import android.support.v4.media.c_2;
import android.support.v4.media.e_2;
import android.text.TextUtils;

import androidx.collection.f_2;
import androidx.fragment.app.z_2;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.service.BaseService;
import com.vivo.space.branotro.utils.BranotroBootManager;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.lib.utils.LogUtils;

import commonutil.DateFormats;

import app.device.SystemInfoUtils;


import java.util.Date;
import java.util.HashMap;

import net.CtsRequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.obveto.NetConnectTask;
import app.obveto.PassthroughProcessor;
import branotro.home.PhaseInfoParser;


import model.LoginEventModel;
import app.device.DeviceIdProvider;

public class BranotroRemiderService extends BaseService {

    /**
     * Set to this in onCreate, which Android runs before onStartCommand, so it is ready when the
     * request parameters are built and signed.
     */
    private BranotroRemiderService context;
    private BranotroManager branotroManager;
    /**
     * Holds the type from the latest intent, which is 1 when the extra is missing; onMessageEvent
     * reads it to decide whether to query again.
     */
    private int serviceType = 0;//0未知，1网络请求，4本地处理；

    /**
     * The latest server query; onDestroy cancels it.
     */
    private NetConnectTask requestTask;

    /**
     * The first argument is true when the query was cancelled; the last is the phase PhaseInfoParser
     * read from the response (only for a successful response, otherwise null).
     */
    private final NetConnectTask.ResultListener<Object> connectCallback = new NetConnectTask.ResultListener<Object>() {
        @Override
        public void onResult(boolean isCancel, String data, int code, Object result) {
            androidx.viewpager.widget.a_2.d("onConnectFinish() isCancel=", "BranotroRemiderService", isCancel);
            if (isCancel) {
                LogUtils.debug("BranotroRemiderService", "onConnectFinish  isCancel");
            } else if (result instanceof Integer) {
                int phase = (Integer) result;
                z_2.b(phase, "phaseInfo: ", "BranotroRemiderService");
                // A phase of -1 means there is nothing to show, so the service stops without
                // calling startNotice; the return keeps stopSelf from running a second time.
                if (phase == -1) {
                    releaseService(BranotroRemiderService.this);
                    return;
                }
                //提示到预期阶段
                LogUtils.debug("BranotroRemiderService", "onConnectFinish notice");
                branotroManager.startNotice(phase);
            }
            // A cancelled query and a result that is not an Integer also end the service here.
            releaseService(BranotroRemiderService.this);
        }
    };

    private void releaseService(BranotroRemiderService context) {
        context.stopSelf();
    }

    private void handleIntent2(Intent intent) {
        LogUtils.debug("BranotroRemiderService", "handle() ");
        if (intent != null) {
            LogUtils.debug("BranotroRemiderService", "handle intent != null");
            serviceType = intent.getIntExtra("com.vivo.space.ikey.EW_SERVICE_TYPE", 1);
            c_2.c(new StringBuilder("handle() mType="), serviceType, "BranotroRemiderService");
            boolean z = false;
            // Below API 30 with no IMEI, a passing version check binds the remote service and
            // returns, so no phase work runs and the service is not stopped; if the check fails,
            // the type-based work below still runs.
            if (Build.VERSION.SDK_INT < 30 && TextUtils.isEmpty(DeviceIdProvider.getImei(this))) {
                boolean canBind = BranotroManager.isBranotroVersionOk();
                if (canBind) {
                    LogUtils.debug("BranotroRemiderService", "handle bindBranoTroAIDL");
                    branotroManager.bindRemoteService(false);
                    z = true;
                }
                if (z) {
                    return;
                }
            }
            if (serviceType == 4) {
                LogUtils.debug("BranotroRemiderService", "ewRemindNoticeLocal");
                BranotroBootManager.getInstance();
                long currentTime = System.currentTimeMillis();
                // A start time that was never stored reads as 0, which makes the duration the
                // whole current epoch time and puts it in phase 4.
                long startTime = BranotroPreferences.getInstance().getLong("com.vivo.space.ikey.BRANOTRO_SERVICE_START_TIME", 0L);
                long duration = currentTime - startTime;
                LogUtils.debug("BranotroBootManager",
                        androidx.appcompat.graphics.drawable.a_2.b(currentTime, "getDurationTime currentTime = ",
                        "   startTime = ").append(startTime).append("  duration = ").append(duration).toString());
                // 按服务开始后的时长划分阶段：2天内为1，5天内为2，30天内为3，其余为4；时长为负为-1
                int servicePhase = 1;
                // Example: 3 days is 259200000 ms, which is between 172800000 and 432000000, so
                // the phase is 2; exactly 2 days also gives 2, and a start time later than now
                // gives -1.
                if (duration >= 0L) {
                    if (duration >= 172800000L) {
                        if (duration <= 432000000L) {
                            servicePhase = 2;
                        } else if (duration <= 2592000000L) {
                            servicePhase = 3;
                        } else {
                            servicePhase = 4;
                        }
                    }
                } else {
                    servicePhase = -1;
                }
                int curPhase = BranotroPreferences.getInstance().getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0);
                LogUtils.debug("BranotroBootManager", f_2.c(servicePhase, curPhase, "getPhaseInfo  servicePhase = ", "  curPhase = ", " "));
                int phaseInfo = -1;
                // When the dialog may be shown, the computed phase is used even if it was reached
                // before; otherwise only a phase later than the stored one counts, so servicePhase
                // 3 with curPhase 3 leaves phaseInfo at -1.
                if (BranotroManager.getInstance().canShowNoticeDialog()) {
                    LogUtils.debug("BranotroBootManager", "getPhaseInfo canShowDeskDialog");
                    phaseInfo = servicePhase;
                } else if (servicePhase > curPhase) {
                    phaseInfo = servicePhase;
                }
                z_2.b(phaseInfo, "ewRemindNoticeLocal   phaseInfo = ", "BranotroRemiderService");
                if(phaseInfo>0){
                    branotroManager.startNotice(phaseInfo);
                }
                // Local handling always ends the service, whether or not a notice was started.
                this.stopSelf();
            } else if (serviceType == 1) {
                queryInfoFromServer2();
            }
        }
    }

    private void queryInfoFromServer2() {
        LogUtils.debug("BranotroRemiderService", "queryInfoFromServer()");

        HashMap<String, String> reportParams = CtsRequestParams.getCommonParams(context);
        String sysver = SystemInfoUtils.getSystemProperty("ro.build.version.bbk", "");
        reportParams.put("sysver", sysver);
        reportParams.put("curTime", DateFormats.DATE_TIME_FORMAT.format(new Date()));

        String originUrl = "https://device.example/warranty/maodun/v3/info/query/activateRemind";
        String url = CtsRequestParams.appendParams(originUrl, reportParams);
        // The signature is computed over the URL with all of its parameters, so it has to be
        // appended last.
        url = e_2.c(url, "&s=").append(Wave.getValueForGetRequest(context, url)).toString();

        // An older task that is not busy is cancelled; a busy one is not cancelled here and is
        // only replaced in the field.
        if (requestTask != null && !requestTask.isBusy()) {
            requestTask.cancel();
        }

        // PhaseInfoParser turns the response into the Integer phase that connectCallback receives.
        requestTask = new NetConnectTask(this, connectCallback, new PhaseInfoParser(), url, null);
        // The URL is already complete and signed, so nothing more is appended to it.
        requestTask.setParser(new PassthroughProcessor());
        requestTask.execute();
    }

    @Override
    public final void handleIntent3(Intent intent) {
        handleIntent2(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        context = this;
        branotroManager = BranotroManager.getInstance();
        // Needed for onMessageEvent to receive login events; onDestroy unregisters it again.
        EventBus.getDefault().register(this);
    }


    @Override
    public final void onDestroy() {
        LogUtils.debug("BranotroRemiderService", "BranotroRemiderService onDestroy");
        super.onDestroy();
        if (requestTask != null) {
            requestTask.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventModel event) {
        // Only a login whose verify flag is set triggers a new query, and only when the latest
        // intent asked for a server query.
        if (event.getVertifyCode()) {
            if (serviceType == 1) {
                queryInfoFromServer2();
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent2(intent);
        // With START_NOT_STICKY the system does not restart the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }
}
