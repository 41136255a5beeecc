/*
 * Exposes text-to-speech as an engine whose public calls arrive on caller threads while the real
 * work runs on the module work looper. init builds a Handler on that looper and posts an init
 * message. The handler thread creates a TtsWorker, runs its init, sets the volatile status to
 * inited or back to idle, and reports through an InitDispatcher. speak, stop, pause, resume,
 * uploadText and destroy then become messages whose queue position is managed so newer requests
 * replace or jump ahead of older ones, and the handler calls the matching worker method. Worker
 * callbacks reach callers directly as pro-listener events or, through an internal adapter, as
 * simple listener events.
 */
package com.vivo.speechsdk.tts.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vivo.speechsdk.api.InitListener;
import com.vivo.speechsdk.api.SpeechError;
import com.vivo.speechsdk.api.SpeechSdk;
import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.config.ConfigManager;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.SessionUtils;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.engine.AbstractEngine;
import com.vivo.speechsdk.engine.EngineManager;
import com.vivo.speechsdk.tts.TtsWorker;
import com.vivo.speechsdk.tts.impl.InitDispatcher;
import com.vivo.speechsdk.tts.impl.SynthesizeDispatcher;

public class TTSEngine extends AbstractEngine<InitListener> implements
        ISynthesize {
    private static final String TAG = "TTSEngine";
    /**
     *  空闲状态
     */
    private static final int STATUS_IDLE = 0;
    /**
     *  初始化状态
     */
    private static final int STATUS_INITED = 1;
    /**
     *  销毁状态
     */
    private static final int STATUS_DESTROYED = 2;

    /**
     * Message codes for the work handler. Each public action maps to one code, so pending
     * duplicates can be found with hasMessages or dropped with removeMessages.
     */
    private static final int MSG_SPEAK = 100;

    private static final int MSG_STOP = 101;

    private static final int MSG_PAUSE = 102;

    private static final int MSG_RESUME = 103;

    private static final int MSG_INIT = 104;

    private static final int MSG_DESTROY = 105;

    private static final int MSG_UPLOAD_TEXT = 106;

    private static final int TIMEOUT_MS = 3000;

    /**
     *  开始连接
     */
    public static final int ACTION_CONNECT = 100;

    /**
     * isInit and isDestroy read this from any thread. Only doInit and the destroy case of the
     * handler change it, and both run on the work thread.
     */
    private volatile int status = STATUS_IDLE;
    /**
     * Built in doInit before its init result is known, so it stays non-null with an idle status
     * after a failed init. Most paths therefore check isInit as well as null.
     */
    private volatile TtsWorker worker;
    /**
     * Created on the first init and reused by later init calls, which only replace its listener.
     * Its looper is the SDK callback looper when the SDK was initialised at that moment, otherwise
     * null.
     */
    private volatile InitDispatcher initDispatcher;
    /**
     * Bound to the module work looper. init rebuilds it only when its looper thread is no longer
     * alive.
     */
    private Handler workHandler;
    /**
     * Read by internalListener at callback time, so a later speak call through the simple overload
     * also redirects callbacks still coming for an earlier request.
     */
    private ISynthesizeListener listener;
    /**
     * doSpeak and reportSpeakError read this field when the speak message is handled, not when
     * speak was called. A newer speak call therefore changes the listener used for a request that
     * is already queued.
     */
    private ISynthesizeProListener proListener;

    /**
     * Runs on the work thread. Every case except speak and init checks the status again, because
     * it may have changed between enqueueing and handling. Returning false passes the message on
     * to Handler.handleMessage, which this plain Handler leaves empty.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtil.i(TAG, "handleMessage what " + msg.what + " mStatus = " + status);
            switch (msg.what) {
                case MSG_SPEAK: {
                    handleSpeak(msg.arg1, (Bundle) msg.obj);
                    break;
                }
                case MSG_STOP: {
                    if (worker != null && isInit()) {
                        worker.stop();
                    }
                    break;
                }
                case MSG_PAUSE: {
                    if (worker != null && isInit()) {
                        worker.pause();
                    }
                    break;
                }
                case MSG_RESUME: {
                    if (worker != null && isInit()) {
                        worker.resume();
                    }
                    break;
                }
                case MSG_INIT: {
                    handleInit((Bundle) msg.obj);
                    break;
                }
                case MSG_DESTROY: {
                    // Only an inited engine tears down its worker. The status is marked destroyed
                    // first, so other threads see isInit as false before the worker is destroyed.
                    if (getStatus() == STATUS_INITED) {
                        markDestroyed();
                        worker.destroy();
                    }
                    break;
                }
                case MSG_UPLOAD_TEXT: {
                    if (worker != null && isInit()) {
                        worker.uploadText((String) msg.obj);
                    }
                    break;
                }
            }
            return false;
        }
    };

    /**
     * Adapts pro callbacks to the simple ISynthesizeListener and drops request ids, the buffer
     * status, bitsPerSample and totalLength. Each method copies the listener field to a local
     * once, so a concurrent change cannot null it between the check and the call.
     */
    private final ISynthesizeProListener internalListener = new ISynthesizeProListener() {
        @Override
        public void onError(final SpeechError error, final int reqId) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onError(error);
            }
        }

        @Override
        public void onSpeakBegin(final int reqId) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onSpeakBegin();
            }
        }

        @Override
        public void onBufferProgress(final int beginPos, final int endPos,
                final int charLen, final byte[] buffer, int status) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onBufferProgress(beginPos, endPos, charLen, buffer);
            }
        }

        @Override
        public void onPlayProgress(final int readAudioLength, final int totalAudioLength,
                int sampleRate, int bitsPerSample) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onPlayProgress(readAudioLength, totalAudioLength, sampleRate);
            }
        }

        @Override
        public void onPlayCompleted(final int status) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onPlayCompleted();
            }
        }

        @Override
        public void onEnd(final int totalLength) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onEnd();
            }
        }

        @Override
        public void onSpeakPaused(final int reqId) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }

        @Override
        public void onSpeakResumed(final int reqId) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onSpeakResumed();
            }
        }

        @Override
        public void onEvent(final int eventType, final Bundle bundle, final int reqId) {
            final ISynthesizeListener listener = TTSEngine.this.listener;
            if (listener != null) {
                listener.onEvent(eventType, bundle);
            }
        }
    };

    private TTSEngine() {
    }

    /**
     * The constructor is private, so engines come only from this factory. Each call returns a new
     * instance with idle status.
     */
    public static TTSEngine createEngine() {
        return new TTSEngine();
    }

    private int getStatus() {
        return this.status;
    }

    private void markDestroyed() {
        this.status = STATUS_DESTROYED;
    }

    /**
     * Runs on the work thread and checks in order: SDK initialised (error 20002), non-null bundle
     * (30003), then already inited (success without rebuilding). Otherwise a new worker is built
     * on the work looper. A worker init result of 0 sets the status to inited; any other code
     * resets it to idle and is reported as the error.
     */
    private void doInit(Bundle bundle) {
        if (!SpeechSdk.isInit()) {
            this.initDispatcher.onError(new SpeechError(20002));
            return;
        }

        if (bundle == null) {
            this.initDispatcher.onError(new SpeechError(30003));
            return;
        }

        if (this.status == STATUS_INITED) {
            this.initDispatcher.onSuccess();
            LogUtil.d(TAG, "already init success status " + this.status);
            return;
        }

        ConfigManager.getInstance().recordEvent(bundle, "tts_init");
        // Writes this engine's id into the caller's own bundle before it reaches worker.init.
        bundle.putInt("key_engine_hash_code", this.getId());
        this.worker = new TtsWorker.Builder()
                .setLooper(ModuleManager.getInstance().workLooper())
                .setEngine(this)
                .build();
        int err = this.worker.init(bundle);
        LogUtil.d(TAG, "tts init result code " + err + " status " + this.status);
        if (err != 0) {
            this.status = STATUS_IDLE;
            this.initDispatcher.onError(new SpeechError(err));
        } else {
            this.status = STATUS_INITED;
            this.initDispatcher.onSuccess();
        }
    }

    private void handleSpeak(int requestId, Bundle bundle) {
        doSpeak(bundle, requestId);
    }

    private void handleInit(Bundle bundle) {
        doInit(bundle);
    }

    /**
     * Returns true only when the handler, its looper and the looper thread all exist and the
     * thread is alive. Each link is null-checked so a missing piece yields false rather than an
     * exception.
     */
    private boolean isWorkThreadAlive() {
        if (this.workHandler == null) {
            return false;
        }

        if (this.workHandler.getLooper() == null) {
            return false;
        }

        if (this.workHandler.getLooper().getThread() == null) {
            return false;
        }

        return this.workHandler.getLooper().getThread().isAlive();
    }

    /**
     * Clears every pending message and posted runnable, then puts destroy at the front so it runs
     * next. If the work thread is gone, no destroy message is sent, but the engine is still
     * unregistered.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (isWorkThreadAlive()) {
            Message destroyMsg = Message.obtain();
            destroyMsg.what = MSG_DESTROY;
            workHandler.removeCallbacksAndMessages(null);
            workHandler.sendMessageAtFrontOfQueue(destroyMsg);
        }
        EngineManager.getInstance().unregister(this);
    }

    /**
     * Posted as a Runnable, so removeCallbacksAndMessages in stop or destroy also discards it
     * while it is still pending. The worker is checked again inside because the field is read
     * again when the runnable finally runs.
     */
    @Override
    public void doAction(final int action, final Bundle bundle) {
        if (isInit() && worker != null) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (worker != null) {
                        worker.doAction(action, bundle);
                    }
                }
            });
        }
    }

    /**
     * Runs on the caller's thread, not through the handler. Returns null until init has succeeded.
     */
    @Override
    public Bundle getSupportSpeakers() {
        LogUtil.d(TAG, "getSupportSpeakers state | " + status);
        if (isInit() && worker != null) {
            return worker.getSupportSpeakers();
        }
        return null;
    }

    @Override
    public String getVersion() {
        return "5.2.6.90";
    }

    /**
     * The dispatcher and handler must exist before the listener is set and the init message is
     * sent. An engine that is already inited reports success at once and does not register again.
     * Otherwise any pending init message is removed, so repeated init calls collapse into the
     * latest bundle.
     */
    @Override
    public void init(Bundle bundle, InitListener listener) {
        super.init(bundle, listener);

        LogUtil.i(TAG, StringUtils.concat("TTSEngine init SpeechSdk VERSION ",
                "5.2.6.90", " BUILD ", "260206_8ae646e18"));

        if (this.initDispatcher == null) {
            initDispatcher = new InitDispatcher(SpeechSdk.isInit()
                    ? ModuleManager.getInstance().getSpeechContext().callbackLooper() : null);
        }

        if (!isWorkThreadAlive()) {
            this.workHandler = new Handler(ModuleManager.getInstance().workLooper(), messageCallback);
        }

        this.initDispatcher.setListener(listener);

        if (this.status == STATUS_INITED) {
            this.initDispatcher.onSuccess();
            return;
        }

        EngineManager.getInstance().register(this);
        this.workHandler.removeMessages(MSG_INIT);
        this.workHandler.obtainMessage(MSG_INIT, bundle).sendToTarget();
    }

    @Override
    public boolean isDestroy() {
        return status == STATUS_DESTROYED;
    }

    @Override
    public boolean isInit() {
        return status == STATUS_INITED;
    }

    /**
     * Asks the worker whenever one exists, whatever the status. Returns false before the first
     * doInit.
     */
    @Override
    public boolean isSpeaking() {
        boolean isSpeaking = false;
        if (worker != null) {
            isSpeaking = worker.isSpeaking();
        }
        return isSpeaking;
    }

    /**
     * Pause jumps ahead of other queued messages. An earlier pause that is still pending is
     * removed first, so at most one pause is ever queued.
     */
    @Override
    public void pause() {
        if (isInit() && isWorkThreadAlive()) {
            workHandler.removeMessages(MSG_PAUSE);
            Message message = Message.obtain();
            message.what = MSG_PAUSE;
            workHandler.sendMessageAtFrontOfQueue(message);
        }
    }

    @Override
    public void resume() {
        if (isInit() && isWorkThreadAlive()) {
            // Any pending resume is dropped first, so at most one resume is ever queued.
            workHandler.removeMessages(MSG_RESUME);
            if (workHandler.hasMessages(MSG_PAUSE)) {
                //pause消息仍在队列中, resume需排在其后执行
                workHandler.sendEmptyMessage(MSG_RESUME);
            } else {
                //没有待处理的pause消息, resume插入队首
                Message message = Message.obtain();
                message.what = MSG_RESUME;
                workHandler.sendMessageAtFrontOfQueue(message);
            }
        }
    }

    /**
     * Each call gets a fresh request id, and the listener field is replaced even when the engine
     * is not ready. A queued speak that has not run yet is removed, so only the latest text is
     * synthesised. If the engine is not inited or the work thread is dead, error 30001 and onEnd
     * are reported for this id. The method returns 0 in every case, so failures arrive only
     * through the listener.
     */
    @Override
    public int speak(Bundle bundle, ISynthesizeProListener listener) {
        final int reqId = SessionUtils.generateReqId();
        this.proListener = listener;
        if (isInit() && isWorkThreadAlive()) {
            ConfigManager.getInstance().recordEvent(bundle, "tts_start");
            workHandler.removeMessages(MSG_SPEAK);
            workHandler.obtainMessage(MSG_SPEAK, reqId, 0, bundle).sendToTarget();
        } else {
            reportSpeakError(30001, reqId);
        }
        return 0;
    }

    /**
     * If a speak is still queued, stop goes to the tail, so the queue runs MSG_SPEAK and then
     * MSG_STOP. Otherwise, when no destroy is pending, the whole queue is cleared and stop runs
     * next. When a destroy is pending, this stop is dropped and the destroy message is left in
     * place.
     */
    @Override
    public void stop() {
        if (isInit() && isWorkThreadAlive()) {
            if (workHandler.hasMessages(MSG_SPEAK)) {
                workHandler.sendEmptyMessage(MSG_STOP);
                return;
            }

            if (!workHandler.hasMessages(MSG_DESTROY)) {
                workHandler.removeCallbacksAndMessages(null);
                Message message = Message.obtain();
                message.what = MSG_STOP;
                workHandler.sendMessageAtFrontOfQueue(message);
            } else {
                LogUtil.w(TAG, "has other action drop this action");
            }
        }
    }

    /**
     * Only the latest pending upload text is kept; older unprocessed ones are removed.
     */
    @Override
    public void uploadText(String background_text) {
        if (isInit() && isWorkThreadAlive()) {
            workHandler.removeMessages(MSG_UPLOAD_TEXT);
            workHandler.obtainMessage(MSG_UPLOAD_TEXT,background_text).sendToTarget();
        }
    }

    /**
     * Builds a one-off SynthesizeDispatcher around the current proListener, using the callback
     * looper when a SpeechContext exists. It sends onError followed by onEnd, so the failed
     * request is also reported as finished.
     */
    private void reportSpeakError(int errCode,int reqId){
        SpeechContext context = ModuleManager.getInstance().getSpeechContext();
        final SynthesizeDispatcher proFilter = new SynthesizeDispatcher(context == null ? null : context.callbackLooper(), proListener);
        proFilter.onError(new SpeechError(errCode), reqId);
        proFilter.onEnd(reqId);
    }

    /**
     * Runs on the work thread. err starts at 30001, so a status that stopped being inited after
     * the message was queued is reported as that error. The request id, and a new trace id if the
     * caller supplied none, are written into the caller's bundle before worker.speak. A non-zero
     * worker result is reported under the same request id.
     */
    private void doSpeak(Bundle bundle, int requestId) {
        int err = 30001;
        if (isInit()) {
            bundle.putInt("key_request_id", requestId);
            if (!bundle.containsKey("key_trace_id")) {
                bundle.putString("key_trace_id", SessionUtils.generateTraceId(getId()));
            }

            err = worker.speak(bundle, proListener);
        }

        if (err != 0) {
            reportSpeakError(err, requestId);
            LogUtil.w(TAG, "start speak error " + err);
        }
    }

    /**
     * Stores the simple listener, then sends the request through the pro overload with
     * internalListener, which forwards events to it. The pro overload's result is ignored and 0 is
     * returned.
     */
    public int speak(Bundle bundle, ISynthesizeListener listener) {
        this.listener = listener;
        speak(bundle, internalListener);
        return 0;
    }
}
