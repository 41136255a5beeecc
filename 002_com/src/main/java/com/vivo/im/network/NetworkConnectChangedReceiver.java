/*
 * Reacts to each broadcast it receives by checking whether the system reports any networks. If it
 * does, it posts message 4101 to the MessageDispatcher handler after one second; if not, it posts
 * 4098 after the same delay. Any exception raised while checking is caught and dropped.
 */
package com.vivo.im.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;

import app.im2.StringBuilderFactory;

import im.dispatch.MessageDispatcher;

import com.vivo.space.lib.utils.LogUtils;

/**
 * 监听网络变化
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		LogUtils.debug("NetworkChangedReceiver", StringBuilderFactory.create("onReceive: action:").append(action).toString());

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Connectivity is judged only by whether at least one network exists, not by whether
			// any of them is usable.
			Network[] networks = connectivityManager.getAllNetworks();
			if (networks != null && networks.length > 0) {
				LogUtils.debug("NetworkChangedReceiver", "onReceive: 网络连接成功");
				MessageDispatcher dispatcher = MessageDispatcher.getInstance();
				// Starts the dispatcher if needed; when its handler is still null, no message is
				// posted.
				dispatcher.ensureStarted();
				Handler handler = dispatcher.handler;
				if (handler != null) {
					// 延迟1秒通知网络已连接
					handler.sendEmptyMessageDelayed(4101, 1000L);
				}
			} else {
				LogUtils.debug("NetworkChangedReceiver", "onReceive: 网络断开");
				MessageDispatcher dispatcher = MessageDispatcher.getInstance();
				dispatcher.ensureStarted();
				Handler handler = dispatcher.handler;
				if (handler != null) {
					// 延迟1秒通知网络已断开
					handler.sendEmptyMessageDelayed(4098, 1000L);
				}
			}
		} catch (Exception e) {
		}
	}
}
