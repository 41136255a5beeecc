/*
 * Plugs a mixed ASR engine into the module framework. Its factory builds one MixerASRService on
 * the first request and reuses it after that. Each getParser call gets a fresh MixerResultParser,
 * whatever the mode.
 */
package com.vivo.speechsdk.module.asrmixer;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.module.AbsModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.module.api.IParser;
import com.vivo.speechsdk.module.api.asr.IASRFactory;
import com.vivo.speechsdk.module.api.asr.IASRService;

@ModuleAnno(lazyLoad = true)
public class ASRMixerModule extends AbsModule {

    /**
     * Created lazily by createService and null until then. After the first call, the service keeps
     * the looper passed in that call, and later loopers are ignored.
     */
    private MixerASRService service;

    private final IASRFactory factory = new IASRFactory() {
        @Override
        public IASRService  createService(Bundle initBundle, Looper tlooper) {

            if (service == null) {
                service = new MixerASRService(tlooper);
            }
            return service;
        }

        @Override
        public String getVersion() {
            return null;
        }

        @Override
        public IParser<String> getParser(int mode) {
            return new MixerResultParser();
        }
    };

    @Override
    public <T extends ModuleFactory> T getFactory() {
        return (T)factory;
    }
}
