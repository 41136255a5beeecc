/*
 * Adapts a local recognition service reached over IPC to IASRService. init binds to the service,
 * creates a LocalRecognizeClient and blocks on two latches, each for up to 4000 ms, until the
 * connection and the engine's init callback arrive. start, feedAudioData, stop, cancel, action and
 * updateHotWord then forward to the client, passing Bundles converted to JSON. engineCallback
 * turns the service's responses into ResultInfo objects, events and errors for the registered
 * ASRServiceListener. A Handler on the SpeechContext work looper enforces a result timeout that
 * start arms and each result re-arms, while the volatile state, sessionState and errorCode fields
 * are shared between the synchronized public methods and the callbacks.
 */
package com.vivo.speechsdk.module.asripc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.aisdk.speech.local.asr.LocalAsrContext;
import com.vivo.aisdk.speech.local.asr.LocalRecognizeClient;
import com.vivo.aisdk.speech.local.asr.LocalRecognizeEngine;
import com.vivo.aisdk.speech.local.asr.LocalRecognizeHelper;
import com.vivo.aisdk.speech.local.asr.ipc.IIpcConnListener;
import com.vivo.aiservice.speech.asr.LocalAsrResponse;
import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.performance.PerfTrace;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.api.asr.ASRServiceListener;
import com.vivo.speechsdk.module.api.asr.HotWordStrategy;
import com.vivo.speechsdk.module.api.asr.IASRService;
import com.vivo.speechsdk.module.api.asr.ResultInfo;
import com.vivo.speechsdk.module.api.asr.UpdateHotwordListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IpcImpl implements IASRService {

    private static final String TAG = "";
    /**
     * Created in init once the service is connected; each forwarding method checks it for null
     * before use.
     */
    private LocalRecognizeClient client;
    /**
     * Set by init; cancel and stop clear it when the service is unreachable, after which callbacks
     * deliver nothing.
     */
    private ASRServiceListener listener;
    /**
     * Kept from the last updateHotWord call so that onLexiconUpdated can report the outcome.
     */
    private UpdateHotwordListener hotWordListener;
    /**
     * Copy of the init bundle with key_engine_mode forced to 2; buildParams and onLexiconUpdated
     * read it, so it must be set before either runs.
     */
    private Bundle engineParams;
    /**
     * Delay in ms for the result timeout; start recomputes it for each session, and onResult
     * reuses it to re-arm.
     */
    private int asrTimeout = 5000;
    // 初始化状态：STATE_IDLE / STATE_INITIALIZING / STATE_INITIALIZED
    private volatile int state = 100;
    /**
     * SESSION_RUNNING from start until onEnd or a service disconnect sets SESSION_ENDED; audio is
     * only fed while running.
     */
    private volatile int sessionState = 1000;
    /**
     * Written by the engine callbacks during init and read by init after initLatch releases; 0
     * means the engine reported success.
     */
    private volatile int errorCode = 0;
    /**
     * Copied from key_request_mode in start; 0 selects code-based result parsing and an
     * effectively unlimited timeout, any other value selects is_last parsing.
     */
    private int requestMode = 1;

    private SpeechContext speechContext;
    private Handler handler;
    private static final int WAIT_TIMEOUT_MS = 4000; //连接成功的超时时间
    private static final int ENGINE_TIMEOUT_MS = 5000;
    /**
     * Recreated on each init call; released by either a connect or a disconnect, so init re-checks
     * the real connection afterwards.
     */
    private CountDownLatch connectLatch;
    /**
     * Recreated on each init call; released by the init-success event or by an error that arrives
     * while state is STATE_INITIALIZING.
     */
    private CountDownLatch initLatch;

    // asr结果超时消息
    private static final int MSG_RESULT_TIMEOUT = 101;

    private static final int DEFAULT_ASR_TIMEOUT = 5000;

    private static final int STATE_IDLE = 100;
    private static final int STATE_NONE = 100;

    //初始化状态及链接管控
    private static final int STATE_INITIALIZING = 101;
    private static final int STATE_INITIALIZED = 102;


    //asr结果回调时间控制
    private static final int SESSION_RUNNING = 1000;
    private static final int SESSION_ENDED = 1001;

    // 会话结束后忽略的错误码
    private static final int ERROR_SESSION_END = 32012;
    //初始化回调
    private static final int EVENT_INIT_SUCCESS = 1000;


    public IpcImpl(SpeechContext speechContext) {
        this.speechContext = speechContext;
        // Timeout messages run on the SpeechContext work looper, so the listener receives the
        // timeout error on that thread rather than on the caller's.
        this.handler = new Handler(speechContext.workLooper(), handlerCallback);
    }


    private final IIpcConnListener connListener = new IIpcConnListener() {
        @Override
        public void onServiceConnected(String packageName, String serviceName) {
            LogUtil.i(TAG, "onServiceConnected !!! " + serviceName);
            connectLatch.countDown();
        }

        @Override
        public void onServiceDisconnected(String packageName, String serviceName) {
            // Marking the session ended stops feedAudioData and lets a later 32012 error be
            // ignored; counting down also ends a pending init wait early.
            sessionState = SESSION_ENDED;
            connectLatch.countDown();
            LogUtil.e(TAG, "onServiceDisconnected !!! " + serviceName);
        }
    };

    private final IpcCallback engineCallback = new IpcCallback() {
        @Override
        public void onEvent(int event, LocalAsrResponse localAsrResponse) {
            if (event == EVENT_INIT_SUCCESS) {
                errorCode = 0;
                initLatch.countDown();
            } else {
                final ASRServiceListener lc = listener;
                if (null != lc) {
                    // The event code is taken from engineEventType in the response data, falling
                    // back to the raw event number when that field or valid JSON is missing.
                    lc.onEvent(parseEventType(localAsrResponse.getData(), event), null);
                }
            }
        }

        @Override
        public void onResult(LocalAsrResponse localAsrResponse) {
            // Re-arming on every result makes the timeout measure the gap since the last result;
            // with asrTimeout 5500, a session stays alive as long as results arrive less than 5.5
            // s apart.
            handler.removeMessages(MSG_RESULT_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_RESULT_TIMEOUT, asrTimeout);
            ResultInfo result = ResultInfo.obtain();
            result.mFrom = 3;

            String data = localAsrResponse.getData();
            try {
                if (requestMode == 0) {
                    JSONObject jsonObj = new JSONObject(data);
                    result.mCode = jsonObj.optInt("code", 0);
                    // In mode 0 the final result is the one whose code is 9.
                    result.mIsLast = result.mCode == 9;
                    result.mResultJson = data;
                } else {
                    final JSONObject jsonObj = new JSONObject(data);
                    result.mIsLast = jsonObj.optBoolean("is_last", false);
                    result.mResultJson = data;
                }
            } catch (JSONException e) {
                LogUtil.w(TAG, "json parse failed !!! " + data);
                // An unparsable result is dropped, but the timeout has already been re-armed by
                // then.
                return;
            }
            // Mode 1 results get type 1; every other mode gets 0.
            result.mResType = requestMode == 1 ? 1 : 0;
            final ASRServiceListener lc = listener;
            if (null != lc) {
                lc.onResult(result);
            }
        }

        @Override
        public void onError(int code, String message, LocalAsrResponse localAsrResponse) {
            if (code == ERROR_SESSION_END && sessionState == SESSION_ENDED) {
                LogUtil.w(TAG, "session already onEnd , skip error code " + code);
                return;
            }
            try {
                final JSONObject datObj = new JSONObject(localAsrResponse.getData());
                // An engine-specific code and message in the response data override the IPC ones;
                // if the data is not JSON, the originals stay.
                code = datObj.optInt("engineCode", code);
                message = datObj.optString("engineMsg", message);
            } catch (Exception ignored) {}
            // During init the error is handed to init through errorCode instead of reaching the
            // listener.
            if (state == STATE_INITIALIZING) {
                errorCode = code;
                initLatch.countDown();
            } else {
                final ASRServiceListener lc = listener;
                if (null != lc) {
                    lc.onError(code, message);
                }
            }
        }


        @Override
        public void onEnd(LocalAsrResponse localAsrResponse) {
            sessionState = SESSION_ENDED;
            handler.removeMessages(MSG_RESULT_TIMEOUT);
            final ASRServiceListener lc = listener;
            if (null != lc) {
                // Event 10004 marks the end of the session; the timeout handler sends the same
                // event.
                lc.onEvent(10004, null);
            }
        }


        @Override
        public void onLexiconUpdated(String packageName, int code, String message, LocalAsrResponse localAsrResponse) {
            if (hotWordListener != null) {
                // The engine hash code comes from the init parameters, so this relies on init
                // having stored engineParams.
                int engineHashCode = engineParams.getInt("key_engine_hash_code");
                if (code == 0) {
                    hotWordListener.onSuccess();
                    HotWordStrategy.updateUploadFlag("ENGINE_IPC", 0, "", engineHashCode);
                } else {
                    hotWordListener.onError(code, message);
                    HotWordStrategy.updateUploadFlag("ENGINE_IPC", code, message, engineHashCode);
                }
            }

        }


    };

    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The timeout reports error 30201 and then the same end event 10004 that onEnd sends;
            // returning false lets the Handler's own handleMessage run as well.
            if (msg.what == MSG_RESULT_TIMEOUT) {
                final ASRServiceListener lis = listener;
                if (null != lis) {
                    lis.onError(30201, null);
                    lis.onEvent(10004, null);
                }
            }
            return false;
        }
    };

    @Override
    public void action(int cmd, Bundle args) {
        // Command 1000 is dropped without reaching the service.
        if (cmd == 1000) {
            return;
        }
        if (args == null) {
            args = new Bundle();
        }
        // The command travels inside the bundle under the key action, so any existing action entry
        // in args is overwritten.
        args.putInt("action", cmd);
        LocalRecognizeClient lc = client;
        if (null != lc) {
            lc.doAction(bundleToJson(args));
        }
    }

    @Override
    public synchronized void cancel() {
        // A nonzero return from the client is reported to the listener as an error, and the
        // listener is kept.
        if (client != null && LocalRecognizeHelper.isServiceConnected()) {
            final int res = client.cancel();
            if (res != 0) {
                LogUtil.w(TAG, "ipc cancel error | " + res);
                ASRServiceListener lis = listener;
                if (lis != null) {
                    lis.onError(res, "");
                }
            }
        } else {
            ASRServiceListener lis = listener;
            if (lis != null) {
                lis.onError(30001, "cancel");
                // Without a connection, the listener gets error 30001 once and is then cleared, so
                // later engine callbacks reach no one until init sets a new listener.
                listener = null;
            }
        }
    }

    @Override
    public synchronized void destroy() {
        if (client != null) {
            // The connection listener is unregistered before unbinding, so the disconnect that
            // follows does not touch this instance's latch or session state.
            LocalRecognizeEngine.getInstance(null).removeServiceConnListener(connListener);
            client.destroy();
            LocalRecognizeHelper.unbindService();
        }
        // Resets to idle so that the next init performs a full bind and engine init.
        state = STATE_IDLE;
    }

    @Override
    public synchronized void feedAudioData(byte[] bytes, int len, int pts) {
        // Audio is fed from offset 0 with the given length, and only while a session started by
        // start has not ended.
        if (null != client && sessionState == SESSION_RUNNING) {
            client.feedAudioData(bytes, 0, len);
        }
    }

    @Override
    public synchronized int init(Bundle bm, ASRServiceListener lis) {
        int ret = 0;
        //重复调用
        if (client != null && LocalRecognizeHelper.isServiceConnected() && state == STATE_INITIALIZED) {
            return 0;
        }

        // Latches are single-use, so each attempt needs new ones before any callback can count
        // them down.
        connectLatch = new CountDownLatch(1);
        initLatch = new CountDownLatch(1);

        engineParams = (Bundle) bm.clone();
        engineParams.putInt("key_engine_mode", 2);

        boolean connecState = false;
        state = STATE_INITIALIZING;
        // The listener is set before connecting so it is in place once init succeeds; errors
        // raised during init go to errorCode instead.
        listener = lis;
        PerfTrace.begin(TAG);
        //连接服务
        if (!LocalRecognizeHelper.isServiceConnected()){
            LocalRecognizeHelper.bindService(buildParams(), connListener);
            try {
                connecState = connectLatch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
        }

        // The connection is re-checked rather than trusting connecState, because a disconnect also
        // releases the latch.
        if (LocalRecognizeHelper.isServiceConnected()) {
            //init
            client = LocalRecognizeHelper.createClient();
            if (client != null) {
                client.init(bundleToJson(engineParams), engineCallback);
            }

            boolean initState = false;
            try {
                initState = initLatch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }

            // Result codes: 30002 when the engine never answered within 4000 ms, the engine's own
            // error code if it reported a failure, otherwise 0.
            if (!initState) {
                LogUtil.w(TAG, "ais init engine timeout !!!");
                ret = 30002;
            } else if (errorCode != 0) {
                ret = errorCode;
            } else {
                LogUtil.i(TAG, "ais init engine success !!!");
            }
        } else {
            //连接超时
            if (!connecState) {
                LogUtil.w(TAG, "connect to ais timeout !!!");
            }
            // 30007 is returned both for a connect timeout and for a connection that was lost
            // while waiting.
            ret = 30007;
        }
        PerfTrace.end(TAG);
        // Only a 0 result leaves the instance initialized; any failure drops it back to STATE_IDLE
        // so that the next init retries fully.
        state = ret == 0 ? STATE_INITIALIZED : STATE_IDLE;

        return ret;
    }


    @Override
    public synchronized boolean isInit() {
        // Requires the live connection as well as the state, so a dropped service makes this false
        // even after a successful init.
        return state == STATE_INITIALIZED && LocalRecognizeHelper.isServiceConnected();

    }

    @Override
    public synchronized int start(Bundle engineParams) {
        // Without a client or connection, returns 30002 without arming the timeout or touching the
        // session state.
        if (client == null || !LocalRecognizeHelper.isServiceConnected()) {
            return 30002;
        }
        // Works on a Bundle copy so the caller's bundle keeps its original keys.
        engineParams = (Bundle) engineParams.clone();
        // 引擎内部录音
        engineParams.putBoolean("key_inner_record", false);
        // 引擎内部打开VAD
        engineParams.putBoolean("key_vad_enable", false);
        // 可调整engine的VAD的时间配置
        if (!engineParams.containsKey("engine_vad_time")) {
            // Falls back to key_vad_end_time; Bundle.getInt gives 0 when that key is also absent.
            engineParams.putInt("engine_vad_time", engineParams.getInt("key_vad_end_time"));
        }
        requestMode = engineParams.getInt("key_request_mode");
        // Mode 0 uses Integer.MAX_VALUE, about 24 days; otherwise the value is key_asr_time_out
        // (default 5000) plus 500, so 8000 becomes 8500 ms.
        asrTimeout = (requestMode == 0) ? Integer.MAX_VALUE :
                engineParams.getInt("key_asr_time_out", DEFAULT_ASR_TIMEOUT) + 500;
        handler.removeMessages(MSG_RESULT_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_RESULT_TIMEOUT, asrTimeout);
        // The session is marked running before the client starts, so audio fed right after start
        // is accepted.
        sessionState = SESSION_RUNNING;
        int ret = client.start(bundleToJson(engineParams), engineCallback);
        // On success the listener receives event 10009 from notifyError, carrying error code 0.
        if (ret == 0){
            notifyError(ret);

        }
        return ret;
    }

    @Override
    public synchronized void stop() {
        // Mirrors cancel: a client error is reported and the listener is kept, while a missing
        // connection reports 30001 and clears the listener.
        if (client != null && LocalRecognizeHelper.isServiceConnected()) {
            final int res = client.stop();
            if (res != 0) {
                LogUtil.w(TAG, "ipc stop error | " + res);
                ASRServiceListener lis = listener;
                if (lis != null) {
                    lis.onError(res, "");
                }
            }
        } else {
            ASRServiceListener lis = listener;
            if (lis != null) {
                lis.onError(30001, "stop");
                listener = null;
            }
        }


    }

    @Override
    public void updateHotWord(final Bundle args, UpdateHotwordListener listener) {
        // Without a client or connection, the caller's listener gets error 30001 and the stored
        // hot-word listener is left unchanged.
        if (client == null || !LocalRecognizeHelper.isServiceConnected()) {
            if (listener != null) {
                listener.onError(30001, null);
            }
            return;
        }
        this.hotWordListener = listener;
        String jsonContent =
                new HotWordStrategy().getHotWords(args, "ENGINE_IPC", true, listener);
        // No lexicon update is sent when HotWordStrategy yields no JSON; the outcome then arrives
        // only through the onLexiconUpdated callback.
        if (TextUtils.isEmpty(jsonContent)) {
            return;
        }
        client.updateLexicon(jsonContent);
    }


    //发送引擎错误信息回调
    private void notifyError(int errorCode) {
        if (listener != null) {
            // The bundle marks the engine as offline with an empty source and carries the given
            // code under key_error_code.
            Bundle bundle = new Bundle();
            bundle.putString("key_engine_type", "offline");
            bundle.putString("key_engine_from", "");
            bundle.putInt("key_error_code", errorCode);
            listener.onEvent(10009, bundle);
        }
    }

    /**
     * Reads the appid and appkey from engineParams, so this must run after init has stored its
     * copy, as init does before binding.
     */
    private LocalAsrContext.Params buildParams() {
        LocalAsrContext.Params.Builder builder = new LocalAsrContext.Params.Builder();
        builder.withAndVer(speechContext.getParam("key_android_version", "")).
                withAppId(engineParams.getString("key_appid")).
                withContext(speechContext.context()).
                withAppKey(engineParams.getString("key_appkey")).
                withFp("1234567890abc").
                withModel(speechContext.getParam("key_model", "")).
                withPkgName(speechContext.getParam("key_package", "")).
                withPkgVer(speechContext.getParam("key_client_version", "")).
                withPkgVerCode(10).
                withProduct(speechContext.getParam("key_product", "")).
                withSysVer(speechContext.getParam("key_system_version", "")).
                witLogLevel(speechContext.getParam("key_log_level", 2));
        return builder.build();
    }


    /**
     * A null or empty bundle gives {}; a key whose value JSONObject rejects, such as a NaN double,
     * is logged and left out while the other keys are kept.
     */
    private String bundleToJson(Bundle data) {
        JSONObject json = new JSONObject();
        if (data == null || data.isEmpty()) {
            return json.toString();
        }
        String key = null;
        Object value = null;
        for (String s : data.keySet()) {
            try {
                key = s;
                value = data.get(s);
                json.put(key, value);
            } catch (JSONException e) {
                LogUtil.w(TAG, "bundle to json failed key=" +
                        (key == null ? "null" : key) + " value=" + (value == null ? "null" : value.toString()));
            }
        }
        return json.toString();
    }



    /**
     * Writes each word in double quotes, separated by commas, so the list a, b becomes "a","b"; an
     * empty list appends nothing.
     */
    private void appendList(List<String> list, StringBuilder sb) {
        String writeWord;
        for (int index = 0; index < list.size(); index++) {
            writeWord = list.get(index);
            sb.append("\"");
            sb.append(writeWord);
            if (index != list.size() - 1) {
                sb.append("\",");
            } else {
                sb.append("\"");
            }
        }
    }



    /**
     * Drops empty words and words longer than 100 characters, keeping the others in input order.
     */
    private List<String> filterWords(final String[] wordArray) {
        List<String> writeList = new ArrayList<String>();

        for (String word : wordArray) {
            if (TextUtils.isEmpty(word) || word.length() > 100) {
                continue;
            }
            writeList.add(word);
        }

        //过滤掉超过maxWordCount的热词
        if (writeList.size() > 5000) {
            // Keeps the first 5000 surviving words; copying the sublist detaches the result from
            // the larger list.
            writeList = new ArrayList<String>(writeList.subList(0, 5000));
        }


        return writeList;
    }



    /**
     * Parses an object that maps each package name to an array of words, filters each array, and
     * writes the object back as text; a non-array value makes getJSONArray throw JSONException to
     * the caller.
     */
    private StringBuilder buildHotWordJson(final String hotWordsJson) throws JSONException {
        String packageName;
        String[] entry;
        List<String> writeWords;
        ArrayMap<String, List<String>> packageWraps = new ArrayMap<String, List<String>>();
        final JSONObject jsonObject = new JSONObject(hotWordsJson);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            packageName = iterator.next();
            final JSONArray jsonArray = jsonObject.getJSONArray(packageName);
            final int team = jsonArray.length();
            entry = new String[team];
            for (int i = 0; i < team; i++) {
                // Non-string entries are converted to text before filtering.
                entry[i] = jsonArray.optString(i);
            }
            writeWords = filterWords(entry);
            packageWraps.put(packageName, writeWords);
        }
        // The output order follows the ArrayMap's iteration order, which can differ from the order
        // of keys in the input.
        final StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < packageWraps.size(); i++) {
            sb.append("\"");
            sb.append(packageWraps.keyAt(i));
            sb.append("\":[");
            appendList(packageWraps.valueAt(i), sb);
            sb.append("]");
            if (i != packageWraps.size() - 1) {
                sb.append(",");
            }
        }

        return sb.append("}");
    }

    /**
     * Any failure, including null or non-JSON data, returns defaultValue.
     */
    private int parseEventType(String data, int defaultValue) {
        try {
            final JSONObject jsonObj = new JSONObject(data);
            return jsonObj.optInt("engineEventType", defaultValue);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

}
