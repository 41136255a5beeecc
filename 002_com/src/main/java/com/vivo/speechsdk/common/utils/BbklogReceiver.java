/*
 * Process-wide flag for whether system log capture is switched on. init seeds the flag from the
 * persist.sys.log.ctrl system property, then registers a receiver that updates it on each change
 * broadcast. release unregisters the receiver and clears the flag. The flag is volatile because
 * the receiver writes it while other threads read it through isBbklogOn.
 */
package com.vivo.speechsdk.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.torviria.core.utils.VSystemPropertiesUtils;
import compat.ReceiverCompat;

public class BbklogReceiver {
    public static final String LOG_CTRL = "persist.sys.log.ctrl";
    private static final String BBKLOG_ACTION = "android.vivo.bbklog.action.CHANGED";
    private static final String TAG = "BbklogReceiver";
    private static BbklogReceiver sInstance;
    private Context mContext;
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.d(TAG, "onReceive action: " + action);
            if (BBKLOG_ACTION.equals(action)) {
                final String value = intent.getStringExtra("adblog_status");
                LogUtil.i(TAG, "value: " + value);
                // Only the extra value "on" enables it; "off", any other value or a missing extra
                // disables it.
                BbklogReceiver.this.isBbklogOn = "on".equals(value);
            }
        }
    };
    private volatile boolean isBbklogOn = false;
    private volatile boolean isInit = false;

    private BbklogReceiver() {
    }

    public static BbklogReceiver getInstance() {
        if (sInstance == null) {
            synchronized (BbklogReceiver.class) {
                if (sInstance == null) {
                    sInstance = new BbklogReceiver();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        // Repeated calls are ignored until release resets isInit, after which init can register
        // again.
        if (isInit) {
            return;
        }
        this.mContext = context;
        isInit = true;
        // Only the property value "yes" counts as on, so the "unknown" default for an unset
        // property reads as off.
        this.isBbklogOn = "yes".equals(VSystemPropertiesUtils.get(LOG_CTRL, "unknown"));
        LogUtil.d(TAG, "bbkLog init isBbklogOn=" + isBbklogOn);
        final IntentFilter filter = new IntentFilter(BBKLOG_ACTION);
        // From API level 33 registration goes through ReceiverCompat; below that it goes through
        // Context.registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 33)
            ReceiverCompat.registerReceiver(mContext, mBroadcastReceiver, filter);
        else
            mContext.registerReceiver(mBroadcastReceiver, filter);
    }

    public boolean isBbklogOn() {
        return isBbklogOn;
    }

    public synchronized void release() {
        if (!isInit) {
            return;
        }
        isInit = false;
        this.isBbklogOn = false;
        if (mContext != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
