/*
 * Provides signing tools through a lazily loaded module whose factory ignores its bundle and
 * looper and returns a new SignTool on each create call.
 */
package com.vivo.speechsdk.module.security;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.ServiceFactory;
import com.vivo.speechsdk.common.module.AbsModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.module.api.security.ISignTool;

@ModuleAnno(lazyLoad = true)
public class SecurityModule extends AbsModule {

    private final ServiceFactory<ISignTool> signToolFactory = new ServiceFactory<ISignTool>() {
        @Override
        public ISignTool create(Bundle bundle, Looper looper) {
            return new SignTool();
        }
    };

    @Override
    public <T extends ModuleFactory> T getFactory() {
        // The cast is unchecked, so callers must ask for it as a ServiceFactory of ISignTool.
        return (T) signToolFactory;
    }
}
