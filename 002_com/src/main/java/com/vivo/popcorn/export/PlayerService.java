/*
 * Keeps one PlayerService per app id and forwards its accessors to that id's AppSingletons. get
 * maps an empty id to the default app id, then creates an instance with double-checked locking on
 * the class, so concurrent callers for the same id share one instance. No method here removes
 * entries from the registry.
 */
package com.vivo.popcorn.export;

import android.text.TextUtils;

import com.vivo.popcorn.consts.Constant;
import com.vivo.popcorn.export.proxycache.ProxyCacheManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import event.send.EventSender;
import download.DownloadHub;
import popcorn.PopCornManager;
import report.ReporterCallback;
import player.settings.CacheSession;

public class PlayerService {
	/**
	 * A concurrent map lets the unlocked first lookup in get run safely alongside puts.
	 */
	private static Map<String,PlayerService> sServices = new ConcurrentHashMap<>();
	private AppSingletons singletons;
	private String appId = Constant.DEFAULT_APP_ID;

	private PlayerService(String appId) {
		this.appId = TextUtils.isEmpty(appId) ? this.appId : appId;
		singletons = new AppSingletons(appId);
	}

	public static PlayerService get(String appId) {
		if (TextUtils.isEmpty(appId)) {
			appId = Constant.DEFAULT_APP_ID;
		}
		// Fast path without the lock; the second lookup inside the lock stops two threads from
		// both creating a service for one id.
		PlayerService ps = sServices.get(appId);
		if (ps == null) {
			synchronized (PlayerService.class) {
				ps = sServices.get(appId);
				if (ps == null) {
					ps = new PlayerService(appId);
					sServices.put(appId, ps);
				}
			}
		}
		return ps;
	}
	public String appId() {
		return appId;
	}

	public DownloadHub listeners() {
		return singletons.listeners();
	}
	public EventSender netsdk() {
		return singletons.netsdk();
	}
	public ProxyCacheManager proxyCache() {
		return singletons.proxyCache();
	}
	/**
	 * The holder's EmptyCallback is returned through the ReporterCallback type.
	 */
	public ReporterCallback reporter() {
		return singletons.reporter();
	}
	public void setDataReporter(ReporterCallback cb) {
		singletons.reporter();
	}

	public CacheSession settings() {
		return singletons.settings();
	}

    public void sync(String appId) {
		// Sends the SDK info report for the given id through that id's PopCornManager, regardless
		// of this instance's own id.
		PopCornManager.getInstance(appId).reportSdkInfo(appId);
	}
}
