/*
 * Runnable that either tells a seek-complete listener through the video engine or loads a PAG file
 * from a path with a load listener, as chosen by type.
 */
package com.vivo.playengine.engine;

import com.vivo.playengine.engine.listener.OnPlayerSeekCompleteListener;

import org.libpag.PAGFile;

public final class PagFileLoadRunnable implements Runnable {
    public final int type;

    public final Object target;

    public final Object argument;

    public PagFileLoadRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Type 0 treats target as the engine and argument as the listener; any other value treats
        // target as a path string.
        switch (this.type) {
            case 0:
                VivoVideoEngineAsync.dispatchSeekComplete((VivoVideoEngineAsync) this.target, (OnPlayerSeekCompleteListener) this.argument);
                return;
            default:
                PAGFile.b((String) this.target, (PAGFile.LoadListener) this.argument);
                return;
        }
    }
}
