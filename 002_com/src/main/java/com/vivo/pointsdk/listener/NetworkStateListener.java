/*
 * Receives connectivity broadcasts and runs every added callback, on the thread that delivers the
 * broadcast, when the state goes from not connected to connected.
 */
package com.vivo.pointsdk.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/** Watches connectivity broadcasts; when the network comes back the added callbacks run. */
public class NetworkStateListener extends BroadcastReceiver {
    /**
     * Copy-on-write lets callbacks be added or removed while onReceive iterates. addCallback
     * refuses null and duplicates.
     */
    private final CopyOnWriteArrayList<Runnable> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Starts as true, so the first broadcast never runs the callbacks even when it reports a
     * connection. Only a disconnect followed by a reconnect does.
     */
    private boolean connected = true;

    public void addCallback(Runnable callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Runnable callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        if (now && !connected) {
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
        connected = now;
    }
}
