/*
 * Provides online speech recognition through a factory that picks, per request, between a TC
 * service and the regular online service based on an init flag, and returns one of two parsers by
 * mode. init must run before createService, because both services are built from the parameters of
 * the stored SpeechContext.
 */
package com.vivo.speechsdk.module.asronline;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.IModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.module.api.IParser;
import com.vivo.speechsdk.module.api.asr.IASRFactory;
import com.vivo.speechsdk.module.api.asr.IASRService;

@ModuleAnno(lazyLoad = true)
public class ASROnlineModule implements IModule {


    private SpeechContext speechContext;

    private final IASRFactory factory = new IASRFactory() {
        @Override
        public IASRService  createService(Bundle initBundle, Looper tlooper) {

            // initBundle must not be null; a missing key reads as false, so the regular
            // OnlineASRService is the default.
            boolean isEnableTc = initBundle.getBoolean("key_asr_tc_enable", false);

            if (isEnableTc) {
                return new TcASRService(speechContext.getParams(), tlooper);
            } else {
                return new OnlineASRService(speechContext.getParams(), tlooper);
            }
        }

        @Override
        public String getVersion() {
            return null;
        }

        @Override
        public IParser<String> getParser(int mode) {
            // Only mode 0 gets OnlineAsrParser; every other value, negative ones included, falls
            // through to OnlineResultParser.
            if(mode == 0) {
                return new OnlineAsrParser();
            } else {
                return new OnlineResultParser();
            }

        }
    };

    @Override
    public <T extends ModuleFactory> T getFactory() {
        return (T) factory;
    }

    @Override
    public int init(SpeechContext speechContext) {
        this.speechContext = speechContext;
        return 0;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void release() {

    }

}
