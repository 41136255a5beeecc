/*
 * Keeps one shared offline recognizer facade per process and passes every call to an engine object
 * that the constructor creates. Building the facade queues a task on a thread pool. That task
 * resolves and checks a resource directory, initializes the engine, and reports the result through
 * the init listener and telemetry uploads. The public methods forward to the engine and turn its
 * exceptions into integer codes, returning 30001 when there is no engine. Start wraps the caller's
 * listener so that stop statistics are uploaded, and destroy clears the shared instance so that
 * the next getInstance builds and initializes a new one.
 */
package com.vivo.speechsdk.core.vivospeech.asroffline;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.base.thread.DefaultThreadCachePool;
import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.internal.datatrack.DataTracker;
import com.vivo.speechsdk.core.internal.exception.IllegalMethodCallException;
import com.vivo.speechsdk.core.internal.exception.IllegalParamException;
import com.vivo.speechsdk.core.internal.exception.InitException;
import com.vivo.speechsdk.core.portinglayer.service.IInitializeListener;
import com.vivo.speechsdk.core.portinglayer.service.IRecognizeListener;
import com.vivo.speechsdk.core.portinglayer.service.IUpdateHotWordListener;
import com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore;
import com.vivo.speechsdk.core.vivospeech.asroffline.engine.PerformanceTimer;
import com.vivo.speechsdk.core.vivospeech.asroffline.impl.BundleVerify;
import com.vivo.speechsdk.core.vivospeech.asroffline.impl.RecognizeListenerAdapter;
import com.vivo.speechsdk.core.vivospeech.asroffline.impl.SpeechRecognizerImpl;

import dalvik.system.PathClassLoader;

import java.util.HashMap;
import java.util.Map;

public class OfflineRecognizer implements OfflineRecognizerApi {

    private static final String TAG = "SpeechRecognizer";
    private static final int INIT_TIMEOUT_MS = 1000;
    /**
     * Read and written only under the class lock in getInstance and destroy; destroy resets it to
     * null so a later getInstance starts a fresh init.
     */
    private static volatile OfflineRecognizerApi instance;
    /**
     * Assigned in the constructor before the init task is queued, so calls made before that task
     * finishes still reach this same object.
     */
    private OfflineRecognizerApi engine;

    private BundleVerify paramHelper;

    private OfflineRecognizer(Bundle params, IInitializeListener listener) {
        paramHelper = new BundleVerify();
        engine = new SpeechRecognizerImpl();

        // Initialization runs on a pool thread, so the constructor and getInstance return before
        // the engine is ready; the init listener is the only signal of the outcome.
        InitTask initTask = new InitTask(params, listener);
        DefaultThreadCachePool.getInstance().execute(initTask);
    }

    @Override
    public int cancel() {
        try {
            if (null != engine) {
                return engine.cancel();
            } else {
                return 30001;
            }
        } catch (IllegalMethodCallException | IllegalParamException exception) {
            LogUtil.d(TAG, exception.toString());
            return exception.getCode();
        }
    }

    @Override
    public int initEngine(Context context, Bundle params) {
        return -1;
    }

    @Override
    public void destroy() {
        try {
            // Uses the same class lock as getInstance, so clearing the singleton cannot interleave
            // with getInstance creating or returning one.
            synchronized (OfflineRecognizer.class) {
                if (engine != null) {
                    engine.destroy();
                }
                // Reached only when engine.destroy did not throw; a thrown exception skips this
                // line and the instance stays registered.
                instance = null;
            }
        } catch (IllegalMethodCallException | IllegalParamException exception) {
            LogUtil.d(TAG, exception.toString());
        }
    }

    @Override
    public void feedAudioData(byte[] bytes, int size) {
        try {
            // Null or empty buffers are dropped here without reaching the engine, and the caller
            // gets no signal because the method returns nothing.
            if (null != engine && bytes != null && size > 0) {
                engine.feedAudioData(bytes, size);
            }
        } catch (IllegalMethodCallException | IllegalParamException exception) {
            LogUtil.d(TAG, exception.toString());
        }
    }

    @Override
    public boolean isListening() {
        try {
            if (null != engine) {
                return engine.isListening();
            } else {
                return false;
            }
        } catch (IllegalMethodCallException exception) {
            LogUtil.d(TAG, exception.toString());
        }
        return false;
    }

    @Override
    public int start(Bundle params, IRecognizeListener listener) {
        try {
            if (null != engine) {
                // The bundle returned by completeParams, not the caller's original, is what the
                // engine receives.
                Bundle paramsVerify = BundleVerify.completeParams(params);
                // The caller's listener is wrapped so stop statistics can be uploaded when that
                // event arrives; the start upload below runs after engine.start returns, whatever
                // code it gave.
                int ret = this.engine.start(paramsVerify, new TrackingRecognizeListener(listener));
                Map<String, String> map = commonParams();
                map.put("asrStyle", "1");
                map.put("businessName", VivoAsrSpeechCore.getBusinessName());
                DataTracker.getInstance().upload("S33|10022", map);
                return ret;
            } else {
                return 30001;
            }
        } catch (IllegalMethodCallException | IllegalParamException exception) {
            LogUtil.d(TAG, exception.toString());
            return exception.getCode();
        }
    }

    @Override
    public int stop() {
        try {
            if (null != engine) {
                int ret = this.engine.stop();
                return ret;
            } else {
                return 30001;
            }
        } catch (IllegalMethodCallException | IllegalParamException exception) {
            LogUtil.d(TAG, exception.toString());
            return exception.getCode();
        }
    }

    @Override
    public final void updateHotWords(String[] words, IUpdateHotWordListener listener) {
        try {
            if (null != engine) {
                engine.updateHotWords(words, listener);
            }
        } catch (IllegalMethodCallException | IllegalParamException exception) {
            LogUtil.d(TAG, exception.toString());
        }
    }

    /**
     * Params and listener only matter on the call that creates the instance; while one exists,
     * later calls get it back and their arguments, including the listener, are ignored.
     */
    public static OfflineRecognizerApi getInstance(Bundle params,
                                                   IInitializeListener listener) {
        OfflineRecognizerApi recognizer;
        synchronized (OfflineRecognizer.class) {
            if (null == instance) {
                instance = new OfflineRecognizer(params, listener);
            }
            recognizer = instance;
        }
        return recognizer;
    }

    final class TrackingRecognizeListener extends RecognizeListenerAdapter {
        public TrackingRecognizeListener(IRecognizeListener target) {
            super(target);
        }

        @Override
        public final void onEvent(int type, Bundle bundle) {
            // The wrapped listener receives the event before the statistics upload runs.
            super.onEvent(type, bundle);
            // the stop event carries the session statistics
            if (type == 60000 && bundle != null) {
                reportStopStats(bundle);
            }

        }

    }

   /**
    * Runs once per facade on a pool thread and calls exactly one of onInitFailed or onInitSuccess,
    * except when the engine returns 999.
    */
   final class InitTask implements Runnable {

        private Bundle params;

        private IInitializeListener listener;

        public InitTask(Bundle params, IInitializeListener listener) {
            this.params = params;
            this.listener = listener;
        }

        @Override
        public final void run() {

            Context context = VivoAsrSpeechCore.getContext();

            try {
                // Copying into a new bundle leaves the caller's bundle untouched when the resolved
                // path is written back below.
                Bundle bundle = new Bundle();
                if (params != null) {
                    bundle.putAll(params);
                }
                String resPath = bundle.getString("key_asr_res_path");
                // no path given: fall back to the resource shipped with the app
                if (TextUtils.isEmpty(resPath)) {
                    // The default path comes from the context's class loader; if checkLibraries
                    // reports non-zero, init fails with 30118 before any directory check.
                    PathClassLoader classLoader = (PathClassLoader) context.getClassLoader();
                    if (BundleVerify.checkLibraries(classLoader) != 0) {
                        throw new InitException(30118, "resource not found");
                    }
                    resPath = BundleVerify.getLibraryDir(classLoader);
                }
                // Runs for both a caller-supplied and a derived path, so a bad explicit path also
                // fails with 30118.
                if (BundleVerify.checkResourceDir(resPath) != 0) {
                    throw new InitException(30118, "resource not found");
                }
                bundle.putString("key_asr_res_path", resPath);
                LogUtil.d("BundleVerify", "init bundle | " + bundle.toString());
                params = bundle;
            } catch (InitException e) {
                listener.onInitFailed(e.getCode(), e.getMsg());
                return;
            }

            // INIT_TIMEOUT_MS is used as the key offset here, so the start is stored under 1000001
            // + 1000 = 1001001 and cannot collide with an offset-0 timer for the same event. The
            // stopAndLog call must pass the same offset to find it. Passing false leaves the event
            // untracked, so every init is timed.
            PerformanceTimer.recordStart(PerformanceTimer.INIT_ENGINE_EVENT,
                    false, INIT_TIMEOUT_MS);
            int code = engine.initEngine(context, params);
            long dur = PerformanceTimer.stopAndLog(PerformanceTimer.INIT_ENGINE_EVENT,
                    INIT_TIMEOUT_MS);
            // 999 ends the task with no listener callback and no telemetry upload.
            if (code == 999) {
                return;
            } else if (code != 0) {
                // Any other non-zero code reaches the listener unchanged and is uploaded as an
                // error event; only code 0 uploads the measured duration.
                listener.onInitFailed(code, "interel error");
                reportErrorCode(code);
            } else {
                listener.onInitSuccess();
                reportDuration(dur);
            }
        }
    }

 /**
  * The time is the millisecond value from stopAndLog, which is 0 when no matching start was found.
  */
 private static void reportDuration(long time) {
     Map<String, String> params = commonParams();
     Map<String, String> map = params;
     map.put("duration", String.valueOf(time));
     DataTracker.getInstance().upload("S33|10003", map);
 }

 private static void reportErrorCode(int errorCode) {
     Map<String, String> params = commonParams();
     Map<String, String> map = params;
     map.put("error_code", String.valueOf(errorCode));
     DataTracker.getInstance().upload("S33|10004", map);
 }

 /**
  * Builds a new map on every call, so each upload can add its own keys without affecting any
  * other.
  */
 private static Map<String, String> commonParams() {
     HashMap<String, String> params = new HashMap<>();
     params.put("engineType", "1");
     params.put("requestId", "0");
     params.put("local", "0");
     return params;
 }

    /**
     * Missing long and int values read as 0, and errorCode is added only when it is non-zero;
     * stopReason may be null, which HashMap accepts as a value.
     */
    private static void reportStopStats(Bundle bundle) {
        String stopReason = bundle.getString("key_stop_reason");
        long vad_duration = bundle.getLong("key_vad_duration", 0);
        long first_text_duration = bundle.getLong("key_first_text_duration", 0);
        long end_text_duration = bundle.getLong("key_end_text_duration", 0);
        int error_code = bundle.getInt("key_error_code", 0);

        Map<String, String> params = commonParams();
        params.put("asrStyle", "1");
        params.put("businessName", VivoAsrSpeechCore.getBusinessName());
        params.put("vadCheckSpeakStartDuration", String.valueOf(vad_duration));
        params.put("asrFirstTextDuration", String.valueOf(first_text_duration));
        params.put("asrLastTextDuration", String.valueOf(end_text_duration));
        params.put("stopReason", stopReason);
        if (error_code != 0) {
            params.put("errorCode", String.valueOf(error_code));
        }
        DataTracker.getInstance().upload("S33|10024", params);
    }
    private static void reportStart() {
        Map<String, String> params = commonParams();
        params.put("asrStyle", "1");
        params.put("businessName", VivoAsrSpeechCore.getBusinessName());
        DataTracker.getInstance().upload("S33|10022", params);
    }
}
