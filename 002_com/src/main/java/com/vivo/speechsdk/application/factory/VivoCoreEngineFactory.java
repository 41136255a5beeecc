/*
 * Builds and caches speech engines, through two lookups that share one static cache. get maps a
 * service class's simple name to an engine, and falls back to creating the requested class itself
 * when no name matches. getTtsEngine maps one of two TTS type strings to an online or offline
 * synthesis engine. Both drop a cached engine that reports itself destroyed and rebuild it under
 * the cache's lock. Creation errors are logged and turn into a null result, with nothing cached.
 */
package com.vivo.speechsdk.application.factory;

import android.text.TextUtils;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.portinglayer.service.ServiceEngine;
import com.vivo.speechsdk.core.portinglayer.service.TtsServiceEngineImpl;
import com.vivo.speechsdk.core.vivospeech.asr.VivoRecognizeEngine;
import com.vivo.speechsdk.core.vivospeech.asroffline.VivoOfflineRecognizeEngine;
import com.vivo.speechsdk.core.vivospeech.lasr.VivoLasrEngine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Desc: Vivo核心引擎生成工厂类
 */
public class VivoCoreEngineFactory extends ServiceEngine.Factory {
    private static final String TAG = "VivoCoreEngineFactory";

    /**
     * Shared by get and getTtsEngine; keys are either service simple names or the
     * TYPE_ENGINE_TTS_* strings.
     */
    private static final Map<String, ServiceEngine> serviceEngineCache = new ConcurrentHashMap<String, ServiceEngine>();

    private static final String ENGINE_VIVO_ASR_ONLINE = "com.vivo.speechsdk.core.vivospeech.asr.VivoRecognizeEngine";
    private static final String ENGINE_VIVO_OFFLINE_ASR = "com.vivo.speechsdk.core.vivospeech.asroffline.VivoOfflineRecognizeEngine";
    private static final String ENGINE_VIVO_SYNTHESISE = "com.vivo.speechsdk.core.vivospeech.synthesise.VivoSynthesiseEngine";
    private static final String ENGINE_VIVO_NLU = "com.vivo.speechsdk.core.vivospeech.nlu.VivoNluEngine";

    private static final String ENGINE_VIVO_TTS_ONLINE = "com.vivo.speechsdk.core.vivospeech.tts.VivoTtsEngine";
    private static final String ENGINE_VIVO_OFFLINE_TTS = "com.vivo.speechsdk.core.vivospeech.ttsoffline.VivoOfflineSynthesiseEngine";
    private static final String ENGINE_VIVO_LASR = "com.vivo.speechsdk.core.vivospeech.lasr.VivoLasrEngine";
    private static class Holder {
        private static final VivoCoreEngineFactory INSTANCE = new VivoCoreEngineFactory();
    }

    public static VivoCoreEngineFactory getInstance() {
        return Holder.INSTANCE;
    }

    private VivoCoreEngineFactory() {
    }

    @Override
    public ServiceEngine get(Class serviceClazz) {
        LogUtil.d(TAG, "get ServiceEngine");
        ServiceEngine engine = null;
        if (null == serviceClazz) {
            return engine;
        }

        // Holding the map's lock across check, remove, create and put means one caller creates an
        // engine and later callers reuse it.
        synchronized (serviceEngineCache) {
            String clazzName = serviceClazz.getSimpleName();
            engine = serviceEngineCache.get(clazzName);
            if (engine != null) {
                if (engine.isDestroy()) {
                    LogUtil.i(TAG, "engine has destroyed , remove it");
                    engine = null;
                    serviceEngineCache.remove(clazzName);
                } else {
                    return engine;
                }
            }

            if (engine == null) {
                try {
                    if ("AsrService".equals(clazzName)) {
                        // The ASR engine is created from its imported class directly, while
                        // synthesis and NLU are loaded by class name at run time.
                        engine = (ServiceEngine) VivoRecognizeEngine.class.newInstance();
                        // 增加缓存
                        serviceEngineCache.put("AsrService", engine);
                    } else if ("SynthesizeService".equals(clazzName)) {
                        engine = (ServiceEngine) Class.forName(ENGINE_VIVO_SYNTHESISE).newInstance();
                        // 增加缓存
                        serviceEngineCache.put("SynthesizeService", engine);
                    } else if ("NluService".equals(clazzName)) {
                        engine = (ServiceEngine) Class.forName(ENGINE_VIVO_NLU).newInstance();
                        // 增加缓存
                        serviceEngineCache.put("NluService", engine);
                    } else if (VivoOfflineRecognizeEngine.class.getSimpleName().equals(clazzName)) {
                        int status = VivoOfflineRecognizeEngine.DEFAULT_STATUS;
                        engine = (ServiceEngine) VivoOfflineRecognizeEngine.class.newInstance();
                        // 增加缓存
                        serviceEngineCache.put(clazzName, engine);
                    } else if (VivoLasrEngine.class.getSimpleName().equals(clazzName)) {
                        engine = (ServiceEngine) VivoLasrEngine.class.newInstance();
                        // 增加缓存
                        serviceEngineCache.put(clazzName, engine);
                    } else {
                        // Fallback: the requested class itself is instantiated. It needs an
                        // accessible no-argument constructor and must be a ServiceEngine;
                        // otherwise the exception is caught and null comes back.
                        engine = (ServiceEngine) serviceClazz.newInstance();
                        // 增加缓存
                        serviceEngineCache.put(clazzName, engine);
                        LogUtil.i(TAG, "can not find engine class");
                    }
                } catch (Exception e) {
                    // The put comes after newInstance and the cast, so a failed creation leaves no
                    // cache entry and the next call tries again.
                    LogUtil.i(TAG, "make engine class error e = " + e.toString());
                }
            }
        }
        return engine;
    }

    /**
     * These strings are cache keys as well as selectors, so the TTS engines sit in the same map as
     * those made by get.
     */
    public static final String TYPE_ENGINE_TTS_ONLINE = "type_engine_tts_online";
    public static final String TYPE_ENGINE_TTS_OFFLINE = "type_engine_tts_offline";

    /**
     * Source-only marker for TTS type arguments; it has no members and is not checked at run time,
     * so any string compiles.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EngineType {

    }

    public TtsServiceEngineImpl getTtsEngine(@EngineType String engineType) {
        LogUtil.d(TAG ,"getTtsEngine");
        ServiceEngine engine = null;
        // A null or empty type returns null at once, without taking the lock.
        if (TextUtils.isEmpty(engineType)) {
            return (TtsServiceEngineImpl) engine;
        }

        synchronized (serviceEngineCache) {
            String clazzName = engineType;
            engine = serviceEngineCache.get(clazzName);
            if (engine != null) {
                if (engine.isDestroy()) {
                    LogUtil.i(TAG, "engine has destroyed , remove it");
                    engine = null;
                    serviceEngineCache.remove(clazzName);
                } else {
                    return (TtsServiceEngineImpl)engine;
                }
            }

            if (engine == null) {
                try {
                    // For example, TYPE_ENGINE_TTS_ONLINE loads the online TTS class by name and
                    // caches it under that same string.
                    if (TYPE_ENGINE_TTS_ONLINE.equals(clazzName)) {
                        engine = (ServiceEngine) Class.forName(ENGINE_VIVO_TTS_ONLINE).newInstance();
                        // 增加缓存
                        serviceEngineCache.put(TYPE_ENGINE_TTS_ONLINE, engine);
                    } else if (TYPE_ENGINE_TTS_OFFLINE.equals(clazzName)) {
                        engine = (ServiceEngine) Class.forName(ENGINE_VIVO_OFFLINE_TTS).newInstance();
                        // 增加缓存
                        serviceEngineCache.put(TYPE_ENGINE_TTS_OFFLINE, engine);
                    } else {
                        // An unknown type leaves engine null and caches nothing, so null is
                        // returned.
                        LogUtil.i(TAG, "can not find engine class");
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, "make engine class error e = " + e.toString());
                }
            }
        }
        // This cast is outside the try, so the engine found or created for a type must be a
        // TtsServiceEngineImpl, or the caller gets a ClassCastException.
        return (TtsServiceEngineImpl)engine;
    }
}
