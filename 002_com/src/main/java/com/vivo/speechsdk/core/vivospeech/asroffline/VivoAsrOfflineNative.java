package com.vivo.speechsdk.core.vivospeech.asroffline;

import android.os.Build;

/**
 * Stand-in for the maker's native offline recognition library (a device engine that is not
 * rebuilt): recognition is handed to the phone's own recognition service (see
 * impl.SpeechRecognizerImpl), so the engine version reported is that platform's.
 */
public class VivoAsrOfflineNative {
    private VivoAsrOfflineNative() {
    }

    public static String getVersion() {
        return "android-" + Build.VERSION.SDK_INT;
    }
}
