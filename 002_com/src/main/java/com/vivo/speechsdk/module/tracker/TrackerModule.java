/*
 * Registers the data-tracking service. Its factory hands every caller the one TrackerManager
 * instance, and init configures that instance from the speech context before the base module's
 * init runs.
 */
package com.vivo.speechsdk.module.tracker;

import android.os.Bundle;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.ServiceFactory;
import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.AbsModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.module.api.tracker.IDataTracker;

@ModuleAnno(lazyLoad = false)
public class TrackerModule extends AbsModule {

    /**
     * Bundle and looper are ignored, and each create call returns the same shared instance.
     */
    private final ServiceFactory<IDataTracker> trackerFactory = new ServiceFactory<IDataTracker>() {

        @Override
        public IDataTracker create(Bundle bundle, Looper looper) {
            return TrackerManager.getInstance();
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ModuleFactory> T getFactory() {
        return (T) trackerFactory;
    }

    @Override
    public int init(SpeechContext mSpeechContext) {
        // Tracking is enabled only when key_net_enable is set, which defaults to false. This flag
        // is applied before TrackerManager.init receives the context and the SDK version code and
        // name, both of which default to empty strings.
        boolean netEnable = mSpeechContext.getParam("key_net_enable", false);
        TrackerManager.getInstance().setTrackerEnable(netEnable);
        TrackerManager.getInstance().init(mSpeechContext.context(),
                mSpeechContext.getParam("key_sdk_version_code", ""),
                mSpeechContext.getParam("key_sdk_version", ""));
        return super.init(mSpeechContext);
    }

}
