package com.vivo.space.component.pushpredict;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

/**
 * Lazily created singleton over the push prediction's own file: the scene block lists and the
 * times of the last predicted broadcast and alarm. getMmkv is the same instance.
 */
public final class PushPredictPrefs extends BaseMmkv {
    private static ResettableLazy<PushPredictPrefs> instanceHolder = new ResettableLazy<PushPredictPrefs>() {
        @Override
        protected final PushPredictPrefs create() {
            return new PushPredictPrefs();
        }
    };

    public static PushPredictPrefs getInstance() {
        return instanceHolder.get();
    }

    public static PushPredictPrefs getMmkv() {
        return getInstance();
    }

    private PushPredictPrefs() {
        init(BaseApplication.getInstance(), "com.vivo.space_preferences_push_predict");
    }
}
