/*
 * Sends one tracking record through CtsNetService.trackSave unless a cached verify switch is on.
 * The record is a map holding the app code, the user open id, the push id, the track type and
 * content, a fixed source, the app version and a date-plus-time string. The request runs on the IO
 * scheduler and is observed on the main scheduler, where every callback only logs. Any exception
 * while building or subscribing is caught and logged, so callers never see it.
 */
package cts;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.apiservice.CtsNetService;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.utils.PeopleClientIdUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import account2.UserInfoManager;
import app.util7.DateUtils2;
import logging.ExceptionLogger;
import ioscheduler.IoScheduler;
import mainthread.MainScheduler;
import network.retrofit.RetrofitClients;

/**
 * cts测试埋点处理类
 */
public final class CtsUserTraceMonitor {
    /**
     * 上报埋点
     * @param trackType 埋点类型
     * @param requestContent 对应需要记录的内容
     */
    public static void reportTrace(int trackType, String requestContent) {
        try {
            // When the cached flag is true, nothing is sent at all; when it is unset, the flag
            // reads false.
            boolean result = CachePreferences.getInstance().getBoolean("space_cc_temp_verify_switch", false);
            if (result) {
                LogUtils.debug("CtsUserTraceMonitor", "space_cc_temp_verify_switch: is true");
                return;
            }
            LogUtils.debug("CtsUserTraceMonitor", "reportCtsUserTrace: " + trackType + ", " + requestContent);
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", CtsConfig.INSTANCE.config.getAppCode());
            map.put("userId", UserInfoManager.getInstance().getOpenId());
            map.put("pushId", PeopleClientIdUtil.getPeopleClientId());
            map.put("trackType", trackType);
            map.put("requestContent", requestContent);
            // The source field is always 1 from this method.
            map.put("source", 1);
            map.put("version", AppInfoUtils.getVersionCode());
            StringBuilder trackTime = new StringBuilder();
            Date date = new Date(System.currentTimeMillis());
            // A new formatter is made on each call and uses the device's default time zone and
            // locale.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String day;
            try {
                day = format.format(date);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("DateUtils", "formatDate ex", e);
                // If formatting fails, the date part is empty and trackTime is a single space
                // followed by the time.
                day = "";
            }
            trackTime.append(day);
            trackTime.append(" ");
            trackTime.append(DateUtils2.formatHourMinuteSeconds(System.currentTimeMillis()));
            map.put("trackTime", trackTime.toString());
            // The Disposable received in onSubscribe is only logged and not kept.
            RetrofitClients.custRetrofit.create(CtsNetService.class).trackSave(map)
                    .subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get())
                    .subscribe(new Observer<Object>() {

                        @Override
                        public final void onComplete() {
                            LogUtils.debug("CtsUserTraceMonitor", "onComplete()");

                        }

                        @Override
                        public final void onError(Throwable e) {
                            LogUtils.debug("CtsUserTraceMonitor", "onError: " + e.getMessage());
                        }

                        @Override
                        public final void onNext(Object o) {
                            LogUtils.debug("CtsUserTraceMonitor", "onNext: ");
                        }

                        @Override
                        public final void onSubscribe(Disposable d) {
                            LogUtils.debug("CtsUserTraceMonitor", "onSubscribe: ");
                        }
                    });

        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("ex:"), "CtsUserTraceMonitor");
        }

    }
}
