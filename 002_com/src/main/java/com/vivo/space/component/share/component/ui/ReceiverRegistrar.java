/*
 * Registers a broadcast receiver on the given activity with Context.RECEIVER_EXPORTED, so
 * broadcasts from other apps may also be delivered to it.
 */
package com.vivo.space.component.share.component.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

/**
 * 注册广播接收器
 */
public final class ReceiverRegistrar {

    public static void registerReceiver(FragmentActivity act, BroadcastReceiver receiver, IntentFilter filter) {
        act.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
