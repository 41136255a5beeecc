/*
 * Singleton engine that runs the GPT core on a shared work looper and moves from idle to ready on
 * a successful init, and to destroyed on teardown. The init request is queued to the work thread
 * as a message, where a GptCore is built and its result goes to an InitCallbackDispatcher. User
 * actions are posted to the same thread, so they run in order after init. Results from the core
 * flow through engineCallback into a GptResultHub, which hands them to the registered client
 * callback. init must come first: until the engine is ready, actions are rejected through the hub
 * and audio is dropped.
 */
package com.vivo.speechsdk.gpt.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vivo.speechsdk.api.InitListener;
import com.vivo.speechsdk.api.SpeechAction;
import com.vivo.speechsdk.api.SpeechError;
import com.vivo.speechsdk.api.SpeechSdk;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.BundleUtils;
import com.vivo.speechsdk.common.utils.ILog;
import com.vivo.speechsdk.common.utils.LoggerManager;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.engine.AbstractEngine;
import com.vivo.speechsdk.engine.EngineManager;
import com.vivo.speechsdk.gpt.GptCore;
import com.vivo.speechsdk.gpt.impl.GptResultHub;
import com.vivo.speechsdk.gpt.impl.InitCallbackDispatcher;

public class SpeechGptEngine extends AbstractEngine<InitListener> {
    private static final String TAG = "SpeechGptEngine";
    private final ILog logger = LoggerManager.getLogger(getId());
    private static final int STATE_IDLE = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_DESTROYED = 2;
    /**
     * Volatile because caller threads read it through isInit and isDestroy, while the work thread
     * writes it.
     */
    private volatile int state = STATE_IDLE;
    private static final int MSG_INIT = 104;
    private static final int MSG_DESTROY = 105;
    /**
     * Created once on the first init call; later init calls only swap the listener it reports to.
     */
    private volatile InitCallbackDispatcher initCallback;
    private GptCore gptCore;
    private Handler workHandler;
    private GptResultHub gptResultHub;

    private static SpeechGptEngine instance;

    private SpeechGptEngine() {
    }

    /**
     * Returns the one shared instance, created under the class lock on the first call; every later
     * call gets the same object.
     */
    public static SpeechGptEngine createEngine() {
        if (instance == null) {
            synchronized (SpeechGptEngine.class) {
                if (instance == null) {
                    instance = new SpeechGptEngine();
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * Guards every use of workHandler, so nothing is posted to a looper whose thread has stopped;
     * a missing handler, looper or thread counts as not alive.
     */
    private boolean isWorkThreadAlive() {
        if (workHandler == null) {
            return false;
        }
        if (workHandler.getLooper() == null) {
            return false;
        }
        if (workHandler.getLooper().getThread() == null) {
            return false;
        }
        return workHandler.getLooper().getThread().isAlive();
    }

    /**
     * Runs on the work looper. Returning false also lets the Handler's own handleMessage run,
     * which a plain Handler leaves empty.
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                    doInit((Bundle) msg.obj);
                    break;
                case MSG_DESTROY:
                    // Teardown only happens from ready; from idle, state stays idle and no core is
                    // touched.
                    if (state == STATE_READY) {
                        state = STATE_DESTROYED;
                        gptCore.destroy();
                    }
                    break;
                // These four codes go to the core with no bundle, and only while ready.
                case 91:
                    if (isInit()) {
                        gptCore.action(91, null);
                    }
                    break;
                case 92:
                    if (isInit()) {
                        gptCore.action(92, null);
                    }
                    break;
                case 93:
                    if (isInit()) {
                        gptCore.action(93, null);
                    }
                    break;
                case 94:
                    if (isInit()) {
                        gptCore.action(94, null);
                    }
                    break;
                // arg1 carries the request id that sendAction stamps into the bundle.
                case 90:
                    Bundle bundle = (Bundle) msg.obj;
                    sendAction(bundle, msg.arg1);
                    break;
            }
            return false;
        }
    };

    /**
     * Checks run in order: SDK initialized, bundle present, then already ready. A ready engine
     * reports success again without building a new core.
     */
    private void doInit(Bundle initBundle) {
        if (!SpeechSdk.isInit()) {
            initCallback.onError(new SpeechError(20002));
            return;
        }
        if (initBundle == null) {
            initCallback.onError(new SpeechError(30003));
            return;
        }
        if (this.state == STATE_READY) {
            initCallback.onSuccess();
            logger.d(TAG, "already init success status " + state);
        } else {
            // The engine id goes into the bundle before the core is built, and the core sends all
            // its results back through engineCallback.
            initBundle.putInt("key_engine_hash_code", getId());
            gptCore = new GptCore(getId(), engineCallback);
            int ret = gptCore.init(initBundle);
            logger.d(TAG, "gpt init result code " + ret + " status " + state);
            // A nonzero init result is used directly as the SpeechError code, and state returns to
            // idle so a later init can retry.
            if (ret != 0) {
                state = STATE_IDLE;
                initCallback.onError(new SpeechError(ret));
            } else {
                state = STATE_READY;
                initCallback.onSuccess();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if(isWorkThreadAlive()){
            Message message = Message.obtain();
            message.what = MSG_DESTROY;
            // Pending messages, including a queued init, are dropped, and the destroy message
            // jumps the queue. The state change therefore happens later on the work thread, so
            // isDestroy can still be false just after destroy returns.
            workHandler.removeCallbacksAndMessages(null);
            workHandler.sendMessageAtFrontOfQueue(message);
        }

        // Detaching the client callback stops results from reaching the client after destroy.
        if (gptResultHub != null) {
            gptResultHub.setCallback(null);
        }
        EngineManager.getInstance().removeEngine(this);
    }

    /**
     * Runs on the caller's thread rather than being posted. Data is dropped silently when the
     * engine is not ready.
     */
    public void feedAudioData(byte[] data, int len) {
        if (isInit()) {
            if (gptCore != null) {
                gptCore.feedAudioData(data, len);
            }
        }
    }

    @Override
    public void doAction(int action, Bundle bundle) {
        logger.i(TAG, "user action = " + SpeechAction.getActionName(action) + " " + BundleUtils.toJsonString(bundle));
        // Rejected actions do not throw. Instead the hub gets an error message carrying 30001 and
        // the engine id, followed by a second message with a null result.
        if (!isInit() || gptCore == null || !isWorkThreadAlive()) {
            logger.e(TAG, "doAction error 30001");
            if (gptResultHub != null) {
                gptResultHub.onMessage(5002, "", 30001, getId());
                gptResultHub.onMessage(5035, null);
            }
        } else {
            // Posting keeps the core action on the work thread, after any init still queued.
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gptCore != null) {
                        gptCore.action(action, bundle);
                    }
                }
            });
        }
    }

    @Override
    public void doAction(final int action) {
        logger.i(TAG, "user action = " + SpeechAction.getActionName(action));
        if (!isInit() || gptCore == null || !isWorkThreadAlive()) {
            logger.e(TAG, "doAction error 30001");
            if (gptResultHub != null) {
                gptResultHub.onMessage(5002, "", 30001, getId());
                gptResultHub.onMessage(5035, null);
            }
        } else {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gptCore != null) {
                        gptCore.action(action, null);
                    }
                }
            });
        }
    }


    @Override
    public String getVersion() {
        return "5.2.6.90";
    }

    @Override
    public boolean isDestroy() {
        return state == STATE_DESTROYED;
    }

    @Override
    public boolean isInit() {
        return state == STATE_READY;
    }

    /**
     * For key 100, a busy hub overrides an idle core. Core 0 with a non-idle hub gives 1, core 0
     * with an idle hub gives 0, and any nonzero core value gives 1. Other keys pass through
     * unchanged, and 0 is returned when no core exists.
     */
    public int getState(int key) {
        if (gptCore != null) {
            // for key 100 the reported state also depends on the result hub
            if (key == 100) {
                int state = gptCore.getState(key);
                if (gptResultHub == null) {
                    return state;
                }
                if (state == 0) {
                    return !gptResultHub.isIdle() ? 1 : 0;
                }
                return 1;
            } else {
                return gptCore.getState(key);
            }
        }
        return 0;
    }

    @Override
    public void init(Bundle initBundle, InitListener initListener) {
        super.init(initBundle, initListener);
        logger.i(TAG, StringUtils.concat("SpeechGptEngine init SpeechSdk VERSION ", "5.2.6.90", " BUILD ", "260206_8ae646e18"));
        // The dispatcher and hub use the SDK callback looper when the SDK is already initialized,
        // and a null looper otherwise.
        if (initCallback == null) {
            initCallback = new InitCallbackDispatcher(SpeechSdk.isInit() ? ModuleManager.getInstance().getSpeechContext().callbackLooper() : null);
        }

        // The handler is rebuilt whenever its thread has died, so a later init after the worker
        // stops still has a live target.
        if (!isWorkThreadAlive()) {
            workHandler = new Handler(ModuleManager.getInstance().workLooper(), messageCallback);
        }
        initCallback.setListener(initListener);
        // A ready engine answers at once with success and queues nothing.
        if (this.state == STATE_READY) {
            initCallback.onSuccess();
            return;
        }
        if (gptResultHub == null) {
            gptResultHub = new GptResultHub(SpeechSdk.isInit() ? ModuleManager.getInstance().getSpeechContext().callbackLooper() : null);
        }

        EngineManager.getInstance().addEngine(SpeechGptEngine.this);
        // Only the latest init bundle is processed; an earlier init still waiting in the queue is
        // discarded.
        workHandler.removeMessages(MSG_INIT);
        workHandler.obtainMessage(MSG_INIT, initBundle).sendToTarget();
    }

    /**
     * Does nothing until the first init has created the hub.
     */
    public void registerEngineCallback(ICallback callback) {
        if (gptResultHub != null) {
            gptResultHub.setCallback(callback);
        }
    }

    /**
     * Clears the hub's callback whatever callback is passed in.
     */
    public void unRegisterEngineCallback(ICallback callback) {
        if (gptResultHub != null) {
            gptResultHub.setCallback(null);
        }
    }

    /**
     * Writes the request id into the caller's bundle, changing it, and ignores the request unless
     * the engine is ready.
     */
    private void sendAction(Bundle bundle, int requestId) {
        if (isInit()) {
            bundle.putInt("key_request_id", requestId);
            gptCore.action(90, bundle);
        }
    }

    /**
     * Core results are dropped when no hub exists yet.
     */
    private final ICallback engineCallback = new ICallback() {
        @Override
        public void onMessage(int msg, Object result, int... param) {
            if (gptResultHub != null) {
                gptResultHub.onMessage(msg, result, param);
            }
        }
    };
}
