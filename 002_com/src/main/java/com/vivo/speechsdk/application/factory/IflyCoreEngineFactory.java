/*
 * Hands out one cached speech engine per service kind, building each one by reflection from a
 * fixed class name. get looks the service up by its simple class name in a static map while
 * holding that map's lock. An engine that reports itself destroyed is dropped and rebuilt; a live
 * one is returned as is. Only "AsrService" and "SynthesizeService" lead to an engine, so any other
 * name, a null class or a failed creation gives null.
 */
package com.vivo.speechsdk.application.factory;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.portinglayer.service.ServiceEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Desc: 科大讯飞核心引擎生成工厂类
 */
public class IflyCoreEngineFactory extends ServiceEngine.Factory {

    private static final String TAG = "IflyCoreEngineFactory";
    /**
     * Keyed by the service's simple name, so two service classes with the same simple name in
     * different packages share one entry.
     */
    private static final Map<String, ServiceEngine> serviceEngineCache = new ConcurrentHashMap<String, ServiceEngine>();
    private static final String ENGINE_IFLY_ASR = "com.vivo.speechsdk.core.iflyspeech.recognize.IflyRecognizeEngine";
    private static final String ENGINE_IFLY_SYNTHESISE = "com.vivo.speechsdk.core.iflyspeech.synthesize.IflySynthesizeEngine";

    private static class Holder {
        private static final IflyCoreEngineFactory INSTANCE = new IflyCoreEngineFactory();
    }

    public static IflyCoreEngineFactory getInstance() {
        return Holder.INSTANCE;
    }

    private IflyCoreEngineFactory() {
    }

    @Override
    public ServiceEngine get(Class serviceClazz) {
        ServiceEngine engine = null;
        if (null == serviceClazz) {
            return engine;
        }

        // The whole lookup, removal, creation and put run under one lock, so callers asking at the
        // same moment get the same instance.
        synchronized (serviceEngineCache) {
            String clazzName = serviceClazz.getSimpleName();
            engine = serviceEngineCache.get(clazzName);
            if (engine != null) {
                if (engine.isDestroy()) {
                    LogUtil.i(TAG, "serviceInstance，remove object");
                    engine = null;
                    serviceEngineCache.remove(clazzName);
                } else {
                    return engine;
                }
            }

            if (engine == null) {
                try {
                    // For example, a service class named AsrService is mapped to the ASR engine
                    // class by name, then cached under "AsrService".
                    if ("AsrService".equals(clazzName)) {
                        engine = (ServiceEngine) Class.forName(ENGINE_IFLY_ASR).newInstance();
                        // 增加缓存
                        serviceEngineCache.put("AsrService", engine);
                    } else if ("SynthesizeService".equals(clazzName)) {
                        engine = (ServiceEngine) Class.forName(ENGINE_IFLY_SYNTHESISE).newInstance();
                        // 增加缓存
                        serviceEngineCache.put("SynthesizeService", engine);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return engine;
    }

}
