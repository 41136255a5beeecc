/*
 * Exposes the offline ASR engine through a lazily loaded module. Its factory builds a new
 * OfflineASRService on each request, bound to the caller's looper and to the Android context of
 * the inherited speech context. Releasing the module also tears down the CircularTrackDelegate
 * singleton.
 */
package com.vivo.speechsdk.module.asroffline;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.module.AbsModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.module.api.IParser;
import com.vivo.speechsdk.module.api.asr.IASRFactory;
import com.vivo.speechsdk.module.api.asr.IASRService;

@ModuleAnno(lazyLoad = true)
public class ASROfflineModule extends AbsModule {

    private final IASRFactory factory = new IASRFactory() {
        @Override
        public IASRService  createService(Bundle initBundle, Looper tlooper) {
            return new OfflineASRService(tlooper, mSpeechContext.context());
        }

        @Override
        public String getVersion() {
            return null;
        }

        @Override
        public IParser<String> getParser(int mode) {
            return new OfflineResultParser();
        }
    };

    @Override
    public <T extends ModuleFactory> T getFactory() {
        return (T) factory;
    }

    @Override
    public void release() {
        // Base-class cleanup runs before the shared delegate singleton is released.
        super.release();
        CircularTrackDelegate.getInstance().release();
    }
}
