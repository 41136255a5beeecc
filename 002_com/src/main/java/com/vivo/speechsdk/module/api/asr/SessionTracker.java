/*
 * Keeps one process-wide record of how far a speech session got and how long connecting took, then
 * uploads it once through the "Tracker" service. Callers report progress with track. STEP_0_START
 * begins a record, the span from EVENT_START_CONNECT to STEP_5_CONNECTED is timed, and
 * STEP_9_CALLBACK submits the record. error submits early with the first nonzero code. All public
 * methods synchronize on the singleton, and the record's submitted flag allows at most one upload
 * per record.
 */
package com.vivo.speechsdk.module.api.asr;

import android.os.SystemClock;

import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.module.api.net.INetFactory;
import com.vivo.speechsdk.module.api.net.INetworkState;
import com.vivo.speechsdk.module.api.tracker.IDataTracker;

import java.util.HashMap;

public class SessionTracker {

    /**
     * Not a step: it marks the start of connecting and only records the time, leaving mStep
     * unchanged.
     */
    public static final int EVENT_START_CONNECT = 1000;

    /**
     * 初始化成功
     */
    public static final int STEP_0_START = 0;
    /**
     * 设置参数成功
     */
    public static final int STEP_1_PARAMS = 1;
    /**
     * 开启录音成功
     */
    public static final int STEP_2_RECORD = 2;
    /**
     * VAD检测开始
     */
    public static final int STEP_3_VAD_START = 3;
    /**
     * 服务端VAD检测后
     */
    public static final int STEP_4_VAD_CHECK = 4;
    /**
     * 建立连接成功
     */
    public static final int STEP_5_CONNECTED = 5;
    /**
     * 开始发送数据
     */
    public static final int STEP_6_SEND = 6;
    public static final int STEP_7_SERVER = 7;
    /**
     * 接收数据成功
     */
    public static final int STEP_8_RECEIVE = 8;
    /**
     * 回调结果成功
     */
    public static final int STEP_9_CALLBACK = 9;

    /**
     * Inclusive range; the first error inside it forces the reported step to STEP_4_VAD_CHECK.
     */
    private static final int ERROR_CODE_RANGE_START = 15000;
    private static final int ERROR_CODE_RANGE_END = 15999;

    private static SessionTracker instance;

    /**
     * Read once when the singleton is built; when true, submit still marks the record submitted
     * but uploads nothing.
     */
    private boolean debugMode = false;
    /**
     * Current session record; it is null until the first STEP_0_START, so every other call is
     * ignored before then.
     */
    private TrackerInfo trackerInfo;

    private SessionTracker() {
        SpeechContext context = ModuleManager.getInstance().getSpeechContext();
        debugMode = context != null && context.isDebug();
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 报错信息上传
     */
    public synchronized void error(int errorCode) {
        // Only the first nonzero code of a record is kept and submitted. For example, error(15001)
        // then error(20) reports 15001 with step 4, and the second call does nothing because
        // mErrorCode is already set.
        if (trackerInfo == null || errorCode == 0) {
            return;
        }
        if(trackerInfo.mErrorCode == 0) {
            if(errorCode >= ERROR_CODE_RANGE_START && errorCode <= ERROR_CODE_RANGE_END) {
                trackerInfo.mStep = STEP_4_VAD_CHECK;
            }
            trackerInfo.mErrorCode = errorCode;
            submit();
        }
    }

    /**
     * 提交全链路耗时记录
     */
    public synchronized void submit() {
        if (trackerInfo == null) {
            return;
        }
        if (trackerInfo.mSubmitted) {
            return;
        } else {
            // The flag is set before the services are looked up, so a record that found no
            // tracker, or ran in debug mode, is never uploaded later either.
            trackerInfo.mSubmitted = true;
        }
        IDataTracker tracker = (IDataTracker) ModuleManager.getInstance().getService("Tracker", null);
        INetFactory netFactory = (INetFactory) ModuleManager.getInstance().getFactory("Net");
        INetworkState networkState = netFactory != null ? netFactory.createNetworkState() : null;
        if(tracker != null && !debugMode) {
            HashMap<String, String> map = new HashMap<>();
            map.put("step", String.valueOf(trackerInfo.mStep));
            map.put("dur", String.valueOf(trackerInfo.mDur));
            map.put("reuse", String.valueOf(trackerInfo.mReuse));
            // Without a network factory, the net field falls back to 6.
            map.put("net", String.valueOf(networkState == null ? 6 : networkState.getNetWorkClass()));
            map.put("errcode", String.valueOf(trackerInfo.mErrorCode));
            tracker.upload(10, map);
        }

    }

    /**
     * 追踪流程，有先后顺序.重复流程不做二次记录
     */
    public synchronized void track(int step) {
        track(step, 0);
    }

    public synchronized void track(int step, int reuse) {
        // STEP_0_START either flushes a still-unsubmitted record or, when none is pending, starts
        // a fresh one.
        if (step == STEP_0_START) {
            if (trackerInfo != null && !trackerInfo.mSubmitted) {
                submit();
            } else {
                trackerInfo = new TrackerInfo();
            }
        }
        if (trackerInfo == null) {
            return;
        }
        if (step == EVENT_START_CONNECT) {
            // 开始建连开始计时
            trackerInfo.mStartConnectTime = SystemClock.elapsedRealtime();
            return;
        }
        if (step == STEP_5_CONNECTED) {
            // 成功建连后统计耗时
            trackerInfo.mDur = (int) (SystemClock.elapsedRealtime() - trackerInfo.mStartConnectTime);
            trackerInfo.mReuse = reuse;
        }
        // Before connecting, steps below 5 overwrite the current one even when lower; otherwise
        // the step only moves forward. For example, mStep 3 then track(2) gives 2, mStep 6 then
        // track(2) keeps 6, and mStep 5 then track(7) gives 7.
        if (trackerInfo.mStep <= STEP_5_CONNECTED && step < STEP_5_CONNECTED) {
            trackerInfo.mStep = step;
        }
        else if (step > trackerInfo.mStep) {
            trackerInfo.mStep = step;
        }
        if (step == STEP_9_CALLBACK) {
            submit();
        }
    }

    /**
     * Mutable per-session state; fields default to zero, so an untouched record reports step 0,
     * dur 0 and errcode 0.
     */
    private class TrackerInfo {
        public volatile int mStep = 0;
        public volatile boolean mSubmitted = false;
        public volatile int mErrorCode = 0;
        public volatile int mReuse = 0;
        public volatile int mDur = 0;
        public volatile long mStartConnectTime;
    }

}
