/*
 * Binds to the system service in the com.vivo.pem package and sends it one binder transaction
 * carrying this app's package name. bindService starts the flow; onServiceConnected stores the
 * binder in a static field, calls reportNoKill and unbinds at once, so each successful bind yields
 * one report. reportNoKill relies on that static binder; if it is called while the binder is null,
 * the transact throws and the error is only logged.
 */
package com.vivo.space.lib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.vivo.space.lib.base.BaseApplication;

import logging.PrefixLogger;

public final class PowerDetachHelper {

    private final static String TAG = "PowerDetachHelper";
    private static IBinder binder;

    public static void reportNoKill() {
        Parcel parcel = null;
        Parcel reply = null;
        try {
            // Both parcels are recycled in finally whether or not the call succeeds; readException
            // rethrows a failure reported by the remote side, which the catch logs.
            parcel = Parcel.obtain();
            reply = Parcel.obtain();
            parcel.writeInterfaceToken("com.vivo.pem.IPemr");
            parcel.writeInt(106);
            parcel.writeInt(5);
            parcel.writeString("com.vivo.space");
            binder.transact(
                    /* 0x7: noteNoKill */
                    7,
                    parcel,
                    reply,
                    0);
            reply.readException();
            reply.readInt();
        } catch (Exception e) {
            LogUtils.e(TAG, "noteNoKill catch: " + e);
        } finally {
            try {
                if (reply != null) {
                    reply.recycle();
                }
                if (parcel != null) {
                    parcel.recycle();
                }
            } catch (Exception e2) {
                PrefixLogger.logError("noteNoKill recycle catch: ", TAG, e2);
            }
        }
    }

    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d(TAG, "onServiceConnected name = " + name.toString());
            binder = service;
            reportNoKill();
            unbindService();
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            LogUtils.d(TAG, "onServiceDisconnected name = " + name.toString());
            // Clearing the binder makes a later reportNoKill fail into its catch rather than
            // calling a disconnected binder.
            binder = null;
        }
    };

    public final void unbindService() {
        try {
            // Throws if the connection is not currently bound, e.g. on a second call; the
            // exception is logged and the binder is then left as it was.
            BaseApplication.getInstance().getBaseContext().unbindService(connection);
            binder = null;
        } catch (Exception e) {
            LogUtils.d(TAG, "unbindService:", e);
        }
    }

    public final void bindService() {
        try {
            Intent intent = new Intent("com.vivo.pem.PemService");
            intent.setPackage("com.vivo.pem");
            boolean result = BaseApplication.getInstance().getBaseContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
            LogUtils.d(TAG, "result = " + result);
        } catch (Exception e) {
            LogUtils.d(TAG, "bindService:", e);
        }
    }
}
