/*
 * Builds and keeps one interceptor chain per engine, keyed by the int hash code passed in the
 * create bundle, and routes outgoing actions and incoming responses to the right chain.
 * createSession picks the interceptors from which of the ASR and TTS sub-bundles are present and
 * from the engine-chain bit mask. It then runs an initial process call and stores the chain only
 * if that call returns 0. doAction records a trace id to engine id mapping on actions 1 and 13,
 * and onResponse later uses that mapping to find the chain for a response carrying the same trace
 * id. The two static maps are shared by every caller through the singleton and are cleared per
 * engine by destroySession.
 */
package com.vivo.speechsdk.module.speechgpt2.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.api.gpt.IGptCallback;
import com.vivo.speechsdk.module.speechgpt2.base.GptInterceptorChain;
import com.vivo.speechsdk.module.speechgpt2.base.GptRequest;
import com.vivo.speechsdk.module.speechgpt2.base.GptResponse;
import com.vivo.speechsdk.module.speechgpt2.base.IGptInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.AutoAsrInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.AutoGptInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.AutoTtsInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.CallbackInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.ManualOperationGeneralAsrInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.ManualOperationGeneralTtsInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.ManualOperationGptInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.ManualOperationYmAsrInterceptor;
import com.vivo.speechsdk.module.speechgpt2.chain.MixGptInterceptorChain;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class GptClientManager {

    private static final String TAG = "GptClientManager";

    /**
     * Engine hash code to its chain; an entry exists only after its initial fireProcess returned
     * 0.
     */
    private static final Map<Integer, IGptInterceptor.Chain<GptRequest>> mClientChains = new ConcurrentHashMap<>();
    /**
     * Trace id to the engine hash code it was sent on, filled by doAction and used by onResponse
     * to route replies.
     */
    private static final Map<String, Integer> mClientIds = new ConcurrentHashMap<>();

    private static GptClientManager sInstance;

    private GptClientManager() {

    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls still
     * share one object.
     */
    public static GptClientManager getInstance() {
        synchronized (GptClientManager.class) {
            if (sInstance == null) {
                sInstance = new GptClientManager();
            }
            return sInstance;
        }
    }

    /**
     * Returns 0 on success, and also when a chain for this hash code already exists, in which case
     * the bundle is ignored; otherwise it returns a non-zero code and stores nothing. A bundle
     * without key_engine_hash_code reads as 0 and shares the slot of any other such bundle.
     */
    public int createSession(Bundle createBundle) {
        int hashCode = createBundle.getInt("key_engine_hash_code");

        // engine chain bits: 2 auto, 4 manual, 8 manual YM
        int engineChain = createBundle.getInt("key_engine_chain", 2);

        if (!mClientChains.containsKey(hashCode)) {

            IGptInterceptor.Chain<GptRequest> chain;

            // Both sub-bundles present: each pipeline gets ASR, TTS and GPT stages.
            if (createBundle.containsKey("key_tts_bundle") && createBundle.containsKey("key_asr_bundle")) {
                // all mode
                if (engineChain == 2) {
                    // auto all
                    chain = new GptInterceptorChain<>(createBundle, hashCode);
                    chain.add(new AutoAsrInterceptor());
                    chain.add(new AutoTtsInterceptor());
                    chain.add(new AutoGptInterceptor());
                } else if (engineChain == 4
                        || engineChain == 8
                ) {
                    // manual
                    chain = new GptInterceptorChain<>(createBundle, hashCode);
                    // Bit 8 swaps in the YM ASR interceptor; the GPT and TTS stages are the same
                    // for 4 and 8.
                    if (engineChain == 8) {
                        chain.add(new ManualOperationYmAsrInterceptor());
                    } else {
                        chain.add(new ManualOperationGeneralAsrInterceptor());
                    }
                    chain.add(new ManualOperationGptInterceptor());
                    chain.add(new ManualOperationGeneralTtsInterceptor());
                } else {
                    // mixed
                    GptInterceptorChain<GptRequest> autoChain = new GptInterceptorChain<>(createBundle, hashCode);
                    GptInterceptorChain<GptRequest> manualChain = new GptInterceptorChain<>(createBundle, hashCode);

                    // Any other mask builds two sub-chains, testing the pairs in order, so 14
                    // (2|4|8) matches this first test and gets auto plus manual, with no YM stage.
                    if (hasChain(engineChain, 2)
                            && hasChain(engineChain, 4)) {
                        // 自动 + 手动
                        autoChain.add(new AutoAsrInterceptor());
                        autoChain.add(new AutoTtsInterceptor());
                        autoChain.add(new AutoGptInterceptor());

                        manualChain.add(new ManualOperationGeneralAsrInterceptor());
                        manualChain.add(new ManualOperationGptInterceptor());
                        manualChain.add(new ManualOperationGeneralTtsInterceptor());
                    } else if (hasChain(engineChain, 2)
                            && hasChain(engineChain, 8)) {
                        // 自动 + YM
                        autoChain.add(new AutoAsrInterceptor());
                        autoChain.add(new AutoTtsInterceptor());
                        autoChain.add(new AutoGptInterceptor());

                        manualChain.add(new ManualOperationYmAsrInterceptor());
                        manualChain.add(new ManualOperationGptInterceptor());
                        manualChain.add(new ManualOperationGeneralTtsInterceptor());
                    } else if (hasChain(engineChain, 4)
                            && hasChain(engineChain, 8)) {
                        // 手动 + YM
                        autoChain.add(new ManualOperationGeneralAsrInterceptor());
                        autoChain.add(new ManualOperationGptInterceptor());
                        autoChain.add(new ManualOperationGeneralTtsInterceptor());

                        manualChain.add(new ManualOperationYmAsrInterceptor());
                        manualChain.add(new ManualOperationGptInterceptor());
                        manualChain.add(new ManualOperationGeneralTtsInterceptor());
                    }

                    // The mixed chain receives the mask as well as both sub-chains; choosing
                    // between them is done inside MixGptInterceptorChain.
                    chain = new MixGptInterceptorChain(hashCode, engineChain, autoChain, manualChain);
                }
            } else if (createBundle.containsKey("key_asr_bundle")) {
                // No tts
                // asr + gpt
                if (engineChain == 2) {
                    // auto all
                    chain = new GptInterceptorChain<>(createBundle, hashCode);
                    // With ASR but no TTS bundle the same mask rules apply, with the TTS
                    // interceptors left out.
                    chain.add(new AutoAsrInterceptor());
                    chain.add(new AutoGptInterceptor());
                } else if (engineChain == 4
                        || engineChain == 8
                ) {
                    // manual
                    chain = new GptInterceptorChain<>(createBundle, hashCode);
                    if (engineChain == 8) {
                        chain.add(new ManualOperationYmAsrInterceptor());
                    } else {
                        chain.add(new ManualOperationGeneralAsrInterceptor());
                    }
                    chain.add(new ManualOperationGptInterceptor());
                } else {
                    // mixed
                    GptInterceptorChain<GptRequest> autoChain = new GptInterceptorChain<>(createBundle, hashCode);
                    GptInterceptorChain<GptRequest> manualChain = new GptInterceptorChain<>(createBundle, hashCode);

                    if (hasChain(engineChain, 2)
                            && hasChain(engineChain, 4)) {
                        // 自动 + 手动
                        autoChain.add(new AutoAsrInterceptor());
                        autoChain.add(new AutoGptInterceptor());

                        manualChain.add(new ManualOperationGeneralAsrInterceptor());
                        manualChain.add(new ManualOperationGptInterceptor());

                    } else if (hasChain(engineChain, 2)
                            && hasChain(engineChain, 8)) {
                        // 自动 + YM
                        autoChain.add(new AutoAsrInterceptor());
                        autoChain.add(new AutoGptInterceptor());

                        manualChain.add(new ManualOperationYmAsrInterceptor());
                        manualChain.add(new ManualOperationGptInterceptor());

                    } else if (hasChain(engineChain, 4)
                            && hasChain(engineChain, 8)) {
                        // 手动 + YM
                        autoChain.add(new ManualOperationGeneralAsrInterceptor());
                        autoChain.add(new ManualOperationGptInterceptor());

                        manualChain.add(new ManualOperationYmAsrInterceptor());
                        manualChain.add(new ManualOperationGptInterceptor());

                    }

                    chain = new MixGptInterceptorChain(hashCode, engineChain, autoChain, manualChain);
                }
            } else if (createBundle.containsKey("key_tts_bundle")) {
                // No asr
                // gpt + tts
                if (engineChain == 2) {
                    // auto tts & auto gpt
                    chain = new GptInterceptorChain<>(createBundle, hashCode);
                    // TTS without ASR accepts only the exact masks 2, 4 and 6; there is no YM
                    // branch here, so 8 and every other value reach the 10002 return.
                    chain.add(new AutoTtsInterceptor());
                    chain.add(new AutoGptInterceptor());
                } else if (engineChain == 4) {
                    // manual
                    chain = new GptInterceptorChain<>(createBundle, hashCode);
                    chain.add(new ManualOperationGptInterceptor());
                    chain.add(new ManualOperationGeneralTtsInterceptor());
                } else if (engineChain == 6) {
                    // mixed
                    GptInterceptorChain<GptRequest> autoChain = new GptInterceptorChain<>(createBundle, hashCode);
                    GptInterceptorChain<GptRequest> manualChain = new GptInterceptorChain<>(createBundle, hashCode);

                    autoChain.add(new AutoTtsInterceptor());
                    autoChain.add(new AutoGptInterceptor());

                    manualChain.add(new ManualOperationGptInterceptor());
                    manualChain.add(new ManualOperationGeneralTtsInterceptor());

                    chain = new MixGptInterceptorChain(hashCode, engineChain, autoChain, manualChain);
                } else {
                    // Returned before anything is stored, so the chain map is unchanged.
                    return 10002;
                }
            } else {
                // Neither sub-bundle present: no chain can be built and 30002 is returned.
                LogUtil.e(TAG, "I don't know how to create chain !!!!!!");
                return 30002;
            }

            // Action 0 with a null request runs the chain's initialisation; a non-zero result is
            // passed straight back and the chain is dropped, so a later createSession with the
            // same hash code builds it afresh.
            int initResult = chain.fireProcess(0, null, 0, 0);
            if (initResult != 0) {
                return initResult;
            }

            mClientChains.put(hashCode, chain);
        }
        return 0;
    }

    /**
     * True only when every bit of chain is set in engineChain, e.g. 10 & 8 = 8 gives true while 10
     * & 4 = 0 gives false.
     */
    private boolean hasChain(int engineChain, int chain) {
        return (engineChain & chain) == chain;
    }

    /**
     * Ends a session found by trace id: the chain and every trace id pointing at the same engine
     * are removed, without sending action 5 to the chain as the GptRequest overload does. An
     * unknown trace id removes nothing. Returns true when no chains remain.
     */
    public boolean destroySession(String traceId) {
        Integer removeId = mClientIds.get(traceId);

        if (removeId != null) {
            mClientChains.remove(removeId);
            mClientIds.entrySet().removeIf(next -> Objects.equals(next.getValue(), removeId));
        }

        return mClientChains.isEmpty();
    }

    public int doAction(int action, GptRequest bundle) {

        // Only actions 1 and 13 register the trace id, and they are rejected with 50001 when it is
        // empty, because without it later responses could not be routed back by trace id.
        if (action == 1 || action == 13) {
            if (TextUtils.isEmpty(bundle.getTraceId())){
                LogUtil.e(TAG, "trace_id is NULL !!! " + action);

                return 50001;
            }
            // A later put for the same trace id overwrites the engine it maps to.
            mClientIds.put(bundle.getTraceId(), bundle.getEngineId());
        }

        IGptInterceptor.Chain<GptRequest> chain = mClientChains.get(bundle.getEngineId());
        // 50001 is also returned when no chain exists for the engine id, e.g. before createSession
        // or after destroySession.
        return (chain != null) ? chain.fireProcess(action, bundle, 0, 0) : 50001;
    }

    /**
     * Finds the chain for a response and passes the response on with fireResponse; when none is
     * found the response is only logged.
     */
    public void onResponse(GptResponse response) {
        IGptInterceptor.Chain<GptRequest> chain = null;

        // Event responses (type 2) and data-type responses go to the only live chain regardless of
        // trace id; with zero or several chains the trace id lookup decides.
        if (response.getResponseType() == 2 || "data".equals(response.getMainType())) {
            Map<Integer, IGptInterceptor.Chain<GptRequest>> mClientChains = GptClientManager.mClientChains;
            if (mClientChains.size() == 1) {
                IGptInterceptor.Chain<GptRequest> next = mClientChains.values().iterator().next();

                chain = next;
            } else {
                Integer hashCode = response.getTraceId() != null ? mClientIds.get(response.getTraceId()) : null;
                chain = hashCode != null ? mClientChains.get(hashCode) : null;
            }
        } else {
            Integer hashCode = null;
            // ConcurrentHashMap.get throws on a null key, so a response without a trace id lands
            // in the catch and is treated as unroutable.
            try {
                hashCode = mClientIds.get(response.getTraceId());
            } catch (Exception ignored) { }

            if (hashCode != null) {
                chain = mClientChains.get(hashCode);
            } else {
                LogUtil.w(TAG,  "cannot find response chain !!! "
                        + "maybe session already end " + response.toString());
            }
        }

        if (chain != null) {
            chain.fireResponse(response);
        } else {
            LogUtil.w(TAG,  "cannot find response chain !!! " + response.toString());
        }
    }

    /**
     * Only forgets the trace id mapping; the engine's chain stays registered, and responses with
     * this trace id can then reach it only through the single-chain rule in onResponse.
     */
    public void removeSession(String traceId) {
        mClientIds.remove(traceId);
    }

    /**
     * Does nothing when no chain exists for engineId, so it has effect only after a successful
     * createSession.
     */
    public void setCallback(int engineId, IGptCallback callback) {
        IGptInterceptor.Chain<GptRequest> engineChain = mClientChains.get(engineId);

        if (engineChain != null) {
            if (engineChain instanceof MixGptInterceptorChain) {
                engineChain.add(new CallbackInterceptor(callback));
            } else {
                // For plain chains the callback interceptor is inserted at index 0 of the list
                // getInterceptors returns, ahead of the ASR, TTS and GPT interceptors; a null list
                // leaves the callback unset.
                List<IGptInterceptor<GptRequest>> interceptors = engineChain.getInterceptors();

                if (interceptors != null) {
                    interceptors.add(0, new CallbackInterceptor(callback));
                }
            }
        }
    }

    public boolean destroySession(GptRequest bundle) {
        // The chain is removed from the map before action 5 is fired on it, so responses arriving
        // during teardown no longer find it.
        IGptInterceptor.Chain<GptRequest> chain = mClientChains.remove(bundle.getEngineId());

        if (chain != null) {
            chain.fireProcess(5, bundle, 0, 0);
        }

        // Trace ids for the engine are cleared even when no chain was registered; the return is
        // true when this was the last session.
        mClientIds.entrySet().removeIf(next -> Objects.equals(next.getValue(), bundle.getEngineId()));

        return mClientChains.isEmpty();
    }
}
