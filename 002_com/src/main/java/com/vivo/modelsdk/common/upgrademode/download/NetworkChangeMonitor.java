/*
 * Watches the device's default network and passes each newly available network to the owning
 * DownloadTask. register installs one DefaultNetworkCallback through
 * registerDefaultNetworkCallback, and unregister removes it. The networkCallback field also serves
 * as the registered flag, so repeated register calls are ignored until an unregister succeeds. On
 * each onAvailable the callback looks up the network's capabilities. It calls task.onMobileNetwork
 * for cellular transport and task.onNetworkChanged otherwise. The callback fetches its
 * ConnectivityManager lazily from the ModelUpgradeManager context and caches it in a field that
 * later callbacks reuse.
 */
package com.vivo.modelsdk.common.upgrademode.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import app.upgrade3.ModelUpgradeManager;
import app.upgrade2.ModelUpgradeLog;

public final class NetworkChangeMonitor {


	/**
	 * Callback for network change events
	 */
	private final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {

		/**
		 * Returns without notifying the task when the context, ConnectivityManager or capabilities
		 * are unavailable, so that network event is dropped.
		 */
		@Override
		public void onAvailable(Network network) {
			super.onAvailable(network);
			ModelUpgradeLog.info("NetWorkChangeUtils", "NetWorkChange21Up: onAvailable, " + "Network=" + network.toString());
			Context context = ModelUpgradeManager.getInstance().getContext();
			if (context == null) {
				return;
			}
			if (connectivityManager == null) {
				try {
					connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				} catch (Exception e) {
					ModelUpgradeLog.errorWithThrowable("NetWorkChangeUtils", "Exception:" + e, e);
				}
			}
			if (connectivityManager == null) {
				ModelUpgradeLog.info("NetWorkChangeUtils", "get ConnectivityManager failed!!!");
				return;
			}
			NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
			if (networkCapabilities == null) {
				ModelUpgradeLog.info("NetWorkChangeUtils", "get networkCapabilities failed!!!");
				return;
			}
			// Cellular wins even when a network also reports Wi-Fi, so a mixed-transport network
			// goes to onMobileNetwork.
			if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
				ModelUpgradeLog.info("NetWorkChangeUtils", "NetWorkChange21Up: mobile , " + "Network=" + network.toString());
				task.onMobileNetwork();
			} else {
				ModelUpgradeLog.info("NetWorkChangeUtils", "NetWorkChange21Up: change, " + "Network=" + network.toString());
				task.onNetworkChanged();
			}
			// Wi-Fi only adds a log line; the task was already notified above.
			if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
				ModelUpgradeLog.info("NetWorkChangeUtils", "NetWorkChange21Up: wifi, Network=" + network.toString());
			}
		}

		@Override
		public void onLost(Network network) {
			super.onLost(network);
			ModelUpgradeLog.debug("NetWorkChangeUtils", "NetWorkChange21Up: onLost , " + "Network=" + network.toString());
		}
	}

	private DefaultNetworkCallback networkCallback;
	private ConnectivityManager connectivityManager;
	private DownloadTask task;

	NetworkChangeMonitor(DownloadTask task) {
		this.task = task;
	}

	final void register(Context context) {
		if (context == null) {
			return;
		}
		// A non-null callback marks an existing registration, so a second call does nothing.
		if (networkCallback != null) {
			return;
		}
		NetworkRequest networkRequest = new NetworkRequest.Builder().build();
		try {
			ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connect != null) {
				if (networkCallback == null) {
					networkCallback = new DefaultNetworkCallback();
				}
				connect.registerDefaultNetworkCallback(networkCallback);
				ModelUpgradeLog.debug("NetWorkChangeUtils", "register mNet21Up");
			}
		} catch (Exception e) {
			ModelUpgradeLog.debugWithException("NetWorkChangeUtils", "Exception:" + e, e);
		}
	}

	final void unregister(Context context) {
		if (context == null) {
			return;
		}
		if (networkCallback != null) {
			try {
				ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connect != null) {
					// networkCallback is cleared only after a successful unregistration. If no
					// ConnectivityManager is returned, the field stays set and register keeps
					// treating the callback as active.
					connect.unregisterNetworkCallback(networkCallback);
					networkCallback = null;
				}
			} catch (Exception e) {
				ModelUpgradeLog.debugWithException("NetWorkChangeUtils", "Exception:" + e, e);
			}
		}
		ModelUpgradeLog.debug("NetWorkChangeUtils", "unregister NetWorkChangeUtils");
	}

	interface NetworkHost {}
}
