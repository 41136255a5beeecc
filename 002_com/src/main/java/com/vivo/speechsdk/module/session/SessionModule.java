/*
 * Keeps per-engine session collectors for ASR, TTS and GPT, each in its own map keyed by the
 * caller's hash code and created on first request. The module loads eagerly, and its factory
 * returns the same collector for the same hash code until release. VAD uses one shared instance
 * and the LASR getter returns null. release frees every collector and empties the maps, so later
 * requests create new ones.
 */
package com.vivo.speechsdk.module.session;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.module.AbsModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.module.api.session.ISessionCollect;
import com.vivo.speechsdk.module.api.session.ISessionCollectFactory;

import java.util.HashMap;
import java.util.Map;

@ModuleAnno(lazyLoad = false)
public class SessionModule extends AbsModule {

    /**
     * Each map is guarded by locking on the map itself, both in its getter and in release.
     */
    private final Map<Integer, ISessionCollect> asrCollects = new HashMap<>();

    private final Map<Integer, ISessionCollect> ttsCollects = new HashMap<>();

    private final Map<Integer, ISessionCollect> gptCollects = new HashMap<>();

    private final ISessionCollectFactory sessionCollectFactory = new ISessionCollectFactory() {
        @Override
        public ISessionCollect getAsrSessionCollect(int hashCode) {
            // Lookup and insert run under one lock, so two threads asking for the same hash code
            // get the same collector.
            synchronized (asrCollects) {
                ISessionCollect collect = asrCollects.get(hashCode);
                if (collect == null) {
                    collect = new AsrSessionCollect(hashCode);
                    asrCollects.put(hashCode, collect);
                }
                return collect;
            }
        }

        @Override
        public ISessionCollect getTtsSessionCollect(int hashCode) {
            synchronized (ttsCollects) {
                ISessionCollect collect = ttsCollects.get(hashCode);
                if (collect == null) {
                    collect = new TtsSessionCollect(hashCode);
                    ttsCollects.put(hashCode, collect);
                }
                return collect;
            }
        }

        @Override
        public ISessionCollect getGptSessionCollect(int hashCode){
            synchronized (gptCollects){
                ISessionCollect collect = gptCollects.get(hashCode);
                if(collect == null){
                    collect = new GptSessionCollect(hashCode);
                    gptCollects.put(hashCode, collect);
                }
                return collect;
            }
        }

        @Override
        public ISessionCollect getVadSessionCollect() {
            // Not stored in any map; all callers get the same singleton.
            return VadSessionCollect.getInstance();
        }

        @Override
        public ISessionCollect getLasrSessionCollect() {
            return null;
        }
    };

    @Override
    public <T extends ModuleFactory> T getFactory() {
        return (T) sessionCollectFactory;
    }

    @Override
    public void release() {
        // The base release runs first, then each map is released and emptied under its own lock,
        // one map at a time.
        super.release();

        synchronized (asrCollects) {
            for (Map.Entry<Integer, ISessionCollect> entry : asrCollects.entrySet()) {
                entry.getValue().release();
            }
            asrCollects.clear();
        }

        synchronized (ttsCollects) {
            for (Map.Entry<Integer, ISessionCollect> entry : ttsCollects.entrySet()) {
                entry.getValue().release();
            }
            ttsCollects.clear();
        }

        synchronized (gptCollects){
            for(Map.Entry<Integer, ISessionCollect> entry : gptCollects.entrySet()){
                entry.getValue().release();
            }
            gptCollects.clear();
        }

        // The VAD singleton is released separately because none of the maps holds it.
        VadSessionCollect.getInstance().release();
    }
}
