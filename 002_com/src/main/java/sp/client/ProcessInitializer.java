/*
 * Base for one-time setup steps. initialize returns 0 on success, which lets SuperProcess.init
 * continue, and implementations set the volatile ready flag so other threads see completion.
 */
package sp.client;

import com.vivo.space.lib.base.BaseApplication;

public abstract class ProcessInitializer {
    protected volatile boolean ready;

    public abstract int initialize(boolean checkSps, BaseApplication baseApplication);
}
