/*
 * Lazily created singleton that tracks network quality and recovery notifications delivered to its
 * own Handler. initIfSupported gates on the brand check, the domestic-style check, a cached
 * preference and a one-time flag. It then authenticates and registers the handler for an event
 * mask built from capability bits. TurboHandler runs on a dedicated HandlerThread and routes
 * message 100 to re-initialise, 109 to a QoS level update and 112 to a recovery update. Those
 * updates write the volatile netLevel and lastRecoveryTime, which isNetQualityGood and
 * isInNetRecoveryStage read from any thread; release unregisters and stops the thread.
 */
package app.obveto;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import capability.SystemCapabilities;
import com.amap.api.col._2sl.n1_2;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.anim.TorviRiaUtils;

public final class NetMultiTurboManager {
    private static ResettableLazy<NetMultiTurboManager> sInstance = new ResettableLazy<NetMultiTurboManager>() {
        @Override
        protected final NetMultiTurboManager create() {
            return new NetMultiTurboManager();
        }
    };
    /**
     * Created on first registration and set back to null by release().
     */
    private Handler handler;
    /**
     * Set before the first initialisation attempt and never reset, even by release(), so a failed
     * attempt is not retried through initIfSupported.
     */
    private boolean initialized = false;
    /**
     * Elapsed-realtime milliseconds of the last recovery notification with status "1", or 0 when
     * the last status was anything else.
     */
    private volatile long lastRecoveryTime = 0;
    /**
     * Stays -1 until a QoS message arrives carrying a level other than -1.
     */
    private volatile int netLevel = -1;

    private final class TurboHandler extends Handler {
        public TurboHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            LogUtils.debug("NetMultiTurboMgr", "multi-turbo-sdk notify what = " + message.what);
            int what = message.what;
            NetMultiTurboManager netMultiTurboManager = NetMultiTurboManager.this;
            if (what == 100) {
                initNetwork(netMultiTurboManager);
            } else if (what != 109) {
                if (what == 112 && (message.obj instanceof Bundle)) {
                    onNetRecovery(netMultiTurboManager, (Bundle) message.obj);
                }
            } else if (message.obj instanceof Bundle) {
                onNetQosInfo(netMultiTurboManager, (Bundle) message.obj);
            }
        }
    }

    static void initNetwork(NetMultiTurboManager netMultiTurboManager) {
        netMultiTurboManager.initVTurboNetwork();
    }

    static void onNetQosInfo(NetMultiTurboManager netMultiTurboManager, Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so such a bundle sets netLevel to 0,
            // which isNetQualityGood treats as good.
            int level = bundle.getInt("NETQOS_LEVEL");
            if (level != -1) {
                netMultiTurboManager.netLevel = level;
            }
            LogUtils.debug("NetMultiTurboMgr", "onNetQosInfoNotify mNetLevel = " + netMultiTurboManager.netLevel + " level = " + level);
            return;
        }
        LogUtils.error("NetMultiTurboMgr", "onNetQosInfoNotify failed");
    }

    static void onNetRecovery(NetMultiTurboManager netMultiTurboManager, Bundle bundle) {
        if (bundle != null) {
            String string = bundle.getString("recoveryinfo", "");
            StringBuilder stringBuilder = new StringBuilder("onNetRecoveryNotify recoveryStatus = ");
            stringBuilder.append(string);
            LogUtils.debug("NetMultiTurboMgr", stringBuilder.toString());
            // Any status other than "1", including the empty default for a missing key, resets the
            // timestamp to 0.
            if (TextUtils.equals("1", string)) {
                netMultiTurboManager.lastRecoveryTime = SystemClock.elapsedRealtime();
            } else {
                netMultiTurboManager.lastRecoveryTime = 0;
            }
        } else {
            LogUtils.error("NetMultiTurboMgr", "onNetRecoveryNotify null");
        }
    }

    /**
     * Returns true only when the call returns 0; if that call throws, result stays -100 and the
     * answer is false.
     */
    private static boolean authenticateTurbo() {
        boolean z = false;
        try {
            LogUtils.debug("NetMultiTurboMgr", "initMultiTurBo start");
            int result = -100;
            try {
                result = (Integer) n1_2.d("checkVTurboNetworkAuthenticated", new Class[]{Integer.TYPE}, 1);
            } catch (Exception ignored) {
                // a failed reflective call keeps the default result
            }
            LogUtils.debug("NetMultiTurboMgr", "initMultiTurBo result = " + result);
            if (result == 0) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder("initMultiTurBo ex = ");
            stringBuilder.append(e.getMessage());
            LogUtils.error("NetMultiTurboMgr", stringBuilder.toString());
            return false;
        }
    }

    public static NetMultiTurboManager getInstance() {
        return (NetMultiTurboManager) sInstance.get();
    }

    private void initVTurboNetwork() {
        try {
            boolean authenticateTurbo = authenticateTurbo();
            StringBuilder stringBuilder = new StringBuilder("initVTurboNetwork isAuthSuccess = ");
            stringBuilder.append(authenticateTurbo);
            LogUtils.debug("NetMultiTurboMgr", stringBuilder.toString());
            // Registration needs both successful authentication and recovery support, so a device
            // with QoS support alone registers nothing even though getRegisterEvent would return
            // 256.
            if (authenticateTurbo && isSupportNetRecovery()) {
                int registerEvent = getRegisterEvent();
                // -1 from getRegisterEvent means neither capability bit is set, so no registration
                // happens.
                if (registerEvent > 0) {
                    registerVTurboEvents(registerEvent);
                }
                StringBuilder eventBuilder = new StringBuilder("initVTurboNetwork event = ");
                eventBuilder.append(registerEvent);
                LogUtils.debug("NetMultiTurboMgr", eventBuilder.toString());
            }
        } catch (Exception e) {
            StringBuilder errorBuilder = new StringBuilder("initVTurboNetwork error");
            errorBuilder.append(e.getMessage());
            LogUtils.error("NetMultiTurboMgr", errorBuilder.toString());
        }
    }

    /**
     * Bit 64 of the capability word marks QoS support and bit 512 recovery support; e.g.
     * capabilities 576 (64 + 512) gives 2304, and 64 alone gives 256.
     */
    private static int getRegisterEvent() {
        boolean isSupportQos = false;
        try {
            int capabilities = SystemCapabilities.getCapabilities();
            StringBuilder stringBuilder = new StringBuilder("isSupportNetWorkQosCapability capabilities = ");
            stringBuilder.append(capabilities);
            LogUtils.debug("NetMultiTurboMgr", stringBuilder.toString());
            if ((capabilities & 64) != 0) {
                isSupportQos = true;
            }
        } catch (Exception e) {
            StringBuilder errorBuilder = new StringBuilder("isSupportNetWorkQosCapability ex = ");
            errorBuilder.append(e.getMessage());
            LogUtils.error("NetMultiTurboMgr", errorBuilder.toString());
        }
        boolean isSupportNetRecovery = isSupportNetRecovery();
        StringBuilder resultBuilder = new StringBuilder("getRegisterEvent isSupportQos = ");
        resultBuilder.append(isSupportQos);
        resultBuilder.append(" isSupportRecovery = ");
        resultBuilder.append(isSupportNetRecovery);
        LogUtils.debug("NetMultiTurboMgr", resultBuilder.toString());
        // 2304 registers both the QoS (256) and the recovery (2048) events
        if (isSupportQos && isSupportNetRecovery) {
            return 2304;
        } else if (isSupportQos) {
            return 256;
        } else if (isSupportNetRecovery) {
            return 2048;
        } else {
            return -1;
        }
    }

    public final void initIfSupported() {
        boolean isSupportCheckNetQuality = false;
        // Each failed gate leaves isSupportCheckNetQuality false; when both device checks pass,
        // the cached preference decides, defaulting to true.
        if (!AppInfoUtils.isBrandPhone()) {
            LogUtils.error("NetMultiTurboMgr", "isSupportCheckNetQuality not acme phone");
        } else if (!TorviRiaUtils.isDomesticStyle()) {
            LogUtils.error("NetMultiTurboMgr", "isSupportCheckNetQuality system not support");
        } else {
            isSupportCheckNetQuality = CachePreferences.getInstance().getBoolean("space_cc_is_support_net_prilatia", true);
            LogUtils.debug("NetMultiTurboMgr", "isSupportCheckNetQuality isSupportCheckNetScore = " + isSupportCheckNetQuality);
        }
        if (!isSupportCheckNetQuality) {
            LogUtils.error("NetMultiTurboMgr", "init not support");
        } else if (this.initialized) {
            LogUtils.error("NetMultiTurboMgr", "init already init");
        } else {
            this.initialized = true;
            initVTurboNetwork();
        }
    }

    /**
     * Integer division truncates, so 9999 ms since the last recovery counts as 9 seconds and
     * returns true. With lastRecoveryTime at 0 the difference is the whole uptime, which is below
     * 10 seconds only just after boot.
     */
    public final boolean isInNetRecoveryStage() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long seconds = (elapsedRealtime - this.lastRecoveryTime) / 1000;
        StringBuilder stringBuilder = new StringBuilder("isInNetRecoveryStage nowTime:");
        stringBuilder.append(elapsedRealtime);
        stringBuilder.append(" ,mLastRecoveryTime:");
        stringBuilder.append(this.lastRecoveryTime);
        stringBuilder.append(" ,timeStamp:");
        stringBuilder.append(seconds);
        LogUtils.debug("NetMultiTurboMgr", stringBuilder.toString());
        return seconds < 10;
    }

    private static boolean isSupportNetRecovery() {
        boolean z = false;
        try {
            int capabilities = SystemCapabilities.getCapabilities();
            StringBuilder stringBuilder = new StringBuilder("isSupportNetRecoveryCapability capabilities = ");
            stringBuilder.append(capabilities);
            LogUtils.debug("NetMultiTurboMgr", stringBuilder.toString());
            if ((capabilities & 512) != 0) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            StringBuilder errorBuilder = new StringBuilder("isSupportNetRecoveryCapability ex = ");
            errorBuilder.append(e.getMessage());
            LogUtils.error("NetMultiTurboMgr", errorBuilder.toString());
            return false;
        }
    }

    /**
     * Levels 0 and 1 count as good; the initial -1 and every other level count as not good.
     */
    public final boolean isNetQualityGood() {
        StringBuilder stringBuilder = new StringBuilder("isNetQualityGood mNetLevel = ");
        stringBuilder.append(this.netLevel);
        LogUtils.debug("NetMultiTurboMgr", stringBuilder.toString());
        if (this.netLevel == 1 || this.netLevel == 0) {
            return true;
        }
        return false;
    }

    /**
     * The HandlerThread is started once and reused; event notifications then run on it, not on the
     * caller's thread.
     */
    private void registerVTurboEvents(int event) {
        if (this.handler == null) {
            HandlerThread handlerThread = new HandlerThread("NetMultiTurboMgr");
            handlerThread.start();
            this.handler = new TurboHandler(handlerThread.getLooper());
        }
        int result = -100;
        try {
            // If this call throws, result stays -100 and is only logged; the handler and thread
            // remain in place.
            result = (Integer) n1_2.d("registerVTurboNetworkEvents", new Class[]{Handler.class, Integer.TYPE}, this.handler, event);
        } catch (Exception ignored) {
            // a failed reflective call keeps the default result
        }
        StringBuilder stringBuilder = new StringBuilder("registerVTurboNetworkEvents result = ");
        stringBuilder.append(result);
        stringBuilder.append(" event = ");
        stringBuilder.append(event);
        LogUtils.debug("NetMultiTurboMgr", stringBuilder.toString());
    }

    /**
     * A no-op when never registered. Pending messages are dropped and the looper quits before the
     * handler is cleared, so a later registration starts a new thread.
     */
    public final void release() {
        try {
            if (this.handler != null) {
                int result = -100;
                try {
                    result = (Integer) n1_2.d("unregisterVTurboNetworkEvents", new Class[]{Handler.class}, this.handler);
                } catch (Exception ignored) {
                    // a failed reflective call keeps the default result
                }
                this.handler.removeCallbacksAndMessages(null);
                this.handler.getLooper().quitSafely();
                this.handler = null;
                StringBuilder stringBuilder = new StringBuilder("unRegisterVTurboNetworkEvents result = ");
                stringBuilder.append(result);
                LogUtils.debug("NetMultiTurboMgr", stringBuilder.toString());
            }
        } catch (Exception e) {
            StringBuilder errorBuilder = new StringBuilder("unRegisterVTurboNetworkEvents ex = ");
            errorBuilder.append(e.getMessage());
            LogUtils.error("NetMultiTurboMgr", errorBuilder.toString());
        }
    }

    private NetMultiTurboManager() {
    }
}
