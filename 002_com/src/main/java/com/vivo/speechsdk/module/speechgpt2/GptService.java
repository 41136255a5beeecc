/*
 * Turns API action codes and their Bundles into GptRequest objects and passes them to the
 * GptClientManager singleton for one engine. While ResultDispatcher reports a cancel in progress,
 * most actions are queued in a concurrent deque. sendCache replays them in order once onCanceled
 * fires or the next non-canceling action arrives, while 10010 bypasses the queue and clears it.
 * The latest start request (10001) is remembered so later requests link to it. init must succeed
 * first, creating the session and registering this object as the dispatcher's cancel listener.
 */
package com.vivo.speechsdk.module.speechgpt2;

import android.os.Bundle;

import com.vivo.speechsdk.common.utils.BundleUtils;
import com.vivo.speechsdk.common.utils.ILog;
import com.vivo.speechsdk.common.utils.LoggerManager;
import com.vivo.speechsdk.module.api.gpt.GptConstants;
import com.vivo.speechsdk.module.api.gpt.IGptCallback;
import com.vivo.speechsdk.module.api.gpt.IGptService;
import com.vivo.speechsdk.module.speechgpt2.adapter.agent.GptKitAdapter;
import com.vivo.speechsdk.module.speechgpt2.base.GptRequest;
import com.vivo.speechsdk.module.speechgpt2.manager.GptClientManager;
import com.vivo.speechsdk.module.speechgpt2.manager.ResultDispatcher;

import java.util.concurrent.ConcurrentLinkedDeque;

public class GptService implements IGptService, ResultDispatcher.CancelListener {

    private static final String TAG = "GptService";
    private final ILog mLog;
    /**
     * Actions received during a cancel. sendCache replays them in FIFO order, and action 10010
     * empties the queue.
     */
    private final ConcurrentLinkedDeque<ActionWrapper> mActionCache;
    private final int mEngineId;
    /**
     * The most recent 10001 request, null until the first start. Later requests link to it and
     * copy its continue flag when sameRequest matches.
     */
    private GptRequest mStartRequest;
    /**
     * Set at the end of action() for every call not rejected or dropped early. During a cancel it
     * is read only to drop repeated 10003/10004 that follow a 10003.
     */
    private int mLastAction = 0;


    public GptService(int engineId) {
        mEngineId = engineId;
        mLog = LoggerManager.getLogger(engineId);
        mActionCache = new ConcurrentLinkedDeque<>();
    }

    @Override
    public void registerGptCallback(IGptCallback callback) {
        GptClientManager.getInstance().setCallback(mEngineId, callback);

    }

    @Override
    public void unregisterGptCallback(IGptCallback asrCallback) {

    }

    @Override
    public int action(int action, Bundle bundle) {
        // A null or empty bundle returns 50002 before any logging or caching, and mLastAction
        // stays unchanged.
        if(null == bundle || bundle.isEmpty()){
            return 50002;
        }

        // audio data actions are too frequent to log
        if (action != 10004) {
            mLog.i(TAG, "action = " + GptConstants.GptAction.getActionName(action) + " " + BundleUtils.toJsonString(bundle));
        }

        int errCode = 0;
        if (ResultDispatcher.getInstance().isCanceling()) {
            // Example: with the previous action 10003 and a 10004 audio chunk arriving while
            // canceling, the call returns 0 and the chunk is neither cached nor recorded in
            // mLastAction.
            if ((mLastAction == 10003)
                    && ((action == 10003)
                    || (action == 10004))) {
                mLog.w(TAG, "in canceling, drop special action" + " | " + GptConstants.GptAction.getActionName(action));
                return 0;
            }
            // 10010 runs at once even mid-cancel, and its dispatch clears the cache.
            if (action == 10010) {
                dispatchAction(action, bundle);
            } else {
                mLog.i(TAG, "in canceling, cache action " + GptConstants.GptAction.getActionName(action));
                mActionCache.add(new ActionWrapper(action, bundle));
                // The cancel may have ended before the add; replay so the action is not stranded.
                if (!ResultDispatcher.getInstance().isCanceling()) {
                    sendCache();
                }
            }
        } else {
            // Queued actions are flushed first to keep their order. If a replayed action fails,
            // its code is returned and the current action is not dispatched, though it is still
            // recorded in mLastAction.
            errCode = sendCache();
            if(errCode == 0){
                errCode = dispatchAction(action, bundle);
            }
        }
        mLastAction = action;
        return errCode;
    }

    @Override
    public boolean init(Bundle bundle) {
        // The session is created first. Only on code 0 is this object registered as the cancel
        // listener and the adapter initialised with the dispatcher, and the adapter's boolean is
        // returned.
        int errCode = GptClientManager.getInstance().createSession(bundle);
        if(errCode == 0){
            ResultDispatcher.getInstance().setCancelListener(this);
            return GptKitAdapter.getInstance().init(bundle, ResultDispatcher.getInstance());
        }else {
            return false;
        }
    }

    @Override
    public void destroy() {
        // A type-5 request with an empty bundle and the fixed trace id "destroy". The adapter is
        // torn down only when destroySession returns true.
        GptRequest request = new GptRequest(5);
        request.setRequestRawData(new Bundle());
        request.setEngineId(mEngineId);
        request.setTraceId("destroy");
        if(GptClientManager.getInstance().destroySession(request)){
            GptKitAdapter.getInstance().destroy();
        }
    }

    @Override
    public void onCanceled() {
        // Reached through the cancel listener registered in init, this replays the actions cached
        // while the cancel ran.
        sendCache();
    }

    private synchronized int sendCache() {
        // Synchronized so replays from onCanceled and action() cannot interleave. It polls until
        // the deque is empty and stops at the first nonzero result, leaving the rest queued. Only
        // a cached 10001 can fail, because dispatchAction returns 0 for every other code.
        if (!mActionCache.isEmpty()) {
            mLog.i(TAG, "sendCache action cache size = " + mActionCache.size());
            while (true) {
                ActionWrapper wrapper = mActionCache.poll();
                if (wrapper == null) {
                    break;
                }
                int errCode = dispatchAction(wrapper.action, wrapper.bundle);
                if(errCode != 0){
                    mLog.e(TAG, "sendCache error: " + errCode + " action = " + wrapper.action + " bundle = " + BundleUtils.toJsonString(wrapper.bundle));
                    return errCode;
                }
            }
        }

        return 0;
    }

    // maps an API action code to a client manager event; only the start action reports its result
    private int dispatchAction(int action, Bundle bundle) {
        // Engine, trace, request, session and pro ids are read from the bundle. A missing engine
        // id becomes 0, and a missing pro id becomes an empty string.
        GptRequest request = new GptRequest(action);
        request.setRequestRawData(bundle);
        request.setEngineId(bundle.getInt("key_engine_hash_code"));
        request.setTraceId(bundle.getString("key_trace_id"));
        request.setRequestId(bundle.getString("key_request_id"));
        request.setSessionId(bundle.getString("key_session_id"));
        request.setProId(bundle.getString("key_pro_id", ""));

        // A start replaces the remembered start request. Every other action is linked to it, and
        // takes its continue flag only when sameRequest matches.
        if (action == 10001) {
            mStartRequest = request;
        } else {
            request.setStartRequest(mStartRequest);
            if (mStartRequest != null && mStartRequest.sameRequest(request)) {
                request.setContinue(mStartRequest.isContinue());
            }
        }

        // API codes map to manager event codes, for example 10001→1, 10005→13, 10014→19 and
        // 10015→18. Codes not listed, such as 10006 or 10013, reach default and are ignored.
        switch (action) {
            case 10001:
                return GptClientManager.getInstance().doAction(1, request);
            case 10002:
                GptClientManager.getInstance().doAction(2, request);
                break;
            case 10003:
                // The dispatcher enters waiting-cancel before doAction(3) is sent, so a second
                // 10003 arriving during the cancel does nothing.
                if (!ResultDispatcher.getInstance().isCanceling()) {
                    ResultDispatcher.getInstance().waitingCancel();
                    GptClientManager.getInstance().doAction(3, request);
                }
                break;
            case 10004:
                // The audio bytes come from key_audio, and the stream type from getStreamType.
                request.setDataType(getStreamType(bundle));
                request.setData(bundle.getByteArray("key_audio"));
                GptClientManager.getInstance().doAction(4, request);
                break;
            case 10005:
                GptClientManager.getInstance().doAction(13, request);
                break;
            case 10007:
                GptClientManager.getInstance().doAction(14, request);
                break;
            case 10008:
                GptClientManager.getInstance().doAction(15, request);
                break;
            case 10009:
                // Rather than sending an event, this destroys the session described by this
                // request.
                GptClientManager.getInstance().destroySession(request);
                break;
            case 10010:
                // The cached actions are cleared and the session is removed by trace id. The
                // adapter connection is reset only when the last start was a continue request.
                mActionCache.clear();
                GptClientManager.getInstance().removeSession(request.getTraceId());
                if (mStartRequest != null && mStartRequest.isContinue()) {
                    GptKitAdapter.getInstance().resetConnect();
                }
                break;
            case 10011:
                GptClientManager.getInstance().doAction(16, request);
                break;
            case 10012:
                GptClientManager.getInstance().doAction(17, request);
                break;
            case 10014:
                GptClientManager.getInstance().doAction(19, request);
                break;
            case 10015:
                GptClientManager.getInstance().doAction(18, request);
                break;
            case 10016:
                GptClientManager.getInstance().doAction(20, request);
                break;
            default:
                break;
        }
        return 0;
    }

    private int getStreamType(Bundle bundle) {
        // "opus" gives 2, and any other value, including an absent key (default "pcm"), gives 1.
        String type = bundle.getString("key_audio_stream_type", "pcm");
        if ("opus".equals(type)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Pairs a cached action code with its bundle, which is kept by reference until the replay.
     */
    public static class ActionWrapper {
        public int action;
        public Bundle bundle;

        public ActionWrapper(int action, Bundle bundle) {
            this.action = action;
            this.bundle = bundle;
        }
    }
}
