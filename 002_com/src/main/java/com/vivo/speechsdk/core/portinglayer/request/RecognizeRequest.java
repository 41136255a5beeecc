package com.vivo.speechsdk.core.portinglayer.request;

import android.os.Bundle;

/** The parameters of one recognition (the key_* values the app puts in). */
public class RecognizeRequest {

    private final Bundle mBundle = new Bundle();

    /** Adds the given values; a null bundle is ignored. */
    public void putBundle(Bundle bundle) {
        if (bundle != null) {
            mBundle.putAll(bundle);
        }
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
