/*
 * Registers a lazily loaded module whose factory hands out IPC-backed recognition services and
 * result parsers. init must run before the factory creates a service, because each IpcImpl is
 * built from the stored SpeechContext.
 */
package com.vivo.speechsdk.module.asripc;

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
public class ASRIpcModule implements IModule {

    private SpeechContext speechContext;

    private final IASRFactory factory = new IASRFactory() {
        @Override
        public IASRService createService(Bundle bundle, Looper looper) {
            // Each call returns a new IpcImpl; the bundle and looper arguments are not used.
            return new IpcImpl(speechContext);
        }

        @Override
        public IParser<String> getParser(int type) {
            // A new AsrResultParser is returned whatever the type.
            return new AsrResultParser();
        }

        @Override
        public String getVersion() {
            return null;
        }
    };

    private IpcImpl ipcImpl;

    @Override
    public <T extends ModuleFactory> T getFactory() {
        // Unchecked cast, so callers must request a type that IASRFactory satisfies.
        return (T) factory;
    }

    @Override
    public int init(SpeechContext speechContext) {
        this.speechContext = speechContext;
        return 0;
    }

    @Override
    public void release() {
        if (ipcImpl != null) {
            ipcImpl.destroy();
        }
    }

    @Override
    public String getVersion() {
        return null;
    }
}
