/*
 * A process-wide singleton connecting the app to the card service. init sets up BaseLib and builds
 * the TelecomPresenter with the app's credentials and mResultCallback. Until init runs,
 * requestVcardInfoAndStartListener only logs, and activationFromPhoneNum reports failure.
 * Presenter and config results are posted to mUiHandler so listeners run on the main thread; the
 * listener fields are volatile because background threads read them.
 */
package com.vivo.vcard.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ic.BaseLib;
import com.vivo.vcard.callback.ConfigListener;
import com.vivo.vcard.callback.OnActivationListener;
import com.vivo.vcard.callback.OnTrafficeInfoListener;
import com.vivo.vcard.enums.NetType;
import com.vivo.vcard.enums.VCardStates;
import com.vivo.vcard.ic.LogUtil;
import com.vivo.vcard.net.HttpConnect;
import com.vivo.vcard.net.HttpResponed;
import com.vivo.vcard.pojo.ConfigData;
import com.vivo.vcard.pojo.ProxyData;
import com.vivo.vcard.presenter.TelecomPresenter;
import com.vivo.vcard.presenter.VcardPresenter;
import com.vivo.vcard.sp.CachedSimInfoManager;
import com.vivo.vcard.utils.AsyncThreadTask;
import com.vivo.vcard.utils.Constants;
import com.vivo.vcard.utils.SafeRunnable;
import com.vivo.vcard.utils.SimHelper;

/**
 * The card SDK's entry: it keeps the service config, asks the operator's presenter (the repo has
 * the telecom one) for the SIM's free-data state and hands results to the app's listeners on the
 * main thread.
 */
public final class VCardManager {
    private static final String TAG = "VCardManager";
    private static final VCardManager INSTANCE = new VCardManager();

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private TelecomPresenter mTelecomPresenter;
    private volatile OnTrafficeInfoListener mTrafficListener;
    private volatile ConfigListener mConfigListener;

    /**
     * Forwards every result the presenter reports, not only the first, which is why
     * requestVcardInfoAndStartListener's listener keeps receiving later updates.
     */
    private final VcardPresenter.RequestResultCallback mResultCallback = new VcardPresenter.RequestResultCallback() {
        @Override
        public void onRequestResult(final NetType netType, final ProxyData data, final VCardStates vCardStates) {
            // The listener is read once into a local so a concurrent replacement cannot change
            // which listener the posted Runnable calls.
            final OnTrafficeInfoListener listener = mTrafficListener;
            if (listener != null) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTrafficInfoResult(netType, data, vCardStates);
                    }
                });
            }
        }
    };

    private VCardManager() {
    }

    public static VCardManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two init calls cannot interleave; each call builds a new presenter, and
     * later requests go to that one.
     */
    public synchronized void init(Context context, String appId, String appSecret, OnTrafficeInfoListener listener) {
        if (BaseLib.getContext() == null) {
            BaseLib.init(context, "VCard.");
        }
        mTelecomPresenter = new TelecomPresenter(appId, appSecret, mResultCallback);
        // A null listener leaves the previously registered one in place.
        if (listener != null) {
            mTrafficListener = listener;
        }
    }

    /** Fetches the service config, stores it and hands it to listener (null when the request failed). */
    public void requestConfig(ConfigListener listener) {
        // Kept in a field rather than captured, so unRegisterConfigListener before the response
        // arrives suppresses the callback, and a second requestConfig sends both responses to the
        // newer listener.
        mConfigListener = listener;
        AsyncThreadTask.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Method 0 is not HttpConnect.METHOD_POST, so this is a GET carrying only the
                // general device params.
                new HttpConnect(BaseLib.getContext(), null, null).connect(Constants.URL_CONFIG, null, null, 0, null,
                        new HttpResponed() {
                            @Override
                            public void respond(HttpConnect connect, Object object, int resCode, String result) {
                                ConfigData data = null;
                                if (resCode == HttpConnect.RESULT_OK && result != null) {
                                    // The raw response is stored first and then read back, so the
                                    // listener receives the ConfigData the cache yields rather
                                    // than the string itself.
                                    CachedSimInfoManager.getInstance().setConfigData(result);
                                    data = CachedSimInfoManager.getInstance().getConfigData();
                                } else {
                                    LogUtil.e(TAG, "requestConfig failed: " + resCode);
                                }
                                deliverConfig(data);
                            }
                        });
            }
        });
    }

    private void deliverConfig(final ConfigData data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs on the main thread, not when the
                // response arrived.
                ConfigListener listener = mConfigListener;
                if (listener != null) {
                    listener.onResult(data);
                }
            }
        });
    }

    public void unRegisterConfigListener() {
        mConfigListener = null;
    }

    /** Asks for the SIM's card state; listener gets this result and every later one. */
    public void requestVcardInfoAndStartListener(OnTrafficeInfoListener listener) {
        // The listener is stored before the init check, so an early call still keeps it for
        // results once init has run.
        mTrafficListener = listener;
        TelecomPresenter presenter = mTelecomPresenter;
        if (presenter == null) {
            LogUtil.e(TAG, "requestVcardInfoAndStartListener before init");
            return;
        }
        presenter.requestVcardInfoAutomatically(Constants.RefreshLevel.NOT);
    }

    /** Forgets the phone number and card of the current SIM and tells listener it has no free data now. */
    public void unregisterPhoneNum(final OnTrafficeInfoListener listener) {
        SimHelper.setPhoneNum("");
        SimHelper.setCurrentSimOpenID("");
        SimHelper.setCurrentSimBid("");
        SimHelper.clearVcardCache();
        SimHelper.setVcardState(VCardStates.CHINA_TELECOM_NOT_FREE.getIntV());
        if (listener != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTrafficInfoResult(NetType.TYPE_MOBILE, null, VCardStates.CHINA_TELECOM_NOT_FREE);
                }
            });
        }
    }

    /** Activates the card of phoneNum; only telecom cards are handled, others fail with DIFFERENT_SIM_OPERATOR. */
    public void activationFromPhoneNum(String phoneNum, int operatorType, OnActivationListener listener) {
        TelecomPresenter presenter = mTelecomPresenter;
        // Without init the presenter is null, so even a telecom card takes the failure branch.
        if (operatorType == Constants.OperatorType.CHINA_TELECOM && presenter != null) {
            presenter.requestVcardInfoManually(phoneNum, listener);
        } else if (listener != null) {
            // The reason is the DIFFERENT_SIM_OPERATOR code as text, and this callback runs on the
            // caller's thread, not through mUiHandler.
            listener.onActivationResult(false, String.valueOf(Constants.OrderCode.DIFFERENT_SIM_OPERATOR), operatorType);
        }
    }
}
