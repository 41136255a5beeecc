package com.vivo.videoeditorsdk.algo;

import android.content.Context;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.vivo3rdalgointerface.VivoAlgoContext;
import com.vivo.vivo3rdalgoservice.algosupport.AlgoInfo;
import com.vivo.vivo3rdalgoservice.callback.ProcessRequestCallback;
import com.vivo.vivo3rdalgoservice.datastruct.ProcessParam;

/**
 * Stand-in for the SDK's connection to the phone's camera algorithm service (a device service that
 * is not rebuilt): no such service runs here, so connect reports failure and the callers take their
 * no-algorithm path (no preview beauty, no movie portrait effect). Contexts and requests made without
 * a connection are refused.
 */
public class AlgoService {
    private static final String TAG = "AlgoService";
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_CONNECTED = -1;

    private static boolean sConnected = false;

    private AlgoService() {
    }

    /**
     * Returns 0 once connected, -1 when the phone offers no algorithm service.
     */
    public static synchronized int connect(Context context) {
        Logger.w(TAG, "connect: no camera algorithm service on this device");
        sConnected = false;
        return RESULT_NOT_CONNECTED;
    }

    public static synchronized void disconnect() {
        sConnected = false;
    }

    public static synchronized VivoAlgoContext createContext() {
        if (!sConnected) {
            return null;
        }
        return new VivoAlgoContext();
    }

    public static synchronized int initContext(VivoAlgoContext context, boolean async, Object param, Object callback) {
        if (!sConnected || context == null) {
            return RESULT_NOT_CONNECTED;
        }
        context.setInitialized(true);
        return RESULT_OK;
    }

    public static synchronized int releaseContext(VivoAlgoContext context, boolean async, Object param, Object callback) {
        if (context == null) {
            return RESULT_NOT_CONNECTED;
        }
        context.setInitialized(false);
        return RESULT_OK;
    }

    /**
     * Returns the service's info for the algorithm, or null when it does not offer it.
     */
    public static synchronized AlgoInfo getInfoList(String algoName) {
        return null;
    }

    public static synchronized int processData(VivoAlgoContext context, ProcessParam param, ProcessRequestCallback callback) {
        // Only a connected service processes frames; without one every request is refused.
        return RESULT_NOT_CONNECTED;
    }
}
